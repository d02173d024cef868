package im.crisp.client.internal.network.socket.events;

// C2/C3: an event the chat server sends on the socket.
public final class TypingEvent {
}
