/*
 * Declares static hooks for the composer's bar, taking smileys, a refresh or a socket event; each
 * body is empty.
 */
package im.crisp.client.internal.ui.chat;

// The composer's attachment and smiley bar.

import im.crisp.client.internal.network.socket.events.SocketEvent;
import im.crisp.client.internal.utils.SmileyList;

public interface AttachmentListener {

    static void applySmileys(AttachmentListener listener, SmileyList smileys) {
    }

    static void refresh(AttachmentListener listener) {
    }

    static void applySocketEvent(AttachmentListener listener, SocketEvent event) {
    }
}
