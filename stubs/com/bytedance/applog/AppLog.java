// Stand-in for the analytics SDK's entry point (outside code): hands observers the device's OAID as
// the device-id library reads it, empty on a device without one.
package com.bytedance.applog;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

public class AppLog {
    private static Application sApplication;

    /**
     * Ignores config, unlike the SDK, whose init reads its app ID and channel.
     */
    public static void init(Application application, InitConfig config) {
        sApplication = application;
    }

    /** Posts the OAID to the observer on the main looper; needs init to have been called. */
    public static void setOaidObserver(IOaidObserver observer) {
        Application application = sApplication;
        if (observer == null || application == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> observer.onOaidLoaded(new IOaidObserver.Oaid(DeviceIdentifier.getOAID(application))));
    }
}
