// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a value read from the JSON file.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** A slash-separated path below this value; a missing child has the value null. */
    public DataSnapshot child(String path) {
        Object child = value;
        for (String name : path.split("/")) {
            child = child instanceof JSONObject ? ((JSONObject) child).opt(name) : null;
        }
        return new DataSnapshot(child);
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        // Only casts, so Long.class throws on JSON integers; Firebase converts.
        return type.cast(value);
    }
}
