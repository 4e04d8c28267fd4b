/*
 * Reports two device facts: whether AsyncTask.executeOnExecutor is available, and the device's
 * Android ID.
 */
package com.norlatro.layout.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * AsyncTask.executeOnExecutor exists from Honeycomb on.
     */
    public static boolean isExecutorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * The device's Android ID, which names the device in the activation report.
     */
    public static String getDeviceId(Context context) {
        // Can return null. On Android 8 and later, the value also differs between apps signed with
        // different keys.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
