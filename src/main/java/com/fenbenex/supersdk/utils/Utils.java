/*
 * Version check used to choose an AsyncTask execution path, as ActionTask.start does.
 */
package com.fenbenex.supersdk.utils;

import android.os.Build;

public class Utils {

    /**
     * True from Android 3.0 on, where AsyncTask.executeOnExecutor exists.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
