/*
 * Keeps one process-wide instance, created on the first getInstance call, that holds a single
 * UnifyLogoutCallBack. Setting a new listener replaces the old one, and the getter returns null
 * until one has been set.
 */
package com.fenbenex.bridge116jh;

import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;

/**
 * Holds the game's logout listener, which DeepCallBackManager relays OUniApi's logout events to.
 */
public class SuperCallBackManager {

    private static SuperCallBackManager callBackManager;
    private UnifyLogoutCallBack ydLogoutCallBack;

    private SuperCallBackManager() {
    }

    public static SuperCallBackManager getInstance() {
        if (callBackManager == null) {
            callBackManager = new SuperCallBackManager();
        }
        return callBackManager;
    }

    public UnifyLogoutCallBack getYDLogoutCallBack() {
        return ydLogoutCallBack;
    }

    public void setYDLogoutCallBack(UnifyLogoutCallBack ydLogoutCallBack) {
        this.ydLogoutCallBack = ydLogoutCallBack;
    }
}
