/*
 * Click listener that keeps one channel and the activity it was bound with; on click it forwards
 * both to ChannelViewHolder.handleClick, which opens that channel in the activity.
 */
package im.crisp.client.internal.ui.adapter.avatar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import im.crisp.client.internal.data.ChannelData.Channel;

public final class ChannelClickListener implements View.OnClickListener {
    @NonNull
    public final Channel channel;
    @NonNull
    public final Activity activity;

    public ChannelClickListener(@NonNull final Activity activity, @NonNull final Channel channel) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ChannelViewHolder.handleClick(channel, activity, v);
    }
}
