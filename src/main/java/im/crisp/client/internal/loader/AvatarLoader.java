package im.crisp.client.internal.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.nio.ByteBuffer;

import im.crisp.client.Crisp;
import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.utils.GifData;
import im.crisp.client.internal.utils.RoundedDrawable;
import im.crisp.client.internal.utils.Theme;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads avatars, images and animations in the background: an avatar is the image at its sender's
 * address, over a disc in the chat's colour (the website's in grey) that stays when there is none;
 * an animation is decoded frame by frame.
 */
public final class AvatarLoader {
    private static final AvatarLoader INSTANCE = new AvatarLoader();
    private final OkHttpClient http = new OkHttpClient();

    /** Told when an animation is ready, or that its old frames can go. */
    public interface Callback {
        void update(GifData gifData);

        void recycle();
    }

    /** Fresh bitmaps and arrays for the GIF decoder; each frame keeps its own bitmap. */
    private static final class FrameProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }

    private AvatarLoader() {
    }

    public static AvatarLoader getInstance() {
        return INSTANCE;
    }

    public void load(ImageView view, int sizePx, MessageSender sender) {
        int color = sender.isSystem() ? 0xFF9E9E9E : Theme.Palette.getThemeColor().getShade600();
        view.setImageDrawable(new RoundedDrawable(color, 32));
        load(view, sender.getAvatar());
    }

    /** Shows the image at the address, unless the view was given another one meanwhile. */
    public void load(ImageView view, String url) {
        view.setTag(url);
        if (url == null) {
            return;
        }
        new Thread(() -> {
            try {
                byte[] bytes = fetch(url);
                Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Crisp.runOnUiThread(() -> {
                    if (image != null && url.equals(view.getTag())) {
                        view.setImageBitmap(image);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "crisp-image").start();
    }

    public void load(AnimationMessageContent content, Callback callback) {
        new Thread(() -> {
            try {
                byte[] bytes = fetch(content.getUrl());
                StandardGifDecoder decoder = new StandardGifDecoder(new FrameProvider(), new GifHeaderParser().setData(bytes).parseHeader(), ByteBuffer.wrap(bytes));
                Bitmap[] frames = new Bitmap[decoder.getFrameCount()];
                int duration = 0;
                for (int i = 0; i < frames.length; i++) {
                    decoder.advance();
                    frames[i] = decoder.getNextFrame();
                    duration += decoder.getDelay(i);
                }
                if (frames.length > 0 && frames[0] != null) {
                    GifData gifData = new GifData(frames, duration);
                    Crisp.runOnUiThread(() -> callback.update(gifData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "crisp-gif").start();
    }

    private byte[] fetch(String url) throws java.io.IOException {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}
