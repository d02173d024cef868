/*
 * Replays a message deletion or update on a MessagesListener as a Runnable, so MessagesListener
 * can move the event onto the UI thread before touching the list.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

import im.crisp.client.internal.model.ChatMessage;

public final class MessageActionTask implements Runnable {

    @NonNull
    private final MessagesListener listener;

    @NonNull
    private final ChatMessage message;

    private final int type;

    public MessageActionTask(
            @NonNull MessagesListener listener, @NonNull ChatMessage chatMessage, int type) {
        this.type = type;
        this.listener = listener;
        this.message = chatMessage;
    }

    @Override
    public final void run() {
        // MessagesListener posts 0 from onMessageDeletedEvent and 1 from onMessageUpdateEvent. Any
        // non-zero code is treated as an update.
        switch (this.type) {
            case 0:
                this.listener.onMessageDeleted(this.message);
                break;
            default:
                this.listener.onMessageUpdated(this.message);
                break;
        }
    }
}
