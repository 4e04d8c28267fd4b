// Stand-in for the OUni channel SDK's callback (outside code, can't be had).
package com.oding.gamesdk.callback;

public interface OUniLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
