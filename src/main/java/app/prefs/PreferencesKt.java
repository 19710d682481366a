/*
 * Static wrapper around one app-private SharedPreferences file that is opened when the class
 * loads. Primitives are stored directly, and objects are stored as Gson JSON strings. Writes use
 * apply(), so later reads see them at once while the disk write happens in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.ListTypeToken;
import app.media.PlayerSettings;
import app.media.Track;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sk.talberel.musicandvideo.AndroidApp;

public final class PreferencesKt {

    public static final PreferencesKt instance = null;

    public static final SharedPreferences preferences;

    public static final boolean getBoolean(String key) {
        // A missing key reads as false; getInt and getString likewise fall back to 0 and "".
        return preferences.getBoolean(key, false);
    }

    public static final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The object stored as JSON under the key, or null if nothing is stored there.
     */
    public static final <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // An empty stored string is treated like a missing one. Malformed JSON makes Gson throw a
        // JsonSyntaxException.
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, type);
    }

    /**
     * The list of player items stored as JSON under the key, or an empty list.
     */
    public static final List<Track> getList(String key) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // The type token keeps the element type Track; without it Gson would build map objects
        // instead of Track instances.
        return new Gson().fromJson(json, new ListTypeToken().getType());
    }

    public static final PlayerSettings getPlayerSettings() {
        PlayerSettings settings = get("player_settings", PlayerSettings.class);
        // When nothing has been saved yet, the default has shuffle and loop both off.
        return settings != null ? settings : new PlayerSettings();
    }

    public static final int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static final String getString(String key) {
        return preferences.getString(key, "");
    }

    public static final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    static
    {
        // Runs once at class load, so AndroidApp.getInstance() must already return the application
        // before any member here is first used.
        preferences = AndroidApp.getInstance().getSharedPreferences("sk.talberel.musicandvideo", Context.MODE_PRIVATE);
    }
}
