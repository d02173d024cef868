/*
 * Lists redeem records as RecyclerView rows showing amount, date and a "method - name" title whose
 * name part is a link. Each row is inflated from redeem_history, and RHViewHolder checks that six
 * child views exist before keeping the three it fills. onBindViewHolder casts the list element to
 * ModelRedeem.Data and sets the texts and the clickable span. Tapping the link starts an
 * ACTION_VIEW intent for a block explorer address page chosen by method. Errors while binding are
 * printed and leave the row partly bound.
 */
package com.mellanor.speedmine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.Pojo.ModelRedeem;
import com.mellanor.speedmine.R;

import java.util.List;

import bindings.RedeemHistoryBinding;

import androidx.viewbinding.ViewBindings;

public class RedeemHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to start the explorer intent when a link is tapped.
     */
    private final Context context;
    private final List<Object> redeemHistoryList;
    private final String item;

    public RedeemHistoryAdapter(Context context, List<Object> redeemHistoryList, String item) {
        this.context = context;
        this.redeemHistoryList = redeemHistoryList;
        this.item = item;
    }

    @Override
    public int getItemCount() {
        return redeemHistoryList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof RHViewHolder) {
                RHViewHolder rhHolder = (RHViewHolder) holder;
                // The list is typed Object, so an element of any other class throws
                // ClassCastException here, which the catch below absorbs.
                final ModelRedeem.Data bean = (ModelRedeem.Data) redeemHistoryList.get(position);

                rhHolder.historyBinding.rAmount.setText(bean.getAmount());
                rhHolder.historyBinding.rDate.setText(bean.getCreate_date());
                String text = bean.getMethod() + " - " + bean.getName();

                // The address after the method prefix opens in the block explorer
                SpannableString ss = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // Only the exact string "BTC" selects the btc path; every other method,
                        // including lowercase "btc", opens the eth path. This runs at tap time,
                        // outside the try block, so a null method throws there uncaught.
                        if (bean.getMethod().equals("BTC"))
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.blockchain.com/btc/address/" + bean.getName())));
                        else context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.blockchain.com/eth/address/" + bean.getName())));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // super sets the link color and underline; only the color is overridden,
                        // so the link stays underlined but is drawn black.
                        ds.setColor(Color.BLACK);
                    }
                };
                // Offset 6 skips a three-letter method plus " - ": for "BTC - abc" the span covers
                // "abc", from index 6 to 9. A title shorter than six characters makes setSpan
                // throw, and the catch below absorbs it.
                ss.setSpan(clickableSpan, 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rhHolder.historyBinding.rTitle.setText(ss);
                // Without LinkMovementMethod the TextView does not route touches to the
                // ClickableSpan, so taps would do nothing.
                rhHolder.historyBinding.rTitle.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout parameters and leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.redeem_history, parent, false);
        return new RHViewHolder(view);
    }

    public static class RHViewHolder extends RecyclerView.ViewHolder {
        public RedeemHistoryBinding historyBinding;

        public RHViewHolder(View view) {
            super(view);
            // id is reassigned before each lookup so the exception message can name the missing
            // resource.
            int id = R.id.layout_rec;
            RelativeLayout layoutRec = ViewBindings.findChildViewById(view, R.id.layout_rec);
            if (layoutRec == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.r_amount;
            TextView rAmount = ViewBindings.findChildViewById(view, R.id.r_amount);
            if (rAmount == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.r_date;
            TextView rDate = ViewBindings.findChildViewById(view, R.id.r_date);
            if (rDate == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.r_new_data;
            LinearLayout rNewData = ViewBindings.findChildViewById(view, R.id.r_new_data);
            if (rNewData == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.r_status;
            TextView rStatus = ViewBindings.findChildViewById(view, R.id.r_status);
            if (rStatus == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.r_title;
            TextView rTitle = ViewBindings.findChildViewById(view, R.id.r_title);
            if (rTitle == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Throws ClassCastException if the redeem_history root is not a LinearLayout.
            LinearLayout rootView = (LinearLayout) view;
            // Only amount, date and title go into the binding; the other three views are checked
            // for presence but not kept.
            historyBinding = new RedeemHistoryBinding(rAmount, rDate, rTitle);
        }
    }

}
