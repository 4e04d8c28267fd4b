/*
 * Process-wide holder of one Context that can be replaced at any time; getContext returns null
 * until setContext is first called.
 */
package com.fenbenex.supersdk.manager;

import android.content.Context;

/**
 * Holds the context that ComponentFactory prefers for reading assets and showing toasts; set by
 * UnifySuperSDK on its first call.
 */
public class ContextHolder {
    private static ContextHolder instance;
    /**
     * Held as a strong reference, so the context set here lives as long as the holder does.
     */
    private Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        if (instance == null) {
            instance = new ContextHolder();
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
