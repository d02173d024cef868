package im.crisp.client.internal.model.content;

/**
 * What a message holds; each message type has its own kind.
 */
public abstract class MessageContent {
}
