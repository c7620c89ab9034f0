/*
 * Stores the chosen language as one string in a private SharedPreferences file and reads it back.
 * Callers use one shared instance that is created on first use.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for handling the saved language preference state in SharedPreferences.
 */

public class LanguagePref {

    private static final String PREFS_NAME = "language_pref";
    private static final String PREF_LANGUAGE = "language";

    private static LanguagePref instance;

    private final SharedPreferences sharedPreferences;

    public LanguagePref(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance. Every later call returns it whatever context it is
     * passed.
     */
    public static LanguagePref with(Context context) {
        if (instance == null) {
            instance = new LanguagePref(context);
        }
        return instance;
    }

    public String getLocale() {
        // Returns null when no language has been set, so callers must handle that case.
        return sharedPreferences.getString(PREF_LANGUAGE, null);
    }

    public void setLocale(String value) {
        // apply updates the in-memory value right away and saves it to disk asynchronously.
        sharedPreferences.edit().putString(PREF_LANGUAGE, value).apply();
    }

    public void clearAll() {
        sharedPreferences.edit().clear().apply();
    }
}
