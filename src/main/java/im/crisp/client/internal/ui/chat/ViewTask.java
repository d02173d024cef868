/*
 * Defers an update or reset of an AttachmentHandler's view as a Runnable, chosen by an int code.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

public final class ViewTask implements Runnable {

    @NonNull
    private final AttachmentHandler handler;

    private final int type;

    public ViewTask(@NonNull AttachmentHandler handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Only 0 updates the view. Any other value resets it.
        if (this.type != 0) {
            AttachmentHandler.resetView(this.handler);
        } else {
            AttachmentHandler.updateView(this.handler);
        }
    }
}
