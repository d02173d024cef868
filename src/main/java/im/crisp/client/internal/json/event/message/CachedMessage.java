package im.crisp.client.internal.json.event.message;

import im.crisp.client.internal.model.content.MessageContent;

/**
 * A message as kept in the local cache: its fingerprint and content.
 */
public final class CachedMessage {
    private final long fingerprint;
    private final MessageContent content;

    public CachedMessage(long fingerprint, MessageContent content) {
        this.fingerprint = fingerprint;
        this.content = content;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public MessageContent getContent() {
        return content;
    }
}
