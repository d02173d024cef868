/*
 * Lists animated GIF items and drives their playback. Every created GifViewHolder is remembered,
 * and binding asks that holder to load its animation. Attaching to a RecyclerView starts the
 * timers of all remembered holders, and detaching pauses them.
 */
package im.crisp.client.internal.ui.adapter.gif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.AnimationMessageContent;

import java.util.ArrayList;
import java.util.List;

public class GifAdapter extends RecyclerView.Adapter {
    private List<AnimationMessageContent> items = new ArrayList<>();
    /**
     * Every holder ever made by createHolder. Entries are never removed, so updateAnimations also
     * reaches recycled and off-screen holders.
     */
    private ArrayList<GifViewHolder> holders = new ArrayList<>();

    /**
     * Synchronized with createHolder, so the list is never changed while it is being iterated.
     * startAnimation does nothing for holders without data, and cancelTimer keeps the data so a
     * later start can resume.
     */
    private synchronized void updateAnimations(final boolean animate) {
        for (GifViewHolder holder : holders) {
            if (animate)
                holder.startAnimation();
            else
                holder.cancelTimer();
        }
    }

    public synchronized GifViewHolder createHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crisp_row_gif, parent, false);
        GifViewHolder holder = new GifViewHolder(itemView);
        holders.add(holder);
        return holder;
    }

    public void bindHolder(@NonNull final GifViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    public final void setItems(@NonNull final List<AnimationMessageContent> items) {
        // The list is kept by reference. notifyDataSetChanged rebinds all rows, so each holder
        // loads its new item.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        updateAnimations(true);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindHolder((GifViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public synchronized void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        // Pauses every timer, so no frames are posted once the adapter leaves the RecyclerView.
        // The holders are kept, so an attach resumes them.
        updateAnimations(false);
    }
}
