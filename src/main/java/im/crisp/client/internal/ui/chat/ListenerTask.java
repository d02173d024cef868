/*
 * Defers a reconnecting or reconnected display change on a ChatFragmentListener, selected by an
 * int code, so it can be posted to another thread.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

public final class ListenerTask implements Runnable {

    @NonNull
    private final ChatFragmentListener listener;

    private final int type;

    public ListenerTask(@NonNull ChatFragmentListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // 0 means reconnecting; every other value means reconnected.
        if (this.type != 0) {
            ChatFragmentListener.showReconnected(this.listener);
        } else {
            ChatFragmentListener.showReconnecting(this.listener);
        }
    }
}
