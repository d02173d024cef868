/*
 * Shows up to three operator avatars, followed by one cell holding the total operator count. The
 * count cell appears only when the list has more than three operators.
 */
package im.crisp.client.internal.ui.adapter.avatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.model.MessageSender;

import java.util.ArrayList;
import java.util.List;

public final class OperatorAdapter extends RecyclerView.Adapter {
    private static final int AVATAR_LIMIT = 3;
    @NonNull
    private final ArrayList<MessageSender> operators;

    public OperatorAdapter(@NonNull final List<MessageSender> operators) {
        // Copied, so later changes to the caller's list don't alter what the adapter shows.
        this.operators = new ArrayList<>(operators);
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the count cell. Seven operators give min(7, 4) = 4 items: three
        // avatars and a "7+" cell. Exactly four operators also give four items, and the last one
        // reads "4+".
        return Math.min(this.operators.size(), AVATAR_LIMIT + 1);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final OperatorViewHolder operatorViewHolder = (OperatorViewHolder) holder;
        if (position < AVATAR_LIMIT) {
            operatorViewHolder.showOperator(this.operators.get(position));
        } else {
            operatorViewHolder.showCount(this.operators.size());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crisp_row_operator, parent, false);
        return new OperatorViewHolder(itemView);
    }
}
