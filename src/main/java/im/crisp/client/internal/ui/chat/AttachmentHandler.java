package im.crisp.client.internal.ui.chat;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.network.ChatEventDispatcher;

/**
 * Picking a file or photo to send: the composer's attach button opens the picker, and the picked
 * file is uploaded and sent; the button waits while the file uploads.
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
            handler.requireActivity().runOnUiThread(new ViewTask(handler, 0));
            ChatEventDispatcher.getInstance().sendFile(handler.getContext().getApplicationContext(), uri, new ViewTask(handler, 1));
        }
    }

    public static void handleFragmentResult(AttachmentHandler handler, String requestKey, Bundle result) {
    }

    /** While a picked file uploads, the attach button waits. */
    public static void updateView(AttachmentHandler handler) {
        setAttachEnabled(handler, false);
    }

    /** The upload ended: the attach button takes a file again (if the screen is still there). */
    public static void resetView(AttachmentHandler handler) {
        setAttachEnabled(handler, true);
    }

    private static void setAttachEnabled(AttachmentHandler handler, boolean enabled) {
        Fragment screen = handler.getParentFragment();
        if (screen != null && screen.getView() != null) {
            screen.getView().findViewById(R.id.crisp_button_attach).setEnabled(enabled);
        }
    }
}
