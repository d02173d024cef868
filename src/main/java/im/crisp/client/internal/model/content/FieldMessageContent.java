/*
 * Content of a field message: an id, the prompt text, an explanation and the visitor's value. Only
 * the value can change; the dispatcher's fillField sets it on the main thread.
 */
package im.crisp.client.internal.model.content;

/**
 * A field the operator asks the visitor to fill in.
 */
public final class FieldMessageContent extends MessageContent {
    private String id;
    private String text;
    private String explain;
    private String value;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getExplain() {
        return explain;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
