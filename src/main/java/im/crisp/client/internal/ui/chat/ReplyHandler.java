package im.crisp.client.internal.ui.chat;

// Replies to a message.

import android.view.View;

public final class ReplyHandler {

    public static void onViewClick(View view) {
    }
}
