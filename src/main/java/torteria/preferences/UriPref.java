/*
 * Stores the last saved URI as one string in a private SharedPreferences file and reads it back.
 * Callers use a single instance that is created on first use.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for handling the last saved uri state in SharedPreferences.
 */

public class UriPref {

    private static final String PREFS_NAME = "uri_pref";
    private static final String PREF_URI = "uri_save";

    private static UriPref instance;

    private final SharedPreferences sharedPreferences;

    public UriPref(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call builds the instance. Later calls return it and ignore their context.
     */
    public static UriPref with(Context context) {
        if (instance == null) {
            instance = new UriPref(context);
        }
        return instance;
    }

    public String getSavedUri() {
        // Returns null when no URI has been saved yet or after clearAll. Callers convert the
        // string back to a URI themselves.
        return sharedPreferences.getString(PREF_URI, null);
    }

    public void setSavedUri(String uri) {
        // apply makes the new value readable from this instance at once and writes it to disk
        // asynchronously.
        sharedPreferences.edit().putString(PREF_URI, uri).apply();
    }

    public void clearAll() {
        sharedPreferences.edit().clear().apply();
    }
}
