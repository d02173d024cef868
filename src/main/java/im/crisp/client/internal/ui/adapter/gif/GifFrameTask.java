/*
 * Timer task that, on each tick, takes the next frame from its holder's GIF data. It crops and
 * scales the frame with the rectangle and matrix fixed when playback started, then posts the
 * result to the UI thread through a FrameRunnable.
 */
package im.crisp.client.internal.ui.adapter.gif;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import im.crisp.client.Crisp;
import im.crisp.client.internal.utils.GifData;
import im.crisp.client.internal.utils.ScaledDrawable;

import java.util.TimerTask;

class GifFrameTask extends TimerTask {
    @NonNull
    public final GifViewHolder holder;
    /**
     * Crop rectangle in source-frame pixels; together with the matrix it yields a bitmap sized to
     * the target area.
     */
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    @NonNull
    public final Matrix matrix;

    public GifFrameTask(@NonNull final GifViewHolder holder, final int left, final int top, final int width, final int height, @NonNull final Matrix matrix) {
        this.holder = holder;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.matrix = matrix;
    }

    private void setImage(final Drawable drawable) {
        GifViewHolder.getImageView(holder)
                .setImageDrawable(drawable);
    }

    public static void applyImage(final GifFrameTask task, final Drawable drawable) {
        task.setImage(drawable);
    }

    @Override
    public void run() {
        // The holder may drop its data on the UI thread meanwhile; this tick then draws nothing.
        final GifData gifData = GifViewHolder.getGifData(holder);
        if (gifData == null) {
            return;
        }
        gifData.reset();
        // A frame whose crop falls outside the bitmap, or that throws while being read, is
        // dropped. Catching here stops the exception from ending the Timer, so later ticks still
        // run.
        try {
            final Bitmap src = gifData.nextFrame();
            final Bitmap bitmap = Bitmap.createBitmap(src, left, top, width, height, matrix, false);
            final ScaledDrawable drawable = new ScaledDrawable(bitmap, ScaledDrawable.FIT_MODE);
            Crisp.runOnUiThread(new FrameRunnable(this, drawable));
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException ignored) {

        }
    }
}
