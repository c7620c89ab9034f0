/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the children of a path,
 * optionally only the last ones by key.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    /** Tells the listener of the children there now, then of each change, on the main thread. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addListener(path, limit, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }
}
