/*
 * Stores whether the app terms have been accepted, as one boolean in a private SharedPreferences
 * file. Callers reach it through one shared, lazily created instance.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for handling the app terms state in SharedPreferences.
 */

public class TermsPref {


    private static final String PREFS_NAME = "terms_pref";
    private static final String PREF_TERMS = "terms";

    private static TermsPref instance;

    private final SharedPreferences sharedPreferences;

    public TermsPref(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance once, and the context given on later calls is not used.
     */
    public static TermsPref with(Context context) {
        if (instance == null) {
            instance = new TermsPref(context);
        }
        return instance;
    }


    public boolean getTerms() {
        // Returns false until setTerms has stored a value, and again after clearAll.
        return sharedPreferences.getBoolean(PREF_TERMS, false);
    }

    /**
     * The parameter is a boxed Boolean, so it is unboxed for putBoolean, and passing null throws a
     * NullPointerException.
     */
    public void setTerms(Boolean terms) {
        sharedPreferences.edit().putBoolean(PREF_TERMS, terms).apply();
    }

    public void clearAll() {
        sharedPreferences.edit().clear().apply();
    }
}
