// Stand-in for the sy host framework's global utilities: set up by the host with the Application.
package com.torritor.sy.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SyGlobalUtils {

    private static SyUtil syUtil;

    /**
     * Host side: called once the SDK is initialised with the game's Application.
     */
    public static void init(Application application) {
        syUtil = new SyUtil(application);
    }

    /**
     * Null until the host has called {@link #init(Application)}.
     */
    public static SyUtil syUtil() {
        return syUtil;
    }

    public static class SyUtil {
        private final Application application;

        SyUtil(Application application) {
            this.application = application;
        }

        public Application application() {
            return application;
        }

        public ActivityUtil activity() {
            return new ActivityUtil(application);
        }
    }

    public static class ActivityUtil {
        private final Context context;

        ActivityUtil(Context context) {
            this.context = context;
        }

        public SharedPreferences sp(String name) {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
