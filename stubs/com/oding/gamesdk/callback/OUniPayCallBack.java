// Stand-in for the OUni channel SDK's callback (outside code, can't be had).
package com.oding.gamesdk.callback;

public interface OUniPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
