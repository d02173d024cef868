/*
 * Shows a list of mining plans in a RecyclerView, one card per plan built from the fragment_list_n
 * layout. onCreateViewHolder inflates the card, and the holder resolves its child views once into
 * a binding. onBindViewHolder then fills that binding from the MiningPlanModel.Data at the row's
 * position. The type given at construction picks the large icon, and a click on the card's active
 * view is passed to the OnClickInterface as an adapter position.
 */
package com.mellanor.speedmine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.Interface.OnClickInterface;
import com.mellanor.speedmine.Pojo.MiningPlanModel;
import com.mellanor.speedmine.R;

import java.util.ArrayList;

import databinding.FragmentListNBinding;

import androidx.viewbinding.ViewBindings;

public class Upgrade_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as Object, but onBindViewHolder casts every entry to MiningPlanModel.Data, so any
     * other element type throws ClassCastException when its row is bound.
     */
    private final ArrayList<Object> bch_list;
    private final Activity activity;
    /**
     * Picks the big icon: 1 gives the btc_big drawable, 3 gives eth_big, and any other value keeps
     * the layout's own background.
     */
    private final int type;
    private final OnClickInterface onClickInterface;

    public Upgrade_Adapter(Activity activity, ArrayList<Object> bch_list, int type,OnClickInterface onClickInterface) {
        this.activity = activity;
        this.bch_list = bch_list;
        this.onClickInterface=onClickInterface;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return bch_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a ListViewHolder, so this check passes for every row.
        if (holder instanceof ListViewHolder) {
            ListViewHolder vh = (ListViewHolder) holder;

            MiningPlanModel.Data m = (MiningPlanModel.Data)bch_list.get(position);


            // The amount gets a leading dollar sign, so an amount of 5 reads $5.
            vh.listBinding.bal.setText("$"+m.getAmount());
             vh.listBinding.speed.setText(m.getSpeed());
            // The match is exact and case-sensitive. "Instant" gets the plain label and the bare
            // value. Any other value is shown as a minimum with its unit, so 1000 reads 1000
            // SAT(...) with the currency type inside the brackets.
            if(m.getWithdrawl().equals("Instant")){
                vh.listBinding.txtPayout.setText("Payout: ");
                vh.listBinding.minWithdrawal.setText(m.getWithdrawl());

            }  else{
                vh.listBinding.txtPayout.setText("Minimum Payout: ");
                vh.listBinding.minWithdrawal.setText(m.getWithdrawl()+" SAT("+ m.getCurrencyType()+")");

            }


            vh.listBinding.plan.setText(m.getTitle());
            // Validity and expiry get fixed suffixes, so an expiry of 6 reads 6 Months.
            vh.listBinding.duration.setText(m.getValidity()+" Remaining");
            vh.listBinding.expiry.setText(m.getExpiry()+" Months");

            if (type == 1)
                vh.listBinding.bigicon.setBackground(activity.getResources().getDrawable(R.drawable.btc_big));
            else if (type == 3) vh.listBinding.bigicon.setBackground(activity.getResources().getDrawable(R.drawable.eth_big));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params resolve, and false leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_list_n, parent, false);


        return new ListViewHolder(view);
    }

    /**
     * An inner, non-static class, so the click lambda can reach the adapter's onClickInterface.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        private final FragmentListNBinding listBinding;

        public ListViewHolder(@NonNull View view) {
            super(view);
            // Look up every required child view; a missing one is reported by its resource name
            int missingId = R.id.active;
            TextView active = ViewBindings.findChildViewById(view, R.id.active);
            if (active != null) {
                missingId = R.id.bal;
                TextView bal = ViewBindings.findChildViewById(view, R.id.bal);
                if (bal != null) {
                    missingId = R.id.bigicon;
                    ImageView bigicon = ViewBindings.findChildViewById(view, R.id.bigicon);
                    if (bigicon != null) {
                        missingId = R.id.duration;
                        TextView duration = ViewBindings.findChildViewById(view, R.id.duration);
                        if (duration != null) {
                            missingId = R.id.expiry;
                            TextView expiry = ViewBindings.findChildViewById(view, R.id.expiry);
                            if (expiry != null) {
                                // lle is only checked for presence and is not passed into the
                                // binding.
                                missingId = R.id.lle;
                                if (ViewBindings.findChildViewById(view, R.id.lle) != null) {
                                    missingId = R.id.min_withdrawal;
                                    TextView minWithdrawal = ViewBindings.findChildViewById(view, R.id.min_withdrawal);
                                    if (minWithdrawal != null) {
                                        missingId = R.id.plan;
                                        TextView plan = ViewBindings.findChildViewById(view, R.id.plan);
                                        if (plan != null) {
                                            missingId = R.id.speed;
                                            TextView speed = ViewBindings.findChildViewById(view, R.id.speed);
                                            if (speed != null) {
                                                missingId = R.id.txt_payout;
                                                TextView txtPayout = ViewBindings.findChildViewById(view, R.id.txt_payout);
                                                if (txtPayout != null) {
                                                    listBinding = new FragmentListNBinding(active, bal, bigicon, duration, expiry,
                                                            minWithdrawal, plan, speed, txtPayout);

                                                    // The position is read when the click happens, not
                                                    // when the row is bound, so it follows later list
                                                    // changes. It is RecyclerView.NO_POSITION (-1) while
                                                    // the row is being removed.
                                                    active.setOnClickListener(view1 -> onClickInterface.onDataReceived(getAdapterPosition()));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. getResourceName turns the id into its
            // package:type/name string.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

}
