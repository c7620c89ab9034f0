/*
 * Keeps an ordered list of unique id strings, stored as a Gson JSON array under one key. setId
 * reads the list through getIdList, appends the id if it is absent, and writes the whole list back
 * with saveIdList. The list methods open the preferences file through the Context they are given,
 * while clearAll uses the instance held in the field.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class for handling the list of user's favorite problem ids state in SharedPreferences.
 */

public class LikesIdListPrefs {

    private static final String PREFS_NAME = "like_id";
    private static final String ID = "id";

    private static LikesIdListPrefs instance;

    private final SharedPreferences preferences;

    public LikesIdListPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Takes a ready SharedPreferences object. Only clearAll reads the field, so the list methods
     * still go through their Context argument.
     */
    public LikesIdListPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static LikesIdListPrefs with(Context context) {
        if (instance == null) {
            instance = new LikesIdListPrefs(context);
        }
        return instance;
    }

    /**
     * Replaces the whole stored list. For example, ["a","b"] is saved as the string ["a","b"]
     * under key "id".
     */
    public void saveIdList(Context context, List<String> idList) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        editor.putString(ID, gson.toJson(idList));
        editor.apply();
    }

    /**
     * Read-modify-write: adding "b" to stored ["a"] saves ["a","b"], and adding "a" again leaves
     * the list unchanged. The first call, when the key is absent, starts from an empty list.
     */
    public void setId(Context context, String id) {
        List<String> idList = getIdList(context);
        if (idList == null) {
            idList = new ArrayList<>();
        }
        if (!idList.contains(id)) {
            idList.add(id);
        }
        saveIdList(context, idList);
    }

    /**
     * Returns null, not an empty list, when the key has never been written. Otherwise it returns a
     * new mutable ArrayList in the stored order.
     */
    public ArrayList<String> getIdList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(ID)) {
            String jsonIds = prefs.getString(ID, null);
            Gson gson = new Gson();
            String[] idItems = gson.fromJson(jsonIds, String[].class);
            return new ArrayList<>(Arrays.asList(idItems));
        } else {
            return null;
        }
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
