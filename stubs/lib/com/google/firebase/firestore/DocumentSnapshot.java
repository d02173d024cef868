/*
 * Stand-in for a Firestore document as read (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /** The document as an object of the given class; a field written as a JSON array is a list. */
    public <T> T toObject(Class<T> type) {
        if (fields == null) {
            return null;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            object.add(field.getKey(), field.getValue().startsWith("[") ? JsonParser.parseString(field.getValue()) : new com.google.gson.JsonPrimitive(field.getValue()));
        }
        return new Gson().fromJson(object, type);
    }
}
