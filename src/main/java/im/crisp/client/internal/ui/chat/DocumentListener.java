package im.crisp.client.internal.ui.chat;

// C5: the documents picked for upload.

import java.util.List;

public interface DocumentListener {

    static void applyDocuments(DocumentListener listener, List documents) {
    }
}
