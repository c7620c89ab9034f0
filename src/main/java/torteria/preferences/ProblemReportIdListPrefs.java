/*
 * Keeps an ordered list of unique problem id strings, stored as one JSON array string under key
 * "id". setId loads the current list with getIdList, adds the id only if it is missing, and saves
 * the full list with saveIdList. The list methods reach the file through their Context argument,
 * while clearAll uses the stored field.
 */
package torteria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class for handling the list of report barriers problem ids state in SharedPreferences.
 */

public class ProblemReportIdListPrefs {

    private static final String PREFS_NAME = "problem_report_id";
    private static final String ID = "id";

    private static ProblemReportIdListPrefs instance;

    private final SharedPreferences preferences;


    public ProblemReportIdListPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Accepts a SharedPreferences object directly. Only clearAll reads this field.
     */
    public ProblemReportIdListPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ProblemReportIdListPrefs with(Context context) {
        if (instance == null) {
            instance = new ProblemReportIdListPrefs(context);
        }
        return instance;
    }


    /**
     * Overwrites the stored JSON with the full list passed in, so callers must pass the complete
     * list, not only the new items.
     */
    public void saveIdList(Context context, List<String> idList) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        editor.putString(ID, gson.toJson(idList));
        editor.apply();
    }

    /**
     * Example: with stored ["p1"], setId("p2") saves ["p1","p2"], and setId("p1") saves ["p1"]
     * unchanged. When nothing is stored yet, the list starts empty.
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
     * When key "id" is missing it returns null. Otherwise Gson parses the string into an array,
     * which is copied into a mutable ArrayList.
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
