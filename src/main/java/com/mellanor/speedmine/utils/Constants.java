/*
 * Holds the app's shared values and a set of static UI and storage helpers. At class
 * initialization a properties resource is loaded into SETTINGS, and the fields after it copy
 * selected settings out as strings or byte arrays, next to fixed key strings, numeric request tags
 * and plan increments. Mutable public static fields keep screen and service state for the whole
 * process, so a change made by one class is seen by every reader. The methods build dialogs that
 * lead to the redeem history screen, the login screen or out of the app, seed one wallet row and
 * one mining row per coin in the local database, and check which app installed this one.
 */
package com.mellanor.speedmine.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellanor.speedmine.Activity.LoginActivity;
import com.mellanor.speedmine.Activity.RedeemHistoryActivity;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.database.AppDatabase;

import entity.MiningRecord;
import entity.WalletRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants  {

    /**
     * This deployment's value of a setting that the code leaves hidden, read from the one settings
     * file shipped with the app (src/main/resources/settings.properties); "" when it has none.
     */
    public static String setting(String name) {
        // getProperty with a default never returns null, so the fields below can call methods such
        // as getBytes() on the result without a null check, as long as SETTINGS itself exists.
        return SETTINGS.getProperty(name, "");
    }

    /**
     * Static initializers run in source order, so this field and the loading block after it must
     * stay above every field that calls setting(). If such a field were moved above this line,
     * SETTINGS would still be null during that call and class initialization would fail.
     */
    private static final java.util.Properties SETTINGS = new java.util.Properties();

    static {
        // When the resource is absent, getResourceAsStream returns null. Try-with-resources skips
        // closing a null resource, load(null) throws a NullPointerException, and the catch below
        // takes it, so the class still loads and each setting() call returns its default. A
        // malformed escape in the file also ends up in the catch, and entries read before it are
        // kept.
        try (java.io.InputStream in = Constants.class.getResourceAsStream("/settings.properties")) {
            SETTINGS.load(in);
        } catch (Exception e) {
            // Failures are only printed, never rethrown, so a missing or broken settings file
            // shows up later as default values rather than as a crash here.
            e.printStackTrace();
        }
    }

    /**
     * Each of these is read once, during class initialization, and is fixed for the life of the
     * process; later changes to SETTINGS do not reach it.
     */
    public static final String FIRESTORE_COLLECTION = setting("FIRESTORE_COLLECTION");
    public static final String LIVE_RATE_URL = setting("LIVE_RATE_URL");
    public static final String CURRENCY_RATE_URL = setting("CURRENCY_RATE_URL");
    public static final String BLOG_URL = setting("BLOG_URL");

    /**
     * Key strings for three numbered slots. Like the WALLET_ keys below, each value has a _new_
     * part before the slot number that the constant name leaves out, so a search for the name does
     * not find the key text.
     */
    public static final String START_STOP_MINING_1="start_stop_mining_new_1";
    public static final String START_STOP_MINING_2="start_stop_mining_new_2";
    public static final String START_STOP_MINING_3="start_stop_mining_new_3";
    /**
     * Each plan-timing constant's string equals its own name; the _BTC and _ETH sets further down
     * follow the same rule.
     */
    public static final String FREE_PLAN_TIMING = "FREE_PLAN_TIMING";
    public static final String STANDARD_PLAN_TIMING = "STANDARD_PLAN_TIMING";
    public static final String GOLD_PLAN_TIMING = "GOLD_PLAN_TIMING";
    public static final String DIAMOND_PLAN_TIMING = "DIAMOND_PLAN_TIMING";
    public static final String PLATINUM_PLAN_TIMING = "PLATINUM_PLAN_TIMING";
    public static final String thing01 = "";
    public static final String thing02 = "";
    public static final String thing03 = "";
    public static final String BASIC_PLAN_TIMING = "BASIC_PLAN_TIMING";
    /**
     * thing through thing3 are looked up in the settings under keys spelled exactly like the field
     * names, while thing0, thing01 to thing03 and d3 are fixed literals.
     */
    public static final String thing = setting("thing");
    public static final String thing1 = setting("thing1");
    /**
     * Every *_PLAN_INCREMENT in this class is 1.0, these two and the four near BALANCE_API_LOADED
     * alike, so as constants they do not tell plans apart.
     */
    public static final double STANDARD_PLAN_INCREMENT = 1.0;
    public static final double GOLD_PLAN_INCREMENT = 1.0;
    public static final String thing2 = setting("thing2");
    public static final String thing3 = setting("thing3");
    public static final String thing0 = "";
    /**
     * These are mutable and stay null until some code assigns them. Because they are process-wide,
     * a value set on one screen is visible on every other until the process ends.
     */
    public static String BTC_BAL;
    public static String ETH_BAL;

    /**
     * Each array holds the setting of the same name, encoded with the platform default charset,
     * and turning it back into a String needs that same charset to recover the text. Being final
     * fixes only the array reference, not its contents.
     */
    public static final byte[] BASE_URL = setting("BASE_URL").getBytes();
    public static final byte[] BASE_URL_1 = setting("BASE_URL_1").getBytes();
    public static final byte[] URL_LOGIN = setting("URL_LOGIN").getBytes();
    public static final byte[] URL_ADD_WALLET_ADDRESS = setting("URL_ADD_WALLET_ADDRESS").getBytes();
    public static final byte[] URL_GET_WALLET_ADDRESS = setting("URL_GET_WALLET_ADDRESS").getBytes();
    public static final byte[] URL_WITHDRAW_HISTORY = setting("URL_WITHDRAW_HISTORY").getBytes();
    public static final byte[] URL_MAKE_REQUEST = setting("URL_MAKE_REQUEST").getBytes();
    public static final byte[] URL_REGISTER = setting("URL_REGISTER").getBytes();
    public static final byte[] URL_FORGOT_PASSWORD = setting("URL_FORGOT_PASSWORD").getBytes();
    public static final byte[] URL_TODAY_DATE = setting("URL_TODAY_DATE").getBytes();
    public static final byte[] URL_ADS_ID = setting("URL_ADS_ID").getBytes();
    public static final byte[] URL_NOTIFICATIONS = setting("URL_NOTIFICATIONS").getBytes();
    public static final byte[] URL_SETTING = setting("URL_SETTING").getBytes();
    public static final byte[] URL_START_STOP_MINING = setting("URL_START_STOP_MINING").getBytes();
    public static final byte[] URL_MINING_PLAN = setting("URL_MINING_PLAN").getBytes();

   public static final byte[] URL_USER_MINING_PLAN = setting("URL_USER_MINING_PLAN").getBytes();

    public static final byte[] URL_UPDATE_BALANCE = setting("URL_UPDATE_BALANCE").getBytes();
    public static final byte[] URL_UPDATE_ACCOUNT = setting("URL_UPDATE_ACCOUNT").getBytes();
    public static final byte[] URL_GET_ALL_REDEEM = setting("URL_GET_ALL_REDEEM").getBytes();

    public static final byte[] URL_CHANGE_PASSWORD = setting("URL_CHANGE_PASSWORD").getBytes();
    public static final byte[] URL_CHANGE_ADDRESS = setting("URL_CHANGE_ADDRESS").getBytes();
    public static final byte[] URL_GET_PLAN_LIST = setting("URL_GET_PLAN_LIST").getBytes();
    public static final byte[] URL_INAPP_PURCHASE_DETAIL = setting("URL_INAPP_PURCHASE_DETAIL").getBytes();
    public static final byte[] URL_GET_COUNTRY_LIST = setting("URL_GET_COUNTRY_LIST").getBytes();
    public static final byte[] URL_SOCIAL_LOGIN = setting("URL_SOCIAL_LOGIN").getBytes();
    public static final byte[] URL_USER_KYC = setting("URL_USER_KYC").getBytes();
    public static final byte[] URL_KYC_IMAGE_UPLOAD = setting("URL_KYC_IMAGE_UPLOAD").getBytes();
    public static final byte[] URL_POST_USER_REFUND = setting("URL_POST_USER_REFUND").getBytes();
    public static final byte[] URL_GET_USER_REFUND = setting("URL_GET_USER_REFUND").getBytes();
    public static final byte[] URL_REMOVE_REFUND = setting("URL_REMOVE_REFUND").getBytes();
    public static final byte[] URL_USER_REFUND_PLAN = setting("URL_USER_REFUND_PLAN").getBytes();


    public static final String AD_ID = "AD_ID";
    public static final String APP = "app";

    public static final String WALLET_ID_1="wallet_id_new_1";
    public static final String WALLET_ID_2="wallet_id_new_2";
    public static final String WALLET_ID_3="wallet_id_new_3";
    public static final String WALLET_TYPE_1="wallet_type_new_1";
    public static final String WALLET_TYPE_2="wallet_type_new_2";
    public static final String WALLET_TYPE_3="wallet_type_new_3";
    public static final String WALLET_ADDRESS_1="wallet_address_new_1";
    public static final String WALLET_ADDRESS_2="wallet_address_new_2";
    public static final String WALLET_ADDRESS_3="wallet_address_new_3";
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PASSWORD = "password";
    public static final String USER_MINING_PLAN = "user_current_mining_plan";
    public static final String USERID = "user_id";
    public static final String ISLOGGEDIN = "isLoggedIn";
    public static final String code = "code";
    public static final String d3 = "";
    public static final String licence_key = "licence_key";
    public static final String merchant_id = "merchant_id";
    /**
     * FIREBASE_TOKEN and DEVICE_TOKEN hold the same text, so the two constants can be used in
     * place of each other wherever a key string is compared or looked up.
     */
    public static final String FIREBASE_TOKEN = "device_token";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String TODAY_DATE = "today_date_new";
    public static final String LOGINTYPE = "login_type";
    public static final String SOCIALID = "social_id";
    public static final String BTC_MINIMUM_MINIMG = "btc_minimum_mining";
    public static final String BTC_MINING_S = "btc_mining_s_1" ;
    /**
     * Several ETH keys use the text "ect" rather than "eth": ETH_MINING_S, ETH_CURRENT_PLAN_1,
     * ETH_MINING_SATOSI and ETH_MINING_SATOSI_AMOUNT. The other ETH keys use "eth".
     */
    public static final String  ETH_MINING_S = "ect_mining_s_1" ;
    /**
     * The BTC timer and plan-check keys have no coin suffix, while the BCH and ETH ones end in
     * _bch and _eth.
     */
    public static final String UPDATE_BTC_TIMER_START = "update_account_timer_start";
    public static final String UPDATE_BTC_TIMER_START_BCH = "update_account_timer_start_bch";
    public static final String UPDATE_BTC_TIMER_START_ETH = "update_account_timer_start_eth";
    public static final String CHECK_UPDATE_PLAN = "check_update_plan_work";
    public static final String CHECK_UPDATE_PLAN_BCH = "check_update_plan_work_bch";
    public static final String CHECK_UPDATE_PLAN_ETH = "check_update_plan_work_eth";
    public static final String BTC_CURRENT_PLAN_1 = "btc_current_plan_1";
    public static final String BTC_CRYPTO_GOLD_PLAN = "btc_crypto_cloud_gold";
    public static final String BTC_CRYPTO_DIAMOND_PLAN = "btc_crypto_cloud_diamond";
    /**
     * BTC_CRYPTO_BASIC_PLAN ends in _basic_plan, while the BCH and ETH basic keys end in _basic.
     */
    public static final String BTC_CRYPTO_BASIC_PLAN = "btc_crypto_cloud_basic_plan";
    public static final String BTC_CRYPTO_STANDARD_PLAN = "btc_crypto_cloud_standard";

    public static final String BCH_CURRENT_PLAN_1 = "bch_current_plan_1";
    public static final String BCH_CRYPTO_GOLD_PLAN = "bch_crypto_cloud_gold";
    public static final String BCH_CRYPTO_DIAMOND_PLAN = "bch_crypto_cloud_diamond";
    public static final String BCH_CRYPTO_BASIC_PLAN = "bch_crypto_cloud_basic";
    public static final String BCH_CRYPTO_STANDARD_PLAN = "bch_crypto_cloud_standard";

    public static final String ETH_CURRENT_PLAN_1 = "ect_current_plan_1";
    public static final String ETH_CRYPTO_GOLD_PLAN = "eth_crypto_cloud_gold";
    public static final String ETH_CRYPTO_DIAMOND_PLAN = "eth_crypto_cloud_diamond";
    public static final String ETH_CRYPTO_BASIC_PLAN = "eth_crypto_cloud_basic";
    public static final String ETH_CRYPTO_STANDARD_PLAN = "eth_crypto_cloud_standard";

    /**
     * Mutable and null until set, shared across the process like the other non-final statics.
     */
    public static String UPDATE_ACCOUNT_TYPE;
    public static String UPDATE_ACCOUNT_ID;
    public static final String BTC_DAILY_MINING_BALANCE = "btc_daily_mining_balance";
    public static final String BCH_DAILY_MINING_BALANCE = "bch_daily_mining_balance";
    public static final String ETH_DAILY_MINING_BALANCE = "eth_daily_mining_balance";
    public static final String FREE_PLAN_TIMING_BTC= "FREE_PLAN_TIMING_BTC";
    public static final String  STANDARD_PLAN_TIMING_BTC = "STANDARD_PLAN_TIMING_BTC";
    public static final String GOLD_PLAN_TIMING_BTC  = "GOLD_PLAN_TIMING_BTC";
    public static final String DIAMOND_PLAN_TIMING_BTC  = "DIAMOND_PLAN_TIMING_BTC";
    public static final String PLATINUM_PLAN_TIMING_BTC  = "PLATINUM_PLAN_TIMING_BTC";
    public static final String BASIC_PLAN_TIMING_BTC  = "BASIC_PLAN_TIMING_BTC";

    public static final String FREE_PLAN_TIMING_ETH= "FREE_PLAN_TIMING_ETH";
    public static final String  STANDARD_PLAN_TIMING_ETH = "STANDARD_PLAN_TIMING_ETH";
    public static final String GOLD_PLAN_TIMING_ETH  = "GOLD_PLAN_TIMING_ETH";
    public static final String DIAMOND_PLAN_TIMING_ETH  = "DIAMOND_PLAN_TIMING_ETH";
    public static final String PLATINUM_PLAN_TIMING_ETH  = "PLATINUM_PLAN_TIMING_ETH";
    public static final String BASIC_PLAN_TIMING_ETH  = "BASIC_PLAN_TIMING_ETH";

    public static final String SPINNER_VALUE = "";
    /**
     * All tag values are distinct, so they can serve as case labels in one switch. Four of them
     * (TAG_TODAY_DATE, TAG_ADS_ID, TAG_NOTIFICATIONS, TAG_SETTING) are four-digit numbers, so
     * check a new tag against both ranges before using it.
     */
    public static final int TAG_LOGIN = 10001;
    public static final int TAG_REGISTER  = 10002;
    public static final int TAG_WITHDRAW_HISTORY  = 10003;
    public static final int TAG_FORGOT_PASSWORD  = 10004;
    public static final int TAG_MAKE_REQUEST  = 10005;
    public static final int TAG_TODAY_DATE  = 1006;
    public static final int TAG_ADS_ID  = 1007;
    public static final int TAG_ADD_WALLET_ADDRESS  = 10010;
    public static final int TAG_GET_WALLET_ADDRESS  = 10011;
    public static final int TAG_START_STOP_MINING  = 10012;
    public static final int TAG_MINING_PLAN  = 10013;
    public static final int TAG_USER_MINING_PLAN  = 10014;
    public static final int TAG_UPDATE_BALANCE  = 10015;
    public static final int TAG_UPDATE_ACCOUNT = 10016;
    public static final int TAG_GET_ALL_REDEEM = 10017;
    public static final int TAG_CHANGE_PASSWORD = 10018;
    public static final int TAG_CHANGE_ADDRESS = 10019;
    public static final int TAG_GET_PLAN_LIST = 10020;
    public static final int TAG_INAPP_PURCHASE_DETAIL = 10021;
    public static final int TAG_GET_COUNTRY_LIST = 10022;
    public static final int TAG_SOCIAL_LOGIN = 10023;
    public static final int TAG_KYC_IMAGE_UPLOAD = 10024;
    public static final int TAG_USER_KYC = 10025;
    public static final int TAG_POST_USER_REFUND = 10026;
    public static final int TAG_GET_USER_REFUND = 10027;
    public static final int TAG_REMOVE_REFUND = 10028;
    public static final int TAG_USER_REFUND_FORM = 10029;
    public static final int TAG_NOTIFICATIONS = 1008;
    public static final int TAG_SETTING = 1009;


    public static final String HEADER_1 = "session";
    public static final String HEADER_2 = "token";
    public static final String SELECTED_COIN = "COIN";
    public static final String SELECTED_COUNTRY = "COUNTRY";

    public static final String BTC_MINING_ADD_WALLET = "btc_mining_add_wallet";
    public static final String BTC_MINING_SATOSI = "btc_mining_satoshi_1";
    public static final String BTC_MINING_SATOSI_AMOUNT = "btc_mining_satoshi_1_amount";

    public static final String BCH_MINING_ADD_WALLET = "bch_mining_add_wallet";
    public static final String BCH_MINING_SATOSI = "bch_mining_satoshi_1";
    public static final String BCH_MINING_SATOSI_AMOUNT = "bch_mining_satoshi_1_amount";
    public static final String BCH_MINING_S = "bch_mining_s_1" ;

    public static final String BCH_MINIMUM_MINIMG = "bch_minimum_mining";
    public static final String ETH_MINING_ADD_WALLET = "eth_mining_add_wallet";
    public static final String ETH_MINING_SATOSI = "ect_mining_satoshi_1";
    public static final String ETH_MINING_SATOSI_AMOUNT = "ect_mining_satoshi_1_amount";

    public static final String ETH_MINIMUM_MINIMG = "eth_minimum_mining";

    /**
     * Process-wide flags and counters that start at false or 0. They return to those values only
     * when the process restarts or some code resets them.
     */
    public static boolean BALANCE_API_LOADED = false;
    public static final double FREE_PLAN_INCREMENT =1.0;
    public static final double PLATINUM_PLAN_INCREMENT =1.0;
    public static final double DIAMOND_PLAN_INCREMENT =1.0;
    public static final double BASIC_PLAN_INCREMENT =1.0;

    public static int TAB_SELECT = 0;
    public static int TAB_SELECT_UPGRADE = 0;
    public static boolean CheckOpen = false;
    public static String mining_timer_1;
    public static String mining_timer_2;
    public static String mining_timer_3;
    public static boolean isServiceBound =false;
    public static boolean isServiceBound2 =false;
    public static boolean isServiceBound3 =false;
    public static boolean CHECK_NETWORK =false;
    public static boolean CHECK_NETWORK_SECOND =false;
    public static boolean HOME_PAGE_1= false;
    public static boolean HOME_PAGE_2=false;
    public static boolean HOME_PAGE_3 =false;
    public static boolean WALLET_ADDRESS_CREATED = false;
    public static boolean U_PAGE_1_SELECTED = false;
    public static boolean U_PAGE_2_SELECTED = false;
    public static boolean U_PAGE_3_SELECTED = false;
    public static int UPDATE_FRAGMENT_POSITION = 0;
    /**
     * This is the only instance field; every other member is static. It exists only on an object
     * made with new Constants(), each such object has its own copy, and it is null until set.
     */
    public Activity mining_coin_1;




    /**
     * Builds a dialog from R.layout.dialog_withdraw with strTitle as its title. Pressing its
     * button closes the dialog and starts RedeemHistoryActivity on top of context, which stays
     * open below it.
     */
    public static void selectWithdrawDialog(final Activity context, String strTitle, boolean getStatus){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = context.getLayoutInflater();
        // Because the view is inflated with a null parent, the layout_* attributes on the root of
        // the layout file are not applied, and the dialog sizes the view instead.
        View dialogView = layoutInflater.inflate(R.layout.dialog_withdraw, null);
        dialogBuilder.setView(dialogView);

        TextView btn_ok = dialogView.findViewById(R.id.btn_ok);
        TextView title = dialogView.findViewById(R.id.title);
        // Both views are required by the dialog layout
        if (btn_ok == null || title == null) {
            // If both views are missing, btn_ok is reported because it is tested first.
            // getResourceName gives the full package:type/entry name, so the message names the
            // exact id.
            int missingId = btn_ok == null ? R.id.btn_ok : R.id.title;
            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        title.setText(strTitle);
        AlertDialog alertDialog = dialogBuilder.create();
        // getWindow() is available here only because create() has already run. The transparent
        // window background lets the layout's own background show in place of the default dialog
        // frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The listener captures alertDialog, which is why create() must come before this line.
        // Dismissing first means the dialog is not left on context's window while the next screen
        // opens.
        btn_ok.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent = new Intent(context, RedeemHistoryActivity.class);
            context.startActivity(intent);

        });
        alertDialog.show();
    }

    /**
     * Shows strDisplay in a dialog titled with the app name. Only a message exactly equal to the
     * session-expired text, with the same case and spacing, gets the Logout button, which is
     * handled by DialogClickHandler with flag 0. Any other message gets an OK button that only
     * closes the dialog. For example, "Session expired. LOGOUT and LOGIN again", with a space
     * after the dot, takes the OK branch.
     */
    public static void showErrorDialog(Activity context, String strDisplay) {
        StoreUserData storeUserData = new StoreUserData(context);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
        dialogBuilder.setMessage(strDisplay);
        // equals is called on strDisplay, so a null message throws a NullPointerException before
        // any dialog is built.
        if (strDisplay.equals("Session expired.LOGOUT and LOGIN again")) {
            // A non-cancelable dialog ignores back presses and outside touches, so the Logout
            // button is the only way to close it.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("Logout", new DialogClickHandler(storeUserData, context, 0));
        } else {
            dialogBuilder.setPositiveButton("OK", ((dialog, which) -> dialog.dismiss()));
        }
        dialogBuilder.create().show();
    }
    /**
     * Uses the same title, message and session-expired check as showErrorDialog, but passes flag 1
     * to DialogClickHandler. Its OK button calls exitApp, which closes the activity stack and not
     * only the dialog.
     */
    public static void showErrorDialogSecond(Activity context, String strDisplay) {
        StoreUserData storeUserData = new StoreUserData(context);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
        dialogBuilder.setMessage(strDisplay);
        DialogInterface.OnClickListener dialogInterface;
        String strText;
        if (strDisplay.equals("Session expired.LOGOUT and LOGIN again")) {
            dialogBuilder.setCancelable(false);
            dialogInterface = new DialogClickHandler(storeUserData, context, 1);
            strText = "Logout";
        } else {
            // Only the session-expired branch calls setCancelable(false). In this branch the
            // dialog keeps the builder's default cancelable state, so a back press or outside
            // touch closes it without running exitApp.
            dialogInterface = (dialog, which) -> exitApp(context, dialog, which);
            strText = "OK";
        }
        dialogBuilder.setPositiveButton(strText, dialogInterface);
        dialogBuilder.create().show();

    }

    /**
     * The order of steps matters. The dialog is dismissed before context finishes, and stored user
     * data is cleared before LoginActivity starts. finish() comes after startActivity, so the
     * login screen replaces this one and back does not return to it. The last two parameters match
     * DialogInterface.OnClickListener, so a lambda can forward a click straight here.
     */
    public static void logoutAndOpenLogin(StoreUserData storeUserData, Activity context, DialogInterface dialog, int which) {
         dialog.dismiss();
        storeUserData.clearData(context);
        context.startActivity(new Intent (context, LoginActivity.class));
        context.finish();
    }

    /**
     * Runs the same steps in the same order as logoutAndOpenLogin. A change to one must be copied
     * to the other to keep both logout paths alike.
     */
    public static void logoutAndOpenLoginFromDialog(StoreUserData storeUserData, Activity context, DialogInterface dialog, int which) {
        dialog.dismiss();
        storeUserData.clearData(context);
        context.startActivity(new Intent(context, LoginActivity.class));
        context.finish();
    }
    /**
     * finishAffinity closes context and every activity below it in the current task that shares
     * its affinity. It does not itself end the process, so the static fields in this class may
     * keep their values if the app is reopened while the process lives.
     */
    public static void exitApp(Activity context,DialogInterface dialogInterface,int id) {
        dialogInterface.dismiss();
        context.finishAffinity();
    }
    /**
     * Makes sure each of btc, bch and eth has a wallet row and a mining row in the local database.
     * Each insert runs only when findByType returns null for that type, so repeated calls add
     * nothing once the rows exist, and all queries run on the calling thread. For example, with
     * only a btc wallet row stored, one call inserts bch and eth wallet rows plus all three mining
     * rows.
     */
    public static void setAmountValue(Activity context) {
        AppDatabase db = Constant.appDatabase(context);
        if (db.walletDao().findByType("btc") == null) {
            // New wallet rows carry the coin type as the last argument and "0" as the fourth; the
            // remaining arguments are left blank.
            WalletRecord record = new WalletRecord("", "", "", "0", "", "", "", "", "", "", "", "btc");
            (db.walletDao()).insert(record);
        }
        if (db.walletDao().findByType("bch") == null) {
            WalletRecord record = new WalletRecord("", "", "", "0", "", "", "", "", "", "", "", "bch");
            (db.walletDao()).insert(record);
        }
        if ((db.walletDao()).findByType("eth") == null) {
            WalletRecord record = new WalletRecord("", "", "", "0", "", "", "", "", "", "", "", "eth");
            (db.walletDao()).insert(record);
        }

        // Mining rows are checked separately from wallet rows, so a coin that already has a wallet
        // row can still get a missing mining row.
        if (db.miningDao().findByType("btc") == null) {
            MiningRecord record = new MiningRecord("btc");
            db.miningDao().insert(record);
        }
        if (db.miningDao().findByType("bch") == null) {
            MiningRecord record = new MiningRecord("bch");
            db.miningDao().insert(record);
        }
        if (db.miningDao().findByType("eth") == null) {
            MiningRecord record = new MiningRecord("eth");
            db.miningDao().insert(record);
        }


    }

    /**
     * Returns the dialog without showing it, so the caller must call show() and later dismiss().
     * With both cancel settings off, neither back nor an outside touch closes it, so every path
     * after show(), error paths included, has to dismiss it or the screen stays covered.
     */
    public static Dialog showProgressDialog(Activity context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.layout_progress_dialog, null);
        dialogBuilder.setView(dialogView);

        Dialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        return alertDialog;

    }
    /**
     * Reads the installer package name that the package manager recorded for this app and accepts
     * only the two listed names. When no installer is recorded, the call returns null and the
     * method returns false without consulting the list. An installer not on the list also gives
     * false.
     */
    public static boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if your app has been installed by one of the valid installers
        return installer != null && validInstallers.contains(installer);
    }


}
