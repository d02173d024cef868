package com.mellanor.speedmine.Activity;

// A1/A2

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
