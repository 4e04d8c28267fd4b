// Stand-in for the fx host framework's app utilities (outside code): Gson serialisation, activity exit, manifest meta-data.
package com.torritor.fx.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;

public class AppUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static void exitApp(Activity activity) {
        activity.finish();
    }

    /**
     * Reads the application's manifest meta-data entry {@code key}; numeric values come back as
     * their text. Returns {@code def} when the entry is missing.
     */
    public static String getMetaData(Context context, String key, String def) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? def : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }
}
