/*
 * Converts an entered BTC or ETH amount to USD, EUR, GBP, INR or JPY. onCreate starts two
 * requests, one for the coins' USD prices and one for USD exchange quotes, and their replies fill
 * priceInUsd and quotes. convert reads the two spinners and the amount and computes only once both
 * replies have arrived; until then it asks the user to try again.
 */
package com.mellanor.speedmine.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellanor.speedmine.Pojo.LiveRateModel;
import com.mellanor.speedmine.Pojo.LocalCurrencyModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Converts an amount of BTC or ETH to a local currency at the live price and today's rates.
 */
public class Converter extends AppCompatActivity {
    private static final String[] COINS = {"BTC", "ETH"};
    /**
     * Spinner positions index these arrays directly, so their order must match the adapters built
     * from them.
     */
    private static final String[] CURRENCIES = {"USD", "EUR", "GBP", "INR", "JPY"};
    /**
     * Coin code to its USD price, filled from the live-rate reply.
     */
    private final Map<String, Double> priceInUsd = new HashMap<>();
    /**
     * USD-based exchange quotes; null until the currency reply arrives.
     */
    private LocalCurrencyModel.QuotesBean quotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter);
        Spinner coin = findViewById(R.id.spinner_coin);
        Spinner currency = findViewById(R.id.spinner_currency);
        coin.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_layout, COINS));
        currency.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_layout, CURRENCIES));
        findViewById(R.id.btn_convert).setOnClickListener(v -> convert());
        AndroidUtils.callLive().getLiveRate(Constants.LIVE_RATE_URL + "currencies/ticker?key=" + Constant.nomicskey + "&ids=BTC,ETH&convert=USD")
                .enqueue(new Reply(body -> {
                    List<LiveRateModel> rates = new Gson().fromJson(body, new TypeToken<List<LiveRateModel>>() {
                    }.getType());
                    for (LiveRateModel rate : rates) {
                        // Keyed by the reply's currency field, so convert finds a price only when
                        // that field equals the COINS entry.
                        priceInUsd.put(rate.getCurrency(), Double.parseDouble(rate.getPrice()));
                    }
                }));
        AndroidUtils.callLive().getLocalCurrency(Constants.CURRENCY_RATE_URL)
                .enqueue(new Reply(body -> quotes = new Gson().fromJson(body, LocalCurrencyModel.class).getQuotes()));
    }

    private void convert() {
        TextView result = findViewById(R.id.txt_result);
        String coin = COINS[((Spinner) findViewById(R.id.spinner_coin)).getSelectedItemPosition()];
        String currency = CURRENCIES[((Spinner) findViewById(R.id.spinner_currency)).getSelectedItemPosition()];
        String amount = ((EditText) findViewById(R.id.edt_amount)).getText().toString();
        // A non-numeric amount is treated as empty, so the user is asked to enter one.
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            amount = "";
        }
        if (amount.isEmpty() || !priceInUsd.containsKey(coin) || quotes == null) {
            result.setText(amount.isEmpty() ? "Enter an amount" : "Rates are loading, try again");
            return;
        }
        // Example: 2 BTC at a price of 30000 gives 60000 USD; with EUR and a quote of 0.9 the
        // result reads "2 BTC = 54,000.00 EUR". USD uses a rate of 1.
        double usd = Double.parseDouble(amount) * priceInUsd.get(coin);
        double rate = currency.equals("EUR") ? quotes.getUSDEUR() : currency.equals("GBP") ? quotes.getUSDGBP()
                : currency.equals("INR") ? quotes.getUSDINR() : currency.equals("JPY") ? quotes.getUSDJPY() : 1;
        result.setText(amount + " " + coin + " = " + new DecimalFormat("#,##0.00").format(usd * rate) + " " + currency);
    }

    /** Hands a successful reply's body to the given code. */
    private static final class Reply implements Callback<ResponseBody> {
        private final BodyHandler handler;

        interface BodyHandler {
            void handle(String body);
        }

        Reply(BodyHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            try {
                // A reply without a body is ignored, leaving the value unset.
                if (response.body() != null) {
                    handler.handle(response.body().string());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed request is dropped, so convert keeps reporting that rates are loading.
         */
        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        }
    }
}
