/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the
 * in-memory tree.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, Integer.MAX_VALUE);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** Stores the value at this path; null removes it. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
