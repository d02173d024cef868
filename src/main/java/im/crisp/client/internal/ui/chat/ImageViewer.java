/*
 * Opens a full-screen dialog that shows the tapped image, and closes it on a tap.
 */
package im.crisp.client.internal.ui.chat;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a message's image over the whole screen; a tap closes it.
 */
public final class ImageViewer {

    public static void onViewClick(View view) {
        // The cast needs an ImageView. The drawable is shared, not copied, and is null if nothing
        // has loaded, which leaves the dialog blank.
        Drawable image = ((ImageView) view).getDrawable();
        Dialog viewer = new Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView full = new ImageView(view.getContext());
        full.setImageDrawable(image);
        full.setOnClickListener(v -> viewer.dismiss());
        viewer.setContentView(full);
        viewer.show();
    }
}
