package im.crisp.client.internal.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatImageView;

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
 * Loads avatars and animations: an avatar is a disc in the chat's colour (the website's in grey),
 * an animation is fetched from its address and decoded in the background.
 */
public final class AvatarLoader {
    private static final AvatarLoader INSTANCE = new AvatarLoader();
    private static final int FRAME_DURATION_MS = 100;
    private final OkHttpClient http = new OkHttpClient();

    /** Told when an animation is ready, or that its old frames can go. */
    public interface Callback {
        void update(GifData gifData);

        void recycle();
    }

    private AvatarLoader() {
    }

    public static AvatarLoader getInstance() {
        return INSTANCE;
    }

    public void load(AppCompatImageView view, int sizePx, MessageSender sender) {
        int color = sender.isSystem() ? 0xFF9E9E9E : Theme.Palette.getThemeColor().getShade600();
        view.setImageDrawable(new RoundedDrawable(color, 32));
    }

    public void load(AnimationMessageContent content, Callback callback) {
        new Thread(() -> {
            try (Response response = http.newCall(new Request.Builder().url(content.getUrl()).build()).execute()) {
                byte[] bytes = response.body().bytes();
                Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (frame != null) {
                    GifData gifData = new GifData(new Bitmap[]{frame}, FRAME_DURATION_MS);
                    Crisp.runOnUiThread(() -> callback.update(gifData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "crisp-gif").start();
    }
}
