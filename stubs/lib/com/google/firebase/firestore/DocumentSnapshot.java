/*
 * Stand-in for a Firestore document as read (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, String> fields;

    DocumentSnapshot(Map<String, String> fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    public String getString(String field) {
        return fields == null ? null : fields.get(field);
    }
}
