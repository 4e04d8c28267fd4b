/*
 * Reports an account switch and whether a logout succeeded or failed.
 */
package com.fenbenex.supersdk.callback;

public interface UnifyLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
