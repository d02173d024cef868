/*
 * Animation message row that shows a GIF through timed frames. bind clears the row and asks
 * AvatarLoader for the frames. When they arrive for the content still bound, start runs a Timer
 * that takes a frame on the timer's thread and posts it to the image on the main thread. stop
 * cancels that timer, and the loader's recycle callback calls stop too.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.loader.AvatarLoader;
import im.crisp.client.internal.utils.GifData;

import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.utils.ViewUtils;

/**
 * An animation message row: the animation, frame by frame while the row is on screen.
 */
class AnimationViewHolder extends MessageRowViewHolder {
    static int horizontalMargin = (int) ViewUtils.dpToPx(8);
    static int verticalMargin = (int) ViewUtils.dpToPx(4);

    private final ImageView image;
    private GifData gifData;
    private AnimationMessageContent content;
    private Timer timer;

    AnimationViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.crisp_image_animation);
    }

    void bind(AnimationMessageContent content) {
        // A recycled holder may still be running the timer of its earlier content, so the timer is
        // stopped and the old frames and image are cleared before the new content is set.
        stop();
        gifData = null;
        image.setImageDrawable(null);
        this.content = content;
        AvatarLoader.getInstance().load(content, new AvatarLoader.Callback() {
            @Override
            public void update(GifData data) {
                // A load for an earlier binding of this holder is dropped, and so are its frames below.
                if (AnimationViewHolder.this.content != content) {
                    return;
                }
                gifData = data;
                start();
            }

            @Override
            public void recycle() {
                stop();
            }
        });
    }

    /** Shows the frames in turn, at the animation's average frame time. */
    void start() {
        // Calling start again replaces the running timer instead of adding a second one.
        stop();
        GifData data = gifData;
        if (data == null) {
            return;
        }
        timer = new Timer();
        // The period is the total duration divided by the frame count, with a floor of 1 ms. For
        // example, 1000 over 20 frames gives 50; integer division turns 5 over 10 frames into 0,
        // which is raised to 1.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                data.reset();
                Bitmap frame = data.nextFrame();
                Crisp.runOnUiThread(() -> {
                    // A frame that arrives after the holder has moved to other data is not drawn.
                    if (gifData == data) {
                        image.setImageBitmap(frame);
                    }
                });
            }
        }, 0, Math.max(1, data.getDuration() / data.getFrameCount()));
    }

    void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
