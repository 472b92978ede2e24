// Replacement for zilla LibZilla's SharedPreferenceService (not served): the app's settings over SharedPreferences.
package zilla.libcore.file;

import android.content.Context;
import android.content.SharedPreferences;

import zilla.libcore.Zilla;

public class SharedPreferenceService {
    private static SharedPreferenceService instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SharedPreferenceService(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("zilla", Context.MODE_PRIVATE);
    }

    /** one instance for the running application (a new one when the application is new) */
    public static synchronized SharedPreferenceService getInstance() {
        if (instance == null || instance.context != Zilla.APP) {
            instance = new SharedPreferenceService(Zilla.APP);
        }
        return instance;
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
