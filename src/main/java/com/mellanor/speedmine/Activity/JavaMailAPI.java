package com.mellanor.speedmine.Activity;

// A6/A7: sends one e-mail in the background.

import android.app.Activity;
import android.os.AsyncTask;

public class JavaMailAPI extends AsyncTask<Void, Void, Void> {
    private final Activity activity;
    private final String to;
    private final String subject;
    private final String body;

    public JavaMailAPI(Activity activity, String to, String subject, String body) {
        this.activity = activity;
        this.to = to;
        this.subject = subject;
        this.body = body;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
