package im.crisp.client.internal.ui.chat;

import androidx.fragment.app.FragmentManager;

import im.crisp.client.internal.model.content.FileMessageContent;

/**
 * What the chat screen does when the conversation asks it to.
 */
public interface ChatFragmentListener {

    /** Offers what can be done with a file. */
    default void showFileActions(FileMessageContent content) {
    }

    static void showFile(ChatFragmentListener listener, FileMessageContent content) {
        listener.showFileActions(content);
    }

    static void applyFragment(ChatFragmentListener listener, FragmentManager fragmentManager) {
    }

    static void updateComposer(ChatFragment fragment) {
    }

    static void updateToolbar(ChatFragment fragment) {
    }

    static void refresh(ChatFragmentListener listener) {
    }

    static void showError(ChatFragmentListener listener, Throwable error) {
    }

    static void updateHeader(ChatFragment fragment) {
    }

    static void updateFooter(ChatFragment fragment) {
    }

    static void showConnected(ChatFragmentListener listener) {
    }

    static void showDisconnected(ChatFragmentListener listener) {
    }

    static void showReconnecting(ChatFragmentListener listener) {
    }

    static void showReconnected(ChatFragmentListener listener) {
    }
}
