/*
 * Immutable pair of a content type and its content for an outgoing message; this class does not
 * check that the content's class matches the type.
 */
package im.crisp.client.internal.json.payload.outgoing;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.content.MessageContent;

/**
 * A message the visitor sends.
 */
public final class Message {
    private final ChatMessage.MessageType type;
    private final MessageContent content;

    public Message(ChatMessage.MessageType type, MessageContent content) {
        this.type = type;
        this.content = content;
    }

    public ChatMessage.MessageType getType() {
        return type;
    }

    public MessageContent getContent() {
        return content;
    }
}
