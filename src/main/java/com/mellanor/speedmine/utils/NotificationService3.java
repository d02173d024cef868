/*
 * Runs a second foreground service, built the same way as NotificationService2 but with its own
 * layout, notification ID 3 and the Constants.isServiceBound3 flag. Every onStartCommand records
 * the instance and rebuilds the ongoing notification, which opens MainActivity when tapped. Static
 * fields hold the manager, builder and RemoteViews of the most recent build. Clients that bind
 * receive the service object through LocalBinder. Both stop() and onDestroy cancel the
 * notification and reset the bound flag; stop() also cancels a threadTime timer if one exists.
 */
package com.mellanor.speedmine.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.Interface.ServiceListner;
import com.mellanor.speedmine.R;

import java.text.DecimalFormat;
import java.util.Timer;

import androidx.core.app.NotificationCompat;

public class NotificationService3 extends Service{
    /**
     * Assigned only in onStartCommand, so getInstance yields null until the service has received
     * its first start.
     */
    public static NotificationService3 mInstance = null;
    private final IBinder iBinder = new LocalBinder();

    /**
     * Returned from onBind, giving a bound client a direct reference to this service instance.
     */
    public class LocalBinder extends Binder
    {
        public NotificationService3 getService() {
            return NotificationService3.this;
        }

    }

    private TextView textView;


    public static final String NOTIFICATION_CHANNEL_ID = "Crypto_Cloud";
    private PendingIntent playerActivityIntent;
    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    public static int list=0;
    /**
     * Kept distinct from NotificationService2's ID 2, because both services post on the same
     * channel ID.
     */
    public static final int NOTIFICATION_ID = 3;
    public static Timer threadTime = null;
    // -_-_- DecimalFormat changes 0.10 to 0.1 -_-_-
    private final DecimalFormat format = new DecimalFormat("#.##########");
    public static double counter;
    public static RemoteViews remoteContentViews;

    private final BroadcastReceiver cancelNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelNotification();
        }
    };


    public void initCustomNotification() {

        // Drops any earlier foreground notification first, so repeated start commands do not stack
        // state.
        stopForeground(true);

        // With FLAG_ONE_SHOT this tap intent can fire once; FLAG_IMMUTABLE prevents its contents
        // from being changed by whoever sends it.
        playerActivityIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        remoteContentViews = new RemoteViews(getPackageName(), R.layout.notification_layout3);
        // The displayed counter is reset to "0" each time the notification is rebuilt.
        remoteContentViews.setTextViewText(R.id.bitCoinMiner, "0");

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels require API 26 or higher; below that the channel ID is simply
        // unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }

        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // Configure the builder's notification and settings
        notificationBuilder.setSmallIcon(R.drawable.bitcoin_ico);
        notificationBuilder.setContent(remoteContentViews);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setContentIntent(playerActivityIntent);
        // Built before autoCancel and ongoing are set, so the foreground notification from the
        // next steps lacks them.
        Notification notification = notificationBuilder.build();
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);
        startForeground(NOTIFICATION_ID, notification);

        // Posting again under ID 3 replaces the foreground notification with a build that carries
        // the ongoing flag.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
    public static NotificationService3 getInstance() {
        return mInstance;
    }
    // Cancel notification -_-_-
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }


    @Override
    public void onDestroy() {
        if(notificationManager!=null)
            notificationManager.cancel(NOTIFICATION_ID);
        Constants.isServiceBound3=false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mInstance = this;
        initCustomNotification();

        // START_NOT_STICKY means a service killed by the system stays stopped until it is
        // explicitly started again.
        return Service.START_NOT_STICKY;
    }

    private ServiceListner mOnServiceListener = null;
    public void setOnServiceListener(ServiceListner serviceListener)
    {
        mOnServiceListener=serviceListener;
    }

    public void stop() {
        if(threadTime!=null)
            threadTime.cancel();

        if(notificationManager!=null)
            notificationManager.cancel(NOTIFICATION_ID);
        stopForeground(true);

        Constants.isServiceBound3=false;

    }
}
