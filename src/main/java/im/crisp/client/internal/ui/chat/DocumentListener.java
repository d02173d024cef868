package im.crisp.client.internal.ui.chat;

// The documents picked for upload.

import java.util.List;

public interface DocumentListener {

    static void applyDocuments(DocumentListener listener, List documents) {
    }
}
