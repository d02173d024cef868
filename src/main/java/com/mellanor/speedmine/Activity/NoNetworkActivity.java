package com.mellanor.speedmine.Activity;

// A15

import androidx.appcompat.app.AppCompatActivity;

public class NoNetworkActivity extends AppCompatActivity {
}
