/*
 * Routes a click to one of two static RefundActivity handlers: kind 0 goes to onPrimaryButtonClick
 * and any other kind to onSecondaryButtonClick, each given the stored activity and the clicked
 * view.
 */
package com.mellanor.speedmine.Activity;

import android.view.View;

public final class RefundClickListener implements View.OnClickListener {
    public final int kind;
    public final RefundActivity activity;

    public RefundClickListener(RefundActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                RefundActivity.onPrimaryButtonClick(this.activity, v);
                return;
            }
            default: {
                RefundActivity.onSecondaryButtonClick(this.activity, v);
                return;
            }
        }
    }
}
