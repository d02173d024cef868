/*
 * Stand-in for a Firestore document reference (see FirebaseFirestore): get() answers at once
 * with what the data file holds for this document.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        Map<String, String> fields = new HashMap<>();
        String prefix = path + "/";
        for (String name : firestore.documents.stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                fields.put(name.substring(prefix.length()), firestore.documents.getProperty(name));
            }
        }
        return Tasks.forResult(new DocumentSnapshot(fields.isEmpty() ? null : fields));
    }
}
