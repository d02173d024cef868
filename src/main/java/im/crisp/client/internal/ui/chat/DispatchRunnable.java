/*
 * Wraps one of four refresh calls in a Runnable, chosen by an int code, so the call can be posted
 * to run later on a UI component.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

public final class DispatchRunnable implements Runnable {

    private final int type;

    @NonNull
    private final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Code 0 casts the target to ChatFragment, 1 to ChatStateListener and 2 to ImageListener.
        // Anything else is treated as a SmileysListener; SmileysListener.onSmileyUpdate relies on
        // this by posting code 3.
        switch (this.type) {
            case 0:
                ChatFragmentListener.updateComposer((ChatFragment) this.target);
                break;
            case 1:
                ChatStateListener.refreshState((ChatStateListener) this.target);
                break;
            case 2:
                ImageListener.refresh((ImageListener) this.target);
                break;
            default:
                ((SmileysListener) this.target).refreshSmileys();
                break;
        }
    }
}
