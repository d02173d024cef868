/*
 * Keeps an ETH mining counter that grows by a fixed step on a timer while a bound
 * NotificationService3 runs. getInstance must run first to store the Activity. callstartStopMining
 * then either starts and binds the service or stops and unbinds it. Once bound, serviceConnection1
 * picks a tick period from the plan title and calls getTimer. Each tick of getTimer adds to the
 * stored ETH mined value, writes the wallet-plus-mined total, adds to the day's DailyMining
 * balance and updates notification id 3. When the day's cap is reached, the tick stops mining
 * through callstartStopMining. State is shared through static fields here, in Constants and in
 * NotificationService3.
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
import com.mellanor.speedmine.utils.NotificationService3;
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
 * The instance from getInstance holds no state of its own; every member works on the static
 * fields.
 */
public class ETH_Mining {
    /**
     * Replaced by every getInstance call and read by every method here, including the timer's
     * network check.
     */
    private static Activity activity;
    private static Dialog dialog;

    /**
     * Set by callstartStopMining; getTimer and the connection callbacks depend on them being set
     * first.
     */
    public static StoreUserData storeUserData;
    public static AppDatabase db;

    /**
     * Stays null until onServiceConnected stores the bound service.
     */
    public static NotificationService3 notificationService3;
    public static Context context;
    public static ETH_Mining mInstance;
    /**
     * Up to ten fraction digits with trailing zeros dropped, used for the stored mined and total
     * strings.
     */
    public static DecimalFormat format = new DecimalFormat("#.##########");
    /**
     * Always eight fraction digits, used for the notification text.
     */
    public static DecimalFormat format2 = new DecimalFormat("0.00000000");


