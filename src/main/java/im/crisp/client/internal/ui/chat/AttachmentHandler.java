package im.crisp.client.internal.ui.chat;

// C5: picking and uploading a file or photo.

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class AttachmentHandler extends Fragment {

    public static void refresh(AttachmentHandler handler) {
    }

    public static void onButtonClick(AttachmentHandler handler, View view) {
    }

    public static void onActionClick(AttachmentHandler handler, View view) {
    }

    public static void handleUri(AttachmentHandler handler, Uri uri) {
    }

    public static void handleFragmentResult(AttachmentHandler handler, String requestKey, Bundle result) {
    }

    public static void updateView(AttachmentHandler handler) {
    }

    public static void resetView(AttachmentHandler handler) {
    }
}
