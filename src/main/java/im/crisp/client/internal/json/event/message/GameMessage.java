/*
 * Adds nothing to ChatMessage, so a message from a game event can be told apart only by its class.
 */
package im.crisp.client.internal.json.event.message;

import java.util.Date;
import java.util.List;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.MessageUser;
import im.crisp.client.internal.model.content.MessageContent;

/**
 * A chat message that came in as a game event.
 */
public final class GameMessage extends ChatMessage {

    public GameMessage(MessageContent content, long fingerprint, MessageSender from, boolean isMe, MessageOrigin origin, List<String> preview,
              Date timestamp, MessageType type, boolean read, MessageUser user) {
        // Every argument goes unchanged to ChatMessage, which derives the outgoing flag from the
        // sender.
        super(content, fingerprint, from, isMe, origin, preview, timestamp, type, read, user);
    }
}
