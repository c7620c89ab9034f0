/*
 * Keeps a static reference to the application object, assigned in the constructor, so code without
 * a Context can reach one. It also builds an analytics instance with collection on, a 10-second
 * minimum session and a 15-minute inactivity timeout.
 */
package torteria;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class UMApplication extends Application {

    private static UMApplication instance;

    public UMApplication() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public FirebaseAnalytics getFirebaseInstance() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setMinimumSessionDuration(10 * 1000);
        firebaseAnalytics.setSessionTimeoutDuration(15 * 60 * 1000);
        return firebaseAnalytics;
    }
}
