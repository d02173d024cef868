/*
 * Runs the upgrade screen, where a BTC/ETH spinner drives the balance label, the mining toggle and
 * the plan list fetched from the server. Selecting a coin in onItemSelected refreshes all of
 * these. It also restarts a thread that copies the live mined total from Constants into the label
 * every 300 ms, beside a thread that shows network state every 3 s. For ETH, callstartStopMining
 * starts and binds NotificationService3. serviceConnection1 then seeds the counter and getTimer
 * schedules UpgradeTimerTask, which credits each tick and calls back to stop at the daily minimum.
 * Start/stop state lives in StoreUserData flags, mirrored by the static checkmining fields.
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

import com.google.gson.Gson;
import com.mellanor.speedmine.Activity.AddWalletAddressActivity;
import com.mellanor.speedmine.Activity.Converter;
import com.mellanor.speedmine.Activity.LoginActivity;
import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.Activity.NoNetworkActivity;
import com.mellanor.speedmine.Activity.OfferActivity;
import com.mellanor.speedmine.Activity.RedeemHistoryActivity;
import com.mellanor.speedmine.Activity.Setting;
import com.mellanor.speedmine.Interface.OnClickInterface;
import com.mellanor.speedmine.Mining.BTC_Mining;
import com.mellanor.speedmine.Mining.ETH_Mining;
import com.mellanor.speedmine.Pojo.MiningPlanModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.adapter.Upgrade_Adapter;
import com.mellanor.speedmine.database.AppDatabase;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;
import com.mellanor.speedmine.utils.NotificationService;
import com.mellanor.speedmine.utils.NotificationService3;
import com.mellanor.speedmine.utils.StoreUserData;
import com.mellanor.speedmine.utils.StoreUserDataSecond;

import databinding.FragmentUpgradeNBinding;

import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

import entity.DailyMining;

import im.crisp.client.ChatActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class Upgrade_N extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Formats stored mining values with up to ten decimals and no trailing zeros, so 621.0 is
     * written as 621.
     */
    final DecimalFormat format = new DecimalFormat("#.##########");
    /**
     * Fixed eight decimals, used for the coin amount in the notification, for example 0.00000621.
     */
    final DecimalFormat format2 = new DecimalFormat("0.00000000");
    /**
     * True while ETH is shown as stopped, with the toggle reading Start Mining. Being static, the
     * value outlives this fragment instance.
     */
    public static Boolean checkmining1 = true;
    /**
     * Plans from the last successful setUpgradeList response. They are held as Object for the
     * adapter and cast back to MiningPlanModel.Data in purchaseData.
     */
    private final ArrayList<Object> list = new ArrayList<>();
    /**
     * Spinner entries in display order. onItemSelected, onResume and the click handler compare the
     * selection against these exact strings.
     */
    private final String[] coin_options = {"BTC", "ETH"};
    FragmentUpgradeNBinding binding;
    public MiningPlanModel planModel;
    public ArrayList<MiningPlanModel.Data> models = new ArrayList<>();
    public String item2 = "BTC";

    public String selectedItem;
    public MainActivity mainActivity;

    Activity activity;
    AppDatabase db;
    private Upgrade_Adapter adapter;
    private LinearLayout offer, setting, support, wallets, dashboard, stats, converter, withdraw_history;
    /**
     * Coin from the last spinner selection, assigned only in onItemSelected. UpgradeTimerTask, the
     * service disconnect callback and the mining switch read it.
     */
    String item_drop;
    private Dialog dialog;
    /**
     * True while BTC is shown as stopped. It mirrors the stored start_stop_mining_new_1 flag
     * whenever the toggle is re-synced.
     */
    public static Boolean checkmining = true;
    /**
     * Counts connection polls across every connection thread this fragment starts, since
     * checkConnection never resets it.
     */
    public int connectionChecks = 0;
    /**
     * 1 for BTC, 3 for ETH, 0 before any selection. setUpgradeList and purchaseData branch on it.
     */
    private int coinCode = 0;
    private NotificationService notificationService;
    private NotificationService3 notificationService3;
    private StoreUserData storeUserData;
    private StoreUserDataSecond storeUserDataSecond;
    private RelativeLayout logout;
    /**
     * Background pollers, restarted by setBalance and checkConnection and interrupted in
     * onDestroy.
     */
    private Thread balanceThread, connectionThread;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upgrade__n, container, false);
        // binding, activity, db and storeUserData are assigned before the listeners, handlers and
        // threads below are set up, because all of them use these fields.
        binding = FragmentUpgradeNBinding.bind(view);
        activity = getActivity();
        db = Constant.appDatabase(activity);
        dialog = Constants.showProgressDialog(activity);
        mainActivity = (MainActivity) getActivity();
        storeUserData = new StoreUserData(activity);
        storeUserDataSecond = new StoreUserDataSecond(activity);
        dialog.show();
        dialog.dismiss();
        // On every scroll callback while the pager reports position 1, the toggle and the static
        // checkmining fields are re-synced from the stored flags of the selected coin.
        MainActivity.pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 1) {
                    if (binding.selectCoin.getSelectedItem().toString().equals("BTC")) {
                        // A stored false means not running: the static field becomes true and the
                        // off side of the toggle is highlighted.
                        if (!storeUserData.getBoolean("start_stop_mining_new_1")) {
                            checkmining = true;
                            binding.txtmining.setText("Start Mining");
                            binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                            binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                            binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                            binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
                        } else {
                            checkmining = false;
                            binding.txtmining.setText("Stop Mining");
                            binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                            binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                            binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                            binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
                        }
                    } else if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
                        if (!storeUserData.getBoolean("start_stop_mining_new_3")) {
                            checkmining1 = true;
                            binding.txtmining.setText("Start Mining");
                            binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                            binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                            binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                            binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
                        } else {
                            checkmining1 = false;
                            binding.txtmining.setText("Stop Mining");
                            binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                            binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                            binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                            binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
                        }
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
        // The lambda reads selectedItem when it runs 3 s later, not when it is posted, so a coin
        // picked in the meantime is used.
        new Handler(Looper.myLooper()).postDelayed(() -> Constant.liveRate1(
                binding.liveRate, binding.txtBt, binding.status, binding.currencyName, selectedItem, binding.dt, activity), 3000);
        binding.name.setText("@" + storeUserData.getString("name"));
        binding.miningSwitch.setOnClickListener(this);
        binding.nav.setOnClickListener(this);
        binding.wallet1.setOnClickListener(this);
        // Three seconds after creation the label shows the BTC sum, whichever coin is selected at
        // that moment.
        new Handler(Looper.myLooper()).postDelayed(this::setBtcSatoshi, 3000);
        // Installs this fragment as the spinner listener, so spinner selections reach
        // onItemSelected.
        setProjectStatusSpinner();
        slider();
        setNavItem();
        checkConnection();
        return binding.rootView;
    }

    private void setBtcSatoshi() {
        setSatoshi("BTC");
    }


    /**
     * Fills the drawer header with the stored name, email and user id.
     */
    private void setNavItem() {
        View view = MainActivity.navView.getHeaderView(0);
        TextView name, last_seen, user_seen;
        name = view.findViewById(R.id.name);
        last_seen = view.findViewById(R.id.last_seen);
        user_seen = view.findViewById(R.id.user_seen);

        name.setText(storeUserData.getString("name"));
        last_seen.setText(storeUserData.getString("email"));
        user_seen.setText("UserID: " + storeUserData.getString("user_id"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Dropdown rows are black and centred, while the collapsed spinner shows white 16sp text.
     */
    private void setProjectStatusSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                R.layout.spinner_layout, coin_options) {

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColorStateList(R.color.black));
                tv.setGravity(Gravity.CENTER);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextSize(16);
                tv.setTextColor(getResources().getColorStateList(R.color.white));
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.selectCoin.setAdapter(adapter);
        binding.selectCoin.setOnItemSelectedListener(this);

    }


    /**
     * Central refresh on a coin change. It updates the labels, live rate, stored plan data,
     * balance, icon, balance poller, plan list and toggle state.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        item2 = adapterView.getItemAtPosition(i).toString();
        selectedItem = binding.selectCoin.getSelectedItem().toString();
        binding.txtt.setText("Available " + selectedItem + " Balance");
        binding.txtPayout.setText("Upgrade Plan (" + selectedItem + ")");

        // Called with the new selection right away, unlike the delayed call in onCreateView.
        Constant.liveRate1(binding.liveRate, binding.txtBt, binding.status, binding.currencyName,
                selectedItem, binding.dt, activity);

        // Fetches the user's current plans and stores the selected coin's daily minimum in
        // StoreUserData.
        callUserMiningPlan(activity, binding.selectCoin.getSelectedItem().toString());
        // setSatoshi runs before setBalance restarts the poller. The label first shows the stored
        // sum, and the poller overwrites it with the live total while the mining service is bound.
        setSatoshi(selectedItem);
        setIcon(selectedItem);
        // item_drop changes only here, so UpgradeTimerTask and the switch handler see the new coin
        // from this point on.
        item_drop = selectedItem;
        setBalance(selectedItem);
        ((TextView) activity.findViewById(R.id.type_check_upgrade)).setText(selectedItem);
        // coinCode must be set before setUpgradeList, which reads it to choose the wallet_type
        // request parameter.
        if (selectedItem.equals("BTC")) {
            coinCode = 1;
        } else if (selectedItem.equals("ETH")) {
            coinCode = 3;
        }
        setUpgradeList();
        if (selectedItem.equals("BTC")) {
            // Besides the toggle, both branches refresh the miner count and server label from
            // MainActivity.
            if (!storeUserData.getBoolean("start_stop_mining_new_1")) {
                checkmining = true;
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
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else {
            if (!storeUserData.getBoolean("start_stop_mining_new_3")) {
                checkmining1 = true;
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
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }


    private void checkConnection() {
        // One thread shows the connection; the one of an earlier view stops.
        if (connectionThread != null) {
            connectionThread.interrupt();
        }
        connectionThread = new Thread() {
            @Override
            public void run() {

                // connectionChecks is a field that is never reset. A restarted thread continues
                // the count, so all threads together run at most 100000 polls, about 83 hours at 3
                // s each.
                while (connectionChecks++ < 100000) {
                    try {
                        // Only the label update runs on the UI thread; the sleep stays on this
                        // background thread.
                        activity.runOnUiThread(() -> {
                            if (AndroidUtils.isNetworkAvailable(activity)) {
                                binding.connectionstatus.setText("Good");
                            } else {
                                binding.connectionstatus.setText("Poor");
                            }
                        });
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        connectionThread.start();
    }


    /**
     * Icons exist for the two spinner values only; any other string leaves the current icon
     * unchanged.
     */
    private void setIcon(String s) {
        if (s.equals("BTC")) binding.bitimg.setBackground(activity.getDrawable(R.drawable.btc_icon));
        if (s.equals("ETH")) binding.bitimg.setBackground(activity.getDrawable(R.drawable.eth_icon));
    }

    /**
     * The miner count and server label come from MainActivity fields, read at call time.
     */
    private void setMiners() {
        binding.txtminers.setText(String.valueOf(mainActivity.uminers));
    }

    private void setServers() {
        binding.txtservers.setText(mainActivity.homeServer);
    }


    /**
     * Posts a user mining plan request with no parameters, and only when the network is available.
     * On success it keeps the raw JSON under user_current_mining_plan and replaces models. For
     * each entry whose currency matches types, it stores that plan's daily mining amount as
     * btc_minimum_mining or eth_minimum_mining.
     */
    public void callUserMiningPlan(Activity activity, String types) {
        try {

            if (AndroidUtils.isNetworkAvailable(activity)) {

                // The progress dialog is dismissed in both callbacks and in the catch block below.
                dialog.show();
                StoreUserData storeUserData = new StoreUserData(activity);
                HashMap<String, String> params = new HashMap<>();


                new AddCall().handleCall(activity, Constants.TAG_USER_MINING_PLAN, params, new ErrorListner() {
                    @Override
                    public void onFailed(Object response) {
                        if (dialog != null) dialog.dismiss();
                    }

                    @Override
                    public void onLoaded(Object response) {
                        if (dialog != null) dialog.dismiss();
                        storeUserData.setString("user_current_mining_plan", response.toString());
                        MiningPlanModel planModel = new Gson().fromJson(response.toString(), MiningPlanModel.class);
                        models.clear();
                        models.addAll(planModel.getData());

                        // Each matching entry overwrites the stored values, so when several
                        // entries match, the last one wins.
                        for (int u = 0; u <models.size() ; u++) {
                            if (planModel.getData().get(u).getCurrencyType().equals("BTC") && types.equals("BTC")) {
                                // For BTC the plan title is also stored as btc_current_plan_1.
                                storeUserData.setString("btc_current_plan_1", planModel.getData().get(u).getTitle());
                                String btc_satoshi = storeUserData.getString("btc_mining_satoshi_1");
                                double s = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
                                double bitcoinbalance = 0.0, btcTotal = 0.0;
                                if (btc_satoshi.isEmpty() || btc_satoshi.equals("0")) {
                                    bitcoinbalance = Double.parseDouble("0");
                                } else {
                                    bitcoinbalance = Double.parseDouble(btc_satoshi);
                                }
                                btcTotal = bitcoinbalance + s;
                                btcTotal = btcTotal / 100000000;
                                storeUserData.setString("btc_minimum_mining", planModel.getData().get(u).getDailyMining());


                            } else if (planModel.getData().get(u).getCurrencyType().equals("ETH") && types.equals("ETH")) {
                                storeUserData.setString("eth_minimum_mining", planModel.getData().get(u).getDailyMining());

                            }

                        }

                    }

                }, true);


            }

        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) dialog.dismiss();
        }
    }

    /**
     * Starts or stops the ETH mining service. Starting does nothing while isServiceBound3 is set;
     * otherwise it starts NotificationService3, stores the running flag and binds through
     * serviceConnection1. serviceConnection1 then sets isServiceBound3 and schedules the ticks.
     * Stopping does nothing unless isServiceBound3 is set.
     */
    void callstartStopMining(String walletId, boolean start, boolean updateUI) {
        if (AndroidUtils.isNetworkAvailable(activity)) {
            if (start) {
                if (!Constants.isServiceBound3) {
                    Intent serviceIntent = new Intent(activity, NotificationService3.class);
                    activity.startService(serviceIntent);
                    // The stored flag is set before binding completes, so later toggle re-syncs
                    // show ETH as running even before onServiceConnected fires.
                    storeUserData.setBoolean("start_stop_mining_new_3", true);
                    activity.bindService(serviceIntent, serviceConnection1, Context.BIND_AUTO_CREATE);
                }
            } else {
                if (Constants.isServiceBound3) {
                    notificationService3.stopForeground(true);
                    notificationService3.stop();
                    storeUserData.setBoolean("start_stop_mining_new_3", false);
                    // The bound flag is cleared before unbinding, so a second stop request on this
                    // path does nothing.
                    Constants.isServiceBound3 = false;
                    activity.unbindService(serviceConnection1);

                    // The amount sent is wallet balance plus mined value, for example 500 + 121,
                    // which String.valueOf turns into 621.0.
                    double c = Double.parseDouble(db.walletDao().findByType("eth").balance);
                    double d = Double.parseDouble(db.miningDao().findByType("eth").ethMiningValue);
                    String balance_amount = String.valueOf(c + d);
                    // UpgradeTimerTask calls this method on the Timer thread, so the request that
                    // writes to a view is posted to the UI thread.
                    activity.runOnUiThread(() -> updateEthBalance(walletId, balance_amount));
                }
            }



        } else {
            // Without a connection the user is sent to NoNetworkActivity, whether starting or
            // stopping.
            startActivity(new Intent(activity, NoNetworkActivity.class));
        }
    }

    private void updateEthBalance(String walletId, String balance_amount) {
        Constant.callUpdateBalance(activity, "ETH", walletId, balance_amount, binding.upgradeBal);
    }


    /**
     * Schedules UpgradeTimerTask for ETH only; with any other spinner selection nothing is
     * scheduled. timer is used as both the first delay and the period, which Timer reads in
     * milliseconds, and amount is credited per tick.
     */
    private void getTimer(int timer, double amount) {
        // The day key comes from the stored today_date_new value, with the device date in
        // yyyy-MM-dd as the fallback.
        String today_date = storeUserData.getString("today_date_new");
        if (today_date.isEmpty()) {
            Date ca = Calendar.getInstance().getTime();
            System.out.println("Current time => " + ca);
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            today_date = s.format(ca);
        }
        // Daily minimum in the smallest unit: the plan's dailyMining times 100000000, so 0.00005
        // gives 5000. An empty plan value falls back to 5000.
        double minimum = 5000;
        if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
            String minimumM = db.miningPlanDao().findPlanByType("eth").dailyMining;
            if (minimumM.isEmpty()) {
                minimum = 5000;
            } else {
                minimum = Double.parseDouble(minimumM) * 100000000;
            }
            // Creating the day's record here lets the first tick credit immediately instead of
            // only inserting the record.
            if (db.dailyMiningDao().findDailyMining("eth",today_date) == null) {
                DailyMining dailyMining= new DailyMining(today_date,"eth");
                db.dailyMiningDao().insert(dailyMining);
            }
            NotificationService3.notificationManager.notify(3, NotificationService3.notificationBuilder.build());
            // A new Timer replaces whatever reference the static NotificationService3.threadTime
            // held before.
            NotificationService3.threadTime = new Timer();
            NotificationService3.threadTime.scheduleAtFixedRate(
                    new UpgradeTimerTask(this, today_date, minimum, amount), timer, timer);
        }
    }

    /**
     * Bound for ETH by callstartStopMining. On connect it keeps the service reference and sets
     * isServiceBound3. It then seeds NotificationService3.counter from the stored ETH mining
     * value, where empty reads as zero. Finally it maps the ETH plan title to a stored timing: X30
     * uses GOLD_PLAN_TIMING, and any other or null title uses FREE_PLAN_TIMING.
     */
    public ServiceConnection serviceConnection1 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            NotificationService3.LocalBinder binder = (NotificationService3.LocalBinder) service;
            notificationService3 = binder.getService();
            Constants.isServiceBound3 = true;
            Constants.setAmountValue(activity);

            String counters = db.miningDao().findByType("eth").ethMiningValue;
            NotificationService3.counter = Double.parseDouble(counters.isEmpty() ? "0.00000000" : counters);

            String plain_type = db.miningPlanDao().findPlanByType("eth").title;
            String seconds;
            if (plain_type != null) {
                if (plain_type.equals("X10")) {
                    seconds = storeUserData.getString("BASIC_PLAN_TIMING");
                } else if (plain_type.equals("X20")) {
                    seconds = storeUserData.getString("STANDARD_PLAN_TIMING");
                } else if (plain_type.equals("X30")) {
                    seconds = storeUserData.getString("GOLD_PLAN_TIMING");
                } else if (plain_type.equals("X40")) {
                    seconds = storeUserData.getString("DIAMOND_PLAN_TIMING");
                } else if (plain_type.equals("X50")) {
                    seconds = storeUserData.getString("PLATINUM_PLAN_TIMING");
                } else {
                    seconds = storeUserData.getString("FREE_PLAN_TIMING");
                }
            } else {
                seconds = storeUserData.getString("FREE_PLAN_TIMING");
            }
            // The timing string must parse as an int. It becomes the Timer delay and period, with
            // one unit credited per tick.
            getTimer(Integer.parseInt(seconds), 1);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Both branches clear the ETH bound flag, whatever coin item_drop holds.
            if (item_drop.equals("BTC")) {
                Constants.isServiceBound3 = false;
            } else {
                Constants.isServiceBound3 = false;
            }
        }
    };

    /**
     * BTC counterpart: it drives NotificationService, NotificationService.counter and
     * isServiceBound from the btc mining record and plan, with the same title-to-timing mapping.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            NotificationService.LocalBinder binder = (NotificationService.LocalBinder) service;
            notificationService = binder.getService();
            Constants.isServiceBound = true;
            Constants.setAmountValue(activity);

            String counters = db.miningDao().findByType("btc").btcMiningValue;
            NotificationService.counter = Double.parseDouble(counters.isEmpty() ? "0.00000000" : counters);

            String plain_type = db.miningPlanDao().findPlanByType("btc").title;
            String seconds;
            if (plain_type != null) {
                if (plain_type.equals("X10")) {
                    seconds = storeUserData.getString("BASIC_PLAN_TIMING");
                } else if (plain_type.equals("X20")) {
                    seconds = storeUserData.getString("STANDARD_PLAN_TIMING");
                } else if (plain_type.equals("X30")) {
                    seconds = storeUserData.getString("GOLD_PLAN_TIMING");
                } else if (plain_type.equals("X40")) {
                    seconds = storeUserData.getString("DIAMOND_PLAN_TIMING");
                } else if (plain_type.equals("X50")) {
                    seconds = storeUserData.getString("PLATINUM_PLAN_TIMING");
                } else {
                    seconds = storeUserData.getString("FREE_PLAN_TIMING");
                }
            } else {
                seconds = storeUserData.getString("FREE_PLAN_TIMING");
            }
            // getTimer schedules only when the spinner shows ETH, so with BTC selected this call
            // schedules no task.
            getTimer(Integer.parseInt(seconds), 1);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            Constants.isServiceBound = false;

        }
    };

    /**
     * On return to the screen, the balance label and toggle are rebuilt from storage for the
     * selected coin. The poller, plan list and server label are left as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectedItem = binding.selectCoin.getSelectedItem().toString();
        binding.txtt.setText("Available " + selectedItem + " Balance");
        setSatoshi(selectedItem);
        if (binding.selectCoin.getSelectedItem().toString().equals("BTC")) {
            if (!storeUserData.getBoolean("start_stop_mining_new_1")) {
                checkmining = true;
                binding.txtmining.setText("Start Mining");
                setMiners();
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                checkmining = false;
                setMiners();
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
            if (!storeUserData.getBoolean("start_stop_mining_new_3")) {
                checkmining1 = true;
                binding.txtmining.setText("Start Mining");
                setMiners();
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                checkmining1 = false;
                setMiners();
                binding.txtmining.setText("Stop Mining");
                binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
            }

        }

    }

    /**
     * Shows wallet balance plus mined value for BTC or ETH, with a trailing dot and zeros removed
     * from String.valueOf output. For example, 500.0 + 121.0 gives 621.0 and then 621, while 620.5
     * stays 620.5.
     */
    private void setSatoshi(String item) {
        String satoshi = null;
        if (item.equals("BTC")) {
            double ba = Double.parseDouble(db.walletDao().findByType("btc").balance);
            double ma = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
            satoshi = String.valueOf(ba + ma);
            satoshi = satoshi.replaceAll("\\.0*$", "");
        }
        if (item.equals("ETH")) {
            double ba = Double.parseDouble(db.walletDao().findByType("eth").balance);
            double ma = Double.parseDouble(db.miningDao().findByType("eth").ethMiningValue);
            satoshi = String.valueOf(ba + ma);
            satoshi = satoshi.replaceAll("\\.0*$", "");
        }
        if (satoshi.equals("0.00000000")) {
            satoshi = "0";
        }
        binding.upgradeBal.setText(satoshi + " Sat");
    }

    /**
     * Requests the plan list for the current coinCode; when coinCode is neither 1 nor 3, the
     * request carries no wallet_type. A status of 1 replaces list and rebuilds the recycler with a
     * new adapter, and any other status shows the server message.
     */
    private void setUpgradeList() {
        if (AndroidUtils.isNetworkAvailable(activity)) {
            try {
                dialog.show();
                HashMap<String, String> params = new HashMap<>();
                if (coinCode == 1) {
                    params.put("wallet_type", "BTC");
                } else if (coinCode == 3) {
                    params.put("wallet_type", "ETH");
                }
                new AddCall().handleCall(activity, Constants.TAG_MINING_PLAN, params, new ErrorListner() {
                    @Override
                    public void onFailed(Object response) {
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void onLoaded(Object response) {
                        if (dialog != null)
                            dialog.dismiss();
                        planModel = new Gson().fromJson(response.toString(), MiningPlanModel.class);
                        if (planModel.getStatus().equals("1")) {
                            list.clear();
                            list.addAll(planModel.getData());
                            if (list.size() > 0)
                                Constants.U_PAGE_2_SELECTED = true;
                            binding.upgradeRecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                            binding.upgradeRecycle.setHasFixedSize(true);
                            binding.upgradeRecycle.setNestedScrollingEnabled(false);
                            // A tap on a plan row comes back with its position and goes to
                            // purchaseData, which indexes the same list.
                            adapter = new Upgrade_Adapter(activity, list, coinCode, new OnClickInterface() {
                                @Override
                                public void onDataReceived(int pos) {
                                    purchaseData(pos);
                                }
                            });
                            binding.upgradeRecycle.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            dialog.dismiss();
                            try {
                                Constants.showErrorDialog(activity, planModel.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog != null)
                    dialog.dismiss();
            }
        }
    }

    /**
     * Records the coin and plan id in Constants before launching the billing flow through
     * MainActivity.bp. If that product is already purchased, it shows a toast instead.
     */
    private void purchaseData(int pos) {
        if (coinCode == 1) {
            MiningPlanModel.Data data = (MiningPlanModel.Data) list.get(pos);
            Constants.UPDATE_ACCOUNT_TYPE = "BTC";
            Constants.UPDATE_ACCOUNT_ID = data.getId();

            if (!MainActivity.bp.isPurchased(data.getProductId())) {
                MainActivity.bp.purchase(activity, data.getProductId());
            } else {
                Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show();
            }

        }
        if (coinCode == 3) {
            MiningPlanModel.Data data = (MiningPlanModel.Data) list.get(pos);
            Constants.UPDATE_ACCOUNT_TYPE = "ETH";
            Constants.UPDATE_ACCOUNT_ID = data.getId();

            if (!MainActivity.bp.isPurchased(data.getProductId())) {
                MainActivity.bp.purchase(activity, data.getProductId());
            } else {
                Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void setBalance(String type) {
        // One thread keeps the balance label current; an earlier one stops.
        if (balanceThread != null) {
            balanceThread.interrupt();
        }
        balanceThread = new Thread() {
            @Override
            public void run() {
                // The type argument is not read here; each pass reads selectedItem, so the thread
                // follows later selections.
                while (true) {
                    try {

                        activity.runOnUiThread(() -> {
                            if (selectedItem.equals("BTC")) {
                                // BTC shows mining_timer_1 only while its service is bound and the
                                // value exists; otherwise the label keeps what setSatoshi wrote.
                                if (Constants.isServiceBound) {
                                    if (Constants.mining_timer_1 == null) return;
                                    binding.upgradeBal.setText(Constants.mining_timer_1 + " Sat");
                                }
                                return;
                            }
                            // ETH likewise shows mining_timer_3, the mined-plus-wallet total that
                            // UpgradeTimerTask writes.
                            if (selectedItem.equals("ETH")) {
                                if (Constants.isServiceBound3) {
                                    if (Constants.mining_timer_3 == null) return;
                                    binding.upgradeBal.setText(Constants.mining_timer_3 + " Sat");
                                }
                            }
                        });
                        // The 300 ms sleep paces the UI posts; an interrupt during it ends the
                        // thread.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        balanceThread.start();


    }

    /**
     * Looks up the drawer header rows and routes their clicks to this fragment's onClick.
     */
    private void slider() {
        View view = MainActivity.navView.getHeaderView(0);
        dashboard = view.findViewById(R.id.dashboard);
        stats = view.findViewById(R.id.stats);
        support = view.findViewById(R.id.support);
        wallets = view.findViewById(R.id.wallet);
        setting = view.findViewById(R.id.setting);
        converter = view.findViewById(R.id.converter);
        offer = view.findViewById(R.id.offer);
        logout = view.findViewById(R.id.logout_slide);
        withdraw_history = view.findViewById(R.id.withdraw_history);

        dashboard.setOnClickListener(this);
        stats.setOnClickListener(this);
        support.setOnClickListener(this);
        wallets.setOnClickListener(this);
        converter.setOnClickListener(this);
        setting.setOnClickListener(this);
        offer.setOnClickListener(this);
        logout.setOnClickListener(this);
        withdraw_history.setOnClickListener(this);
    }

    /**
     * Cases that return handle the click themselves. Cases that break leave an Intent for the
     * shared startActivity at the end.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.nav:
                MainActivity.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case R.id.logout_slide:
                try {
                    // Logout proceeds only when both Home_N flags are true; stored user data is
                    // then cleared before LoginActivity opens and this activity finishes.
                    if (Home_N.checkmining && Home_N.checkmining1) {
                        storeUserData.clearData(activity);
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                        return;
                    } else {
                        Toast.makeText(activity, "Please Stop Mining first and try again.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.dashboard:
                MainActivity.drawerLayout.closeDrawers();
                activity.onBackPressed();
                return;
            case R.id.converter:
                MainActivity.drawerLayout.closeDrawers();
                intent = new Intent(activity, Converter.class);
                break;
            // Unlike the other drawer entries that start an activity, the offer entry leaves the
            // drawer open.
            case R.id.offer:
                intent = new Intent(activity, OfferActivity.class);
                break;

            case R.id.setting:
                MainActivity.drawerLayout.closeDrawers();
                intent = new Intent(activity, Setting.class);
                break;
            case R.id.withdraw_history:
                MainActivity.drawerLayout.closeDrawers();
                intent = new Intent(activity, RedeemHistoryActivity.class);
                break;
            case R.id.wallet1:
                // Stores the spinner's item id, then moves the shared pager to index 2.
                storeUserData.setString("", String.valueOf(binding.selectCoin.getSelectedItemId()));
                MainActivity.pagerView.setCurrentItem(2);
                return;
            case R.id.support:
                MainActivity.drawerLayout.closeDrawers();
                // The sheet cannot be cancelled by tapping outside. Each button dismisses it after
                // starting its intent.
                new BottomSheetMaterialDialog.Builder(activity).setTitle("We're here to help!", TextAlignment.CENTER)
                        .setMessage("For any concerns or inquiries, you may reach us via the following:", TextAlignment.CENTER)
                        .setCancelable(false)
                        .setPositiveButton("Email", R.drawable.email, new AbstractDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                                    intent.setData(Uri.parse("mailto:support@mail.example")); // only email apps should handle this

                                    startActivity(Intent.createChooser(intent, "Chooser Title"));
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
                        }).setAnimation(R.raw.support
                ).build().show();
                return;
            // Mining toggles only after the balance API has loaded; otherwise NoNetworkActivity
            // opens.
            case R.id.mining_switch:
                if (Constants.BALANCE_API_LOADED) {
                    if (binding.selectCoin.getSelectedItem().toString().equals("BTC")) {
                        // A coin without a wallet address opens AddWalletAddressActivity, with
                        // WalletType 0 for BTC and 1 for ETH, and skips the toggle.
                        if (!db.walletDao().findByType("btc").walletAddress.equals("")) {
                            String bwallet = db.walletDao().findByType("btc").id;
                            BTC_Mining.getInstance(activity);
                            // The negated stored flag is the requested state: a stored true,
                            // meaning running, asks to stop, and a stored false asks to start.
                            BTC_Mining.callstartStopMining(bwallet, !storeUserData.getBoolean("start_stop_mining_new_1"), true);
                        } else {
                            intent = new Intent(activity, AddWalletAddressActivity.class).putExtra("WalletType", "0");
                            startActivity(intent);
                            return;
                        }
                    } else if (binding.selectCoin.getSelectedItem().toString().equals("ETH")) {
                        if (!db.walletDao().findByType("eth").walletAddress.equals("")) {
                            String ebwallet = db.walletDao().findByType("eth").id;
                            ETH_Mining.getInstance(activity);
                            ETH_Mining.callstartStopMining(ebwallet, !storeUserData.getBoolean("start_stop_mining_new_3"), true);
                        } else {
                            intent = new Intent(activity, AddWalletAddressActivity.class).putExtra("WalletType", "1");
                            startActivity(intent);
                            return;
                        }
                    }
                } else {
                    intent = new Intent(activity, NoNetworkActivity.class);
                    startActivity(intent);
                    return;
                }
                // The local toggle flips from the static flag right after the request, without
                // waiting for the service. For example, checkmining true (shown stopped) becomes
                // false and the label reads Stop Mining.
                if (item_drop.equals("BTC")) {
                    if (!checkmining) {
                        checkmining = true;
                        binding.txtmining.setText("Start Mining");
                        setMiners();
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
                    } else {
                        checkmining = false;
                        setMiners();
                        binding.txtmining.setText("Stop Mining");
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
                    }
                } else {
                    if (!checkmining1) {
                        checkmining1 = true;
                        binding.txtmining.setText("Start Mining");
                        setMiners();
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.white));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.black));
                    } else {
                        checkmining1 = false;
                        setMiners();
                        binding.txtmining.setText("Stop Mining");
                        binding.txtOnmining.setBackgroundResource(R.drawable.corner_bg_blue);
                        binding.txtOffmining.setBackgroundResource(R.drawable.corner_bg_white);
                        binding.txtOnmining.setTextColor(activity.getResources().getColor(R.color.black));
                        binding.txtOffmining.setTextColor(activity.getResources().getColor(R.color.white));
                    }
                }
                return;

            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Stops both pollers so they no longer post updates to this fragment's views.
     */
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
}
