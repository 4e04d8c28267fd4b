/*
 * Signals whether an authorization attempt succeeded or failed, with no details.
 */
package com.fenbenex.supersdk.callback;

public interface UnifyAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
