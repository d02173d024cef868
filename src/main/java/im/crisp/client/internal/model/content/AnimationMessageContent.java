/*
 * Content of an animation message that holds its address; the constructor always sets the type to
 * image/gif.
 */
package im.crisp.client.internal.model.content;

/**
 * An animation (GIF) by its address.
 */
public final class AnimationMessageContent extends MessageContent {
    private String url;
    private String type;

    public AnimationMessageContent(String url) {
        this.url = url;
        this.type = "image/gif";
    }

    public String getUrl() {
        return url;
    }
}
