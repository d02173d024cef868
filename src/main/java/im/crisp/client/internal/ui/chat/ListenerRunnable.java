/*
 * Defers a connected or disconnected state change on a ChatFragmentListener as a Runnable, with an
 * int code choosing which one.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

public final class ListenerRunnable implements Runnable {

    @NonNull
    private final ChatFragmentListener listener;

    private final int type;

    public ListenerRunnable(@NonNull final ChatFragmentListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Only 0 shows the connected state. Any other value shows the disconnected state.
        if (this.type != 0) {
            ChatFragmentListener.showDisconnected(this.listener);
        } else {
            ChatFragmentListener.showConnected(this.listener);
        }
    }
}
