package com.mellanor.speedmine.Activity;

// A15

import androidx.appcompat.app.AppCompatActivity;

public class BlogActivity extends AppCompatActivity {
}
