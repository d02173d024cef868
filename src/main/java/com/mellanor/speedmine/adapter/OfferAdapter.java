/*
 * Shows a list of strings in a RecyclerView, one row per string. onCreateViewHolder inflates
 * item_offer, checks that its txt child exists, and wraps the root and that child in an
 * ItemOfferBinding held by the ViewHolder. onBindViewHolder then writes the string at the row's
 * position into txt. The list is kept by reference, so the row count follows the caller's list.
 */
package com.mellanor.speedmine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.R;

import java.util.ArrayList;

import bindings.ItemOfferBinding;

import androidx.viewbinding.ViewBindings;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {
    private final ArrayList<String> offerlist;
    private final Activity activity;


    public OfferAdapter(Activity activity, ArrayList<String> offerlist) {
        this.offerlist = offerlist;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return offerlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemOfferBinding binding;

        public ViewHolder(ItemOfferBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.binding.txt.setText(offerlist.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the parent's layout parameters are not applied to the row
        // root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, null, false);
        int id = R.id.txt;
        TextView txt = ViewBindings.findChildViewById(view, id);
        if (txt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the item_offer root is not a RelativeLayout.
        RelativeLayout rootView = (RelativeLayout) view;
        ItemOfferBinding itemOfferBinding = new ItemOfferBinding(rootView, txt);
        return new ViewHolder(itemOfferBinding);
    }
}
