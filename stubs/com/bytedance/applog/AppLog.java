// Stand-in for the analytics SDK's entry point (outside code): keeps its config and hands observers an
// install-scoped id generated once and kept in the app's SharedPreferences.
package com.bytedance.applog;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AppLog {
    private static final String PREFS = "applog_stand_in";
    private static final String KEY_ID = "install_id";

    private static Application sApplication;
    private static InitConfig sConfig;

    public static void init(Application application, InitConfig config) {
        sApplication = application;
        sConfig = config;
    }

    /** Posts the id to the observer on the main looper; needs init to have been called. */
    public static void setOaidObserver(IOaidObserver observer) {
        Application application = sApplication;
        if (observer == null || application == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> observer.onOaidLoaded(new IOaidObserver.Oaid(installId(application))));
    }

    private static String installId(Application application) {
        SharedPreferences sp = application.getSharedPreferences(PREFS, Application.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
