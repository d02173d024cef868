package im.crisp.client.internal.utils;

// A decoded animation, frame by frame.

import android.graphics.Bitmap;

public final class GifData {
    private final Bitmap[] frames;
    private final int duration;
    private int next;

    public GifData(Bitmap[] frames, int duration) {
        this.frames = frames;
        this.duration = duration;
    }

    /** Rewinds to the first frame once the last one was shown, so the animation loops. */
    public void reset() {
        if (next == frames.length) {
            next = 0;
        }
    }

    public Bitmap nextFrame() {
        return frames[next++];
    }

    public int getWidth() {
        return frames[0].getWidth();
    }

    public int getHeight() {
        return frames[0].getHeight();
    }

    public int getDuration() {
        return duration;
    }

    public int getFrameCount() {
        return frames.length;
    }
}
