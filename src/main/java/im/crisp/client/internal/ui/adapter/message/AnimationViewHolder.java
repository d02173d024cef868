package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;

import im.crisp.client.R;
import im.crisp.client.internal.loader.AvatarLoader;
import im.crisp.client.internal.utils.GifData;

import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.utils.ViewUtils;

/**
 * An animation message row: the animation's first frame.
 */
class AnimationViewHolder extends MessageRowViewHolder {
    static int horizontalMargin = (int) ViewUtils.dpToPx(8);
    static int verticalMargin = (int) ViewUtils.dpToPx(4);

    private final ImageView image;

    AnimationViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.crisp_image_animation);
    }

    void bind(AnimationMessageContent content) {
        AvatarLoader.getInstance().load(content, new AvatarLoader.Callback() {
            @Override
            public void update(GifData gifData) {
                image.setImageBitmap(gifData.nextFrame());
            }

            @Override
            public void recycle() {
            }
        });
    }

    void start() {
    }

    void stop() {
    }
}
