/*
 * Stores one image file path string in a private SharedPreferences file and reads it back. Callers
 * reach it through one shared, lazily created instance.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for handling the saved selected picture file path state in SharedPreferences.
 */

public class ImageSavedPref {

    private static final String PREFS_NAME = "image_save_pref";
    private static final String PREF_FILE_PATH = "image_save";

    private static ImageSavedPref instance;

    private final SharedPreferences sharedPreferences;

    public ImageSavedPref(Context context) {
        // Uses the application context, so the stored preferences keep no reference to an Activity
        // passed in by a caller.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance on the first call only. Later calls return that same object and ignore
     * their context argument.
     */
    public static ImageSavedPref with(Context context) {
        if (instance == null) {
            instance = new ImageSavedPref(context);
        }
        return instance;
    }

    public String getSavedImageFilePath() {
        // Returns null until a path has been saved, and again after clearAll.
        return sharedPreferences.getString(PREF_FILE_PATH, null);
    }

    public void setSavedImageFilePath(String path) {
        sharedPreferences.edit().putString(PREF_FILE_PATH, path).apply();
    }

    public void clearAll() {
        // Removes every key in this preferences file. apply writes to disk in the background.
        sharedPreferences.edit().clear().apply();
    }
}
