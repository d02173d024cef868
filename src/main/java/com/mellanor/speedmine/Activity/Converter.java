package com.mellanor.speedmine.Activity;

// A13

import androidx.appcompat.app.AppCompatActivity;

public class Converter extends AppCompatActivity {
}
