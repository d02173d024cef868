/*
 * Shows a row of channel buttons in a RecyclerView, one per entry of the given channel list. Each
 * row inflates the channel layout into a ChannelViewHolder. Binding hands the holder the activity
 * and the channel, so a click on that row can open its channel.
 */
package im.crisp.client.internal.ui.adapter.avatar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.ChannelData.Channel;

import java.util.ArrayList;

public final class ChannelAdapter extends RecyclerView.Adapter {
    @NonNull
    private final Activity activity;
    /**
     * Kept by reference, not copied. The item count is read live from this list, so a caller that
     * changes it must notify the adapter.
     */
    @NonNull
    private final ArrayList<Channel> channels;

    public ChannelAdapter(@NonNull final Activity activity, @NonNull final ArrayList<Channel> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Channel channel = channels.get(position);
        ((ChannelViewHolder) holder).bind(activity, channel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crisp_row_channel, parent, false);
        return new ChannelViewHolder(itemView);
    }
}
