/*
 * Reports the payment outcome as success, failure, cancellation or still being checked.
 */
package com.fenbenex.supersdk.callback;

public interface UnifyPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