    /**
     * The start and stop flow uses the isServiceBound3 flag, the "start_stop_mining_new_3" key and
     * serviceConnection1, and it shows no progress dialog; canUpgrade is not read.
     */
    public static void callstartStopMining(String address, boolean start, boolean canUpgrade) {
        storeUserData = new StoreUserData(activity);
        db = Constant.appDatabase(activity);
        if (AndroidUtils.isNetworkAvailable(activity)) {

            if (start) {
                // The flag is set before binding so that a repeated start made before the
                // connection arrives does not start or bind the service a second time.
                if (!Constants.isServiceBound3) {
                    Constants.isServiceBound3 = true;
                    Intent intent = new Intent(activity, NotificationService3.class);
                    activity.startService(intent);

                    storeUserData.setBoolean("start_stop_mining_new_3", true);

                    activity.bindService(intent, serviceConnection1, Context.BIND_AUTO_CREATE);
                }
            } else {
                // Stop acts only while the flag says bound; otherwise nothing changes.
                if (Constants.isServiceBound3) {
                    // Before the connection arrives there is no service to stop yet.
                    if (notificationService3 != null) {
                        notificationService3.stop();
                    }
                    storeUserData.setBoolean("start_stop_mining_new_3", false);
                    Constants.isServiceBound3 = false;

                    // unbindService throws IllegalArgumentException when this connection is not
                    // registered; catching it lets the balance update still run.
                    try {
                        activity.unbindService(serviceConnection1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Wallet balance plus ETH mined value, e.g. "1.5" and "2" give "3.5"; both
                    // records must exist and parse as numbers.
                    String balance = String.valueOf(Double.parseDouble(db.walletDao().findByType("eth").balance) + Double.parseDouble(db.miningDao().findByType("eth").ethMiningValue));
                    TextView textView = activity.findViewById(R.id.main_bal);
                    // Posted to the UI thread because this method can be reached from the timer
                    // thread, and updateBalance receives a view.
                    activity.runOnUiThread(() -> updateBalance(address, balance, textView));
                }
            }

        } else {
            activity.startActivity(new Intent(activity, NoNetworkActivity.class));
        }
    }

    /**
     * period is both the first delay and the interval in milliseconds, and counter is added on
     * each tick.
     */
    public static void getTimer(int period, final double counter) {

        // The stored date is used if present, otherwise today as yyyy-MM-dd; this key stays fixed
        // for this timer's lifetime.
        String sd = storeUserData.getString("today_date_new");
        if (sd.isEmpty()) {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sd = df.format(c);
        }

        final String sd1 = sd;

        String maximum = db.miningPlanDao().findPlanByType("eth").dailyMining;

        // An empty plan value gives a cap of 5000.0; otherwise the cap is the plan value times
        // 100000000, e.g. "0.5" gives 50000000.0.
        double maximum_mining_value = maximum.isEmpty() ? 5000.0 : Double.parseDouble(maximum) * 100000000.0;

        // Creates the day's row up front so the first tick has a balance to compare.
        if (db.dailyMiningDao().findDailyMining("eth", sd1) == null) {
            DailyMining dailyMining = new DailyMining(sd1, "eth");
            db.dailyMiningDao().insert(dailyMining);
        }

        // Shows notification id 3 before the first tick.
        NotificationService3.notificationManager.notify(3, NotificationService3.notificationBuilder.build());
        NotificationService3.threadTime = new Timer();
        // scheduleAtFixedRate keeps the average rate: after a delay, missed ticks run back to
        // back, and each one adds counter.
        NotificationService3.threadTime.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // With no network, the tick is skipped and nothing is written.
                if (AndroidUtils.isNetworkAvailable(activity)) {
                    if (db.dailyMiningDao().findDailyMining("eth", sd1) != null) {
                        if (db.dailyMiningDao().findDailyMining("eth", sd1).balance < maximum_mining_value) {

                            // Each tick reloads the mined value from the database; a missing
                            // record or an empty string counts as zero, so with counter 1 a stored
                            // "9" becomes 10.
                            String counter2 = db.miningDao().findByType("eth") == null ? "" : db.miningDao().findByType("eth").ethMiningValue;
                            NotificationService3.counter = Double.parseDouble(counter2.isEmpty() ? "0.00000000" : counter2);
                            NotificationService3.counter += counter;
                            double balanced = Double.parseDouble(db.walletDao().findByType("eth").balance);
                            Constants.mining_timer_3 = format.format(NotificationService3.counter);
                            // When no record exists, a new one is created holding only the mined
                            // value.
                            if (db.miningDao().findByType("eth") == null) {
                                MiningRecord miningRecord = new MiningRecord();
                                miningRecord.ethMiningValue = Constants.mining_timer_3;
                                miningRecord.miningType = "eth";
                                db.miningDao().insert(miningRecord);
                            } else db.miningDao().updateEthMining(Constants.mining_timer_3);

                            // The running total is the mined value plus the wallet balance, e.g.
                            // 10 + 240 gives "250".
                            Constants.mining_timer_3 = format.format(NotificationService3.counter + balanced);
                            if (db.miningDao().findByType("eth") == null) {
                                MiningRecord miningRecord = new MiningRecord();
                                miningRecord.ethTimer = Constants.mining_timer_3;
                                miningRecord.miningType = "eth";
                                db.miningDao().insert(miningRecord);
                            } else db.miningDao().updateEthTotal(Constants.mining_timer_3);


                            // The notification text is the total over 100000000 with eight digits,
                            // e.g. 250 gives "0.00000250".
                            String btcBalance = format2.format((NotificationService3.counter + balanced) / 100000000.0);

                            //save to database
                            db.dailyMiningDao().updateBalance(db.dailyMiningDao().findDailyMining("eth", sd1).balance + counter, sd1, "eth");

                            // The shared RemoteViews are changed, then reposted under id 3 to
                            // replace the shown notification.
                            NotificationService3.remoteContentViews.setTextViewText(R.id.bitCoinMiner, btcBalance);
                            NotificationService3.notificationManager.notify(3, NotificationService3.notificationBuilder.build());
                        } else {
                            // Called straight from the timer thread; inside, the balance update is
                            // posted to the UI thread.
                            callstartStopMining(db.walletDao().findByType("eth").id, false, false);
                        }
                    } else {
                        // A day row that goes missing mid-run is recreated, and counting picks up
                        // on the next tick.
                        DailyMining dailyMining = new DailyMining(sd1, "eth");
                        db.dailyMiningDao().insert(dailyMining);
                    }
                }
            }
        }, period, period);
    }

    /**
     * The same instance must be passed to bindService and unbindService.
     */
    public static ServiceConnection serviceConnection1 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Captured now, so the later Firestore callback compares against the email stored at
            // connect time.
            final String email = storeUserData.getString("email");
            // show the setup note when the stored activation e-mail matches this user
            FirebaseFirestore.getInstance().collection(Constants.FIRESTORE_COLLECTION).document("lastactivation").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // A missing document or a different email leaves mining running.
                    if (documentSnapshot.exists()) {

                        String testMail = documentSnapshot.getString("testmail");
                        if (email.equals(testMail)){

                            // The ETH wallet record must exist; an empty address opens the
                            // add-address screen with WalletType "1".
                            if (db.walletDao().findByType("eth").walletAddress.equals("")) {
                                activity.startActivity(new Intent(activity, AddWalletAddressActivity.class).putExtra("WalletType", "1"));
                            }
                            // This listener runs on the main thread after onServiceConnected
                            // returns, when isServiceBound3 is already true, so the stop path runs
                            // in full.
                            callstartStopMining(db.walletDao().findByType("eth").id, false, false);

                            // The sheet is not cancelable, so only OK closes it; OK sends the
                            // request mail, shows a toast and opens MainActivity.
                            new BottomSheetMaterialDialog.Builder(activity).setTitle("Important Note:", TextAlignment.CENTER) .setMessage("Your cloud mining machine is being setup at the moment. This process can take up to 60 minutes.\n\nOnce your setup is complete, the completion Email will be sent to the email address indicated in your profile.", TextAlignment.START)
                                    .setCancelable(false).setPositiveButton("OK", -111, new AbstractDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface bottomSheetMaterialDialog, int which) {
                                    // Mail errors are caught so the toast and navigation still
                                    // run.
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

            // The cast holds only for NotificationService3's local binder; the stored reference is
            // what the stop path calls.
            NotificationService3.LocalBinder binder = (NotificationService3.LocalBinder) service;
            notificationService3 = binder.getService();
            Constants.isServiceBound3 = true;

            // Seeds the shared counter from the stored ETH mined value; the record must exist, and
            // an empty value starts at zero.
            String counter = db.miningDao().findByType("eth").ethMiningValue;
            NotificationService3.counter = Double.parseDouble(counter.isEmpty() ? "0.00000000" : counter);

            String mining_plan = db.miningPlanDao().findPlanByType("eth").title;

            // X10 through X40 match by substring and are tried in that order, but X50 needs an
            // exact title. For example, "Plan X20" gets the standard timing, while "Plan X50"
            // falls through to the free timing.
            int timerInSeconds;
            if (mining_plan != null) {
                if (mining_plan.contains("X10")) {
                    timerInSeconds = Integer.parseInt(storeUserData.getString("BASIC_PLAN_TIMING_ETH"));
                } else if (mining_plan.contains("X20")) {
                    timerInSeconds = Integer.parseInt(storeUserData.getString("STANDARD_PLAN_TIMING_ETH"));
                } else if (mining_plan.contains("X30")) {
                    timerInSeconds = Integer.parseInt(storeUserData.getString("GOLD_PLAN_TIMING_ETH"));
                } else if (mining_plan.contains("X40")) {
                    timerInSeconds = Integer.parseInt(storeUserData.getString("DIAMOND_PLAN_TIMING_ETH"));
                } else if (mining_plan.equals("X50")) {
                    timerInSeconds = Integer.parseInt(storeUserData.getString("PLATINUM_PLAN_TIMING_ETH"));
                } else {
                    timerInSeconds = Integer.parseInt(storeUserData.getString("FREE_PLAN_TIMING_ETH"));
                }
            } else {
                timerInSeconds = Integer.parseInt(storeUserData.getString("FREE_PLAN_TIMING_ETH"));
            }

            // Seconds become milliseconds, e.g. "5" gives 5000, with a step of 1 per tick.
            getTimer(timerInSeconds * 1000, 1);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; the timer is left as it is.
            Constants.isServiceBound3 = false;
        }
    };


    /**
     * Formats the current time in the default time zone and locale, adds the stored email, and
     * passes the message to JavaMailAPI.
     */
    public static void senEmail(){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z");
        Date date = new Date(System.currentTimeMillis());
        String email = storeUserData.getString("email");

        String message = "Time & Date: " + (dateFormat.format(date)) + "\n\n" + email;

        new JavaMailAPI(activity, "notify@service.example", "New User Server Request", message).execute();
    }

    public static void updateBalance(String address, String balance, TextView textView) {
        Constant.callUpdateBalance(activity, "ETH", address, balance, textView);
    }

    /**
     * One instance is kept, but the activity and a new progress dialog are replaced on each call,
     * so later calls use the latest caller's activity.
     */
    public static ETH_Mining getInstance(Activity activity1) {
        if (mInstance == null) mInstance = new ETH_Mining();
        activity = activity1;
        dialog = Constants.showProgressDialog(activity1);
        return mInstance;
    }
}
