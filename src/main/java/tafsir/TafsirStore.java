package tafsir;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the tafsir choice that SettingsActivity saves in the default shared preferences.
 */
public class TafsirStore {

    /**
     * The saved "isTafsirShow" value (the tag of the chosen radio button), "" when none is saved.
     */
    public String getTafsirSetting(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("isTafsirShow", "");
    }
}
