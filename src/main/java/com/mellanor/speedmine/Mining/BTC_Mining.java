/*
 * Keeps a BTC mining counter that grows by a fixed step on a timer while a bound
 * NotificationService runs. getInstance must run first to store the Activity and progress dialog.
 * callstartStopMining then either starts and binds the service or stops and unbinds it. Once
 * bound, serviceConnection picks a tick period from the plan title and calls getTimer. Each tick
 * of getTimer adds to the stored mined value, writes the wallet-plus-mined total, adds to the
 * day's DailyMining balance and refreshes the notification. When the day's balance reaches the
 * plan cap, the task calls callstartStopMining to stop and push the new balance. State is shared
 * through static fields here, in Constants and in NotificationService.
 */
package com.mellanor.speedmine.Mining;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.TextView;
import android.widget.Toast;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mellanor.speedmine.Activity.AddWalletAddressActivity;
import com.mellanor.speedmine.Activity.JavaMailAPI;
import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.Activity.NoNetworkActivity;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.database.AppDatabase;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.NotificationService;
import com.mellanor.speedmine.utils.StoreUserData;

import dev.shreyaspatil.MaterialDialog.model.TextAlignment;


import com.facebook.FacebookSdk;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.tasks.OnSuccessListener;

import entity.DailyMining;
import entity.MiningRecord;

/**
 * The single instance from getInstance has no state of its own; every member reads the static
 * activity, dialog, storeUserData and db.
 */
public class BTC_Mining {
    /**
     * Replaced on every getInstance call, and the methods here read it, so getInstance must run
     * before any of them.
     */
    private static Activity activity;
    private static Dialog dialog;
    /**
     * storeUserData and db are set by callstartStopMining, which must run before getTimer or the
     * connection callbacks read them.
     */
    public static StoreUserData storeUserData;
    public static AppDatabase db;
    public static NotificationService notificationService;
    public static Context context;
    public static BTC_Mining mInstance;
    /**
     * Up to ten fraction digits with trailing zeros dropped, e.g. 5000.0 becomes "5000"; used for
     * the stored mined and total strings.
     */
    public static DecimalFormat format = new DecimalFormat("#.##########");
    /**
     * Always eight fraction digits, e.g. 0.00000142 stays "0.00000142"; used only for the
     * notification text.
     */
    public static DecimalFormat format2 = new DecimalFormat("0.00000000");

