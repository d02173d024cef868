package im.crisp.client.internal.model.content;

/**
 * A voice message: where to get it and how long it lasts.
 */
public final class AudioMessageContent extends MessageContent {
    private String url;
    private int duration;

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
