/*
 * Handles refund requests. On creation it loads the refundable plans into a spinner and the user's
 * existing refunds into a list, both through AddCall. Picking a date fills selectedDate. A request
 * sends the chosen plan's id, that date and the typed reason, then reloads the refund list. Clicks
 * go to DispatchClickListener and RefundClickListener objects, each built with this activity and
 * an index. The static handlers take the activity as a parameter. A request only passes the
 * position check after loadPlans has filled plans.
 */
package com.mellanor.speedmine.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.MiningPlanModel;
import com.mellanor.speedmine.Pojo.RefundListPojo;
import com.mellanor.speedmine.Pojo.SuccessModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.adapter.RefundAdapter;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Refund requests for purchased plans: ask for one (plan, purchase date, reason) and see or
 * cancel the open ones.
 */
public class RefundActivity extends AppCompatActivity {
    /**
     * Holds the plans in the same order as the spinner titles, so a spinner position is also an
     * index into this list; loadPlans refills it.
     */
    private final List<MiningPlanModel.Data> plans = new ArrayList<>();
    private TextView orderDate;
    /**
     * Stays at its initial value until a date is picked, and is sent as is with each request.
     */
    private String selectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        orderDate = findViewById(R.id.txt_order_date);
        DatePickerDialog.OnDateSetListener onDateSet = (picker, year, month, day) -> {
            // DatePicker months start at 0, hence the +1. For example, month 0 and day 7 become
            // "01" and "07", and years are padded to four digits. Locale.ROOT keeps ASCII digits
            // whatever the device language.
            selectedDate = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
            orderDate.setText(selectedDate);
        };
        orderDate.setOnClickListener(new DispatchClickListener(this, 1, onDateSet));
        findViewById(R.id.btn_request_refund).setOnClickListener(new RefundClickListener(this, 0));
        findViewById(R.id.btn_close_refund).setOnClickListener(new RefundClickListener(this, 1));
        ((RecyclerView) findViewById(R.id.recycler_refund)).setLayoutManager(new LinearLayoutManager(this));
        loadPlans();
        loadRefunds();
    }

    /**
     * Opens the picker set to the current day; the chosen date goes to the listener.
     */
    public static void onDateClick(RefundActivity activity, DatePickerDialog.OnDateSetListener listener, View view) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void onPrimaryButtonClick(RefundActivity activity, View view) {
        // A spinner with no items returns AdapterView.INVALID_POSITION, which is -1.
        int plan = ((Spinner) activity.findViewById(R.id.spinner_plan)).getSelectedItemPosition();
        // Stops both when there are no plans and when the plans have not loaded yet, since the
        // position can't index into an empty list.
        if (plan < 0 || plan >= activity.plans.size()) {
            Constants.showErrorDialog(activity, "No purchased plan to refund");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", activity.plans.get(plan).getId());
        map.put("order_date", activity.selectedDate);
        map.put("reason", ((EditText) activity.findViewById(R.id.edt_reason)).getText().toString());
        // Any reply shows its message as a toast and reloads the refunds, so the new request shows
        // up once the server lists it.
        new AddCall().handleCall(activity, Constants.TAG_POST_USER_REFUND, map, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                SuccessModel reply = new Gson().fromJson(object.toString(), SuccessModel.class);
                Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_SHORT).show();
                activity.loadRefunds();
            }

            @Override
            public void onFailed(Object object) {
                Constants.showErrorDialog(activity, String.valueOf(object));
            }
        }, true);
    }

    public static void onSecondaryButtonClick(RefundActivity activity, View view) {
        // Closes the screen; nothing is saved.
        activity.finish();
    }

    /**
     * Replaces plans and the spinner titles with the server's list. Each title is written as
     * "title (currency)", so title Gold with currency BTC shows as "Gold (BTC)". A null data list
     * leaves both empty. The reply message goes into the no-refund text.
     */
    private void loadPlans() {
        new AddCall().handleCall(this, Constants.TAG_USER_REFUND_FORM, new HashMap<>(), new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                MiningPlanModel reply = new Gson().fromJson(object.toString(), MiningPlanModel.class);
                // Clearing first keeps a reload from adding duplicates and keeps plans in step
                // with the new titles.
                plans.clear();
                List<String> titles = new ArrayList<>();
                if (reply.getData() != null) {
                    plans.addAll(reply.getData());
                }
                for (MiningPlanModel.Data plan : plans) {
                    titles.add(plan.getTitle() + " (" + plan.getCurrencyType() + ")");
                }
                ((Spinner) findViewById(R.id.spinner_plan)).setAdapter(new ArrayAdapter<>(RefundActivity.this, R.layout.spinner_layout, titles));
                ((TextView) findViewById(R.id.txt_no_refund)).setText(reply.getMsg());
            }

            @Override
            public void onFailed(Object object) {
                Constants.showErrorDialog(RefundActivity.this, String.valueOf(object));
            }
        }, true);
    }

    /**
     * Builds a new RefundAdapter over the reply data on each call. It runs on creation and again
     * after every request.
     */
    private void loadRefunds() {
        new AddCall().handleCall(this, Constants.TAG_GET_USER_REFUND, new HashMap<>(), new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                RefundListPojo reply = new Gson().fromJson(object.toString(), RefundListPojo.class);
                ((RecyclerView) findViewById(R.id.recycler_refund)).setAdapter(new RefundAdapter(RefundActivity.this, reply.getData()));
            }

            @Override
            public void onFailed(Object object) {
                Constants.showErrorDialog(RefundActivity.this, String.valueOf(object));
            }
        }, true);
    }
}
