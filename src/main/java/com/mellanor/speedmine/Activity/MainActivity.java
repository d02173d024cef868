/*
 * Hosts the app's main screen: a three-page pager driven by bottom tab buttons, plus a drawer and
 * navigation view. On creation it shows one shared progress dialog and starts two server requests.
 * One fetches billing credentials and starts a BillingManager if the Play billing service
 * resolves; the other stores each plan's mining speed in local storage. It also configures the
 * Crisp chat session with the user's data. Purchase callbacks from the billing manager update the
 * account, send a notification mail and show a confirmation dialog, while seticonColor keeps the
 * tab highlight in step with clicks, swipes and Back.
 */
package com.mellanor.speedmine.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.InAppPurchaseModel;
import com.mellanor.speedmine.Pojo.PlanListModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.adapter.ViewPagerAdapter;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;
import com.mellanor.speedmine.utils.StoreUserData;

import im.crisp.client.Crisp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import screenbinding.ActivityMainBinding;

import billing.BillingManager;
import billing.PurchaseDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dialogbinding.DialogUpgradeBinding;

public class MainActivity extends AppCompatActivity
        implements BillingManager.BillingHandler {
    /**
     * Same object as context; both are set in onCreate and passed to helpers that need an
     * Activity.
     */
    private Activity activity;
    /**
     * Set false in onCreate and true in onDestroy, so other code can read whether this screen is
     * still alive.
     */
    public static boolean isAppInBackground;
    /**
     * Static so that other screens reach the one billing manager; it stays null until
     * CallInAppIdApi succeeds and Play billing resolves.
     */
    public static BillingManager bp;
    /**
     * Filled from the in-app detail response and passed to the BillingManager constructor, so they
     * must be set before bp is created.
     */
    private String
            LICENCE_KEY = "",
            MERCHANT_ID = "";
    public boolean isAvailable;
    private Dialog dialog;
    public Activity context;
    /**
     * Random count picked once per onCreate, in the range 50 to 749.
     */
    public int uminers;
    private ViewPagerAdapter adapter;
    /**
     * Randomly chosen name from the local list in onCreate; it keeps any leading or trailing
     * spaces of the list entry.
     */
    public String homeServer;
    private int position;
    private StoreUserData storeUserData;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ActivityMainBinding binding;
    /**
     * Static view references are reassigned on every onCreate and point at the views of the latest
     * instance.
     */
    public static NavigationView navView;
    public static DrawerLayout drawerLayout;
    public static ViewPager pagerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = MainActivity.this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reset here because onDestroy of an earlier instance leaves it true.
        isAppInBackground = false;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Initialize DrawerLayout
        drawerLayout = findViewById(R.id.drawer_layout);

        // Initialize NavigationView and ViewPager
        navView = findViewById(R.id.navView);
        pagerView = findViewById(R.id.pagerView);

        context = MainActivity.this;
        storeUserData = new StoreUserData(this);
        // The dialog must exist before the two API calls below, since each calls show() on it at
        // once.
        dialog = Constants.showProgressDialog(context);
        Constants.setAmountValue(activity);

        // Both requests run on the same dialog; whichever reply arrives first dismisses it, even
        // if the other is still pending.
        CallInAppIdApi();
        CallPlanRateList();

        String[] servers =
                {
                        "China",
                        "Iceland",
                        "Georgia",
                        "Canada",
                        "US",
                        "Netherlands",
                        "Singapore",
                        "France",
                        "Denmark",
                        "New Zealand ",
                        "Austria",
                        "Japan",
                        " Finland",
                        "Sweden",
                        "Croatia",
                        "Hungary",
                        "Belgium",
                        "Malaysia",
                        "Czech Republic ",
                        "Ireland",
                        "Switzerland ",
                        "Venezuela",
                        "Kazakhstan",
                        "Malaysia",
                        "Iran",
                        "Germany",
                        "Norway"
                };
        Random random = new Random();
        // Math.random() is below 1, so the index stays within 0 to 26; for example 0.5 gives 13.5,
        // cast to 13, which is "Sweden". "Malaysia" sits at two indexes, so it is picked twice as
        // often as any other entry.
        int randomServer = (int) (Math.random() * servers.length);
        homeServer = servers[randomServer];
        // nextInt(700) yields 0 to 699, so adding 50 gives 50 to 749.
        uminers = random.nextInt(700) + 50;

        // Highlights the home tab before any page change event fires, matching page 0 that the
        // pager shows first.
        seticonColor(0);
        setTabLayout();

        // All Crisp setup shares one try, so a JSONException stops every call after the failing
        // line.
        try {

            Crisp.configure(getApplicationContext(), Constants.setting("CRISP_WEBSITE_ID"));



            Crisp.setUserEmail(storeUserData.getString("email"));
            Crisp.setUserNickname(storeUserData.getString("name"));

            // The stored plan must be a JSON object whose data array holds the BTC plan at index 0
            // and the ETH plan at index 1. It is parsed before any session string is set, so an
            // unparseable value skips every session field.
            JSONObject jsonObject = new JSONObject(storeUserData.getString("user_current_mining_plan"));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            JSONObject bitcoinObject = jsonArray.getJSONObject(0);


            Crisp.setSessionString("Device_ID", storeUserData.getString("device_token"));
            Crisp.setSessionString("User_ID", storeUserData.getString("user_id"));
            Crisp.setSessionString("BTC_Balance", storeUserData.getString("btc_mining_satoshi_1"));
            Crisp.setSessionString("ETH_Balance", storeUserData.getString("ect_mining_satoshi_1_amount"));
            Crisp.setSessionString("BTC_Address", storeUserData.getString("wallet_address_new_1"));
            Crisp.setSessionString("ETH_Address", storeUserData.getString("wallet_address_new_3"));
            Crisp.setSessionString("BTC_Plan", bitcoinObject.getString("title"));
            Crisp.setSessionString("BTC_Plan_Speed", bitcoinObject.getString("mining_speed"));
            // If the array has only one entry, this throws after the BTC fields above are already
            // set, leaving only the ETH plan fields unset.
            JSONObject ethereumObject = jsonArray.getJSONObject(1);
            Crisp.setSessionString("ETH_Plan", ethereumObject.getString("title"));
            Crisp.setSessionString("ETH_Plan_Speed", ethereumObject.getString("mining_speed"));

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * Binds the pager adapter, maps the home, upgrade and withdraw buttons to pages 0, 1 and 2,
     * and recolours the tabs on each page change. Any exception is only logged, so the screen can
     * stay without a working pager.
     */
    private void setTabLayout() {
        try {
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            binding.pagerView.setAdapter(adapter);
        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard skips a click on the page already shown; setCurrentItem then fires
                // onPageSelected, which applies the same highlight a second time.
                if (binding.pagerView.getCurrentItem() != 0) {
                    seticonColor(0);
                    binding.pagerView.setCurrentItem(0);
                }
            }

        });

            binding.upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.pagerView.getCurrentItem() != 1) {
                        seticonColor(1);
                        binding.pagerView.setCurrentItem(1);
                    }
                }
            });

            binding.withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.pagerView.getCurrentItem() != 2) {
                        seticonColor(2);
                        binding.pagerView.setCurrentItem(2);
                    }
                }
            });
            // With three pages, a limit of 2 keeps both other pages alive from any page, so no
            // page fragment is torn down when switching tabs.
            binding.pagerView.setOffscreenPageLimit(2);
            binding.pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes reach only this listener, so it keeps the highlight correct when no
                    // button was pressed.
                    seticonColor(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the billing manager after a purchase. It updates the account with fixed type and
     * id constants, mails the purchase details and then shows the success dialog. A mail failure
     * is caught, so the dialog is still shown.
     */
    @Override
    public void onProductPurchased(String productId, PurchaseDetails details) {
        Constant.callUpdateAccount(activity, Constants.UPDATE_ACCOUNT_TYPE, Constants.UPDATE_ACCOUNT_ID);
        try {
            senEmail(details.detailsText);
        } catch (Exception e) {
            e.printStackTrace();
        }
       confirmDialog(activity);
    }

    public void senEmail(String purchase_details) {
        // Pattern yields year-month-day, the literal word at, 24-hour time and the time zone name.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z");
        Date date = new Date(System.currentTimeMillis());
        String email_id = storeUserData.getString("email");
        // The message holds a timestamp line, a blank line, the stored user email and the purchase
        // details text.
        String message = "Time & Date: " + dateFormat.format(date) +
                "\n\n" + email_id + "\n" + purchase_details + "\n";
        // The mail task is built with a fixed recipient and subject, and execute() starts it with
        // the built message.
        @SuppressLint("StaticFieldLeak") JavaMailAPI javaMailAPI = new JavaMailAPI(activity, "orders@store.example", "Plan Purchased Notification", message);
        javaMailAPI.execute();
    }


    /**
     * Billing errors are not reported anywhere; no dialog or log is produced.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    /**
     * No work is done when billing finishes initialising; purchases arrive only through
     * onProductPurchased.
     */
    @Override
    public void onBillingInitialized() {

    }

    // Fetches the billing licence key and merchant id, then starts billing
    public void CallInAppIdApi() {
        // Show progress dialog
        dialog.show();
        // Map the parameters
        HashMap<String, String> params = new HashMap<>();

        try {
            // Make API call
            AddCall addCall = new AddCall();
            // The trailing true is passed through to AddCall unchanged. Both callbacks dismiss the
            // shared progress dialog on every path.
            addCall.handleCall(context, Constants.TAG_INAPP_PURCHASE_DETAIL, params, new ErrorListner() {
                @Override
                public void onFailed(Object json) {
                    // Dismiss progress dialog
                    dialog.dismiss();
                    // When offline nothing is shown; the error body is only parsed for its msg
                    // when a network is present, and any parse failure is logged.
                    boolean isNetwork = AndroidUtils.isNetworkAvailable(activity);
                    if (isNetwork) {
                        try {
                            // Parse error response JSON
                            Gson gson = new Gson();
                            InAppPurchaseModel response = gson.fromJson(json.toString(), InAppPurchaseModel.class);
                            // Show error dialog with message from response
                            Constants.showErrorDialog(context, response.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLoaded(Object json) {


                    Gson gson = new Gson();
                    InAppPurchaseModel response = gson.fromJson(json.toString(), InAppPurchaseModel.class);

                    // Status "1" marks success; the first data entry supplies both the licence key
                    // and the merchant id, which are saved to storage and to the fields.
                    if (response.getStatus().equals("1")) {

                        storeUserData.setString("licence_key", response.getData().get(0).getLicenceKey());
                        storeUserData.setString("merchant_id", response.getData().get(0).getMerchantId());
                        LICENCE_KEY = response.getData().get(0).getLicenceKey();
                        MERCHANT_ID = response.getData().get(0).getMerchantId();

                        // If the network is gone by now, billing is not started and no message is
                        // shown, though the credentials remain stored.
                        boolean isNetwork = AndroidUtils.isNetworkAvailable(context);
                        if (isNetwork) {
                            // Google Play billing is available when its billing service can be resolved
                            PackageManager packageManager = activity.getPackageManager();
                            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                            intent.setPackage("com.android.vending");
                            // An empty or null result means the Play billing service cannot be
                            // bound, so the user gets an error dialog instead of a BillingManager.
                            List<ResolveInfo> list = packageManager.queryIntentServices(intent, 0);
                            isAvailable = list != null && list.size() > 0;
                            if (!isAvailable) {
                                Constants.showErrorDialog(context, "Google Play not available");
                            } else {
                                // Created only after LICENCE_KEY and MERCHANT_ID were set above,
                                // with this activity as the BillingHandler for callbacks.
                                bp = new BillingManager(activity, LICENCE_KEY, MERCHANT_ID, MainActivity.this);
                                bp.initialize();
                            }
                        }

                        // Dismiss progress dialog
                        dialog.dismiss();

                    } else {
                        // Dismiss progress dialog
                        dialog.dismiss();
                        try {
                            // Show error dialog with message from response
                            Constants.showErrorDialog(context, response.getMsg());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            // Covers exceptions thrown while issuing the request, so the dialog does not stay on
            // screen.
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    // Fetches all mining plans from the api
    public void CallPlanRateList() {
        // Show progress dialog
        dialog.show();
        //arraylist
        List<PlanListModel.DataBean> myList = new ArrayList<>();

        // Map the parameters
        HashMap<String, String> params = new HashMap<>();

        // Reads the plan list and writes each plan's mining speed under two keys: a shared one per
        // tier and one with a BTC or ETH suffix.
        try {
            // Make API call
            AddCall addCall = new AddCall();
            addCall.handleCall(context, Constants.TAG_GET_PLAN_LIST, params, new ErrorListner() {
                @Override
                public void onFailed(Object json) {
                    // Dismiss progress dialog
                    dialog.dismiss();
                    boolean isNetwork = AndroidUtils.isNetworkAvailable(activity);
                    if (isNetwork) {
                        try {
                            // Parse error response JSON
                            Gson gson = new Gson();
                            PlanListModel response = gson.fromJson(json.toString(), PlanListModel.class);
                            // Show error dialog with message from response
                            Constants.showErrorDialog(context, response.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLoaded(Object json) {

                    Gson gson = new Gson();
                    // Status "1" marks success; any other status shows the response's msg in an
                    // error dialog.
                    PlanListModel planListModel = gson.fromJson(json.toString(), PlanListModel.class);

                    if (planListModel.getStatus().equals("1")) {

                        // myList is a captured local, so clear then addAll replaces its content
                        // with this reply's data.
                        myList.clear();
                        myList.addAll(planListModel.getData());
                        for (int i = 0; i < myList.size(); i++) {

                            String coin = myList.get(i).getCurrencyType();
                            String title = myList.get(i).getTitle();

                            // Currencies other than BTC and ETH and titles outside the six known
                            // ones are skipped without writing anything.
                            if (coin.equals("BTC")) {

                                // Titles map to tiers: Basic Plan to FREE, X10 to BASIC, X20 to
                                // STANDARD, X30 to GOLD, X40 to DIAMOND, X50 to PLATINUM.
                                if (title.equals("Basic Plan")) {
                                    storeUserData.setString("FREE_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("FREE_PLAN_TIMING_BTC", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X10")) {
                                    storeUserData.setString("BASIC_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("BASIC_PLAN_TIMING_BTC", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X20")) {
                                    storeUserData.setString("STANDARD_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("STANDARD_PLAN_TIMING_BTC", myList.get(i).getMiningSpeed());

                                } else if (title.equals("X30")) {
                                    storeUserData.setString("GOLD_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("GOLD_PLAN_TIMING_BTC", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X40")) {
                                    storeUserData.setString("DIAMOND_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("DIAMOND_PLAN_TIMING_BTC", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X50")) {
                                    storeUserData.setString("PLATINUM_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("PLATINUM_PLAN_TIMING_BTC", myList.get(i).getMiningSpeed());
                                }

                            } else if (coin.equals("ETH")) {

                                if (title.equals("Basic Plan")) {
                                    // The unsuffixed key is shared by both coins, so it ends up
                                    // holding the speed from the later list entry. If the BTC
                                    // Basic Plan comes before the ETH one, FREE_PLAN_TIMING keeps
                                    // the ETH speed.
                                    storeUserData.setString("FREE_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("FREE_PLAN_TIMING_ETH", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X10")) {
                                    storeUserData.setString("BASIC_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("BASIC_PLAN_TIMING_ETH", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X20")) {
                                    storeUserData.setString("STANDARD_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("STANDARD_PLAN_TIMING_ETH", myList.get(i).getMiningSpeed());

                                } else if (title.equals("X30")) {
                                    storeUserData.setString("GOLD_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("GOLD_PLAN_TIMING_ETH", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X40")) {
                                    storeUserData.setString("DIAMOND_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("DIAMOND_PLAN_TIMING_ETH", myList.get(i).getMiningSpeed());
                                } else if (title.equals("X50")) {
                                    storeUserData.setString("PLATINUM_PLAN_TIMING", myList.get(i).getMiningSpeed());
                                    storeUserData.setString("PLATINUM_PLAN_TIMING_ETH", myList.get(i).getMiningSpeed());
                                }

                            }

                        }

                        // Dismiss progress dialog
                        dialog.dismiss();
                    } else {
                        // Dismiss progress dialog
                        dialog.dismiss();
                        try {
                            // Show error dialog with message from response
                            Constants.showErrorDialog(context, planListModel.getMsg());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    // Closes the app after a successful purchase
    public static void onExitConfirmClick(MainActivity activity, AlertDialog dialog, View v) {
        // The task is finished and removed first, then the dialog is dismissed, and System.exit(0)
        // ends the whole process.
        activity.finishAndRemoveTask();
        dialog.dismiss();
        System.exit(0);
    }

    //confirm dialog
    public void confirmDialog(Activity context){
        // Shown only when a network is available; otherwise the purchase completes with no
        // on-screen confirmation.
        try {
            if(AndroidUtils.isNetworkAvailable(context)){
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final View dialoglayout = context.getLayoutInflater().inflate(R.layout.dialog_upgrade,null);
                builder.setView(dialoglayout);
                DialogUpgradeBinding binding = DialogUpgradeBinding.bind(dialoglayout);
                final AlertDialog dialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                binding.txtMessage.setText(R.string.purchase_success);
                // The secondary line is hidden, so only the purchase_success text and the OK
                // button appear.
                binding.txtSecondary.setVisibility(View.GONE);
                // The OK click is handed to a listener built with this activity, action index 0
                // and the created dialog.
                binding.txtOk.setOnClickListener(new DispatchClickListener(MainActivity.this, 0, dialog));
                dialog.show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    //This method is triggered when the device's Back button is pressed.
    @Override
    public void onBackPressed() {
        // On pages 1 or 2, Back returns to the home page. On the home page the task is moved to
        // the background with moveTaskToBack, so the activity is not finished.
        if (binding.pagerView.getCurrentItem() != 0) {
            seticonColor(0);
            binding.pagerView.setCurrentItem(0);
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * First resets all four icons and labels to their idle look, then highlights only the chosen
     * index. It records that index in Constants.TAB_SELECT and writes it into the matching check
     * view. Indexes outside 0 to 3 leave only the reset applied and TAB_SELECT unchanged.
     */
    public void seticonColor(int index) {
        // The home icon is reset to home_s too, so only its colour filter marks whether home is
        // selected.
        binding.f1.setImageResource(R.drawable.home_s);
        binding.f2.setImageResource(R.drawable.upgrade);
        binding.f3.setImageResource(R.drawable.wallet);
        binding.f4.setImageResource(R.drawable.profile);
        binding.f11.setTextColor(Color.parseColor("#8D8D8D"));
        binding.f22.setTextColor(Color.parseColor("#8D8D8D"));
        binding.f33.setTextColor(Color.parseColor("#8D8D8D"));
        binding.f44.setTextColor(Color.parseColor("#8D8D8D"));
        switch (index) {
            case 0:
                Constants.TAB_SELECT = 0;
                binding.f1.setImageResource(R.drawable.home_s);
                // The highlight colour applies to both icon filter and label for the chosen tab,
                // while the other icons get the idle colour filter.
                binding.f1.setColorFilter(Color.parseColor("#5EA3FA"));
                binding.f3.setColorFilter(Color.parseColor("#8D8D8D"));
                binding.f2.setColorFilter(Color.parseColor("#8D8D8D"));
                binding.f11.setTextColor(Color.parseColor("#5EA3FA"));
                binding.fragmentCheck0.setText("0");
                break;
            case 1:
                Constants.TAB_SELECT = 1;
                binding.f2.setImageResource(R.drawable.upgrade);
                binding.f22.setTextColor(Color.parseColor("#5EA3FA"));
                binding.f2.setColorFilter(Color.parseColor("#5EA3FA"));
                binding.f1.setColorFilter(Color.parseColor("#8D8D8D"));
                binding.f3.setColorFilter(Color.parseColor("#8D8D8D"));
                binding.fragmentCheck.setText("1");
                break;
            case 2:
                Constants.TAB_SELECT = 2;
                binding.f3.setImageResource(R.drawable.wallet);
                binding.f3.setColorFilter(Color.parseColor("#5EA3FA"));
                binding.f1.setColorFilter(Color.parseColor("#8D8D8D"));
                binding.f2.setColorFilter(Color.parseColor("#8D8D8D"));
                binding.f33.setTextColor(Color.parseColor("#5EA3FA"));
                binding.fragmentCheck2.setText("2");
                break;
            case 3:
                Constants.TAB_SELECT = 3;
                // Index 3 swaps in the selected profile drawable and label colour but sets no
                // colour filters, unlike indexes 0 to 2.
                binding.f4.setImageResource(R.drawable.profile_s);
                binding.f44.setTextColor(Color.parseColor("#5EA3FA"));
                binding.fragmentCheck3.setText("3");
                break;
        }
    }
    /**
     * Releases the shared billing manager only when it exists and reports itself initialised, then
     * marks the screen as gone via isAppInBackground.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bp != null) {
            if (bp.isInitialized()) {
                bp.release();
            }
        }
        isAppInBackground = true;
    }

    /**
     * Restored purchase history is not acted on here.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }
}
