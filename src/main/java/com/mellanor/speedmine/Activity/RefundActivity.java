package com.mellanor.speedmine.Activity;

// A11

import android.app.DatePickerDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class RefundActivity extends AppCompatActivity {

    public static void onDateClick(RefundActivity activity, DatePickerDialog.OnDateSetListener listener, View view) {
    }

    public static void onPrimaryButtonClick(RefundActivity activity, View view) {
    }

    public static void onSecondaryButtonClick(RefundActivity activity, View view) {
    }
}
