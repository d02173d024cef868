package im.crisp.client.internal.ui.chat;

// C5: the full-screen image viewer.

import android.view.View;

public final class ImageViewer {

    public static void onViewClick(View view) {
    }
}
