package com.mellanor.speedmine.Activity;

// A12

import androidx.appcompat.app.AppCompatActivity;

public class OfferActivity extends AppCompatActivity {
}
