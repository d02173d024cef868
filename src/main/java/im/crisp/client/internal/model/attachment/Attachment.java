package im.crisp.client.internal.model.attachment;

// A file or photo the visitor picks to send.
public final class Attachment {
}
