package im.crisp.client.internal.ui.chat;

// The chat screen's fragment (header, messages, composer, footer).

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.model.attachment.Attachment;

public class ChatFragment extends Fragment {

    public static void onAttachmentClick(Attachment attachment, Context context, View view) {
    }

    public static void onButtonClick(ChatFragment fragment, View view) {
    }

    public static void onViewClick(View view) {
    }
}
