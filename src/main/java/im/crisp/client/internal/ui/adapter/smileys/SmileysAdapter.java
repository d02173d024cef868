/*
 * Lists smileys as centred TextViews built in code, one per string. A tap appends that smiley to
 * the chat composer, found through the window's root view.
 */
package im.crisp.client.internal.ui.adapter.smileys;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import im.crisp.client.R;

/**
 * The smiley grid; a tap puts the smiley in the composer.
 */
public class SmileysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as given, not copied; later changes show only after the adapter is notified.
     */
    private final List<String> smileys;

    public SmileysAdapter(List<String> smileys) {
        this.smileys = smileys;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // The size is in sp, the unit setTextSize uses by default.
        view.setTextSize(24);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; binding works on
        // itemView alone.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String smiley = smileys.get(position);
        ((TextView) holder.itemView).setText(smiley);
        holder.itemView.setOnClickListener(view -> {
            // A tap appends the smiley to the end of the text, not at the cursor; without a
            // composer in the window it does nothing.
            EditText composer = view.getRootView().findViewById(R.id.crisp_edit_composer);
            if (composer != null) {
                composer.append(smiley);
            }
        });
    }

    @Override
    public int getItemCount() {
        return smileys.size();
    }
}
