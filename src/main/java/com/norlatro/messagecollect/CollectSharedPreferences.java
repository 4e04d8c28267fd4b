/*
 * Keeps the collector's long values, such as the app's first active time, in a private
 * SharedPreferences file. One instance is shared per application context.
 */
package com.norlatro.messagecollect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The collector's stored values (e.g. the first time the app was seen active), in
 * SharedPreferences.
 */
public class CollectSharedPreferences {
    /**
     * Public and not final, so any code can reassign the key name.
     */
    public static String APP_ACTIVE_FIRST_TIME = "app_active_first_time";

    private static CollectSharedPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;

    private CollectSharedPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("mixsdk_collect", Context.MODE_PRIVATE);
    }

    /**
     * One store per application context.
     */
    public static synchronized CollectSharedPreferences getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity with the application context. Activity contexts all map to the same
        // store.
        if (instance == null || instance.context != application) {
            instance = new CollectSharedPreferences(application);
        }
        return instance;
    }

    public long loadLongKey(String key, long defValue) {
        // Returns defValue when the key is absent. getLong throws ClassCastException if the key
        // holds a non-long value.
        return preferences.getLong(key, defValue);
    }

    public void saveLongKey(String key, long value) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putLong(key, value).apply();
    }
}
