/*
 * Home screen of the mining dashboard. A BTC/ETH spinner decides which plan, live rate, payout
 * history, balance, icon and ON/OFF labels are shown, and each selection refetches the plan and
 * restarts the balance poller. The mining switch hands start and stop to the BTC_Mining or
 * ETH_Mining singletons. callstartStopMining and serviceConnection1 bind NotificationService3,
 * whose connection callback picks a tick interval from the plan and, through getTimer, schedules a
 * HomeTimerTask that credits ETH on each tick. Two background threads refresh the UI: one writes
 * the connection status every 3 s, the other copies the shared timer strings into the balance
 * label every 300 ms, and onDestroy interrupts both. Mining state persists under
 * start_stop_mining_new_1 (BTC) and start_stop_mining_new_3 (ETH) and is mirrored, inverted, into
 * the static flags that gate logout.
 */
package com.mellanor.speedmine.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.mellanor.speedmine.Activity.AddWalletAddressActivity;
import com.mellanor.speedmine.Activity.BlogActivity;
import com.mellanor.speedmine.Activity.Converter;
import com.mellanor.speedmine.Activity.LoginActivity;
import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.Activity.NoNetworkActivity;
import com.mellanor.speedmine.Activity.OfferActivity;
import com.mellanor.speedmine.Activity.RedeemHistoryActivity;
import com.mellanor.speedmine.Activity.Setting;
import com.mellanor.speedmine.Mining.BTC_Mining;
import com.mellanor.speedmine.Mining.ETH_Mining;
import com.mellanor.speedmine.Pojo.MiningPlanModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.adapter.RedeemHistoryAdapter;
import com.mellanor.speedmine.database.AppDatabase;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;
import com.mellanor.speedmine.utils.NotificationService;
import com.mellanor.speedmine.utils.NotificationService3;
import com.mellanor.speedmine.utils.StoreUserData;

import databinding.FragmentHomeNBinding;

import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

import entity.DailyMining;
import entity.MiningRecord;

import im.crisp.client.ChatActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import com.google.android.gms.tasks.OnSuccessListener;

