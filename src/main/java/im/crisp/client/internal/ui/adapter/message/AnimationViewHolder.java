package im.crisp.client.internal.ui.adapter.message;

// C4: an animation message row.

import android.view.View;

import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.utils.ViewUtils;

class AnimationViewHolder extends MessageRowViewHolder {
    static int horizontalMargin = (int) ViewUtils.dpToPx(8);
    static int verticalMargin = (int) ViewUtils.dpToPx(4);

    AnimationViewHolder(View itemView) {
        super(itemView);
    }

    void bind(AnimationMessageContent content) {
    }

    void start() {
    }

    void stop() {
    }
}
