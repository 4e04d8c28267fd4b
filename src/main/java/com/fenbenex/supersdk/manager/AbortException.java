package com.fenbenex.supersdk.manager;

import android.content.Context;

/**
 * Holds the context that ComponentFactory prefers for reading assets and showing toasts; set by
 * UnifySuperSDK on its first call.
 */
public class AbortException {
    private static AbortException instance;
    private Context context;

    private AbortException() {
    }

    public static AbortException getInstance() {
        if (instance == null) {
            instance = new AbortException();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
