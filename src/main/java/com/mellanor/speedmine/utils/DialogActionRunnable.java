/*
 * Shows or dismisses one dialog when run, choosing the action by a mode fixed at construction.
 */
package com.mellanor.speedmine.utils;

import android.app.Dialog;

public final class DialogActionRunnable implements Runnable {
    public final Dialog dialog;
    public final int mode;

    public DialogActionRunnable(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Mode 0 shows the dialog; every other value, negatives included, dismisses it.
        switch (this.mode) {
            case 0:
                this.dialog.show();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
