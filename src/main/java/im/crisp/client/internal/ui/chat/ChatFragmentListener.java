package im.crisp.client.internal.ui.chat;

// C2: what the chat fragment does when the conversation changes.

import androidx.fragment.app.FragmentManager;

import im.crisp.client.internal.model.content.FileMessageContent;

public interface ChatFragmentListener {

    static void showFile(ChatFragmentListener listener, FileMessageContent content) {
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
