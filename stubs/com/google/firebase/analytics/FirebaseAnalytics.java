/*
 * Stand-in for the Firebase Analytics client, which is not served here: it keeps the settings the
 * app makes and sends nothing anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled;
    private long minimumSessionDuration;
    private long sessionTimeoutDuration;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setMinimumSessionDuration(long milliseconds) {
        minimumSessionDuration = milliseconds;
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutDuration = milliseconds;
    }
}
