package im.crisp.client.internal.ui.chat;

// C2: the conversation's state banner.

public interface ChatStateListener {

    static void refreshState(ChatStateListener listener) {
    }

    static void applyState(ChatStateListener listener) {
    }
}
