package im.crisp.client.internal.ui.chat;

// C5: image rows.

public interface ImageListener {

    static void refresh(ImageListener listener) {
    }
}
