package galmerix.glittereffect.TokanData;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import galmerix.glittereffect.GlitterApp;

/**
 * Reads the app's default shared preferences, through the application's context.
 */
public class PreferencesUtils {

    private final SharedPreferences preferences;

    public PreferencesUtils() {
        // The context is read once, at construction, so GlitterApp's onCreate must already have
        // run.
        preferences = PreferenceManager.getDefaultSharedPreferences(GlitterApp.getContext());
    }

    /**
     * The string stored under key, or an empty string when there is none.
     */
    public String getPrefString(String key) {
        // A missing key and a stored empty value give the same result.
        return preferences.getString(key, "");
    }
}
