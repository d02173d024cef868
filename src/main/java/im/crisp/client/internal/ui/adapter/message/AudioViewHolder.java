/*
 * Audio message row that shows the clip's length and a label. A tap on the row's content view
 * streams the clip from its address, and a tap while a player exists stops it. Each holder keeps
 * at most one MediaPlayer, and stop releases it and restores the label.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.AudioMessageContent;

/**
 * An audio message: its length; a tap plays it from its address, a second tap stops it.
 */
class AudioViewHolder extends MessageRowViewHolder {
    private final TextView duration;
    private final TextView label;
    private MediaPlayer player;

    AudioViewHolder(View itemView) {
        super(itemView);
        duration = itemView.findViewById(R.id.crisp_text_duration);
        label = itemView.findViewById(R.id.crisp_text_audio_label);
    }

    void bind(AudioMessageContent content) {
        // Seconds become minutes plus zero-padded seconds: 125 shows 2:05, and 7 shows 0:07.
        duration.setText(content.getDuration() / 60 + ":" + String.format(java.util.Locale.ROOT, "%02d", content.getDuration() % 60));
        this.content.setOnClickListener(v -> {
            if (player != null) {
                stop();
            } else {
                play(content.getUrl());
            }
        });
    }

    private void play(String url) {
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(done -> stop());
            // Preparation runs in the background; the prepared listener starts playback, and
            // completion releases the player through stop.
            player.prepareAsync();
            label.setText("Playing… tap to stop");
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        label.setText("Audio message");
    }
}
