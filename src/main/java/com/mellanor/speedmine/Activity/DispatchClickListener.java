package com.mellanor.speedmine.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import im.crisp.client.internal.ui.adapter.c.b_2;

// Shared click listener; kind selects which handler receives the click.
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * target and extra must match the types cast for the chosen kind, or onClick throws
     * ClassCastException.
     */
    public DispatchClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 are named. Every other kind goes to the default branch, which casts target
        // and extra to the b_2 types.
        switch (this.kind) {
            case 0: {
                MainActivity.onExitConfirmClick((MainActivity) this.target, (AlertDialog) this.extra, v);
                return;
            }
            case 1: {
                RefundActivity.onDateClick((RefundActivity) this.target, (DatePickerDialog.OnDateSetListener) this.extra, v);
                return;
            }
            default: {
                b_2.a((b_2) this.target, (im.crisp.client.internal.d.a.a.c_2.a_2) this.extra, v);
                return;
            }
        }
    }
}
