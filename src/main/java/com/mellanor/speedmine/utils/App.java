package com.mellanor.speedmine.utils;

import android.app.Application;

import app.AppContext;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
    }

}
