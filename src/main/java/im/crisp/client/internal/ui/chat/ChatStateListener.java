/*
 * Declares two static hooks for the state banner; neither body does anything.
 */
package im.crisp.client.internal.ui.chat;

// The conversation's state banner.

public interface ChatStateListener {

    static void refreshState(ChatStateListener listener) {
    }

    static void applyState(ChatStateListener listener) {
    }
}
