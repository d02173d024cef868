/*
 * Keeps a message and its sender, and on a tap passes both, with the tapped view, to
 * MessageListAdapter.handleMessageClick, but only when built with code 1; with any other code a
 * tap does nothing.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.MessageSender;

/**
 * A tap on a message row; code 1 hands it to the message list.
 */
final class MessageClickListener implements View.OnClickListener {
    private final ChatMessage message;
    private final MessageSender sender;
    private final int code;

    MessageClickListener(ChatMessage message, MessageSender sender, int code) {
        this.message = message;
        this.sender = sender;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 1) {
            MessageListAdapter.handleMessageClick(message, sender, view);
        }
    }
}
