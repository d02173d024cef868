/*
 * Stand-in for the Cloud Firestore client (not served here): the app only reads single
 * documents. They come from documents.properties beside this file, one line per field:
 * collection/document/field=value.
 */
package com.google.firebase.firestore;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final Properties documents = new Properties();

    private FirebaseFirestore() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("documents.properties")) {
            if (in != null) {
                documents.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
