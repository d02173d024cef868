/*
 * Content of a plain text message, holding only the text it was created with.
 */
package im.crisp.client.internal.model.content;

public final class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
