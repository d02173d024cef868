package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.AudioMessageContent;

/**
 * An audio message: its length.
 */
class AudioViewHolder extends MessageRowViewHolder {
    private final TextView duration;

    AudioViewHolder(View itemView) {
        super(itemView);
        duration = itemView.findViewById(R.id.crisp_text_duration);
    }

    void bind(AudioMessageContent content) {
        duration.setText(content.getDuration() / 60 + ":" + String.format(java.util.Locale.ROOT, "%02d", content.getDuration() % 60));
    }
}
