/*
 * Keeps one Problems object as a Gson JSON string in a private SharedPreferences file. Each
 * setProblem replaces the previous one, and getProblem parses it back.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import torteria.network.network.models.Problems;

/**
 * Class for handling the history of user's report problem state in SharedPreferences.
 */

public class SaveProblemPrefs {

    private static final String PREFS_NAME = "save_problem_pref";
    private static final String PREF_PROBLEM = "problem";

    private static SaveProblemPrefs instance;

    private final SharedPreferences sharedPreferences;

    public SaveProblemPrefs(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SaveProblemPrefs with(Context context) {
        if (instance == null) {
            instance = new SaveProblemPrefs(context);
        }
        return instance;
    }


    public Problems getProblem() {
        Gson gson = new Gson();
        // The stored key is the literal "Problem", and setProblem writes to that same key.
        String json = sharedPreferences.getString("Problem", "");
        return gson.fromJson(json, Problems.class);
    }


    /**
     * Gson serializes the fields reflectively. apply saves in the background, and a later
     * getProblem on this instance already sees the new value.
     */
    public void setProblem(Problems problem) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(problem);
        prefsEditor.putString("Problem", json);
        prefsEditor.apply();
    }

    public void clearAll() {
        sharedPreferences.edit().clear().apply();
    }
}
