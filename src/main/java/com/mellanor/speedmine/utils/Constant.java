/*
 * Static helpers that keep shared timer and key state and sync wallet, mining-plan, withdrawal and
 * redeem data between the server, a local AppDatabase and on-screen TextViews. The network helpers
 * follow one pattern. They build a parameter map and pass it to AddCall.handleCall with a
 * Constants tag and an ErrorListner. In onLoaded they parse the reply with Gson and act only when
 * its status is "1". Wallet and plan rows are upserted through addData and addMiningPlan, keyed by
 * the lowercase BTC_MINING_TYPE, BCH_MINING_TYPE or ETH_MINING_TYPE strings. Order matters in two
 * places: the balance helpers read a wallet row back only after addData has written it, and
 * callUpdateAccount refreshes plans by chaining into callUserMiningPlan.
 */
package com.mellanor.speedmine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.mellanor.speedmine.Activity.NoNetworkActivity;
import com.mellanor.speedmine.Pojo.GetWalletModel;
import com.mellanor.speedmine.Pojo.LiveRateModel;
import com.mellanor.speedmine.Pojo.MiningPlanModel;
import com.mellanor.speedmine.Pojo.ModelRedeem;
import com.mellanor.speedmine.Pojo.SuccessModel;
import com.mellanor.speedmine.adapter.RedeemHistoryAdapter;
import com.mellanor.speedmine.database.AppDatabase;

import entity.MiningPlanRecord;
import entity.WalletRecord;

import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.gms.tasks.OnSuccessListener;

public class Constant {
    public static String DATABASE_NAME = "crypto_cloud";
    /**
     * Three parallel sets of timer state (timer, running flag, time left, end time) are told apart
     * by the suffixes sw, sw2 and sw3; being static, they outlive any single Activity that starts
     * or reads them.
     */
    public static CountDownTimer mCountDownTimer_sw;
    public static CountDownTimer mCountDownTimer_sw2;
    public static CountDownTimer mCountDownTimer_sw3;
    /**
     * Each start time is 120 × 60 × 1000 = 7,200,000 ms, which is two hours.
     */
    public static final long START_TIME_IN_MILLIS_SW = 120 * 60 * 1000;
    public static final long START_TIME_IN_MILLIS_SW2 = 120 * 60 * 1000;
    public static final long START_TIME_IN_MILLIS_SW3 = 120 * 60 * 1000;
    public static boolean mTimerRunning_sw, mTimerRunning_sw2, mTimerRunning_sw3;
    public static long mLeftTimeInMillis_sw, mLeftTimeInMillis_sw2, mLeftTimeInMillis_sw3;
    /**
     * Filled by liveRate1 from the Firestore "currency" document and placed in the live-rate URL;
     * if that document is missing, the field keeps whatever value it held before.
     */
    public static String nomicskey;
    public static String REFERRAL_CODE = "1";
    public static long mEndTime_sw, mEndTime_sw2, mEndTime_sw3;
    /**
     * Lowercase keys under which wallet and plan rows are stored; the server reports types in
     * uppercase ("BTC", "BCH", "ETH"), and each helper maps them onto these constants before
     * touching the database.
     */
    public static final String BTC_MINING_TYPE = "btc";
    public static final String ETH_MINING_TYPE = "eth";
    public static final String BCH_MINING_TYPE = "bch";
    public static boolean isBTCBalanceCall;

    /**
     * Every helper below gets its database through this method, which simply delegates to
     * AppDatabase.appDatabase with the given Activity.
     */
    public static AppDatabase appDatabase(Activity mActivity) {
        return AppDatabase.appDatabase(mActivity);
    }

