/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a value that the
 * database works out from what it holds when the write arrives.
 */
package com.google.firebase.database;

public class ServerValue {

    private final long delta;

    private ServerValue(long delta) {
        this.delta = delta;
    }

    /** Adds delta to the number stored at the path, or stores delta where there is none. */
    public static Object increment(long delta) {
        return new ServerValue(delta);
    }

    Object applyTo(Object current) {
        return current instanceof Number ? ((Number) current).longValue() + delta : delta;
    }
}
