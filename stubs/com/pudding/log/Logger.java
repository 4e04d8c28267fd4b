// Stand-in for the pudding library's logger (outside code): writes to android.util.Log.
package com.pudding.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "pudding";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