    /**
     * Fills the four text views with the price, name, status and symbol of the coin named by
     * coin_1 ("BTC" or "ETH"), and fills time with the date of the rate. There are two
     * asynchronous steps: a Firestore read for the API key, then a Retrofit call whose URL depends
     * on that key, so the second is issued only from inside the first's success listener.
     */
    public static void liveRate1(TextView us, TextView coin, TextView status, TextView coin_name, String coin_1, TextView time, Activity mContext) {
        FirebaseFirestore.getInstance().collection(Constants.FIRESTORE_COLLECTION).document("currency").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.exists()) {
                    Constant.nomicskey = documentSnapshot.getString("nomicskey");
                }
                // The rates are asked for once the key has come.
                DecimalFormat format = new DecimalFormat("#.##");
                // Asks for BTC, BCH and ETH tickers in USD over the 1d and 30d intervals, all in a
                // single page of up to 100 entries.
                String url = Constants.LIVE_RATE_URL + "currencies/ticker?key="+Constant.nomicskey+"&ids=BTC,BCH,ETH&interval=1d,30d&convert=USD&per-page=100&page=1";
                Call<ResponseBody> call = AndroidUtils.callLive().getLiveRate(url);
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ResponseBody jsonresponse = response.body();
                            if (jsonresponse != null) {
                                String resStr = jsonresponse.string();
                                if (resStr != null) {
                                    Type listType = new TypeToken<List<LiveRateModel>>() {
                                    }.getType();

                                    // The body is a JSON array, so it is read through a TypeToken
                                    // for List<LiveRateModel> instead of a single model class.
                                    ArrayList<LiveRateModel> modelArrayList = new Gson().fromJson(resStr, listType);
                                    int datasize_2=modelArrayList.size();
                                    // Every entry rewrites the time view, so the date left showing
                                    // is the one from the last entry in the list. A BCH entry
                                    // changes only that date, because no branch below handles it.
                                    for (int i = 0; i < modelArrayList.size(); i++) {
                                        // Turns a yyyy-MM-dd price date into month abbreviation,
                                        // day and year; a date that fails to parse raises
                                        // ParseException, which ends the loop in the catch below.
                                        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        DateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy");
                                        Date date = originalFormat.parse(modelArrayList.get(i).getPrice_date());
                                        String formattedDate = targetFormat.format(date);
                                        time.setText(formattedDate);
                                        if (modelArrayList.get(i).getCurrency().equals("BTC")) {
                                            if (coin_1.equals("BTC")) {
                                                // The "#.##" pattern keeps at most two decimals and
                                                // drops trailing zeros; a price of "43210.456"
                                                // becomes "$43210.46" and "100.10" becomes "$100.1".
                                                us.setText("$" + format.format(Double.parseDouble(modelArrayList.get(i).getPrice())));
                                                coin.setText(modelArrayList.get(i).getName());
                                                status.setText(modelArrayList.get(i).getStatus());
                                                coin_name.setText(modelArrayList.get(i).getCurrency());
                                            }
                                        } else if (modelArrayList.get(i).getCurrency().equals("ETH")) {
                                            if (coin_1.equals("ETH")) {
                                                us.setText("$" + format.format(Double.parseDouble(modelArrayList.get(i).getPrice())));
                                                coin.setText(modelArrayList.get(i).getName());
                                                status.setText(modelArrayList.get(i).getStatus());
                                                coin_name.setText(modelArrayList.get(i).getCurrency());
                                            }
                                        }
                                    }

                                }
                            }
                        } catch (IOException | ParseException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // On a network failure nothing is shown, so the views keep their previous
                    // text.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        });
    }

    /**
     * Encodes the bitmap as JPEG at quality 70 and returns the bytes as Base64 text. With
     * Base64.DEFAULT the output contains line breaks, so a consumer that needs a single line must
     * strip them or use NO_WRAP. The Activity argument is not read.
     */
    public static String Bitmap_to_base64(Activity mContext, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Fetches all wallets of the user, upserts each into the local wallet table, saves addresses
     * and balances in StoreUserData, and shows each coin's total as wallet balance plus locally
     * mined amount. Without a network it opens NoNetworkActivity instead of calling the server.
     */
    public static void callbalanceApi(Activity mContext, TextView balance_1, TextView balance_2, TextView balance_3) {
        try {
            AppDatabase db = Constant.appDatabase(mContext);
            if (AndroidUtils.isNetworkAvailable(mContext)) {
                final StoreUserData storeUserData = new StoreUserData(mContext);
                final List<GetWalletModel.Data> dataList = new ArrayList<>();
                final HashMap<String, String> map = new HashMap<>();
                // The wallet request sends no parameters, so the server must identify the user
                // from whatever AddCall attaches itself.
                new AddCall().handleCall(mContext, Constants.TAG_GET_WALLET_ADDRESS, map, new ErrorListner() {
                    @Override
                    public void onFailed(Object errorMsg) {
                    }

                    @Override
                    public void onLoaded(Object loadedListener) {
                        // The flag is raised before the status is checked, so it records that a
                        // reply arrived, not that the reply succeeded.
                        Constants.BALANCE_API_LOADED = true;
                        String response = loadedListener.toString();
                        Gson gson = new Gson();
                        GetWalletModel response_Model = gson.fromJson(response, GetWalletModel.class);
                        // dataList only supplies the loop bound; it is refilled from the same
                        // getData() list, so index i addresses the same entry in both.
                        dataList.clear();
                        if (response_Model.getStatus().equals("1")) {
                            dataList.addAll(response_Model.getData());
                            for (int i = 0; i < dataList.size(); i++) {
                                if (response_Model.getData().get(i).getWallet_type().equals("BTC")) {
                                    // addData runs first because it may rewrite a zero balance as
                                    // "0.00000000" on this same model object; the branch below
                                    // therefore usually sees the normalised value already.
                                    addData(db, response_Model.getData().get(i), BTC_MINING_TYPE);
                                    final String btcamount_1 = response_Model.getData().get(i).getBalance();
                                    String txtbalance1 = btcamount_1.equals("0") ? "0.00000000" : btcamount_1;
                                    storeUserData.setString("wallet_address_new_1", response_Model.getData().get(i).getWallet_address());
                                    storeUserData.setString("wallet_type_new_1", response_Model.getData().get(i).getWallet_type());
                                    storeUserData.setString("wallet_id_new_1", response_Model.getData().get(i).getId());
                                    storeUserData.setString("btc_mining_satoshi_1", txtbalance1);
                                    // The balance is read back from StoreUserData, just written
                                    // one line above, and added to the BTC mining value from the
                                    // database. For 1200 + 35.5 the text is "1235.5"; for 1200 +
                                    // 35, String.valueOf gives "1235.0" and the regex strips ".0"
                                    // to leave "1235".
                                    double mining_1 = Double.parseDouble(storeUserData.getString("btc_mining_satoshi_1"));
                                    double mining_total_1 = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
                                    String total_value1 = String.valueOf(mining_1 + mining_total_1).replaceAll("\\.0*$", "");
                                    balance_1.setText(total_value1 + " Sat");
                                    storeUserData.setString("btc_mining_satoshi_1_amount", txtbalance1);
                                    storeUserData.setString("btc_daily_mining_balance", txtbalance1);
                                } else {
                                    // For BCH only the address goes to StoreUserData; the balance
                                    // is taken from the wallet row that addData has just inserted
                                    // or updated, so this read must come after addData.
                                    if (response_Model.getData().get(i).getWallet_type().equals("BCH")) {
                                        addData(db, response_Model.getData().get(i), BCH_MINING_TYPE);
                                        storeUserData.setString("wallet_address_new_2", response_Model.getData().get(i).getWallet_address());
                                        double wallet_amount_1 = Double.parseDouble(db.walletDao().findByType(BCH_MINING_TYPE).balance);
                                        double mining_amount_1 = Double.parseDouble(db.miningDao().findByType(BCH_MINING_TYPE).bchMiningValue);
                                        String total_value_2 = String.valueOf(mining_amount_1 + wallet_amount_1).replaceAll("\\.0*$", "");
                                        balance_2.setText(total_value_2 + " Sat");
                                        // Skips the today_date_new write at the bottom of the loop
                                        // for BCH entries.
                                        continue;
                                    } else if (response_Model.getData().get(i).getWallet_type().equals("ETH")) {
                                        // ETH mirrors BTC, except that its total adds the stored
                                        // wallet row balance to the ETH mining value instead of
                                        // rereading the value from StoreUserData.
                                        addData(db, response_Model.getData().get(i), ETH_MINING_TYPE);
                                        final String ethamount_3 = response_Model.getData().get(i).getBalance();
                                        String txtbalance3 = ethamount_3.equals("0") ? "0.00000000" : ethamount_3;
                                        storeUserData.setString("wallet_address_new_3", response_Model.getData().get(i).getWallet_address());
                                        storeUserData.setString("wallet_type_new_3", response_Model.getData().get(i).getWallet_type());
                                        storeUserData.setString("wallet_id_new_3", response_Model.getData().get(i).getId());
                                        storeUserData.setString("ect_mining_satoshi_1", txtbalance3);
                                        double wallet_amount_3 = Double.parseDouble(db.walletDao().findByType(ETH_MINING_TYPE).balance);
                                        double mining_amount_3 = Double.parseDouble(db.miningDao().findByType(ETH_MINING_TYPE).ethMiningValue);
                                        String total_value_3 = String.valueOf(mining_amount_3 + wallet_amount_3).replaceAll("\\.0*$", "");
                                        balance_3.setText(total_value_3 + " Sat");
                                        storeUserData.setString("ect_mining_satoshi_1_amount", txtbalance3);
                                        storeUserData.setString("eth_daily_mining_balance", txtbalance3);
                                    } else {
                                        // A wallet type other than BTC, BCH or ETH is ignored
                                        // completely: it is not stored and not shown.
                                        continue;
                                    }

                                }
                                // only BTC and ETH wallets store today's date
                                storeUserData.setString("today_date_new", response_Model.getData().get(i).getToday_date());

                            }
                        } else {
                            // When the status is not "1", the server's message is shown in a
                            // dialog, and any exception from that dialog is printed instead of
                            // being thrown into AddCall.
                            try {
                                Constants.showErrorDialog(mContext, response_Model.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
            } else {
                mContext.startActivity(new Intent(mContext, NoNetworkActivity.class));
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }
    /**
     * Runs the same wallet fetch and database upsert as callbalanceApi but updates no views, so it
     * can refresh local data from a screen that has no balance labels. It also saves less: only
     * BTC writes the type, id, balance keys and today_date_new, while BCH and ETH save just their
     * addresses.
     */
    public static void callbalanceApi1(Activity mContext) {
        try {
            AppDatabase db = Constant.appDatabase(mContext);
            if (AndroidUtils.isNetworkAvailable(mContext)) {
                final StoreUserData storeUserData = new StoreUserData(mContext);
                final List<GetWalletModel.Data> dataList = new ArrayList<>();
                final HashMap<String, String> map = new HashMap<>();
                new AddCall().handleCall(mContext, Constants.TAG_GET_WALLET_ADDRESS, map, new ErrorListner() {
                    @Override
                    public void onFailed(Object errorMsg) {
                    }

                    @Override
                    public void onLoaded(Object loadedListener) {
                        Constants.BALANCE_API_LOADED = true;
                        String response = loadedListener.toString();
                        Gson gson = new Gson();
                        GetWalletModel response_Model = gson.fromJson(response, GetWalletModel.class);
                        dataList.clear();
                        if (response_Model.getStatus().equals("1")) {
                            dataList.addAll(response_Model.getData());
                            for (int i = 0; i < dataList.size(); i++) {
                                if (response_Model.getData().get(i).getWallet_type().equals("BTC")) {
                                    addData(db, response_Model.getData().get(i), BTC_MINING_TYPE);
                                    final String btcamount_1 = response_Model.getData().get(i).getBalance();
                                    String txtbalance1 = btcamount_1.equals("0") ? "0.00000000" : btcamount_1;
                                    storeUserData.setString("wallet_address_new_1", response_Model.getData().get(i).getWallet_address());
                                    storeUserData.setString("wallet_type_new_1", response_Model.getData().get(i).getWallet_type());
                                    storeUserData.setString("wallet_id_new_1", response_Model.getData().get(i).getId());
                                    storeUserData.setString("btc_mining_satoshi_1", txtbalance1);
                                    double mining_1 = Double.parseDouble(storeUserData.getString("btc_mining_satoshi_1"));
                                    double mining_total_1 = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
                                    String total_value1 = String.valueOf(mining_1 + mining_total_1).replaceAll("\\.0*$", "");
                                    storeUserData.setString("btc_mining_satoshi_1_amount", txtbalance1);
                                    storeUserData.setString("btc_daily_mining_balance", txtbalance1);
                                    // Here the date is stored only inside the BTC branch, unlike
                                    // callbalanceApi, where ETH also writes it.
                                    storeUserData.setString("today_date_new", response_Model.getData().get(i).getToday_date());

                                } else {
                                    if (response_Model.getData().get(i).getWallet_type().equals("BCH")) {
                                        addData(db, response_Model.getData().get(i), BCH_MINING_TYPE);
                                        storeUserData.setString("wallet_address_new_2", response_Model.getData().get(i).getWallet_address());
                                        double wallet_amount_1 = Double.parseDouble(db.walletDao().findByType(BCH_MINING_TYPE).balance);
                                        double mining_amount_1 = Double.parseDouble(db.miningDao().findByType(BCH_MINING_TYPE).bchMiningValue);
                                        String total_value_2 = String.valueOf(mining_amount_1 + wallet_amount_1).replaceAll("\\.0*$", "");
                                    } else if (response_Model.getData().get(i).getWallet_type().equals("ETH")) {
                                        addData(db, response_Model.getData().get(i), ETH_MINING_TYPE);
                                        storeUserData.setString("wallet_address_new_3", response_Model.getData().get(i).getWallet_address());

                                        double wallet_amount_3 = Double.parseDouble(db.walletDao().findByType(ETH_MINING_TYPE).balance);
                                        double mining_amount_3 = Double.parseDouble(db.miningDao().findByType(ETH_MINING_TYPE).ethMiningValue);
                                        String total_value_3 = String.valueOf(mining_amount_3 + wallet_amount_3).replaceAll("\\.0*$", "");

                                    }

                                }

                            }
                        } else {
                            try {
                                Constants.showErrorDialog(mContext, response_Model.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
            } else {
                mContext.startActivity(new Intent(mContext, NoNetworkActivity.class));
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }

    /**
     * Upserts one wallet row under the lowercase walletType key: it inserts when no row of that
     * type exists and otherwise overwrites every field. Both paths turn a balance of "0" into
     * "0.00000000", and both do it by changing the passed model itself.
     */
    private static void addData(final AppDatabase db, final GetWalletModel.Data enity, final String walletType) {
        if (db.walletDao().findByType(walletType) == null) {
            db.walletDao().insert(getWallet(enity, walletType));
        }else {
            if (enity.getBalance().equals("0")) {
                enity.setBalance("0.00000000");
            }
            // The update passes the server id as its first argument and the walletType key last;
            // the argument order must stay in step with the DAO method's parameters.
            db.walletDao().update(enity.getId(), enity.getWallet_address(), enity.getStart_time(), enity.getStop_time(), enity.getBalance(), enity.getUser_id(), enity.getMining_status(), enity.getWallet_type(), enity.getUpdated_date(), enity.getCreated_date(), enity.getToday_date(), walletType);
        }
    }

    /**
     * Upserts one mining plan by type, just as addData does for wallets: insert when
     * findPlanByType returns null, otherwise update. If several plans share a type, each one after
     * the first goes down the update path.
     */
    public static void addMiningPlan(final AppDatabase db, final MiningPlanModel.Data enity, final String walletType) {
        if (db.miningPlanDao().findPlanByType(walletType) == null) {
            db.miningPlanDao().insertPlans(getMiningPlan(enity, walletType));
        } else {
            db.miningPlanDao().updatePlan(enity.getId(), enity.getAmount(), enity.getDailyMining(), enity.getPlanMining(), enity.getCurrencyType(), enity.getValidity(), enity.getExpiry(), enity.getCreatedDate(), enity.getTitle(), enity.getSpeed(), enity.getWithdrawl(), walletType);
        }

    }

    /**
     * Builds a MiningPlanRecord for insertion. The constructor takes the id fifth, after the
     * currency type, which is a different order from updatePlan, so each call must follow its own
     * signature.
     */
    public static MiningPlanRecord getMiningPlan(final MiningPlanModel.Data enity, final String walletType) {
        MiningPlanRecord miningPlanRecord = new MiningPlanRecord(enity.getAmount(), enity.getDailyMining(), enity.getPlanMining(), enity.getCurrencyType(), enity.getId(), enity.getValidity(), enity.getExpiry(), enity.getCreatedDate(), enity.getTitle(), enity.getSpeed(), enity.getWithdrawl(), walletType);
        return miningPlanRecord;

    }

    /**
     * Builds a WalletRecord for insertion, after first normalising a "0" balance on the model
     * itself; the id goes eighth in this constructor, while the update in addData passes it first.
     */
    public static WalletRecord getWallet(final GetWalletModel.Data enity, final String walletType) {
        if (enity.getBalance().equals("0")) {
            enity.setBalance("0.00000000");
        }
        WalletRecord walletRecord = new WalletRecord(enity.getWallet_address(), enity.getStart_time(), enity.getStop_time(), enity.getBalance(), enity.getUser_id(), enity.getMining_status(), enity.getWallet_type(), enity.getId(), enity.getUpdated_date(), enity.getCreated_date(), enity.getToday_date(), walletType);
        return walletRecord;
    }

    /**
     * Fetches the user's mining plans and upserts each BTC, BCH or ETH plan into the local plan
     * table; other currency types are skipped. Unlike the wallet helpers, it stores the data
     * without checking a status field and does not check the network first.
     */
    public static void callUserMiningPlan(final Activity mContext) {
        try {
            final StoreUserData storeUserData = new StoreUserData(mContext);
            final List<MiningPlanModel.Data> dataList = new ArrayList<>();
            final HashMap<String, String> map = new HashMap<>();
            AppDatabase db = Constant.appDatabase(mContext);
            new AddCall().handleCall(mContext, Constants.TAG_USER_MINING_PLAN, map, new ErrorListner() {
                @Override
                public void onFailed(Object errorMsg) {
                }

                @Override
                public void onLoaded(Object loadedListener) {
                    String response = loadedListener.toString();
                    Gson gson = new Gson();
                    MiningPlanModel response_Model = gson.fromJson(response, MiningPlanModel.class);
                    dataList.clear();
                    dataList.addAll(response_Model.getData());

                    for (MiningPlanModel.Data detail : dataList) {
                        if (detail.getCurrencyType().equals("BTC")) {
                            addMiningPlan(db, detail, BTC_MINING_TYPE);
                        } else if (detail.getCurrencyType().equals("BCH")) {
                            addMiningPlan(db, detail, BCH_MINING_TYPE);
                        } else if (detail.getCurrencyType().equals("ETH")) {
                            addMiningPlan(db, detail, ETH_MINING_TYPE);
                        }
                    }
                }
            }, true);
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }

    /**
     * Sends a withdrawal request and, when the server accepts it, lowers the local wallet balance
     * of that coin by the amount. Plan names containing "free", "Free", "startup" or "Startup" are
     * sent as user_type "free", and all others as "paid"; a name in other casing, such as "FREE",
     * counts as paid.
     */
    public static void callmakeRequestAccount(final Activity mContext, final String type, final String address, final String amount, final String planname, final TextView balance_1) {
        try {
            AppDatabase db = Constant.appDatabase(mContext);
            final StoreUserData storeUserData = new StoreUserData(mContext);
            final String usertype;
            if (planname.contains("free") || planname.contains("Free") || planname.contains("startup") || planname.contains("Startup")) {
                usertype = "free";
            } else {
                usertype = "paid";
            }
            final Dialog dialog = Constants.showProgressDialog(mContext);
            final HashMap<String, String> maprequest = new HashMap<>();
            maprequest.put("wallet_type", type);
            maprequest.put("wallet_address", address);
            maprequest.put("amount", amount);
            maprequest.put("user_type", usertype);
            dialog.show();
            new AddCall().handleCall(mContext, Constants.TAG_MAKE_REQUEST, maprequest, new ErrorListner() {
                @Override
                public void onFailed(Object errorMsg) {
                    dialog.dismiss();
                }

                @Override
                public void onLoaded(Object loadedListener) {
                    // The progress dialog is dismissed before the reply is parsed, on both the
                    // success and the failure path, so it cannot stay on screen whatever the
                    // result.
                    dialog.dismiss();
                    String response = loadedListener.toString();
                    Gson gson = new Gson();
                    SuccessModel response_Model = gson.fromJson(response, SuccessModel.class);
                    if (response_Model.getStatus().equals("1")) {
                        if (type.equals("ETH")) {
                            // The uppercase request type is mapped to the lowercase database key.
                            // For example, with a stored balance of "5000" and an amount of
                            // "1200", 3800.0 becomes "3800": it is shown as "3800 SAT" and written
                            // back as the new balance.
                            double newBalance = Double.parseDouble(db.walletDao().findByType("eth").balance) - Double.parseDouble(amount);
                            String balanceText = String.valueOf(newBalance).replaceAll("\\.0*$", "");
                            balance_1.setText(balanceText+" SAT");
                            db.walletDao().updateBalance(balanceText, "eth");
                        } else if (type.equals("BCH")) {
                            double newBalance = Double.parseDouble(db.walletDao().findByType("bch").balance) - Double.parseDouble(amount);
                            String balanceText = String.valueOf(newBalance).replaceAll("\\.0*$", "");
                            balance_1.setText(balanceText+" SAT");
                            db.walletDao().updateBalance(balanceText, "bch");
                        } else if (type.equals("BTC")) {
                            double newBalance = Double.parseDouble(db.walletDao().findByType("btc").balance) - Double.parseDouble(amount);
                            String balanceText = String.valueOf(newBalance).replaceAll("\\.0*$", "");
                            balance_1.setText(balanceText+" SAT");
                            db.walletDao().updateBalance(balanceText, "btc");
                        }
                        // The message dialog is shown with true on success and false on rejection,
                        // so a single dialog can present either outcome.
                        Constants.selectWithdrawDialog(mContext, response_Model.getMsg(), true);
                    } else {
                        Constants.selectWithdrawDialog(mContext, response_Model.getMsg(), false);
                    }
                }
            }, true);
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }

    /**
     * Asks the server to attach the plan to the wallet type. On success the message appears as
     * both a toast and a dialog, and callUserMiningPlan then pulls the plans again so the local
     * plan table reflects the change.
     */
    public static void callUpdateAccount(final Activity mContext, final String wallettype, final String planid) {
        try {
            final Dialog dialog = Constants.showProgressDialog(mContext);
            final StoreUserData storeUserData = new StoreUserData(mContext);
            final List<Object> dataList = new ArrayList<>();
            final HashMap<String, String> map = new HashMap<>();
            map.put("wallet_type", wallettype);
            map.put("plan_id", planid);
            dialog.show();
            new AddCall().handleCall(mContext, Constants.TAG_UPDATE_ACCOUNT, map, new ErrorListner() {
                @Override
                public void onFailed(Object errorMsg) {
                    dialog.dismiss();
                }

                @Override
                public void onLoaded(Object loadedListener) {
                    String response = loadedListener.toString();
                    dialog.dismiss();
                    Gson gson = new Gson();
                    SuccessModel response_Model = gson.fromJson(response, SuccessModel.class);
                    if (response_Model.getStatus().equals("1")) {
                        Toast.makeText(mContext, "" + response_Model.getMsg(), Toast.LENGTH_SHORT).show();
                        Constants.showErrorDialog(mContext, response_Model.getMsg());
                        callUserMiningPlan(mContext);
                    } else {
                        Constants.showErrorDialog(mContext, response_Model.getMsg());

                    }
                }
            }, true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends a new balance for one wallet id. On success for BTC or ETH it zeroes that coin's local
     * mining counter and sets the stored wallet balance to the value sent. Any other type, BCH
     * included, changes only the label.
     */
    public static void callUpdateBalance(final Activity mContext, String type, final String wallet_id, String balance, TextView balance_1) {
        try {
            AppDatabase db = Constant.appDatabase(mContext);
            // A fractional part made only of zeros is stripped before sending: "2500.00" becomes
            // "2500", while "2500.50" stays as it is.
            balance = balance.replaceAll("\\.0*$", "");
            // The balance parameter has just been reassigned, so it can no longer be captured by
            // the listener or lambdas; finalBalance is the effectively final copy they use.
            final String finalBalance = balance;
            final Dialog dialog = Constants.showProgressDialog(mContext);
            final StoreUserData storeUserData = new StoreUserData(mContext);
            final HashMap<String, String> map = new HashMap<>();
            map.put("id", wallet_id);
            map.put("balance", balance);
            // Showing and dismissing the dialog, and every view change below, is posted with
            // runOnUiThread, so it runs on the main thread whatever thread the listener is invoked
            // on.
            mContext.runOnUiThread(dialog::show);
            new AddCall().handleCall(mContext, Constants.TAG_UPDATE_BALANCE, map, new ErrorListner() {
                @Override
                public void onFailed(Object errorMsg) {
                    mContext.runOnUiThread(dialog::dismiss);
                    mContext.runOnUiThread(() -> {
                        Constants.showErrorDialog(mContext, "Something Wrong Please try Again");
                    });
                }

                @Override
                public void onLoaded(Object loadedListener) {
                    String response = loadedListener.toString();
                    mContext.runOnUiThread(dialog::dismiss);
                    Gson gson = new Gson();
                    SuccessModel response_Model = gson.fromJson(response, SuccessModel.class);
                    if (response_Model.getStatus().equals("1")) {
                        if (type.equals("BTC")) {
                            // Clearing the mining counter together with setting the balance keeps
                            // the wallet-plus-mining total in the database equal to the sent
                            // value, instead of counting the mined amount twice.
                            db.miningDao().updateBtcMining("0");
                            db.walletDao().updateBalance(finalBalance, "btc");
                        } else if (type.equals("ETH")) {
                            db.miningDao().updateEthMining("0");
                            db.walletDao().updateBalance(finalBalance, "eth");
                        }
                        mContext.runOnUiThread(() -> {
                            balance_1.setText(finalBalance.replaceAll("\\.0*$", "") + " Sat");
                        });
                    } else {
                        mContext.runOnUiThread(() -> {
                            Constants.showErrorDialog(mContext, response_Model.getMsg());
                        });
                    }
                }
            }, true);
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }

    /**
     * Loads the redeem history for one wallet type into the list the caller passes in, which the
     * given adapter is then told to redraw. The "no" view is shown when the list comes back empty
     * or the status is not "1"; when the request fails, nothing is changed.
     */
    public static void getAllRedeem(final Activity mContext, String WalletType, final RedeemHistoryAdapter adapter, List<Object> dataList, TextView no) {
        try {
            final StoreUserData storeUserData = new StoreUserData(mContext);
            final HashMap<String, String> map = new HashMap<>();
            map.put("wallet_type", WalletType);
            new AddCall().handleCall(mContext, Constants.TAG_GET_ALL_REDEEM, map, new ErrorListner() {
                @Override
                public void onFailed(Object errorMsg) {
                }

                @Override
                public void onLoaded(Object loadedListener) {
                    String response = loadedListener.toString();
                    Gson gson = new Gson();
                    ModelRedeem response_Model = gson.fromJson(response, ModelRedeem.class);
                    if (response_Model.getStatus().equals("1")) {
                        // The caller's list is cleared and refilled in place rather than replaced,
                        // so whoever else holds a reference to it sees the new rows.
                        dataList.clear();
                        dataList.addAll(response_Model.getData());
                        adapter.notifyDataSetChanged();
                        if (dataList.size() > 0) {
                            no.setVisibility(View.GONE);
                        } else {
                            no.setVisibility(View.VISIBLE);
                        }
                    } else {
                        no.setVisibility(View.VISIBLE);
                    }

                }
            }, true);
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }


}
