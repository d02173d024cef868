package im.crisp.client.internal.model;

/**
 * Whose avatar a row shows: an operator by user id, or the website (system).
 */
public final class MessageSender {
    private final String userId;

    private MessageSender(String userId) {
        this.userId = userId;
    }

    public static MessageSender of(String userId) {
        return new MessageSender(userId);
    }

    public static MessageSender system() {
        return new MessageSender(null);
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSystem() {
        return userId == null;
    }
}