public class Home_N extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Satoshi strings with up to ten decimals and no trailing zeros; 121.0 formats as "121".
     */
    final DecimalFormat format = new DecimalFormat("#.##########");
    /**
     * Always eight decimals, used for whole-coin amounts; 0.00000621 stays "0.00000621".
     */
    final DecimalFormat format2 = new DecimalFormat("0.00000000");
    /**
     * True while BTC mining is off: it is the inverse of the stored start_stop_mining_new_1 flag.
     * Logout requires this and checkmining1 to both be true. Being static, it is shared by every
     * instance of the fragment.
     */
    public static Boolean checkmining = true;
    /**
     * Same as checkmining, but for ETH and the start_stop_mining_new_3 flag.
     */
    public static Boolean checkmining1 = true;
    /**
     * Host activity, set in onCreateView; HomeTimerTask and both polling threads post UI work
     * through it.
     */
    Activity activity;
    AppDatabase db;
    private Context context;
    private StoreUserData storeUserData;
    private LinearLayout dashboard, stats, support, offer, blog, wallets, setting, refer, withdraw_history,converter;
    private RelativeLayout logout;
    private NotificationService notificationService;
    private NotificationService3 notificationService3;
    private RedeemHistoryAdapter adapter;
    private Dialog dialog;
    /**
     * Backing list for the payout adapter; Constant.getAllRedeem refills it for the selected coin.
     */
    private final List<Object> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Spinner entries; position 0 is BTC, so BTC is the initial selection.
     */
    private final String[] coin_options = {"BTC", "ETH"};
    /**
     * selectedItem and item_drop hold the current spinner text, and item2/previousItem hold the
     * current and prior selection. Only item2 starts with a value; the others stay null until the
     * first onItemSelected.
     */
    public String selectedItem, previousItem, item_drop, item2 = "BTC";
    /**
     * Plans from the last mining-plan response; each response clears the list and refills it.
     */
    public ArrayList<MiningPlanModel.Data> models = new ArrayList<>();
    FragmentHomeNBinding binding;
    /**
     * Counts connection polls and is never reset, so across every view of this instance the status
     * updates stop after 1000 polls, about 50 minutes at 3 s each.
     */
    public int connectionChecks = 0;
    /**
     * At most one of each runs; starting a new one first interrupts the previous one.
     */
    private Thread balanceThread, connectionThread;
    /**
     * Supplies the homeServer and uminers values shown by setServers and setMiners.
     */
    public MainActivity mainActivity;

    public Home_N() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home__n, container, false);
        // activity, db, storeUserData, dialog and the adapter are all set before
        // setProjectStatusSpinner attaches the listener, because the spinner's first selection
        // callback uses every one of them.
        binding = FragmentHomeNBinding.bind(view);
        activity = getActivity();
        db = Constant.appDatabase(activity);
        storeUserData = new StoreUserData(activity);
        context = getActivity();
        dialog = Constants.showProgressDialog(activity);
        mainActivity = (MainActivity) getActivity();
        // Each scroll of page 0 reloads the ON/OFF labels and the static flags from the stored
        // flag of the selected coin, so a start or stop made while on another page shows when the
        // user returns.
        MainActivity.pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    boolean value;
                    // value is the stored "mining on" flag for the selected coin, and the static
                    // flag is set to its inverse.
                    if (binding.selectCoin.getSelectedItem().toString().equals("BTC")) {
                        value = storeUserData.getBoolean("start_stop_mining_new_1");
                        if (!value) {
                            checkmining = true;
                        } else {
                            checkmining = false;
                        }
                    } else if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
                        value = storeUserData.getBoolean("start_stop_mining_new_3");
                        if (!value) {
                            checkmining1 = true;
                        } else {
                            checkmining1 = false;
                        }
                    } else {
                        // A selection other than BTC or ETH leaves the labels alone.
                        return;
                    }

                    // true means mining is on: ON in green, "Stop Mining", and the ON tab
                    // highlighted.
                    if (value) {
                        binding.txtContract.setText("ON");
                        binding.txtContract.setTextColor(activity.getResources().getColor(R.color.light_green));
                        binding.txtmining.setText("Stop Mining");
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        binding.txtContract.setText("OFF");
                        binding.txtContract.setTextColor(activity.getResources().getColor(R.color.red));
                        binding.txtmining.setText("Start Mining");
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
                    }

                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bound to the current looper; onCreateView runs on the main thread, so the delayed work
        // below runs there too.
        Handler handler = new Handler(Looper.myLooper());

        // The call below this block passes "BTC" immediately; this delayed call repeats it after 3
        // s with selectedItem, which the spinner's selection callback will normally have set by
        // then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.liveRate1(binding.liveRate, binding.txtBt, binding.status, binding.currencyName, selectedItem, binding.dt, activity);

            }
        }, 3000);


                    /*
                    Setting name
                     */
        binding.name.setText("@" + storeUserData.getString("name"));
        // Saves every plan into the plan table, which getTimer and serviceConnection1 later read
        // for the daily minimum and the plan title.
        callUserMiningPlan1(activity);


        // Payout history scrolls horizontally.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.pauoutRecycle.setLayoutManager(layoutManager);
        adapter = new RedeemHistoryAdapter(activity, list, selectedItem);
        binding.pauoutRecycle.setAdapter(adapter);
        storeUserData.setString("", "");
        slider();
        setNavItem();
        // Loads server balances into the three balance views.
        Constant.callbalanceApi(activity, binding.btcBalance, binding.bchBalance, binding.ethBalance);
        Constant.liveRate1(binding.liveRate, binding.txtBt, binding.status, binding.currencyName, "BTC", binding.dt, activity);
        // Starts the 3 s connection-status thread.
        checkConnection();

        binding.miningSwitch.setOnClickListener(this);
        binding.nav.setOnClickListener(this);
        binding.availableBal.setOnClickListener(this);

        Handler handler2 = new Handler(Looper.myLooper());

        // Shows the BTC wallet-plus-mined total 3 s after creation, read from the wallet and
        // mining rows.
        handler2.postDelayed(this::setBtcSatoshi, 3000);
        // Set up last: attaching the adapter produces the initial selection, and onItemSelected
        // does the rest of the per-coin setup.
        setProjectStatusSpinner();
        return binding.root;
    }

    private void checkConnection() {
        // One thread shows the connection; the one of an earlier view stops.
        if (connectionThread != null) {
            connectionThread.interrupt();
        }
        connectionThread = new Thread() {
            @Override
            public void run() {
                // Post-increment lets the loop run while the shared counter is below 1000, and the
                // loop exits for good once the counter reaches that value.
                while (connectionChecks++ < 1000) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (AndroidUtils.isNetworkAvailable(activity)) {
                                    binding.connectionstatus.setText("Good");
                                } else {
                                    binding.connectionstatus.setText("Poor");
                                }
                            }
                        });
                        // An interrupt during this sleep throws, and the thread returns; this is
                        // how onDestroy and a later checkConnection stop it.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        connectionThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (balanceThread != null) {
            balanceThread.interrupt();
        }
        if (connectionThread != null) {
            connectionThread.interrupt();
        }

    }

    /**
     * Fetches the user's plans for the chosen currency, caches the raw JSON under
     * user_current_mining_plan, and replaces models. For each plan of that currency it saves the
     * plan, shows its title and speed, maps the speed to a progress value, and stores the daily
     * minimum. The payout history is reloaded at the end whether or not the network was available.
     */
    public void callUserMiningPlan(Activity activity, String currency) {
        try {
            if (AndroidUtils.isNetworkAvailable(activity)) {
                // The progress dialog is dismissed in onLoaded, in onFailed and in the catch
                // block, so every exit that showed it also closes it.
                dialog.show();
                StoreUserData storeUserData = new StoreUserData(activity);
                HashMap<String, String> map = new HashMap<>();

                new AddCall().handleCall(activity, Constants.TAG_USER_MINING_PLAN, map, new ErrorListner() {
                    @Override
                    public void onLoaded(Object obj) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        storeUserData.setString("user_current_mining_plan", obj.toString());
                        MiningPlanModel resp = new Gson().fromJson(obj.toString(), MiningPlanModel.class);


                        models.clear();
                        models.addAll(resp.getData());

                        // The loop bound is models, but rows are read from resp.getData(); both
                        // hold the same items because models was just refilled from it.
                        for (int i = 0; i < models.size(); i++) {
                            String dailyMining;

                            // Only plans matching the requested currency touch the UI; if several
                            // match, the last one's title, speed and progress remain.
                            if (resp.getData().get(i).getCurrencyType().equals("BTC") && currency.equals("BTC")) {
                                Constant.addMiningPlan(db, resp.getData().get(i), "btc");
                                String satoshiText = storeUserData.getString("btc_mining_satoshi_1");
                                double minedSatoshi = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
                                String.valueOf(((!satoshiText.isEmpty() && !satoshiText.equals("0")
                                        ? Double.parseDouble(satoshiText) : Double.parseDouble("0")) + minedSatoshi) / 1E08);
                                binding.plan.setText(resp.getData().get(i).getTitle());
                                binding.speed.setText(resp.getData().get(i).getSpeed());

                                // A speed of "10 Th/S" strips to "10" and maps to 50; any value
                                // outside 2, 5, 10, 25 and 40 gives 0.
                                String max = resp.getData().get(i).getSpeed().replace("Th/S", "").trim();
                                double hashrateVal = Integer.parseInt(max);

                                int progress;

                                if (hashrateVal == 2) {
                                    progress = 10;
                                } else if (hashrateVal == 5) {
                                    progress = 30;
                                } else if (hashrateVal == 10) {
                                    progress = 50;
                                } else if (hashrateVal == 25) {
                                    progress = 75;
                                } else if (hashrateVal == 40) {
                                    progress = 100;
                                } else {
                                    progress = 0;
                                }

                                binding.circularProgressbar.setMax(100); // Set maximum value to 100
                                binding.circularProgressbar.setProgress(progress); // Set progress based on the mapped value


                                dailyMining = resp.getData().get(i).getDailyMining();

                                // Saved in preferences only; getTimer takes the ETH minimum from
                                // the plan row instead.
                                storeUserData.setString("btc_minimum_mining", dailyMining);

                            } else if (resp.getData().get(i).getCurrencyType().equals("ETH") && currency.equals("ETH")) {
                                binding.plan.setText(resp.getData().get(i).getTitle());
                                binding.speed.setText(resp.getData().get(i).getSpeed());

                                Constant.addMiningPlan(db, resp.getData().get(i), "eth");

                                // A speed of "150 Gh/S" strips to "150" and maps to 50; any value
                                // outside 30, 80, 150, 240 and 550 gives 0.
                                String max = resp.getData().get(i).getSpeed().replace("Gh/S", "").trim();
                                int hashrateVal = Integer.parseInt(max);
                                int progress;

                                if (hashrateVal == 30) {
                                    progress = 10;
                                } else if (hashrateVal == 80) {
                                    progress = 30;
                                } else if (hashrateVal == 150) {
                                    progress = 50;
                                } else if (hashrateVal == 240) {
                                    progress = 75;
                                } else if (hashrateVal == 550) {
                                    progress = 100;
                                } else {
                                    progress = 0;
                                }

                                binding.circularProgressbar.setMax(100); // Set maximum value to 100
                                binding.circularProgressbar.setProgress(progress); // Set progress based on the mapped value


                                dailyMining = resp.getData().get(i).getDailyMining();

                                // ETH counterpart of btc_minimum_mining.
                                storeUserData.setString("eth_minimum_mining", dailyMining);

                            }
                        }
                    }

                    @Override
                    public void onFailed(Object result) {
                        // On failure the previous plan stays on screen; only the dialog is closed.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                }, true);
            }

        } catch (Exception e) {
            // Exceptions thrown while issuing the request land here; the dialog is closed and the
            // history reload below still runs.
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
        }


        // This runs right after the request is issued, not after its response, so history and plan
        // load side by side.
        if (binding.selectCoin.getSelectedItem().toString().equals("BTC")
                || binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
            String calculated = binding.selectCoin.getSelectedItem().toString().equals("BTC") ? "BTC" : "ETH";
            Constant.getAllRedeem(activity, calculated, adapter, list, binding.noHistory);
        }
    }

    /*
     * Call User Mining Plan Api
     */
    public void callUserMiningPlan1(Activity activity) {
        // Lighter variant used once at creation: it saves each BTC or ETH plan into the plan table
        // and changes neither UI nor preferences.
        try {
            if (AndroidUtils.isNetworkAvailable(activity)) {
                dialog.show();
                HashMap<String, String> map = new HashMap<>();
                new AddCall().handleCall(activity, Constants.TAG_USER_MINING_PLAN, map, new ErrorListner() {
                    @Override
                    public void onLoaded(Object obj) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MiningPlanModel resp = new Gson().fromJson(obj.toString(), MiningPlanModel.class);
                        models.clear();
                        models.addAll(resp.getData());
                        for (int i = 0; i < models.size(); i++) {

                            // Plans with any other currency type are ignored.
                            if (resp.getData().get(i).getCurrencyType().equals("BTC")) {
                                Constant.addMiningPlan(db, resp.getData().get(i), "btc");
                            } else if (resp.getData().get(i).getCurrencyType().equals("ETH")) {
                                Constant.addMiningPlan(db, resp.getData().get(i), "eth");
                            }
                        }

                    }

                    @Override
                    public void onFailed(Object result) {
                        // Failure leaves the plan table as it was.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                }, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void setBalance(String coin) {
        // One thread keeps the balance label current; an earlier one stops.
        if (balanceThread != null) {
            balanceThread.interrupt();
        }
        balanceThread = new Thread() {
            @Override
            public void run() {
                // Loops until interrupted; each pass posts one refresh and then sleeps 300 ms.
                while (true) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // selectedItem is read when each refresh runs, so switching coins
                                // changes what this thread shows without restarting it.
                                if (selectedItem.equals("BTC")) {
                                    // Nothing is written until that coin's service is bound and
                                    // its timer string exists, so the label keeps its last value
                                    // until then.
                                    if (!Constants.isServiceBound) return;
                                    if (Constants.mining_timer_1 == null) return;

                                    binding.mainBal.setText(Constants.mining_timer_1 + " Sat");
                                } else if (selectedItem.equals("ETH")) {
                                    if (!Constants.isServiceBound3) return;
                                    if (Constants.mining_timer_3 == null) return;
                                    binding.mainBal.setText(Constants.mining_timer_3 + " Sat");
                                }
                            }
                        });
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        balanceThread.start();
    }


    private void setProjectStatusSpinner() {
        // Dropdown rows are black and centred; the closed spinner shows 16sp white text.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_layout, coin_options) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                ((TextView) v).setGravity(Gravity.CENTER);
                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextSize(16);
                ((TextView) v).setTextColor((getResources().getColorStateList(R.color.white)));
                return v;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.selectCoin.setAdapter(spinnerArrayAdapter);
        // The fragment itself handles selections, through onItemSelected.
        binding.selectCoin.setOnItemSelectedListener(this);
    }

    /**
     * Starts or stops only the ETH service. Starting saves the ON flag and binds, and
     * serviceConnection1 then schedules the ticks. Stopping clears the flag and unbinds, then
     * pushes the wallet balance plus the mined value to the server. HomeTimerTask calls this from
     * the timer thread when the daily cap is reached.
     */
    final void callstartStopMining(String walletId, boolean start, boolean updateUI) {
        if (AndroidUtils.isNetworkAvailable(activity)) {
            if (start) {
                // Skipped while already bound, so a second start does not start or bind twice.
                if (!Constants.isServiceBound3) {
                    Intent serviceIntent = new Intent(activity, NotificationService3.class);
                    activity.startService(serviceIntent);
                    storeUserData.setBoolean("start_stop_mining_new_3", true);
                    activity.bindService(serviceIntent, serviceConnection1, Context.BIND_AUTO_CREATE);
                }
            } else {
                if (Constants.isServiceBound3) {
                    // The service is taken out of the foreground, with its notification removed,
                    // before it is stopped.
                    notificationService3.stopForeground(true);
                    notificationService3.stop();


                    storeUserData.setBoolean("start_stop_mining_new_3", false);
                    // Cleared here because unbinding on purpose does not trigger
                    // onServiceDisconnected.
                    Constants.isServiceBound3 = false;

                    activity.unbindService(serviceConnection1);
                    double commit = Double.parseDouble(db.walletDao().findByType("eth").balance);
                    //Data Server To Local
                    String newCommit = String.valueOf(commit + Double.parseDouble(db.miningDao().findByType("eth").ethMiningValue));
                    // Posted to the UI thread because this method can run on the timer thread and
                    // the update call is given the balance view.
                    activity.runOnUiThread(() -> updateEthBalance(walletId, newCommit));

                }
            }
        } else {
            // Without a network, neither start nor stop happens; the no-network screen opens
            // instead.
            startActivity(new Intent(activity, NoNetworkActivity.class));
        }
    }

    /*
     * Call UpdateBalance Api
     */
    private void updateEthBalance(String walletId, String newCommit) {
        // Sends the new ETH total for this wallet id and passes the balance label along for the
        // call to update.
        Constant.callUpdateBalance(activity, "ETH", walletId, newCommit, binding.mainBal);
    }

    private void setBtcSatoshi() {
        setSatoshi("BTC");
    }

    /**
     * Shows the wallet balance plus the mined value for the coin, in satoshi, taken from the
     * stored rows rather than the live counter.
     */
    private void setSatoshi(String CoinType) {// BTC/ETH TYPE
        String commitBTC = null, commitETH = null;
        if (CoinType.equals("BTC")) {
            double commit = Double.parseDouble(db.walletDao().findByType("btc").balance);
            //Data Server To Local
            commitBTC = String.valueOf(commit + Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue)).replaceAll("\\.0*$", "");
        }
        if (CoinType.equals("ETH")) {
            double commit = Double.parseDouble(db.walletDao().findByType("eth").balance);
            //Data Server To Local
            commitETH = String.valueOf(commit + Double.parseDouble(db.miningDao().findByType("eth").ethMiningValue)).replaceAll("\\.0*$", "");
        }

        String formattedAmount = CoinType.equals("BTC") ? commitBTC : commitETH;
        formattedAmount = formattedAmount.equals("0.00000000") ? "0" : formattedAmount;
        binding.mainBal.setText(formattedAmount + " Sat");
    }

    private void setIcon(String CoinType) {// BTC/ETH TYPE
        // The icon is chosen by the coin type; any value other than BTC or ETH leaves the current
        // icon in place.
        if (CoinType.equals("BTC")) {
            binding.bitimg.setBackground(activity.getDrawable(R.drawable.btc_icon));
        }
        if (CoinType.equals("ETH")) {
            binding.bitimg.setBackground(activity.getDrawable(R.drawable.eth_icon));
        }
    }

    /**
     * Schedules ETH crediting only: when BTC is selected, nothing is scheduled. The day key comes
     * from today_date_new, or from today's date when that is empty. The minimum comes from the
     * plan row, and today's daily row is created before the first tick.
     */
    private void getTimer(int timeInMillies, double satoshi) {
        String dateKey = storeUserData.getString("today_date_new");
        if (dateKey.isEmpty()) {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            // Formats in the default locale, e.g. "2024-01-31", matching the day key HomeTimerTask
            // uses.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateKey = df.format(c);
        }
        double minimumValue = 0.00000000;

        if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {

            String dailyMiningText = db.miningPlanDao().findPlanByType("eth").dailyMining;

            // An empty plan value falls back to a cap of 5000 satoshi.
            if (dailyMiningText.isEmpty()) {
                minimumValue = 5000;
            } else {
                // Converts the plan's whole-coin daily amount to satoshi: "0.00005" × 100,000,000
                // gives 5000.
                minimumValue = Double.parseDouble(dailyMiningText) * 100000000;

            }
            DailyMining dailyMining = db.dailyMiningDao().findDailyMining("eth", dateKey);
            // Creating the row here lets the first tick credit at once rather than spending that
            // tick on creating it.
            if (dailyMining == null) {
                DailyMining mining = new DailyMining(dateKey, "eth");
                db.dailyMiningDao().insert(mining);
            }

            NotificationService3.notificationManager.notify(3, NotificationService3.notificationBuilder.build());
            Timer timer = new Timer();
            // A new Timer is created on every call, and the reference is kept on
            // NotificationService3.
            NotificationService3.threadTime = timer;
            HomeTimerTask timerMethod = new HomeTimerTask(this, dateKey, minimumValue, satoshi);
            // The first delay equals the period: with 5000 the ticks fall at 5 s, 10 s, 15 s and
            // so on, and a fixed rate catches up on late ticks.
            timer.scheduleAtFixedRate(timerMethod, timeInMillies, timeInMillies);
        }

    }

    /*
     * Mining Service
     */
    public ServiceConnection serviceConnection1 = new ServiceConnection() {
        // item_drop decides how the binder is cast, so it must name the coin whose service was
        // bound when this fires. Each branch seeds its service's counter from the stored mined
        // value, with empty treated as zero. It then turns the plan title into a tick interval
        // read from preferences, and finally calls getTimer.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            int miningTimeForce;
            String selectedCoin = "";
            if (item_drop.equals("BTC")) {
                selectedCoin = "btc";

                notificationService = ((NotificationService.LocalBinder) service).getService();
                Constants.isServiceBound = true;
                Constants.setAmountValue(activity);

                MiningRecord mr = db.miningDao().findByType("btc");

                // An empty stored value becomes "0.00000000", so parseDouble gets a number.
                String newCommit = mr.btcMiningValue.isEmpty() ? "0.00000000" : mr.btcMiningValue;
                NotificationService.counter = Double.parseDouble(newCommit);

                String planLevel = db.miningPlanDao().findPlanByType(selectedCoin).title;

                // A null title means the free timing. X10 to X50 map to BASIC, STANDARD, GOLD,
                // DIAMOND and PLATINUM, and any other title also gets the free timing.
                if (planLevel == null) {
                    String sleepTime = storeUserData.getString("FREE_PLAN_TIMING");
                    miningTimeForce = Integer.parseInt(sleepTime);
                } else {
                    switch (planLevel) {
                        case "X10":
                            miningTimeForce = Integer.parseInt(storeUserData.getString("BASIC_PLAN_TIMING"));
                            break;
                        case "X20":
                            miningTimeForce = Integer.parseInt(storeUserData.getString("STANDARD_PLAN_TIMING"));
                            break;
                        case "X30":
                            miningTimeForce = Integer.parseInt(storeUserData.getString("GOLD_PLAN_TIMING"));
                            break;
                        case "X40":
                            miningTimeForce = Integer.parseInt(storeUserData.getString("DIAMOND_PLAN_TIMING"));
                            break;
                        case "X50":
                            miningTimeForce = Integer.parseInt(storeUserData.getString("PLATINUM_PLAN_TIMING"));
                            break;
                        default:
                            miningTimeForce = Integer.parseInt(storeUserData.getString("FREE_PLAN_TIMING"));
                            break;
                    }
                }

            } else {
                selectedCoin = "eth";
                notificationService3 = ((NotificationService3.LocalBinder) service).getService();
                Constants.isServiceBound3 = true;


                MiningRecord mr = db.miningDao().findByType("eth");

                String newCommit = mr.ethMiningValue.isEmpty() ? "0.00000000" : mr.ethMiningValue;
                NotificationService3.counter = Double.parseDouble(newCommit);

                String planLevel = db.miningPlanDao().findPlanByType(selectedCoin).title;

                // The ETH branch matches X10 to X40 by substring, so a title such as "Plan X20"
                // gets the STANDARD timing, but it matches X50 only on the exact title.
                if (planLevel == null) {
                    miningTimeForce = Integer.parseInt(storeUserData.getString("FREE_PLAN_TIMING"));
                } else if (planLevel.contains("X10")) {
                    miningTimeForce = Integer.parseInt(storeUserData.getString("BASIC_PLAN_TIMING"));
                } else if (planLevel.contains("X20")) {
                    miningTimeForce = Integer.parseInt(storeUserData.getString("STANDARD_PLAN_TIMING"));
                } else if (planLevel.contains("X30")) {
                    miningTimeForce = Integer.parseInt(storeUserData.getString("GOLD_PLAN_TIMING"));
                } else if (planLevel.contains("X40")) {
                    miningTimeForce = Integer.parseInt(storeUserData.getString("DIAMOND_PLAN_TIMING"));
                } else if (planLevel.equals("X50")) {
                    miningTimeForce = Integer.parseInt(storeUserData.getString("PLATINUM_PLAN_TIMING"));
                } else {
                    miningTimeForce = Integer.parseInt(storeUserData.getString("FREE_PLAN_TIMING"));
                }

            }

            // Each tick credits 1 satoshi; getTimer schedules ticks only while ETH is selected, so
            // the BTC branch stops after seeding its counter.
            getTimer(miningTimeForce, 1);


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (item_drop.equals("BTC")) {
                Constants.isServiceBound = false;
            } else {

                Constants.isServiceBound3 = false;

            }
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        previousItem = item2;
        item2 = adapterView.getItemAtPosition(pos).toString();

        // selectedItem is set before the calls below because setBalance's thread and the later
        // label logic read it.
        selectedItem = binding.selectCoin.getSelectedItem().toString();
        binding.txtt.setText("Available " + selectedItem + " Balance");
        binding.txtPayout.setText("Recent Payout (" + selectedItem + ")");
        Constant.liveRate1(binding.liveRate, binding.txtBt, binding.status, binding.currencyName, selectedItem, binding.dt, activity);

        callUserMiningPlan(activity, binding.selectCoin.getSelectedItem().toString());
        setSatoshi(selectedItem);
        // item_drop is updated only after the plan and balance calls, and before any service
        // connection can read it.
        item_drop = selectedItem;
        setIcon(selectedItem);
        setBalance(selectedItem);

        // This view belongs to the activity's layout, not the fragment's, so it is looked up
        // through the activity.
        TextView txtview = activity.findViewById(R.id.type_check);
        txtview.setText(selectedItem);


        // A stored false means BTC mining is off, which sets checkmining to true and shows OFF.
        if (selectedItem.equals("BTC")) {
            boolean value = storeUserData.getBoolean("start_stop_mining_new_1");
            if (!value) {
                checkmining = true;
                binding.txtContract.setText("OFF");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.red));
                binding.txtmining.setText("Start Mining");
                setMiners();
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                checkmining = false;
                setMiners();
                binding.txtContract.setText("ON");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.light_green));
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else if (selectedItem.equals("ETH")) {
            // ETH also refreshes the servers text, which the BTC branch leaves unchanged.
            boolean value = storeUserData.getBoolean("start_stop_mining_new_3");
            if (!value) {
                checkmining1 = true;
                binding.txtContract.setText("OFF");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.red));
                binding.txtmining.setText("Start Mining");

                setMiners();
                setServers();
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                checkmining1 = false;
                setMiners();
                setServers();
                binding.txtContract.setText("ON");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.light_green));
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }


    }

    private void setServers() {
        // Copies the server text held by the host activity.
        binding.txtservers.setText(mainActivity.homeServer);
    }

    private void setMiners() {
        // Shows the host activity's miner count as text.
        binding.txtminers.setText(String.valueOf(mainActivity.uminers));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Binds the drawer header's menu items to this fragment's onClick; all of them must exist in
     * the header layout or setOnClickListener throws.
     */
    private void slider() {
        View headerView = MainActivity.navView.getHeaderView(0);
        dashboard = headerView.findViewById(R.id.dashboard);
        stats = headerView.findViewById(R.id.stats);
        support = headerView.findViewById(R.id.support);
        offer = headerView.findViewById(R.id.offer);
        blog = headerView.findViewById(R.id.blog);
        wallets = headerView.findViewById(R.id.wallet);
        setting = headerView.findViewById(R.id.setting);
        refer = headerView.findViewById(R.id.refer);
        converter = headerView.findViewById(R.id.converter);
        withdraw_history = headerView.findViewById(R.id.withdraw_history);
        logout = headerView.findViewById(R.id.logout_slide);
        dashboard.setOnClickListener(this);
        stats.setOnClickListener(this);
        support.setOnClickListener(this);
        offer.setOnClickListener(this);
        blog.setOnClickListener(this);
        wallets.setOnClickListener(this);
        setting.setOnClickListener(this);
        converter.setOnClickListener(this);
        refer.setOnClickListener(this);
        logout.setOnClickListener(this);
        withdraw_history.setOnClickListener(this);
    }

    /**
     * Fills the drawer header with the stored name, email and user id.
     */
    private void setNavItem() {
        View headerView = MainActivity.navView.getHeaderView(0);
        TextView nm = headerView.findViewById(R.id.name);
        TextView em = headerView.findViewById(R.id.last_seen);
        TextView user = headerView.findViewById(R.id.user_seen);
        nm.setText(storeUserData.getString("name"));
        em.setText(storeUserData.getString("email"));
        user.setText("UserID: " + storeUserData.getString("user_id"));


    }

    @Override
    public void onClick(View v) {
        // One handler serves the drawer items, the menu button, the balance card and the mining
        // switch, dispatched by view id.
        switch (v.getId()) {
            case R.id.nav:
                MainActivity.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.dashboard:
                MainActivity.drawerLayout.closeDrawers();
                break;
            case R.id.offer:
                startActivity(new Intent(activity, OfferActivity.class));
                break;
            case R.id.refer:
                // Reads the "refer" document once. If it exists, its message is shown with a share
                // action; otherwise a fixed text is shown with an email action. Only success is
                // handled, so a failed read shows nothing.
                FirebaseFirestore.getInstance().collection(Constants.FIRESTORE_COLLECTION).document("refer").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {
                        if (snapshot.exists()) {
                            String refer_msg = snapshot.getString("message");

                            AbstractDialog d = new BottomSheetMaterialDialog.Builder(activity).setTitle("EARN CRYPTO TOGETHER", TextAlignment.CENTER)

                                    .setMessage(refer_msg, TextAlignment.CENTER) .setCancelable(false).setPositiveButton("Refer & Earn", -111, new AbstractDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.setType("text/plain");

                                        // The shared store link carries the user's id as the
                                        // referrer parameter.
                                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&referrer=" + storeUserData.getString("user_id"));
                                        activity.startActivity(Intent.createChooser(share, "share"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("Later", -111, new AbstractDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setAnimation(R.raw.promote).build();

                            d.show();
                        } else {

                            AbstractDialog d = new BottomSheetMaterialDialog.Builder(activity).setTitle("EARN CRYPTO TOGETHER", TextAlignment.CENTER) .setMessage("Every time you refer a friend, you both get 1000 Sathosi and 1000 Gwei (once they sign up and start mining)! ", TextAlignment.CENTER) .setCancelable(false).setPositiveButton("Refer & Earn", R.raw.whahxapp, new AbstractDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@company.example"));
                                        startActivity(Intent.createChooser(emailIntent, "Chooser Title"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("Later", R.raw.fbshare, new AbstractDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setAnimation(R.raw.support).build();

                            d.show();
                        }
                    }
                });
                break;

            case R.id.converter:
                MainActivity.drawerLayout.closeDrawers();
                startActivity(new Intent(activity, Converter.class));
                break;

            case R.id.withdraw_history:
                MainActivity.drawerLayout.closeDrawers();
                startActivity(new Intent(activity, RedeemHistoryActivity.class));
                break;


            case R.id.setting:
                MainActivity.drawerLayout.closeDrawers();
                startActivity(new Intent(activity, Setting.class));
                break;
            case R.id.blog:
                startActivity(new Intent(activity, BlogActivity.class));
                break;
            case R.id.logout_slide:
                try {
                    // Logout is allowed only when both flags are true, meaning neither coin is
                    // mining; it clears stored data, opens login and finishes the activity.
                    if (checkmining && checkmining1) {
                        storeUserData.clearData(activity);
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        Toast.makeText(context, "Please Stop Mining first and try again.", Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.support:
                MainActivity.drawerLayout.closeDrawers();

                AbstractDialog d = new BottomSheetMaterialDialog.Builder(activity).setTitle("We're here to help!", TextAlignment.CENTER)
                        .setMessage("For any concerns or inquiries, you may reach us via the following:", TextAlignment.CENTER)
                        .setCancelable(false)
                        .setPositiveButton("Email", R.drawable.email, new AbstractDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@company.example"));
                                    startActivity(Intent.createChooser(emailIntent, "Chooser Title"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        })


                        .setNegativeButton("Live Chat", R.drawable.livechat, new AbstractDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, ChatActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).setAnimation(R.raw.support).build();

                d.show();

                break;
            case R.id.available_bal: {
                storeUserData.setString("", String.valueOf(binding.selectCoin.getSelectedItemId()));
                // Moves the pager to page 2.
                MainActivity.pagerView.setCurrentItem(2);
            }
            break;

            case R.id.mining_switch: {
                // The switch acts only after balances have loaded; otherwise it opens the
                // no-network screen and skips the label toggle.
                if (Constants.BALANCE_API_LOADED) {
                    if (binding.selectCoin.getSelectedItem().toString().equals("BTC")) {
                        String address = db.walletDao().findByType("btc").walletAddress;
                        // With no wallet address, it opens the add-wallet screen (WalletType "0"
                        // for BTC, "1" for ETH) and breaks before touching the labels.
                        if (!address.equals("")) {
                            String str = db.walletDao().findByType("btc").id;
                            BTC_Mining btcMining = BTC_Mining.getInstance(activity);
                            // The requested action is the opposite of the stored flag: stored ON
                            // sends a stop, and stored OFF sends a start.
                            boolean start = !storeUserData.getBoolean("start_stop_mining_new_1");
                            btcMining.callstartStopMining(str, start, true);

                        } else {
                            startActivity(new Intent(activity, AddWalletAddressActivity.class)
                                    .putExtra("WalletType", "0"));
                            break;
                        }

                    } else if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
                        String address = db.walletDao().findByType("eth").walletAddress;
                        if (!address.equals("")) {
                            String str = db.walletDao().findByType("eth").id;
                            ETH_Mining ethMining = ETH_Mining.getInstance(activity);
                            boolean start = !storeUserData.getBoolean("start_stop_mining_new_3");
                            ethMining.callstartStopMining(str, start, true);
                        } else {
                            startActivity(new Intent(activity, AddWalletAddressActivity.class)
                                    .putExtra("WalletType", "1"));
                            break;
                        }
                    }
                } else {
                    startActivity(new Intent(activity, NoNetworkActivity.class));
                    break;
                }
                // The labels are flipped from the in-memory flag, not by re-reading the stored
                // one. checkmining false means mining, so a press shows OFF; true shows ON.
                if (item_drop.equals("BTC")) {
                    if (!checkmining) {
                        checkmining = true;

                        binding.txtContract.setText("OFF");
                        binding.txtContract.setTextColor(activity.getResources().getColor(R.color.red));
                        binding.txtmining.setText("Start Mining");
                        setMiners();
                        setServers();
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
                    } else {
                        checkmining = false;

                        setMiners();
                        setServers();
                        binding.txtContract.setText("ON");
                        binding.txtContract.setTextColor(activity.getResources().getColor(R.color.light_green));
                        binding.txtmining.setText("Stop Mining");
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));


                    }
                } else {
                    if (!checkmining1) {
                        checkmining1 = true;
                        binding.txtContract.setText("OFF");
                        binding.txtContract.setTextColor(activity.getResources().getColor(R.color.red));
                        binding.txtmining.setText("Start Mining");
                        setMiners();
                        setServers();
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
                    } else {
                        checkmining1 = false;
                        setServers();
                        setMiners();
                        binding.txtContract.setText("ON");
                        binding.txtContract.setTextColor(activity.getResources().getColor(R.color.light_green));
                        binding.txtmining.setText("Stop Mining");
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
                    }
                }
            }
            break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        selectedItem = binding.selectCoin.getSelectedItem().toString();
        binding.txtt.setText("Available " + selectedItem + " Balance");

        setSatoshi(selectedItem);

        if (binding.selectCoin.getSelectedItem().toString().equals("BTC")) {
            boolean value = storeUserData.getBoolean("start_stop_mining_new_1");
            if (!value) {
                checkmining = true;
                binding.txtContract.setText("OFF");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.red));
                binding.txtmining.setText("Start Mining");
                setMiners();
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                checkmining = false;
                setMiners();
                binding.txtContract.setText("ON");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.light_green));
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));

            }
        } else if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
            boolean value = storeUserData.getBoolean("start_stop_mining_new_3");
            if (!value) {
                checkmining1 = true;
                binding.txtContract.setText("OFF");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.red));
                binding.txtmining.setText("Start Mining");
                setMiners();
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                checkmining1 = false;
                setMiners();
                binding.txtContract.setText("ON");
                binding.txtContract.setTextColor(activity.getResources().getColor(R.color.light_green));
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }


        // Each pending flag is cleared as it is read, so one wallet creation or one network
        // recovery triggers exactly one reload; with neither flag set, the method returns early.
        if (Constants.WALLET_ADDRESS_CREATED) {
            Constants.WALLET_ADDRESS_CREATED = false;
        } else if (Constants.CHECK_NETWORK) {
            Constants.CHECK_NETWORK = false;
        } else {
            return;
        }
        Constant.callbalanceApi(activity, binding.btcBalance, binding.bchBalance, binding.ethBalance);
    }
}
