package im.crisp.client.internal.ui.adapter.smileys;

// C3: the smiley grid; a tap puts the smiley in the composer.

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SmileysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> smileys;

    public SmileysAdapter(List<String> smileys) {
        this.smileys = smileys;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(smileys.get(position));
    }

    @Override
    public int getItemCount() {
        return smileys.size();
    }
}
