/*
 * Lists refund requests as rows showing id, creation date and reason, and lets a tapped row cancel
 * its request. ViewHolder checks five child views of item_refund and keeps four in an
 * ItemRefundBinding; onBindViewHolder fills them and wires the row click to showCancelDialog. Yes
 * in that dialog posts the refund id and device token under TAG_REMOVE_REFUND through AddCall. On
 * success the refund is removed from the shared list and the rows after it are rebound.
 */
package com.mellanor.speedmine.adapter;

import android.app.Activity;
import com.mellanor.speedmine.utils.Constants;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.Pojo.RefundListPojo;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.ErrorListner;
import com.mellanor.speedmine.utils.Loader;
import com.mellanor.speedmine.utils.StoreUserData;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import bindings.ItemRefundBinding;

import androidx.viewbinding.ViewBindings;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.ViewHolder> {
    private final List<RefundListPojo.DataBean> refundList;
    private final Activity activity;
    public Loader loader;
    public StoreUserData storeUserData;


    public RefundAdapter(Activity activity, List<RefundListPojo.DataBean> refundList) {
        this.activity = activity;
        this.refundList = refundList;
        loader = new Loader(activity, true);
        storeUserData = new StoreUserData(activity);
    }

    @Override
    public int getItemCount() {
        return refundList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemRefundBinding binding;

        public ViewHolder(View view) {
            super(view);

            // id is reassigned before each lookup so a missing view's resource name appears in the
            // exception message.
            int id = R.id.main_refund_list;
            LinearLayout mainRefundList = ViewBindings.findChildViewById(view, R.id.main_refund_list);
            if (mainRefundList == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.o_date;
            TextView oDate = ViewBindings.findChildViewById(view, R.id.o_date);
            if (oDate == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.o_id;
            TextView oId = ViewBindings.findChildViewById(view, R.id.o_id);
            if (oId == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.reason;
            TextView reason = ViewBindings.findChildViewById(view, R.id.reason);
            if (reason == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.txt_payout;
            TextView txtPayout = ViewBindings.findChildViewById(view, R.id.txt_payout);
            if (txtPayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Throws ClassCastException if the item_refund root is not a LinearLayout.
            LinearLayout rootView = (LinearLayout) view;
            // txt_payout is checked for presence but not put into the binding.
            binding = new ItemRefundBinding(mainRefundList, oDate, oId, reason);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (holder instanceof ViewHolder) {
                // All three fields are read at the holder's adapter position rather than at the
                // position argument.
                holder.binding.oId.setText(refundList.get(holder.getAdapterPosition()).getId());
                holder.binding.oDate.setText(refundList.get(holder.getAdapterPosition()).getCreated_date());
                holder.binding.reason.setText(refundList.get(holder.getAdapterPosition()).getReason());

                // The listener captures this bind's position; the cancel dialog reads the
                // holder's position when "Yes" is tapped.
                holder.binding.mainRefundList.setOnClickListener(view -> showCancelDialog(holder, position, view));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_refund, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds the cancel dialog. The refund is resolved from holder when Yes is tapped, not from
     * position.
     */
    void showCancelDialog(final ViewHolder holder, final int position, final View dialogBox) {

        LayoutInflater i = LayoutInflater.from(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View deleteDialogView = i.inflate(R.layout.refund_request_cancel_dialog, null);
        builder.setView(deleteDialogView);
        final AlertDialog dialog = builder.create();
        Window window = Objects.requireNonNull(dialog.getWindow());
        // Clearing the window background leaves only the inflated layout's own background visible
        // around the dialog content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        deleteDialogView.findViewById(R.id.btn_yes).setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            try {
                // The refund is taken at the holder's position at tap time; the removal below
                // finds it again, as earlier removals may have moved it.
                final RefundListPojo.DataBean refund = refundList.get(holder.getAbsoluteAdapterPosition());
                map.put("id", refund.getId());
                // Only the refund id and the stored device token go into the request.
                map.put("token", storeUserData.getString("device_token"));

                new AddCall().handleCall(activity, Constants.TAG_REMOVE_REFUND, map, new ErrorListner() {
                    @Override
                    public void onFailed(Object object) {

                    }

                    @Override
                    public void onLoaded(Object object) {
                        // indexOf matches by equals. If the refund is no longer in the list it
                        // returns -1, and remove then throws IndexOutOfBoundsException inside this
                        // callback.
                        int removed = refundList.indexOf(refund);
                        refundList.remove(removed);
                        notifyItemRemoved(removed);
                        // Rebinding the rows after it gives their listeners their new, shifted
                        // positions.
                        notifyItemRangeChanged(removed, refundList.size());
                        Objects.toString(object);
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try/catch, so the dialog closes as soon as the request is sent,
            // before any reply. It also closes when building the request throws, in which case
            // nothing is sent.
            dialog.dismiss();
        });
        dialog.show();
    }


}
