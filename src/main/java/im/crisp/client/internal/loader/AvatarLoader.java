package im.crisp.client.internal.loader;

// C2/C3: loads avatars and animations.

import androidx.appcompat.widget.AppCompatImageView;

import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.utils.GifData;

public final class AvatarLoader {
    private static final AvatarLoader INSTANCE = new AvatarLoader();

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
    }

    public void load(AnimationMessageContent content, Callback callback) {
    }
}
