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

    public void reset() {
        next = 0;
    }

    public Bitmap nextFrame() {
        Bitmap frame = frames[next];
        next = (next + 1) % frames.length;
        return frame;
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
