/*
 * Fetches the user's withdraw history through AddCall with no parameters and parses the reply text
 * as ModelWithdraw. Status "1" fills a vertical list through RedeemHistoryAdapterSecond and puts
 * the server message in the empty-history text. Any other status, or a failed call, shows an error
 * dialog instead. A separate button opens RefundActivity.
 */
package com.mellanor.speedmine.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.ModelWithdraw;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.adapter.RedeemHistoryAdapterSecond;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's withdraw requests with their status; a row asks for a refund of that request.
 */
public class RedeemHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_history);
        // Kept in a local variable because inside the anonymous ErrorListner `this` means the
        // listener, not the screen.
        Activity activity = this;
        RecyclerView recycler = findViewById(R.id.recycler_history);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_refunds).setOnClickListener(v -> startActivity(new Intent(activity, RefundActivity.class)));
        new AddCall().handleCall(activity, Constants.TAG_WITHDRAW_HISTORY, new HashMap<>(), new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                ModelWithdraw reply = new Gson().fromJson(object.toString(), ModelWithdraw.class);
                // Status is compared as a string, so "1" means success and every other value,
                // including "0", stops here with the server's message.
                if (!reply.getStatus().equals("1")) {
                    Constants.showErrorDialog(activity, reply.getMsg());
                    return;
                }
                // Copies the entries into a List<Object>, the element type handed to
                // RedeemHistoryAdapterSecond.
                List<Object> history = new ArrayList<>(reply.getData());
                ((TextView) findViewById(R.id.txt_no_history)).setText(reply.getMsg());
                recycler.setAdapter(new RedeemHistoryAdapterSecond(activity, history));
            }

            @Override
            public void onFailed(Object object) {
                // String.valueOf turns a null failure object into the text "null" rather than
                // throwing.
                Constants.showErrorDialog(activity, String.valueOf(object));
            }
        }, true);
    }
}