    /**
     * Starts mining when start is true and stops it when false; canUpgrade is not read.
     * Without network it only opens NoNetworkActivity and changes nothing else.
     */
    public static void callstartStopMining(String address, boolean start, boolean canUpgrade) {
        // Store and database handles are rebuilt from the current activity on each call, and the
        // timer and connection callbacks that run later use these.
        storeUserData = new StoreUserData(activity);
        db = Constant.appDatabase(activity);

        if (AndroidUtils.isNetworkAvailable(activity)) {
            // The dialog is shown and dismissed within this same call, and bindService returns
            // before its connection callback, so the dialog does not wait for the service to
            // connect.
            dialog.show();

            if (start) {
                // The flag is set before binding so that a second start call made before
                // onServiceConnected arrives does not start or bind the service again.
                if (!Constants.isServiceBound) {
                    Constants.isServiceBound = true;
                    Intent intent = new Intent(activity, NotificationService.class);
                    activity.startService(intent);
                    // Saved state of the mining switch; the stop path clears it again.
                    storeUserData.setBoolean("start_stop_mining_new_1", true);
                    activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            } else {
                // Stop acts only while the flag says bound; a stop with nothing running leaves the
                // balance and preferences as they are.
                if (Constants.isServiceBound) {
                    // notificationService is null until onServiceConnected has run, so these calls
                    // may throw; the catch lets the stop go on to clear the flag and unbind.
                    try {
                        notificationService.stopForeground(true);
                        notificationService.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    storeUserData.setBoolean("start_stop_mining_new_1", false);
                    Constants.isServiceBound = false;

                    try {
                        // unbindService throws IllegalArgumentException when this connection is
                        // not registered; catching it keeps the balance update below running.
                        activity.unbindService(serviceConnection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Total is the wallet balance plus the mined value, both stored as strings,
                    // e.g. "2" and "3.5" give "5.5"; both records must exist and hold numbers, or
                    // this throws.
                    String balance = String.valueOf(Double.parseDouble(db.walletDao().findByType("btc").balance) + Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue));
                    TextView textView = activity.findViewById(R.id.main_bal);
                    // Posted to the UI thread because updateBalance is handed a view from the
                    // current activity's layout.
                    activity.runOnUiThread(() -> updateBalance(address, balance, textView));
                }
            }
            dialog.dismiss();
        } else {
            activity.startActivity(new Intent(activity, NoNetworkActivity.class));
        }
    }

    /**
     * period is both the first delay and the interval in milliseconds, and counter is the amount
     * added on each tick.
     */
    public static void getTimer(int period, final double counter, final Activity activity) {

        // Day key for the DailyMining row: the stored date if present, otherwise today as
        // yyyy-MM-dd in the default locale; the key stays fixed for the life of this timer.
        String sd = storeUserData.getString("today_date_new");
        if (sd.isEmpty()) {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sd = df.format(c);
        }

        final String sd1 = sd;

        String maximum = db.miningPlanDao().findPlanByType("btc").dailyMining;

        // Daily cap in counter units: an empty plan value gives 5000.0, otherwise the plan value
        // times 100000000, e.g. "0.5" gives 50000000.0.
        double maximum_mining_value = maximum.isEmpty() ? 5000.0 : Double.parseDouble(maximum) * 100000000.0;
        // Makes sure the day's row exists before the first tick compares its balance.
        if (db.dailyMiningDao().findDailyMining("btc", sd1) == null) {
            DailyMining dailyMining = new DailyMining(sd1, "btc");
            db.dailyMiningDao().insert(dailyMining);
        }

        // Posts notification id 1 once so it shows before the first tick.
        NotificationService.notificationManager.notify(1, NotificationService.notificationBuilder.build());
        // The Timer is kept on NotificationService; each call puts a new Timer in that field.
        NotificationService.threadTime = new Timer();
        // schedule uses a fixed delay, so a late tick pushes later ones back instead of firing
        // extra runs to catch up.
        NotificationService.threadTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // Without network the tick does nothing and the counter does not grow.
                if (AndroidUtils.isNetworkAvailable(activity)) {
                    if (db.dailyMiningDao().findDailyMining("btc", sd1) != null) {
                        if (db.dailyMiningDao().findDailyMining("btc", sd1).balance < maximum_mining_value) {

                            // The counter is reloaded from the database on every tick rather than
                            // carried over from the last one; a missing record or an empty value
                            // counts as zero.
                            String counter2 = db.miningDao().findByType("btc") == null ? "" : db.miningDao().findByType("btc").btcMiningValue;
                            NotificationService.counter = Double.parseDouble(counter2.isEmpty() ? "0.00000000" : counter2);
                            // With counter 1, a stored "41" becomes 42.
                            NotificationService.counter += counter;
                            double balanced = Double.parseDouble(db.walletDao().findByType("btc").balance);
                            Constants.mining_timer_1 = format.format(NotificationService.counter);

                            // The mined value is written first; when no record exists, a new one
                            // is created holding only this field.
                            if (db.miningDao().findByType("btc") == null) {
                                MiningRecord miningRecord = new MiningRecord();
                                miningRecord.btcMiningValue = Constants.mining_timer_1;
                                miningRecord.miningType = "btc";
                                db.miningDao().insert(miningRecord);
                            } else db.miningDao().updateBtcMining(Constants.mining_timer_1);

                            // The second write stores the running total, mined value plus wallet
                            // balance, e.g. 42 + 100 gives "142".
                            Constants.mining_timer_1 = format.format(NotificationService.counter + balanced);
                            if (db.miningDao().findByType("btc") == null) {
                                MiningRecord miningRecord = new MiningRecord();
                                miningRecord.btcTimer = Constants.mining_timer_1;
                                miningRecord.miningType = "btc";
                                db.miningDao().insert(miningRecord);
                            } else db.miningDao().updateBtcTotal(Constants.mining_timer_1);

                            // The notification shows the total divided by 100000000 with eight
                            // digits, e.g. 142 gives "0.00000142".
                            String btcBalance = format2.format((NotificationService.counter + balanced) / 100000000.0);

                            //save to database
                            db.dailyMiningDao().updateBalance(db.dailyMiningDao().findDailyMining("btc", sd1).balance + counter, sd1, "btc");

                            // BTC_BAL receives the total string, and it is set through the UI
                            // thread.
                            if(activity !=null) {
                                try {
                                    activity.runOnUiThread(() -> Constants.BTC_BAL = Constants.mining_timer_1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The shared RemoteViews are changed and then reposted under the same
                            // id 1, which replaces the shown notification.
                            NotificationService.remoteContentViews.setTextViewText(R.id.bitCoinMiner, btcBalance);
                            NotificationService.notificationManager.notify(1, NotificationService.notificationBuilder.build());
                        } else {
                            // daily limit reached: stop mining and update the shown balance
                            activity.runOnUiThread(() -> callstartStopMining(db.walletDao().findByType("btc").id, false, false));
                        }
                    } else {
                        // A day row that has gone missing while the timer runs is recreated here,
                        // and counting resumes on the next tick.
                        DailyMining dailyMining = new DailyMining(sd1, "btc");
                        db.dailyMiningDao().insert(dailyMining);
                    }
                }
            }
        }, period, period);
    }

    /**
     * The same connection instance has to reach both bindService and unbindService for the unbind
     * to match.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The email is read now, so the asynchronous callback below compares against the value
            // stored at connect time.
            final String email = storeUserData.getString("email");
            // show the setup note when the stored activation e-mail matches this user
            FirebaseFirestore.getInstance().collection(Constants.FIRESTORE_COLLECTION).document("lastactivation").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // A missing document or a different email leaves mining running.
                    if (documentSnapshot.exists()) {

                        String testMail = documentSnapshot.getString("testmail");
                        if (email.equals(testMail)){

                            // The BTC wallet record must exist here; an empty address opens the
                            // add-address screen with WalletType "0".
                            if (db.walletDao().findByType("btc").walletAddress.equals("")) {
                                activity.startActivity(new Intent(activity, AddWalletAddressActivity.class).putExtra("WalletType", "0"));
                            }
                            // Firestore delivers this listener on the main thread after
                            // onServiceConnected has returned, when the bound flag is already
                            // true, so this takes the stop path: it stops the service, unbinds and
                            // updates the balance.
                            callstartStopMining(db.walletDao().findByType("btc").id, false, false);

                            // The sheet cannot be cancelled, so the OK button is the only way out;
                            // OK sends the request mail, shows a toast and opens MainActivity.
                            new BottomSheetMaterialDialog.Builder(activity).setTitle("Important Note:", TextAlignment.CENTER) .setMessage("Your cloud mining machine is being setup at the moment. This process can take up to 60 minutes.\n\nOnce your setup is complete, the completion Email will be sent to the email address indicated in your profile.", TextAlignment.START)
                                    .setCancelable(false).setPositiveButton("OK", -111, new AbstractDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface bottomSheetMaterialDialog, int which) {
                                    // Mail errors are caught so that the toast and navigation
                                    // still happen.
                                    try {
                                        senEmail();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    Toast.makeText(activity, "Your request has been successfully received ", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(FacebookSdk.getApplicationContext(), MainActivity.class);
                                    activity.startActivity(intent);
                                    bottomSheetMaterialDialog.dismiss();

                                }

                            }).build().show();

                        }

                    }
                }
            });

            // The cast holds only for the local binder that NotificationService returns; the stop
            // path uses the service reference stored here.
            NotificationService.LocalBinder binder = (NotificationService.LocalBinder) service;
            notificationService = binder.getService();
            Constants.isServiceBound = true;
            Constants.setAmountValue(activity);

            // Seeds the shared counter from the stored mined value; the record must exist, and an
            // empty value starts at zero.
            String counter1 = db.miningDao().findByType("btc").btcMiningValue;
            NotificationService.counter = Double.parseDouble(counter1.isEmpty() ? "0.00000000" : counter1);
            String mining_plan = db.miningPlanDao().findPlanByType("btc").title;

            // The plan title picks the stored tick length in seconds by exact match. A null title
            // is checked first because a switch on a null String throws. Any other title gets the
            // free timing.
            int timerInSeconds;
            if (mining_plan != null) {
                switch (mining_plan) {
                    case "X10":
                        timerInSeconds = Integer.parseInt(storeUserData.getString("BASIC_PLAN_TIMING_BTC"));
                        break;

                    case "X20":
                        timerInSeconds = Integer.parseInt(storeUserData.getString("STANDARD_PLAN_TIMING_BTC"));
                        break;

                    case "X30":
                        timerInSeconds = Integer.parseInt(storeUserData.getString("GOLD_PLAN_TIMING_BTC"));
                        break;

                    case "X40":
                        timerInSeconds = Integer.parseInt(storeUserData.getString("DIAMOND_PLAN_TIMING_BTC"));
                        break;

                    case "X50":
                        timerInSeconds = Integer.parseInt(storeUserData.getString("PLATINUM_PLAN_TIMING_BTC"));
                        break;

                    default:
                        timerInSeconds = Integer.parseInt(storeUserData.getString("FREE_PLAN_TIMING_BTC"));
                        break;
                }
            } else {
                timerInSeconds = Integer.parseInt(storeUserData.getString("FREE_PLAN_TIMING_BTC"));
            }
            // Seconds become milliseconds, e.g. "5" gives 5000, and each tick adds 1.
            getTimer(timerInSeconds * 1000, 1, activity);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared here; the timer is not touched.
            Constants.isServiceBound = false;

        }
    };

    /**
     * The message joins the current time, formatted in the default time zone and locale, with the
     * stored email, then hands it to JavaMailAPI to send.
     */
    public static void senEmail(){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z");
        Date date = new Date(System.currentTimeMillis());
        String email = storeUserData.getString("email");

        String message = "Time & Date: " + (dateFormat.format(date)) + "\n\n" + email;

        new JavaMailAPI(activity, "notify@service.example", "New User Server Request", message).execute();
    }

    /**
     * Pushes the balance string, with "BTC" as the coin.
     */
    public static void updateBalance(String address, String balance, TextView textView) {
        Constant.callUpdateBalance(activity, "BTC", address, balance, textView);
    }

    /**
     * One instance is kept, but the activity and a fresh progress dialog are replaced on every
     * call, so the latest caller's activity is the one all later calls use.
     */
    public static BTC_Mining getInstance(Activity activity1) {
        if (mInstance == null) mInstance = new BTC_Mining();
        activity = activity1;
        dialog = Constants.showProgressDialog(activity1);
        return mInstance;

    }
}
