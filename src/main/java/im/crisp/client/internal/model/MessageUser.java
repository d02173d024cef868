package im.crisp.client.internal.model;

/**
 * The person behind a message: an operator (nickname, user id) or the website itself.
 */
public final class MessageUser {
    private final String nickname;
    private final String userId;
    private final boolean website;

    public MessageUser(String nickname, String userId) {
        this(nickname, userId, false);
    }

    private MessageUser(String nickname, String userId, boolean website) {
        this.nickname = nickname;
        this.userId = userId;
        this.website = website;
    }

    public static MessageUser createWebsite() {
        return new MessageUser(null, null, true);
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isWebsite() {
        return website;
    }
}
