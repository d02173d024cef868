/*
 * Lets the user enter a payout address for BTC or ETH and posts it with the coin to the server
 * through AddCall. A reply with status "1" shows the server message, sets
 * Constants.WALLET_ADDRESS_CREATED and closes the screen. Any other status, or a failed call,
 * shows an error dialog and keeps the screen open for another try.
 */
package com.mellanor.speedmine.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.SuccessModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;

import java.util.HashMap;

/**
 * Saves the payout address of one coin: extra WalletType "0" is BTC, "1" is ETH.
 */
public class AddWalletAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wallet_address);
        Activity activity = this;
        // Only an extra equal to "0" selects BTC; a missing or any other value selects ETH.
        String coin = "0".equals(getIntent().getStringExtra("WalletType")) ? "BTC" : "ETH";
        ((TextView) findViewById(R.id.txt_wallet_title)).setText("Add " + coin + " wallet address");
        EditText address = findViewById(R.id.edt_wallet_address);
        findViewById(R.id.btn_save_address).setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("wallet_type", coin);
            // Trimmed so leading or trailing spaces are not sent; an empty field is sent as an
            // empty string.
            map.put("wallet_address", address.getText().toString().trim());
            new AddCall().handleCall(activity, Constants.TAG_ADD_WALLET_ADDRESS, map, new ErrorListner() {
                @Override
                public void onLoaded(Object object) {
                    SuccessModel reply = new Gson().fromJson(object.toString(), SuccessModel.class);
                    if (reply.getStatus().equals("1")) {
                        Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_SHORT).show();
                        // The flag is a static field, so it stays set for other screens until
                        // something resets it.
                        Constants.WALLET_ADDRESS_CREATED = true;
                        finish();
                    } else {
                        Constants.showErrorDialog(activity, reply.getMsg());
                    }
                }

                @Override
                public void onFailed(Object object) {
                    Constants.showErrorDialog(activity, String.valueOf(object));
                }
            }, true);
        });
    }
}
