/*
 * Acts as a dialog button listener that forwards each click, with the dialog and the pressed
 * button index, to one of two Constants methods chosen by a mode fixed at construction.
 */
package com.mellanor.speedmine.utils;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;
    public final StoreUserData storeUserData;

    public DialogClickHandler(StoreUserData storeUserData, Activity activity, int mode) {
        this.mode = mode;
        this.storeUserData = storeUserData;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 routes to logoutAndOpenLoginFromDialog; any other mode routes to
        // logoutAndOpenLogin, and both receive the same four arguments.
        switch (this.mode) {
            case 0:
                Constants.logoutAndOpenLoginFromDialog(this.storeUserData, this.activity, dialogInterface, i);
                break;
            default:
                Constants.logoutAndOpenLogin(this.storeUserData, this.activity, dialogInterface, i);
                break;
        }
    }
}
