/*
 * Shows an image message by clearing the view and handing the URL to the shared loader; a click on
 * the image goes to an IndexClickListener with index 2.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import im.crisp.client.R;
import im.crisp.client.internal.loader.AvatarLoader;
import im.crisp.client.internal.ui.chat.IndexClickListener;
import im.crisp.client.internal.utils.ViewUtils;

/**
 * An image message: the image, fetched in the background; a tap shows it over the whole screen.
 */
class ImageViewHolder extends MessageRowViewHolder {
    /**
     * Pixel sizes converted once, when the class loads, from 200 by 150 dp with 8 and 4 dp
     * margins.
     */
    static int width = (int) ViewUtils.dpToPx(200);
    static int height = (int) ViewUtils.dpToPx(150);
    static int horizontalMargin = (int) ViewUtils.dpToPx(8);
    static int verticalMargin = (int) ViewUtils.dpToPx(4);
    private final ImageView image;

    ImageViewHolder(Context context, View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.crisp_image_file);
        image.setOnClickListener(new IndexClickListener(2));
    }

    void bind(String url) {
        // Cleared first, so a recycled row does not show the previous message's image while the
        // new one loads.
        image.setImageDrawable(null);
        AvatarLoader.getInstance().load(image, url);
    }
}
