package com.mellanor.speedmine.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constants;

/**
 * Shown when the network is down or the balances could not be loaded. Retry returns once the
 * network is back, and the home page reloads the balances.
 */
public class NoNetworkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        findViewById(R.id.btn_retry).setOnClickListener(v -> {
            if (AndroidUtils.isNetworkAvailable(this)) {
                Constants.CHECK_NETWORK = true;
                finish();
            } else {
                ((TextView) findViewById(R.id.txt_no_network)).setText("Still no internet connection");
            }
        });
    }
}
