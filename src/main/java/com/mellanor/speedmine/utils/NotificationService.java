/*
 * Foreground service that keeps one ongoing notification, id 1, whose custom layout shows a miner
 * value starting at "0". onStartCommand stores the instance in mInstance and builds the
 * notification. The manager, views and builder are public statics, so code outside the service can
 * reach them without binding. stop cancels threadTime, removes the notification and leaves the
 * foreground state; both stop and onDestroy set Constants.isServiceBound to false. Bound clients
 * reach the instance through LocalBinder.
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

import androidx.core.app.NotificationCompat;

import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.Interface.ServiceListner;
import com.mellanor.speedmine.R;

import java.text.DecimalFormat;
import java.util.Timer;

public class NotificationService extends Service {


    public static final String NOTIFICATION_CHANNEL_ID = "Crypto_Cloud";
    public static final int NOTIFICATION_ID = 1;
    public static int list = 0;
    /**
     * stop cancels this timer. A cancelled Timer cannot schedule again, so a new one must be
     * assigned before reuse.
     */
    public static Timer threadTime;
    public static double counter = 0;
    private final IBinder iBinder = new LocalBinder();
    private PendingIntent playerActivityIntent;
    private final DecimalFormat format = new DecimalFormat("#.##########");
    public static NotificationManager notificationManager;
    public static RemoteViews remoteContentViews;
    private TextView textView;
    public static NotificationCompat.Builder notificationBuilder;
    /**
     * Null until onStartCommand first runs, and not cleared by stop or onDestroy.
     */
    public static NotificationService mInstance;

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public void onDestroy() {
        // This removes the notification even when stop was never called.
        if (notificationManager != null)
            notificationManager.cancel(NOTIFICATION_ID);
        Constants.isServiceBound = false;
    }

    public void stop() {
        if (threadTime != null) {
            threadTime.cancel();
        }


        if (notificationManager != null)
            notificationManager.cancel(NOTIFICATION_ID);

        // true also removes the foreground notification.
        stopForeground(true);

        Constants.isServiceBound = false;
    }

    public static NotificationService getInstance() {
        return mInstance;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        mInstance = this;

        initCustomNotification();
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return Service.START_NOT_STICKY;
    }

    public void initCustomNotification() {
        // This runs on every start, so the static views and builder are replaced and the miner
        // text resets to "0".
        stopForeground(true);

        // From Android 12 a PendingIntent must declare mutability. FLAG_ONE_SHOT lets this intent
        // be used once.
        playerActivityIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        Intent cancelIntent = new Intent(this, MainActivity.class);
        cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        remoteContentViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        remoteContentViews.setTextViewText(R.id.bitCoinMiner, "0");

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from Oreo on. Creating one whose id already exists does not add a second;
        // low importance plus disabled vibration keeps the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.bitcoin_ico);
        notificationBuilder.setContent(remoteContentViews);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setContentIntent(playerActivityIntent);

        // This copy is built before autoCancel and ongoing are set. The notify call below then
        // posts a rebuilt copy with both flags under the same id, replacing it.
        Notification build = notificationBuilder.build();

        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);//cannot be dismissed

        startForeground(NOTIFICATION_ID, build);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    public static void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    private final BroadcastReceiver cancelNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            cancelNotification();

        }
    };

    /**
     * For same-process binding, getService hands the caller this service instance.
     */
    public class LocalBinder extends Binder {
        public NotificationService getService() {
            return NotificationService.this;
        }
    }

    private ServiceListner mOnServiceListener = null;

    public void setOnServiceListener(ServiceListner onServiceListener) {
        this.mOnServiceListener = onServiceListener;
    }


}
