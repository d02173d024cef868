/*
 * Forwards a view click to a dialog method on one of two adapters, passing along the stored item
 * and position; the target is chosen by the type fixed at construction.
 */
package com.mellanor.speedmine.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.Pojo.ModelWithdraw;

public final class AdapterClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;

    public final Object item;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter adapter, Object item, int position, int type) {
        this.type = type;
        this.adapter = adapter;

        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // type selects which adapter's click handler receives the event
        switch (this.type) {
            // Type 0 requires the adapter to be a RedeemHistoryAdapterSecond and the item a
            // ModelWithdraw.Data, or the casts throw ClassCastException.
            case 0:
                ((RedeemHistoryAdapterSecond) this.adapter).showRequestDialog((ModelWithdraw.Data) this.item, this.position, view);
                return;
            // Every type other than 0 lands here, so the adapter must be a RefundAdapter and the
            // item one of its ViewHolders.
            default:
                ((RefundAdapter) this.adapter).showCancelDialog((RefundAdapter.ViewHolder) this.item, this.position, view);
                return;
        }
    }
}
