package im.crisp.client.internal.json.payload.outgoing;

import java.util.List;

import im.crisp.client.internal.model.ChatMessage;

/**
 * An event the app sends to the chat server, with its messages.
 */
public final class Event {
    public enum EventType {
        MESSAGE
    }

    private final EventType type;
    private final List<ChatMessage> data;

    public Event(EventType type, List<ChatMessage> data) {
        this.type = type;
        this.data = data;
    }

    public EventType getType() {
        return type;
    }
}
