/*
 * Plays one GIF in a row. Binding asks AvatarLoader for the animation's data, and update stores
 * that data and starts a Timer whose GifFrameTask crops and scales each frame. A click dispatches
 * the animation as a chat event. At most one timer runs per holder, because every start cancels
 * the previous one.
 */
package im.crisp.client.internal.ui.adapter.gif;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.loader.AvatarLoader;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.utils.GifData;
import im.crisp.client.internal.utils.ScaledDrawable;

import java.util.Timer;

final class GifViewHolder extends RecyclerView.ViewHolder implements AvatarLoader.Callback {
    private final AppCompatImageView imageView;
    /**
     * Null while paused or stopped.
     */
    private Timer timer;
    private GifData gifData;

    public GifViewHolder(final View view) {
        super(view);
        this.imageView = view.findViewById(R.id.crisp_image_gif);
    }

    public static GifData getGifData(final GifViewHolder holder) {
        return holder.gifData;
    }

    public static AppCompatImageView getImageView(final GifViewHolder holder) {
        return holder.imageView;
    }

    private void setGifData(@NonNull final GifData gifData) {
        // Stopping first keeps the old timer from drawing frames of the old GIF once the new data
        // is set.
        stopAnimation();
        this.gifData = gifData;
        startAnimation();
    }

    @Override
    public void recycle() {
        // Drops both the timer and the data, so startAnimation does nothing until update brings
        // new data.
        stopAnimation();
    }

    private static void onImageClicked(@NonNull final AnimationMessageContent animation, final View view) {
        ChatEventDispatcher.getInstance().dispatch(animation);
    }

    public final void bind(@NonNull final AnimationMessageContent animation) {
        AvatarLoader.getInstance().load(animation, this);
        imageView.setOnClickListener(view -> onImageClicked(animation, view));
    }

    @Override
    public void update(@NonNull final GifData gifData) {
        setGifData(gifData);
    }

    public final void startAnimation() {
        if (gifData == null) {
            return;
        }
        final float screenWidth = ScaledDrawable.SCREEN_WIDTH,
                screenHeight = ScaledDrawable.SCREEN_HEIGHT;
        final int width = gifData.getWidth(),
                height = gifData.getHeight();
        // Scale so the frame covers the target area, then crop it around the center
        final float scaleX = screenWidth / width,
                scaleY = screenHeight / height,
                ratio = Math.max(scaleX, scaleY);
        final Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        // Example: a 400×400 GIF for a 200×100 area gives scales of 0.5 and 0.25, so the ratio is
        // 0.5. The crop is then 400×200, starting at left 0 and top 100, and the matrix shrinks it
        // to 200×100.
        final int w = (int) Math.floor(screenWidth / ratio),
                h = (int) Math.floor(screenHeight / ratio);
        final int left = (width - w) / 2,
                top = (height - h) / 2;
        final GifFrameTask gifFrameTask = new GifFrameTask(this, left, top, w, h, matrix);
        cancelTimer();
        // Each start creates a new Timer, which runs its own background thread. With 1000 ms over
        // 12 frames, the period below is 83 ms.
        timer = new Timer();
        // The first frame shows at once. After that, frames tick at the average frame time, in
        // whole milliseconds, and at least one (frames may have no delay).
        timer.schedule(gifFrameTask, 0, Math.max(1, gifData.getDuration() / gifData.getFrameCount()));
    }

    public final void cancelTimer() {
        // Unlike stopAnimation, this keeps gifData, so the adapter can restart playback later.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public final void stopAnimation() {
        cancelTimer();
        gifData = null;
    }
}
