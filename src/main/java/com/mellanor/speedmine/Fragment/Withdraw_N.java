/*
 * Withdrawal screen that shows the wallet-plus-mining balance for the coin picked in a spinner
 * (BTC or ETH), checks a typed amount against a stored plan minimum and opens a confirmation
 * dialog that hands the request on. On creation it reads a price key from a Firestore document,
 * then fetches live USD prices through Retrofit and Gson into currency_price_btc and
 * currency_price_eth, which the dialog uses for its dollar estimate. The spinner listener sets
 * selectedCoin, the balance text, the icon and the plan type, and the withdraw click reads that
 * state. The same onClick also serves the shared navigation drawer, whose views are reached
 * through static fields on MainActivity.
 */
package com.mellanor.speedmine.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellanor.speedmine.Activity.AddWalletAddressActivity;
import com.mellanor.speedmine.Activity.Converter;
import com.mellanor.speedmine.Activity.LoginActivity;
import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.Activity.OfferActivity;
import com.mellanor.speedmine.Activity.RedeemHistoryActivity;
import com.mellanor.speedmine.Activity.Setting;
import com.mellanor.speedmine.Pojo.LiveRateModel;
import com.mellanor.speedmine.Pojo.MiningPlanModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.database.AppDatabase;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.StoreUserData;

import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

import entity.MiningPlanRecord;

import im.crisp.client.ChatActivity;

import app.AppContext;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import databinding.WithdrawNBinding;


