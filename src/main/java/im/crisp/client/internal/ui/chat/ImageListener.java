/*
 * A single static refresh hook for image rows, with an empty body.
 */
package im.crisp.client.internal.ui.chat;

// Image rows.

public interface ImageListener {

    static void refresh(ImageListener listener) {
    }
}
