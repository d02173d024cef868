package im.crisp.client.internal.model;

/**
 * Whose avatar a row shows: an operator by user id, or the website (system).
 */
public final class MessageSender {
    private final String userId;
    private final String avatar;

    private MessageSender(String userId, String avatar) {
        this.userId = userId;
        this.avatar = avatar;
    }

    public static MessageSender of(String userId, String avatar) {
        return new MessageSender(userId, avatar);
    }

    public static MessageSender system() {
        return new MessageSender(null, null);
    }

    public String getUserId() {
        return userId;
    }

    /** The address of the sender's avatar image, or null. */
    public String getAvatar() {
        return avatar;
    }

    public boolean isSystem() {
        return userId == null;
    }
}
