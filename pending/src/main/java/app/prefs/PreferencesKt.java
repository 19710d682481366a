package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import sk.talberel.musicandvideo.AndroidApp;

public final class PreferencesKt {

    public static final PreferencesKt instance = null;

    public static final SharedPreferences preferences;

    public static final boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static final void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static final int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static final String getString(String key) {
        return preferences.getString(key, "");
    }

    public static final void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    static
    {
        SharedPreferences _preferences = AndroidApp.getInstance().getSharedPreferences("sk.talberel.musicandvideo", Context.MODE_PRIVATE);
        preferences = _preferences;
    }
}
