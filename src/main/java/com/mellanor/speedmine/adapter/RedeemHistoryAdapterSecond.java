/*
 * Lists withdrawal records with a method icon, amount unit, address link, date and status badge,
 * and lets a tapped row file a refund request. onBindViewHolder fills each RHViewHolder from a
 * ModelWithdraw.Data element and wires row clicks to showRequestDialog, whose Yes button reveals a
 * reason field and a submit button. Submitting posts the record id, the reason and values from
 * StoreUserData through AddCall under TAG_POST_USER_REFUND. On success the row is removed from the
 * shared list and the following rows are rebound. The loader and storeUserData fields are shared
 * by every dialog the adapter opens.
 */
package com.mellanor.speedmine.adapter;

import android.app.Activity;
import com.mellanor.speedmine.utils.Constants;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.ChangePasswordModel;
import com.mellanor.speedmine.Pojo.ModelWithdraw;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.ErrorListner;
import com.mellanor.speedmine.utils.Loader;
import com.mellanor.speedmine.utils.StoreUserData;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import bindings.LayoutRedeemHistoryBinding;

import androidx.viewbinding.ViewBindings;

public class RedeemHistoryAdapterSecond extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> redeemHistoryList;
    /**
     * Used to inflate rows and dialogs, load drawables, start explorer intents and show toasts.
     */
    private final Activity context;
    public StoreUserData storeUserData;
    public Loader loader;

    public RedeemHistoryAdapterSecond(Activity context, List<Object> redeemHistoryList) {
        this.context = context;
        this.redeemHistoryList = redeemHistoryList;
        storeUserData = new StoreUserData(context);
        // A single loader serves all refund requests; it is shown on submit and dismissed by both
        // AddCall callbacks.
        loader = new Loader(context, false);
    }

    @Override
    public int getItemCount() {
        return redeemHistoryList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof RHViewHolder) {
                RHViewHolder rhHolder = (RHViewHolder) holder;
                // The list holds Object, so a non-ModelWithdraw.Data element throws
                // ClassCastException, caught at the end of this method.
                final ModelWithdraw.Data bean = (ModelWithdraw.Data) redeemHistoryList.get(position);

                String id = bean.getId();
                rhHolder.historyBinding.rDate.setText(bean.getCreated_date());
                // Only the exact string "BTC" gets the SAT unit and the btc icon; every other
                // method is shown in Gwei with the eth icon. For amount "1500" and method "BTC"
                // the text is "1500 SAT".
                if (bean.getMethod().equals("BTC")) {
                    rhHolder.historyBinding.rAmount.setText(bean.getAmount() + " SAT");
                    rhHolder.historyBinding.imgMethod.setBackground(context.getDrawable(R.drawable.btc));
                } else {
                    rhHolder.historyBinding.rAmount.setText(bean.getAmount() + " Gwei");
                    rhHolder.historyBinding.imgMethod.setBackground(context.getDrawable(R.drawable.eth));
                }
                // The whole address opens in the block explorer
                final String text = bean.getDetail();
                SpannableString ss = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // Runs at tap time, outside the bind's try block, and uses the same
                        // "BTC"-or-else choice of explorer path as the amount unit.
                        if (bean.getMethod().equals("BTC"))
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.blockchain.com/btc/address/" + bean.getDetail())));
                        else context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.blockchain.com/eth/address/" + bean.getDetail())));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the underline set by super but draws the address in black instead
                        // of the link color.
                        ds.setColor(Color.BLACK);
                    }
                };
                // The span runs from 0 to the detail's length. A null detail already throws when
                // the SpannableString is built above, and the catch below absorbs it.
                ss.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rhHolder.historyBinding.rTitle.setText(ss);
                // LinkMovementMethod is what delivers taps on the span to onClick.
                rhHolder.historyBinding.rTitle.setMovementMethod(LinkMovementMethod.getInstance());

                // Status "0", "1" and "2" map to Pending, Success and Failed. Any other value
                // leaves the text and background from the previous binding. Only Success rows are
                // disabled; a recycled holder is enabled again for the others.
                rhHolder.historyBinding.rl1.setEnabled(true);
                if (bean.getStatus().equals("0")) {
                    rhHolder.historyBinding.rStatus.setText("Pending");
                    rhHolder.historyBinding.llStatus.setBackground(context.getResources().getDrawable(R.drawable.yellow_btn_bg));
                } else if (bean.getStatus().equals("1")) {
                    rhHolder.historyBinding.rl1.setEnabled(false);
                    rhHolder.historyBinding.rStatus.setText("Success");
                    rhHolder.historyBinding.llStatus.setBackground(context.getResources().getDrawable(R.drawable.green_btn_bg));
                } else if (bean.getStatus().equals("2")) {
                    rhHolder.historyBinding.rStatus.setText("Failed");
                    rhHolder.historyBinding.llStatus.setBackground(context.getResources().getDrawable(R.drawable.red_btn_bg));
                }

                // The listener is replaced on every bind and captures this bind's position.
                // showRequestDialog later removes the element at that index, so the rebind after
                // each removal keeps the captured positions in step with the list.
                rhHolder.historyBinding.rl1.setOnClickListener(view -> showRequestDialog(bean, position, view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_redeem_history, parent, false);
        return new RHViewHolder(view);
    }

    public static class RHViewHolder extends RecyclerView.ViewHolder {
        public LayoutRedeemHistoryBinding historyBinding;

        public RHViewHolder(View view) {
            super(view);
            // id is reassigned before each lookup so a missing view's resource name appears in the
            // exception message.
            int id = R.id.img_method;
            ImageView imgMethod = ViewBindings.findChildViewById(view, R.id.img_method);
            if (imgMethod == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            id = R.id.ll_status;
            LinearLayout llStatus = ViewBindings.findChildViewById(view, R.id.ll_status);
            if (llStatus == null) {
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
            id = R.id.rl1;
            RelativeLayout rl1 = ViewBindings.findChildViewById(view, R.id.rl1);
            if (rl1 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Throws ClassCastException if the layout_redeem_history root is not a RelativeLayout.
            RelativeLayout rootView = (RelativeLayout) view;
            // All seven views checked above go into the binding, which the bind step reads by
            // field.
            historyBinding = new LayoutRedeemHistoryBinding(imgMethod, llStatus, rAmount, rDate, rStatus, rTitle, rl1);
        }
    }

    /**
     * Builds the refund-request dialog for one record. o supplies the redeem id, and position is
     * the index removed from the list once the server answers.
     */
    void showRequestDialog(final ModelWithdraw.Data o, final int position, final View dialogBox) {
        LayoutInflater i = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View deleteDialogView = i.inflate(R.layout.refund_request_dialog, null);
        builder.setView(deleteDialogView);
        final AlertDialog dialog = builder.create();
        // Clearing the window background leaves only the inflated layout's own background visible
        // around the dialog content.
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // "Yes" reveals the reason field and the submit button
        deleteDialogView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialogView.findViewById(R.id.reason_edit_text_layout).setVisibility(View.VISIBLE);
                deleteDialogView.findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so tapping Yes more than once
                // still leaves a single submit handler.
                deleteDialogView.findViewById(R.id.btn_submit).setOnClickListener(viewone -> {
                    // The reason is read at submit time, so whatever was typed last is sent; an
                    // empty field sends an empty string.
                    EditText editText = deleteDialogView.findViewById(R.id.reason_edit_text_layout);
                    HashMap<String, String> map = new HashMap<>();

                    try {
                        // Shown before the call and dismissed by both callbacks. On failure the
                        // dialog stays open, so the user can submit again.
                        loader.show();
                        map.put("token", storeUserData.getString("device_token"));
                        // The order_id key carries the stored user_id value, and order_date
                        // carries the stored today_date_new value.
                        map.put("order_id", storeUserData.getString("user_id"));
                        map.put("redeem_id", o.getId());
                        map.put("order_date", storeUserData.getString("today_date_new"));
                        map.put("reason", editText.getText().toString());

                        new AddCall().handleCall(context, Constants.TAG_POST_USER_REFUND, map, new ErrorListner() {
                            @Override
                            public void onFailed(Object object) {
                                loader.dismiss();
                            }

                            @Override
                            public void onLoaded(Object response) {
                                loader.dismiss();
                                // The reply text is parsed as a ChangePasswordModel only to read
                                // its message for the toast.
                                ChangePasswordModel model = new Gson().fromJson(response.toString(), ChangePasswordModel.class);
                                // Concatenating with "" turns a null message into the text "null"
                                // instead of throwing.
                                Toast.makeText(context, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                // Removes by the position captured at bind time. With rows A, B
                                // and C and a refund on B at index 1, B is removed; the range
                                // change then rebinds C, now at 1, so its listener captures 1.
                                redeemHistoryList.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, redeemHistoryList.size());
                            }
                        }, true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
        // No closes the dialog without sending anything.
        deleteDialogView.findViewById(R.id.btn_No).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
