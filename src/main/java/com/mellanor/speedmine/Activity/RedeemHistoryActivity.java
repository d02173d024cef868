package com.mellanor.speedmine.Activity;

// A10

import androidx.appcompat.app.AppCompatActivity;

public class RedeemHistoryActivity extends AppCompatActivity {
}
