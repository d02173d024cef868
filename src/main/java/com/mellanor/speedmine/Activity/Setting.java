package com.mellanor.speedmine.Activity;

// A14

import androidx.appcompat.app.AppCompatActivity;

public class Setting extends AppCompatActivity {
}
