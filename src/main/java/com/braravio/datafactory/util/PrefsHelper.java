/*
 * Stores booleans and strings in a private preferences file through one shared instance.
 */
package com.braravio.datafactory.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.braravio.datafactory.App;

/**
 * The app's one preferences file.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "datafactory";

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Looked up on each call through the application context; the system caches the file per
        // name, so this stays cheap.
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it sees the value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
