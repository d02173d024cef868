/*
 * Replays a read, received or added message event on a MessagesListener as a Runnable that
 * MessagesListener posts with Activity.runOnUiThread.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

import im.crisp.client.internal.model.ChatMessage;

public final class MessageStatusTask implements Runnable {

    @NonNull
    private final MessagesListener listener;

    @NonNull
    private final ChatMessage message;

    private final int type;

    public MessageStatusTask(
            @NonNull MessagesListener listener, @NonNull ChatMessage chatMessage, int type) {
        this.type = type;
        this.listener = listener;
        this.message = chatMessage;
    }

    @Override
    public final void run() {
        // The codes MessagesListener posts are 0 from onMessageReadEvent, 1 from
        // onMessageReceivedEvent and 2 from onMessageAddedEvent. Any value other than 0 or 1 is
        // handled as an added message.
        switch (this.type) {
            case 0:
                this.listener.onMessageRead(this.message);
                break;
            case 1:
                this.listener.onMessageReceived(this.message);
                break;
            default:
                this.listener.onMessageAdded(this.message);
                break;
        }
    }
}
