/*
 * Wraps one of five UI refresh calls in a Runnable, selected by an int code, so a caller can queue
 * the call for later execution.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

public final class DispatchTask implements Runnable {

    private final int type;

    @NonNull
    private final Object target;

    public DispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Code 0 expects a ChatFragment, 1 a ChatFragmentListener, 2 a ChatStateListener and 3 an
        // AttachmentListener. Every other value casts the target to AttachmentHandler, so a target
        // of the wrong class fails with ClassCastException only when the task runs.
        switch (this.type) {
            case 0:
                ChatFragmentListener.updateToolbar((ChatFragment) this.target);
                break;
            case 1:
                ChatFragmentListener.refresh((ChatFragmentListener) this.target);
                break;
            case 2:
                ChatStateListener.applyState((ChatStateListener) this.target);
                break;
            case 3:
                AttachmentListener.refresh((AttachmentListener) this.target);
                break;
            default:
                AttachmentHandler.refresh((AttachmentHandler) this.target);
                break;
        }
    }
}
