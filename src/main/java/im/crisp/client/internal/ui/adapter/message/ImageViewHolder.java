package im.crisp.client.internal.ui.adapter.message;

// C5: an image message row.

import android.content.Context;
import android.view.View;

import im.crisp.client.internal.utils.ViewUtils;

class ImageViewHolder extends MessageRowViewHolder {
    static int width = (int) ViewUtils.dpToPx(200);
    static int height = (int) ViewUtils.dpToPx(150);
    static int horizontalMargin = (int) ViewUtils.dpToPx(8);
    static int verticalMargin = (int) ViewUtils.dpToPx(4);

    ImageViewHolder(Context context, View itemView) {
        super(itemView);
    }

    void bind(String url) {
    }
}
