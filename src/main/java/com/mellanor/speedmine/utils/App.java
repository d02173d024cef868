package com.mellanor.speedmine.utils;

import android.app.Application;

import com.facebook.FacebookSdk;

import app.AppContext;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
        // The Facebook SDK (login, share) with this deployment's app id, fully initialised so that
        // its Graph requests run; it collects nothing by itself.
        FacebookSdk.setApplicationId(Constants.setting("FACEBOOK_APP_ID"));
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        FacebookSdk.sdkInitialize(this);
    }

}
