/*
 * Carries one decoded GIF frame from the timer thread to the UI thread. When run there, it sets
 * that frame on the holder's image view through GifFrameTask.applyImage.
 */
package im.crisp.client.internal.ui.adapter.gif;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import im.crisp.client.internal.utils.ScaledDrawable;

public final class FrameRunnable implements Runnable {
    @NonNull
    public final GifFrameTask task;
    @NonNull
    public final Drawable frame;

    public FrameRunnable(@NonNull final GifFrameTask task, @NonNull final ScaledDrawable frame) {
        this.task = task;
        this.frame = frame;
    }

    @Override
    public final void run() {
        GifFrameTask.applyImage(task, frame);
    }
}
