package com.mellanor.speedmine.Activity;

// A9

import androidx.appcompat.app.AppCompatActivity;

public class AddWalletAddressActivity extends AppCompatActivity {
}
