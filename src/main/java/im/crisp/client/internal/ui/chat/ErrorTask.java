/*
 * Defers one of three listener calls, for an error, a socket event or an activity reset, as a
 * Runnable. The stored int code selects the branch and the casts applied to the listener and the
 * payload.
 */
package im.crisp.client.internal.ui.chat;

import android.app.Activity;

import androidx.annotation.NonNull;

import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.network.socket.events.SocketEvent;

public final class ErrorTask implements Runnable {

    @NonNull
    private final ChatEventDispatcher.EventListener listener;

    @NonNull
    private final Object payload;

    private final int type;

    public ErrorTask(
            @NonNull ChatEventDispatcher.EventListener listener, @NonNull Object payload, int type) {
        this.type = type;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Code 0 needs a Throwable payload and 1 a SocketEvent. Any other code resets the share
        // state and needs an Activity. The listener must be of the class that each branch casts it
        // to.
        switch (this.type) {
            case 0:
                ChatFragmentListener.showError(
                        (ChatFragmentListener) this.listener, (Throwable) this.payload);
                break;
            case 1:
                AttachmentListener.applySocketEvent(
                        (AttachmentListener) this.listener, (SocketEvent) this.payload);
                break;
            default:
                ShareListener.resetActivity((ShareListener) this.listener, (Activity) this.payload);
                break;
        }
    }
}
