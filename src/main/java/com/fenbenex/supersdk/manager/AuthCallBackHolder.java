/*
 * Keeps a primary and a secondary UnifyAuthCallBack in a lazily created singleton, so code without
 * a reference to the caller's callback can still reach it. setInstance can swap or null out the
 * singleton, and peekInstance reads it without creating one.
 */
package com.fenbenex.supersdk.manager;

import com.fenbenex.supersdk.callback.UnifyAuthCallBack;

public class AuthCallBackHolder {
    private static AuthCallBackHolder instance;
    private UnifyAuthCallBack authCallBack;
    private UnifyAuthCallBack secondaryAuthCallBack;

    public static AuthCallBackHolder getInstance() {
        if (null == instance) {
            instance = new AuthCallBackHolder();
        }
        return instance;
    }

    private AuthCallBackHolder() {
    }

    public UnifyAuthCallBack getAuthCallBack() {
        return authCallBack;
    }

    public void setAuthCallBack(UnifyAuthCallBack authCallBack) {
        this.authCallBack = authCallBack;
    }

    /**
     * Unlike getInstance, returns null if nothing has been created yet or setInstance(null) ran.
     */
    public static AuthCallBackHolder peekInstance() {
        return instance;
    }

    public static void setInstance(AuthCallBackHolder instance) {
        AuthCallBackHolder.instance = instance;
    }

    public UnifyAuthCallBack getSecondaryAuthCallBack() {
        return secondaryAuthCallBack;
    }

    public void setSecondaryAuthCallBack(UnifyAuthCallBack secondaryAuthCallBack) {
        this.secondaryAuthCallBack = secondaryAuthCallBack;
    }

    /**
     * Only drops the two callbacks; the singleton itself stays registered.
     */
    public void clearCallBacks() {
        this.secondaryAuthCallBack = null;
        this.authCallBack = null;
    }
}
