package com.mellanor.speedmine.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.ui.adapter.message.PickerItemViewHolder;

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
        // and extra to the picker option types.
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
                PickerItemViewHolder.onOptionClick((PickerItemViewHolder) this.target, (PickerMessageContent.PickerOption) this.extra, v);
                return;
            }
        }
    }
}
