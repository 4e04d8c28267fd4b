/*
 * Keeps the SDK's boolean flags in a private SharedPreferences file, with one store shared per
 * application context.
 */
package com.norlatro.layout.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's flags in SharedPreferences.
 */
public class PreferenceStore {
    // Whether the user is to be logged in again automatically.
    public static String LOGIN_FLAG = "login_flag";

    private static PreferenceStore instance;

    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("mixsdk_preferences", Context.MODE_PRIVATE);
    }

    /**
     * One store per application context.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Contexts are compared by identity. Only a different application context replaces the
        // store, so activity contexts all share one store.
        if (instance == null || instance.context != application) {
            instance = new PreferenceStore(application);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so getBoolean sees
        // the new value right away.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
