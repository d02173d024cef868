package im.crisp.client.internal.network.socket.events;

// An event the chat server sends on the socket.
public final class TypingEvent {
}
