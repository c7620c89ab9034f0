/*
 * Records whether the welcome tour has been shown, as one boolean in a private preferences file;
 * with() hands out one shared instance, setWelcomeShown sets the flag to true, and isWelcomeShown
 * reads it.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for handling the welcome tour shown state in SharedPreferences.
 */

public class WelcomePrefs {

    private static final String PREFS_NAME = "welcome_pref";
    private static final String PREF_WELCOME_SHOWN = "welcome_shown";

    /**
     * Created on the first call to with(), then returned by every later call whatever context is
     * passed.
     */
    private static WelcomePrefs instance;

    private final SharedPreferences sharedPreferences;

    public WelcomePrefs(Context context) {
        // Going through the application context means any context of the app reaches the same
        // preferences file.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static WelcomePrefs with(Context context) {
        if (instance == null) {
            instance = new WelcomePrefs(context);
        }
        return instance;
    }

    /**
     * False until setWelcomeShown has been called.
     */
    public boolean isWelcomeShown() {
        return sharedPreferences.getBoolean(PREF_WELCOME_SHOWN, false);
    }

    public void setWelcomeShown() {
        // apply() writes to disk in the background, while later reads through this
        // SharedPreferences object already see true.
        sharedPreferences.edit().putBoolean(PREF_WELCOME_SHOWN, true).apply();
    }
}
