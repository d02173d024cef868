package im.crisp.client.internal.model.avatar;

/**
 * The visitor's new avatar, given in the identity message.
 */
public final class AvatarUpdate {
    private final String url;

    public AvatarUpdate(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
