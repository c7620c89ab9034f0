/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one child's key and a
 * copy of its data.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The data as the given type: an object is filled through its setters, and what does not fit is skipped. */
    public <T> T getValue(Class<T> valueType) {
        @SuppressWarnings("unchecked")
        T result = (T) FirebaseDatabase.fromData(value, valueType);
        return result;
    }
}
