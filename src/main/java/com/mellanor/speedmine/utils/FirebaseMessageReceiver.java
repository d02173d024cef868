package com.mellanor.speedmine.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mellanor.speedmine.Activity.OfferActivity;
import com.mellanor.speedmine.R;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    private RemoteViews getCustomDesign(String title, String message) {
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.noti_firebase);

        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        remoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);


        return remoteViews;

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Show the notification part of the message, if there is one
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    public void showNotification(String title, String message) {
        // Pass the intent to switch to the OfferActivity
        Intent intent = new Intent(this, OfferActivity.class);
        // Assign channel ID
        String channel_id = "notification_channel";
        // Here FLAG_ACTIVITY_CLEAR_TOP flag is set to clear
        // the activities present in the activity stack,
        // on the top of the Activity that is to be launched
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Pass the intent to PendingIntent to start the
        // next Activity
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channel_id).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher).setOnlyAlertOnce(true).setContentIntent(pendingIntent);
        // A customized design for the notification
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        RemoteViews rm = getCustomDesign(title, message);
        builder.setContent(rm);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Oreo on, a notification channel is needed
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Notify the NotificationManager with the notification specified // by the builder.
        notificationManager.notify(0, builder.build());
    }
}
