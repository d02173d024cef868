package im.crisp.client.internal.ui.chat;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import im.crisp.client.internal.network.ChatEventDispatcher;

/**
 * Picking a file or photo to send: the composer's attach button opens the picker, and the picked
 * file is uploaded and sent.
 */
public class AttachmentHandler extends Fragment {
    private final ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultListenerAdapter(this));

    public static void refresh(AttachmentHandler handler) {
    }

    public static void onButtonClick(AttachmentHandler handler, View view) {
        handler.picker.launch("*/*");
    }

    public static void onActionClick(AttachmentHandler handler, View view) {
        onButtonClick(handler, view);
    }

    public static void handleUri(AttachmentHandler handler, Uri uri) {
        if (uri != null && handler.getContext() != null) {
            ChatEventDispatcher.getInstance().sendFile(handler.getContext().getApplicationContext(), uri);
        }
    }

    public static void handleFragmentResult(AttachmentHandler handler, String requestKey, Bundle result) {
    }

    public static void updateView(AttachmentHandler handler) {
    }

    public static void resetView(AttachmentHandler handler) {
    }
}