import okhttp3.ResponseBody;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Withdraw_N extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    public ArrayList<MiningPlanModel.Data> models = new ArrayList<>();
    /**
     * Text of the spinner's current item, refreshed on each selection in onItemSelected.
     */
    public String item2 = "BTC";
    /**
     * USD price of one whole BTC, parsed from the live-rate reply; it stays 0 until that reply
     * arrives, and confirmDialog then shows a zero dollar value.
     */
    public double currency_price_btc;
    private Activity activity;
    private StoreUserData storeUserData;
    private AppDatabase db;
    private WithdrawNBinding binding;
    private Dialog dialog;
    /**
     * Plan title from getPlan, passed on with the withdrawal request; null until a plan record for
     * the selected coin is found.
     */
    private String type;
    /**
     * 0 before any selection, 1 for BTC, 2 for BCH and 3 for ETH; onItemSelected assigns only 1 or
     * 3, because the spinner lists just two coins.
     */
    private int selectedCoin = 0;
    /**
     * Key read from Firestore and placed in the query string of the price URL.
     */
    private String nomicskeys;
    /**
     * Spinner index restored from stored data; onItemSelected uses it for walletType once and then
     * resets it to 0.
     */
    private int pos;
    private String walletType;
    public double currency_price_eth;
    /**
     * Spinner entries; the spinner position and pos both index into this array, so 0 is BTC and 1
     * is ETH.
     */
    private final String[] coin_options = {"BTC", "ETH"};
    private LinearLayout dashboard, stats, wallets, support, setting, offer , converter ,withdraw_history;
    private RelativeLayout logout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = WithdrawNBinding.inflate(inflater, container, false);

        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        dialog = Constants.showProgressDialog(activity);
        db = Constant.appDatabase(activity);
        binding.btnWithdraw.setOnClickListener(this);


        // Prices are requested only once the key document arrives, because the price URL needs the
        // key; if the document is missing the prices stay 0.
        FirebaseFirestore.getInstance().collection(Constants.FIRESTORE_COLLECTION).document("currency").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.exists()) {
                    nomicskeys = documentSnapshot.getString("nomicskey");
                    callCryptoPrice();
                }
            }
        });

        // Detaches and reattaches this fragment in one committed transaction; on API 26 and above
        // reordering is switched off, so the two operations run in the order given.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            transaction.setReorderingAllowed(false);
        }
        transaction.detach(this)
                .attach(this)
                .commit();
        // The menu button is handled by onClick under R.id.nav, which hides the keyboard and opens
        // the drawer.
        binding.nav.setOnClickListener(this);
        slider();
        setNavItem();
        pos = 0;


        if (binding.selectCoin != null) {
            try {
                // If the stored text does not parse, pos falls back to 0, the first coin.
                pos = Integer.parseInt(storeUserData.getString(""));
            } catch (Exception e) {
                pos = 0;
            }

            walletType = coin_options[pos];
        }
        // The adapter has to be in place before setSelection, which gives the spinner its starting
        // item and leads to onItemSelected filling the balance, coin and plan.
        setProjectStatusSpinner();
        binding.selectCoin.setSelection(pos);

        return binding.getRoot();
    }

    private void setProjectStatusSpinner() {
        // The closed spinner shows white 16sp text, while dropdown rows are black and centred, so
        // each suits its own background.
        ArrayAdapter<String> arrayAdapterr = new ArrayAdapter<String>(activity, R.layout.spinner_layout, coin_options) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.black));
                textView.setGravity(Gravity.CENTER);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.white));
                return view;
            }
        };
        arrayAdapterr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.selectCoin.setAdapter(arrayAdapterr);
        binding.selectCoin.setOnItemSelectedListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the balance from the database each time the screen comes back, so the shown
        // total matches the stored rows.
        String data = binding.selectCoin.getSelectedItem().toString();
        setSatoshi(data);
    }

    /**
     * Adds the stored wallet balance to the mining value for the coin and strips a trailing point
     * with only zeros: 1500 plus 250 gives 1750.0, shown as "1750 Sat", while 12.5 keeps its
     * fraction.
     */
    private void setSatoshi(String currency) {

        String sat = null;

        if (currency.equals("BTC")) {

            // The balance fields are stored as strings and parsed to doubles here before they are
            // added.
            double temp = Double.parseDouble(db.walletDao().findByType("btc").balance);
            double temp2 = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
            sat = String.valueOf(temp + temp2).replaceAll("\\.0*$", "");
            binding.btcTotalBalance.setText(sat + " Sat");

        }
            if (currency.equals("ETH")) {
                double temp = Double.parseDouble(db.walletDao().findByType("eth").balance);
                double temp2 = Double.parseDouble(db.miningDao().findByType("eth").ethMiningValue);
                // Same sum as the BTC branch, read from the eth rows and shown with the Gwei unit.
                sat = String.valueOf(temp + temp2).replaceAll("\\.0*$", "");
                binding.btcTotalBalance.setText(sat + " Gwei");
            }

        if (sat.equals("0.00000000")) {
        }
    }

    /**
     * Sets the coin image and full coin name to match the spinner text, either BTC or ETH.
     */
    private void setIcon(String data) {

        if (data.equals("BTC")) {
            binding.bitImage.setBackground(activity.getDrawable(R.drawable.btc_icon));
            binding.nameCur.setText("Bitcoin");
        }
        if (data.equals("ETH")) {
            binding.bitImage.setBackground(activity.getDrawable(R.drawable.eth_icon));
            binding.nameCur.setText("Ethereum");
        }
    }

    /**
     * Binds the drawer header items to this fragment's onClick; each onCreateView binds them
     * again, so the listeners point at the current instance.
     */
    private void slider(){
        //Slider_bar
        dashboard = MainActivity.navView.getHeaderView(0).findViewById(R.id.dashboard);
        stats = MainActivity.navView.getHeaderView(0).findViewById(R.id.stats);
        support = MainActivity.navView.getHeaderView(0).findViewById(R.id.support);
        wallets = MainActivity.navView.getHeaderView(0).findViewById(R.id.wallet);
        setting = MainActivity.navView.getHeaderView(0).findViewById(R.id.setting);
        offer = MainActivity.navView.getHeaderView(0).findViewById(R.id.offer);
        converter = MainActivity.navView.getHeaderView(0).findViewById(R.id.converter);
        logout = MainActivity.navView.getHeaderView(0).findViewById(R.id.logout_slide);
        withdraw_history = MainActivity.navView.getHeaderView(0).findViewById(R.id.withdraw_history);

        dashboard.setOnClickListener(this);
        stats.setOnClickListener(this);
        support.setOnClickListener(this);
        wallets.setOnClickListener(this);
        converter.setOnClickListener(this);
        offer.setOnClickListener(this);
        setting.setOnClickListener(this);
        logout.setOnClickListener(this);
        withdraw_history.setOnClickListener(this);
    }

    /**
     * Fills the drawer header with the name, email and user id held in StoreUserData.
     */
    private void setNavItem(){
        TextView name = MainActivity.navView.getHeaderView(0).findViewById(R.id.name);
        TextView email = MainActivity.navView.getHeaderView(0).findViewById(R.id.last_seen);
        TextView user_id = MainActivity.navView.getHeaderView(0).findViewById(R.id.user_seen);

        name.setText(storeUserData.getString("name"));
        email.setText(storeUserData.getString("email"));
        user_id.setText("UserID: " + storeUserData.getString("user_id"));
    }


    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.dashboard:
                int currentItem = MainActivity.pagerView.getCurrentItem();
                MainActivity.drawerLayout.closeDrawers();
                // Only when the pager is away from its first page is a back press sent, which
                // returns toward the dashboard; otherwise just the drawer closes.
                if (MainActivity.pagerView.getCurrentItem() != 0) {
                   activity.onBackPressed();
                }
                break;
            case R.id.support:
                MainActivity.drawerLayout.closeDrawers();
                // Support sheet that cannot be cancelled by tapping outside, offering email or
                // live chat; each button dismisses the sheet after starting its screen.
                new BottomSheetMaterialDialog.Builder(
                        activity).setTitle("We're here to help!", TextAlignment.CENTER)
                        .setMessage(
                                "For any concerns or inquiries, you may reach us via the following:",
                                TextAlignment.CENTER
                        ).setCancelable(
                        false)

                        .setPositiveButton(
                                "Email",
                                R.drawable.email,
                                new AbstractDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogAction, int which) {
                                        try {
                                            // A mailto URI with ACTION_SENDTO limits the chooser
                                            // to email apps; if starting it fails, the stack trace
                                            // is printed and the sheet still closes.
                                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@helpdesk.example"));
                                            startActivity(Intent.createChooser(emailIntent, "Chooser Title"));
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        dialogAction.dismiss();
                                    }
                                }
                        ).setNegativeButton(
                                "Live Chat",
                                R.drawable.livechat,
                                (dialogAction, which) -> {
                                    startActivity( new Intent( activity, ChatActivity.class));
                                    dialogAction.dismiss();
                                }
                        ).setAnimation(
                        R.raw.support
                ).build().show();
                break;
            case R.id.converter:
                MainActivity.drawerLayout.closeDrawers();
                startActivity(new Intent(activity, Converter.class));
                break;
            case R.id.offer:
                startActivity(new Intent(activity, OfferActivity.class));
                break;
            case R.id.setting:
                MainActivity.drawerLayout.closeDrawers();
                startActivity(new Intent(activity, Setting.class));
                break;
            case R.id.logout_slide:
                try {
                    // Logout happens only when both mining flags on Home_N are true; it clears
                    // stored user data, opens login and finishes this activity, so going back does
                    // not return to the signed-in screen.
                    if (Home_N.checkmining && Home_N.checkmining1) {
                         storeUserData.clearData(activity);
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "Please Stop Mining first and try again.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.withdraw_history:
                MainActivity.drawerLayout.closeDrawers();
                startActivity(new Intent(activity, RedeemHistoryActivity.class));
                break;

            case R.id.btn_withdraw:
                int amountLength = binding.withdrawSatoshi.getText().length();
                // The raw text must have at least two characters, so "5" is refused with a toast
                // while "50" moves on to the coin checks.
                if (amountLength >= 2) {
                    // With no plan title yet, the plan is looked up once more before the request
                    // is built, so a record saved after the last selection is picked up.
                    if (type == null){
                        getPlan();
                    }
                    if (selectedCoin == 1) {
                        String wallet = db.walletDao().findByType("btc").walletAddress;
                        // An empty stored address opens the add-address screen with WalletType "0"
                        // instead of withdrawing.
                        if (!wallet.equals("")) {
                            // Withdrawal is allowed only while this coin's mining flag is false.
                            boolean isMiningStart = storeUserData.getBoolean("start_stop_mining_new_1");
                            if (!isMiningStart) {
                                String dollar_amt = binding.withdrawSatoshi.getText().toString();
                                // This parse runs before the emptiness and sign checks below. Text
                                // that is not an int, or does not fit in one, is refused here.
                                int digit_amount;
                                try {
                                    digit_amount = Integer.parseInt(dollar_amt);
                                } catch (NumberFormatException e) {
                                    binding.withdrawSatoshi.setError("Please Enter Satoshi");
                                    break;
                                }
                                MiningPlanRecord payment_list = db.miningPlanDao().findPlanByType("btc");
                                // The plan comes with the first plan reply; until then there is
                                // no minimum to check against.
                                if (payment_list == null) {
                                    Toast.makeText(activity, "Your plan is loading, try again", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                // An "Instant" plan has no numeric minimum, so only the sign of
                                // the amount is checked before the dialog opens.
                                if (payment_list.withdrawl.equals("Instant")) {
                                    try {
                                        // Text of two or more characters can still be zero or
                                        // negative, so "00" or "-5" gets the field error instead
                                        // of a dialog.
                                        if (dollar_amt.isEmpty() || Integer.parseInt(dollar_amt) <= 0) {
                                            binding.withdrawSatoshi.setError("Please Enter Satoshi");
                                        } else {
                                            confirmDialog(this.activity, "BTC", db.walletDao().findByType("btc").walletAddress, dollar_amt, this.type, binding.btcTotalBalance);
                                        }
                                    } catch (Exception e) {
                                        e.getLocalizedMessage();
                                    }
                                } else {
                                    // Any other value is the minimum in satoshi: with a minimum of
                                    // "1000", an input of 999 shows the minimum toast and 1000
                                    // opens the dialog.
                                    binding.minimumSatoshi.setText(payment_list.withdrawl);
                                    int real_limit = Integer.parseInt(payment_list.withdrawl);
                                    if (digit_amount < real_limit) {
                                        Toast.makeText(activity, "Minimum Withdrawal is " + real_limit, Toast.LENGTH_SHORT).show();
                                    } else {
                                        try {
                                            if (dollar_amt.isEmpty() || Integer.parseInt(dollar_amt) <= 0) {
                                                binding.withdrawSatoshi.setError("Please Enter Satoshi");
                                            } else {
                                                confirmDialog(this.activity, "BTC", db.walletDao().findByType("btc").walletAddress, dollar_amt, this.type, binding.btcTotalBalance);
                                            }
                                        } catch (Exception e) {
                                            e.getLocalizedMessage();
                                        }
                                    }
                                }
                            } else {
                                Constants.showErrorDialog(activity , "Please Stop Mining first and try again.");
                            }
                        } else {
                            i = new Intent(activity, AddWalletAddressActivity.class).putExtra("WalletType", "0");
                            startActivity(i);
                        }
                    } else if (selectedCoin == 2) {
                        // The BCH branch checks the wallet address and mining flag only; no plan
                        // minimum is checked here, and any positive amount goes to the dialog.
                        String wallet = db.walletDao().findByType("bch").walletAddress;
                        if (!wallet.equals("")) {
                            boolean isMiningStart = storeUserData.getBoolean("start_stop_mining_new_2");
                            if (!isMiningStart) {
                                String dollar_amt = binding.withdrawSatoshi.getText().toString();
                                if (dollar_amt.isEmpty() || Integer.parseInt(dollar_amt) <= 0) {
                                    binding.withdrawSatoshi.setError("Please Enter Satoshi");
                                } else {
                                    confirmDialog(this.activity, "BCH", db.walletDao().findByType("bch").walletAddress, dollar_amt, this.type, binding.btcTotalBalance);
                                }
                            } else {
                                Constants.showErrorDialog(activity , "Please Stop Mining first and try again.");
                            }
                        } else {
                            i = new Intent(activity, AddWalletAddressActivity.class).putExtra("WalletType", "1");
                            startActivity(i);
                        }
                    } else if (selectedCoin == 3) {
                        // The ETH branch follows the BTC steps with the eth rows and the third
                        // mining flag; a missing address opens the add-address screen with
                        // WalletType "1".
                        String wallet = db.walletDao().findByType("eth").walletAddress;
                        if (!wallet.equals("")) {
                            boolean isMiningStart = storeUserData.getBoolean("start_stop_mining_new_3");
                            if (!isMiningStart) {
                                String dollar_amt = binding.withdrawSatoshi.getText().toString();
                                int digit_amount;
                                try {
                                    digit_amount = Integer.parseInt(dollar_amt);
                                } catch (NumberFormatException e) {
                                    binding.withdrawSatoshi.setError("Please Enter Satoshi");
                                    break;
                                }
                                MiningPlanRecord payment_list = db.miningPlanDao().findPlanByType("eth");
                                if (payment_list == null) {
                                    Toast.makeText(activity, "Your plan is loading, try again", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                if (payment_list.withdrawl.equals("Instant")) {
                                    if (dollar_amt.isEmpty() || Integer.parseInt(dollar_amt) <= 0) {
                                        binding.withdrawSatoshi.setError("Please Enter Satoshi");
                                    } else {
                                        confirmDialog(this.activity, "ETH", db.walletDao().findByType("eth").walletAddress, dollar_amt, this.type, binding.btcTotalBalance);
                                    }
                                } else {
                                    binding.minimumSatoshi.setText(payment_list.withdrawl);
                                    int real_limit = Integer.parseInt(payment_list.withdrawl);
                                    if (digit_amount < real_limit) {
                                        Toast.makeText(activity, "Minimum Withdrawal is " + real_limit, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (dollar_amt.isEmpty() || Integer.parseInt(dollar_amt) <= 0) {
                                            binding.withdrawSatoshi.setError("Please Enter Satoshi");
                                        } else {
                                            confirmDialog(this.activity, "ETH", db.walletDao().findByType("eth").walletAddress, dollar_amt, this.type, binding.btcTotalBalance);
                                        }
                                    }
                                }
                            } else {
                                Constants.showErrorDialog(activity , "Please Stop Mining first and try again.");
                            }
                        } else {
                            i = new Intent(activity, AddWalletAddressActivity.class)
                                    .putExtra("WalletType", "1");
                            startActivity(i);
                        }
                    }
                } else {
                    Toast.makeText(activity, "For Withdraw Enter At Least 2 Digit Value", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.nav:

                // Check if Current Focus in Not Empty
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    // Get Input Manager to Closed Active Keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                MainActivity.drawerLayout.openDrawer(GravityCompat.START);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the plan record for the selected coin, shows its minimum and stores its title in type;
     * if there is no record, type keeps its previous value, so a first press of withdraw can still
     * see null and try again.
     */
    private void getPlan() {
        if (selectedCoin == 1) {
            MiningPlanRecord payment_btc = db.miningPlanDao().findPlanByType("btc");
            if (payment_btc != null) {
            binding.minimumSatoshi.setText(payment_btc.withdrawl);
            this.type = payment_btc.title;
            }
        } else  if (selectedCoin == 2) {
            MiningPlanRecord payment_bch = db.miningPlanDao().findPlanByType("bch");
            if (payment_bch != null) {
            binding.minimumSatoshi.setText(payment_bch.withdrawl);
            this.type = payment_bch.title;
            }
        } else if (selectedCoin == 3) {
            MiningPlanRecord payment_eth = db.miningPlanDao().findPlanByType("eth");
            if (payment_eth != null) {
            binding.minimumSatoshi.setText(payment_eth.withdrawl);
            this.type = payment_eth.title;
            }
        }
    }


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Every visibility change detaches and reattaches this fragment, so onCreateView runs
        // again. That rebuilds the binding, rebinds the drawer items and fetches the price key and
        // prices again. The two go in separate transactions: the fragment library moves a
        // fragment only to its final state at the end of each one, so one transaction holding
        // both would leave the view as it is.
        getParentFragmentManager()
                .beginTransaction()
                .detach(this)
                .commit();
        getParentFragmentManager()
                .beginTransaction()
                .attach(this)
                .commit();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A non-zero pos is a restored index waiting to be used: with pos 1 the first callback
        // sets walletType to "ETH" and clears pos, and later selections follow the tapped
        // position.
        if (pos == 0) {
            walletType = coin_options[position];
        } else {
            walletType = coin_options[pos];
            pos = 0;
        }

        item2 = parent.getItemAtPosition(position).toString();
        String data = binding.selectCoin.getSelectedItem().toString();

        // The balance is refreshed before selectedCoin changes because it depends only on the
        // spinner text.
        setSatoshi(data);



        if (data.equals("BTC")) {
            selectedCoin = 1;
        } else if (data.equals("ETH")) {
            selectedCoin = 3;
        }


        setIcon(data);
        // getPlan runs last because it switches on the selectedCoin value set just above.
        getPlan();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // Looks up a view of the inflated layout and fails with its resource name when it is missing
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Fills the confirmation layout with the address, raw amount, unit and a dollar estimate; the
     * request is sent only when the confirm button is pressed.
     */
    public void confirmDialog(Activity context, String coin, String address, String satoshi, String type, TextView totalBal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View newView = inflater.inflate(R.layout.dialog_conf, null);
        builder.setView(newView);
        TextView addres_wallet = requireView(newView, R.id.address);
        TextView amt_coin = requireView(newView, R.id.amt_coin);
        TextView amt_doller = requireView(newView, R.id.amt_doller);
        TextView btn_confirm = requireView(newView, R.id.btn_confirm);
        TextView type_coin = requireView(newView, R.id.type_coin);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addres_wallet.setText(address);
        amt_coin.setText(satoshi);

        // Both units are multiplied by 1e-8 to get a whole-coin amount before the USD price is
        // applied; for any coin other than BTC or ETH, num stays 0.0.
        Double f = Double.parseDouble(satoshi) * 0.00000001;
        Number num = 0.0;
        if (coin.equals("BTC")) {
            type_coin.setText(" SAT");
            num = f * currency_price_btc;
        } else if (coin.equals("ETH")) {
            type_coin.setText(" Gwei");
            num = f * currency_price_eth;
        }

        // A positive amount takes the two-significant-digit rounding. Zero shows as is.
        if (f > 0.0) {
            // Exact BigDecimal of the double rounded to two significant digits: 50000 sat at a
            // price of 2000 gives 0.0005 times 2000, shown as "1.0".
            BigDecimal bb = new BigDecimal(num.doubleValue());
            bb = bb.round(new MathContext(2, RoundingMode.HALF_UP));
            amt_doller.setText("" + bb);
        } else {
            amt_doller.setText("" + num);
        }

        btn_confirm.setOnClickListener(view -> {
            // Hands the coin, address, amount, plan title and balance view to
            // Constant.callmakeRequestAccount, then closes the dialog.
            Constant.callmakeRequestAccount(context, coin, address, satoshi, type, totalBal);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Requests BTC, BCH and ETH tickers in USD with the stored key; the call runs asynchronously
     * and updates the price fields only when it succeeds.
     */
    public void callCryptoPrice() {
        String cryptoCurreny_link = Constants.LIVE_RATE_URL + "currencies/ticker?key=" + nomicskeys + "&ids=BTC,BCH,ETH" + "&interval=1d,30d&convert=USD&per-page=100&page=1";
        @SuppressLint("CheckResult") Call<ResponseBody> call1 = AndroidUtils.callLive().getLiveRate(cryptoCurreny_link);
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String jsonresp = body.string();
                        if (jsonresp != null) {
                            Type listType = new TypeToken<List<LiveRateModel>>() {
                            }.getType();

                            // The body is parsed as a JSON array of LiveRateModel; only the BTC
                            // and ETH entries are kept, and BCH is ignored.
                            ArrayList<LiveRateModel> list = new Gson().fromJson(jsonresp, listType);

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCurrency().equals("BTC")) {
                                    currency_price_btc = Double.parseDouble(list.get(i).getPrice());
                                } else if (list.get(i).getCurrency().equals("ETH")){
                                    currency_price_eth = Double.parseDouble(list.get(i).getPrice());
                                }
                            }
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }
}
