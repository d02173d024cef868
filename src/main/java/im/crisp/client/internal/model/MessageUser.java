/*
 * Immutable author of a chat message. It is either an operator, given by nickname, user id and
 * avatar, or the website itself, whose three fields are null and whose website flag is set. The
 * public constructor always clears the flag, so createWebsite is the only way to get a website
 * author.
 */
package im.crisp.client.internal.model;

/**
 * The person behind a message: an operator (nickname, user id) or the website itself.
 */
public final class MessageUser {
    private final String nickname;
    private final String userId;
    private final String avatar;
    private final boolean website;

    public MessageUser(String nickname, String userId, String avatar) {
        this(nickname, userId, avatar, false);
    }

    private MessageUser(String nickname, String userId, String avatar, boolean website) {
        this.nickname = nickname;
        this.userId = userId;
        this.avatar = avatar;
        this.website = website;
    }

    public static MessageUser createWebsite() {
        return new MessageUser(null, null, null, true);
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isWebsite() {
        return website;
    }
}
