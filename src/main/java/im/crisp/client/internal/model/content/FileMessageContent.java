/*
 * Content of a file message: name, address and MIME type, all fixed at construction.
 */
package im.crisp.client.internal.model.content;

/**
 * A file or image: its name, type and where to get it.
 */
public final class FileMessageContent extends MessageContent {
    private String name;
    private String url;
    private String type;

    public FileMessageContent(String name, String url, String type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    /**
     * Only a type with the image/ prefix counts: "image/png" is an image, while "application/pdf"
     * or a null type is not.
     */
    public boolean isImage() {
        return type != null && type.startsWith("image/");
    }
}
