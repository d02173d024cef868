/*
 * Wraps an AlertDialog that shows the loader_dialog layout on a transparent window. show and
 * dismiss check isShowing first, so calling either one twice in a row does nothing the second
 * time.
 */
package com.mellanor.speedmine.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.mellanor.speedmine.R;

public class Loader {
    private final AlertDialog alertDialog;

    public Loader(Activity activity, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.loader_dialog, null));
        alertDialog = builder.create();
        // getWindow is non-null only after create(). The transparent background leaves only the
        // layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(isCancelable);
    }

    public void show() {
        if (alertDialog != null) {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    public void dismiss() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }
}
