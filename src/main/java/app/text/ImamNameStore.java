/*
 * Keeps one on/off text flag in a private SharedPreferences file; toggling switches it between an
 * empty string and "_d". setContext must be called before either accessor, because both read
 * through the static context.
 */
package app.text;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ImamNameStore {

    private static String imamName;

    private static Context context;

    /**
     * Reads the persisted value first, so the toggle follows what is stored rather than the cached
     * field.
     */
    public static String toggleImamName() {
        SharedPreferences prefs = context.getSharedPreferences("imamName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        imamName = prefs.getString("imamName", "");
        if (!imamName.equals("")) {
            // Clear the stored value
            editor.remove("imamName");
            editor.apply();
            imamName = "";
        } else {
            // Store the "_d" value
            editor.putString("imamName", "_d");
            editor.apply();
            imamName = "_d";
        }
        return imamName;
    }

    public static String getImamName() {
        SharedPreferences prefs = context.getSharedPreferences("imamName", Context.MODE_PRIVATE);
        imamName = prefs.getString("imamName", "");
        return imamName;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
