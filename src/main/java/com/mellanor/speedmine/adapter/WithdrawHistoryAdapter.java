/*
 * Backs a RecyclerView of withdraw history rows, each inflated from the withdraw_history layout,
 * with one row per entry in the list given at construction. Each holder checks that the row layout
 * has every expected child view. If one is missing, it fails with that view's resource name.
 */
package com.mellanor.speedmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.R;

import java.util.List;

import databinding.WithdrawHistoryBinding;

import androidx.viewbinding.ViewBindings;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.ViewHolder> {
    /**
     * getItemCount reads only this list's size, so an empty list shows no rows.
     */
    private final List<Object> withdrawHistoryList;
    private final Context context;



    public WithdrawHistoryAdapter(Context context, List<Object> withdrawHistoryList) {
        this.context=context;
        this.withdrawHistoryList=withdrawHistoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params resolve, and false leaves attaching to
        // RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.withdraw_history,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewholder, final int position) {
    }

    @Override
    public int getItemCount() {
        return withdrawHistoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public WithdrawHistoryBinding binding;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Look up every required child view; a missing one is reported by its resource name
            int missingId = R.id.lin_redeem;
            if (ViewBindings.findChildViewById(itemView, R.id.lin_redeem) != null) {
                missingId = R.id.lin_redeem_coin;
                if (ViewBindings.findChildViewById(itemView, R.id.lin_redeem_coin) != null) {
                    missingId = R.id.redeem_coin;
                    if (ViewBindings.findChildViewById(itemView, R.id.redeem_coin) != null) {
                        missingId = R.id.redeem_date;
                        if (ViewBindings.findChildViewById(itemView, R.id.redeem_date) != null) {
                            missingId = R.id.redeem_detail;
                            if (ViewBindings.findChildViewById(itemView, R.id.redeem_detail) != null) {
                                missingId = R.id.redeem_status;
                                if (ViewBindings.findChildViewById(itemView, R.id.redeem_status) != null) {
                                    missingId = R.id.rel_redeem_item;
                                    if (ViewBindings.findChildViewById(itemView, R.id.rel_redeem_item) != null) {
                                        // Reached only after all seven views were found.
                                        binding = new WithdrawHistoryBinding();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the id into its package:type/name string for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
    }
}
