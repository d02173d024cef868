package im.crisp.client.internal.model.attachment;

// C5: a file or photo the visitor picks to send.
public final class Attachment {
}
