// Stand-in for the OUni channel SDK's callback (outside code, can't be had).
package com.oding.gamesdk.callback;

import com.oding.gamesdk.model.params.OUniUserInfo;

public interface OUniLoginCallBack {
    void onLoginSuccess(OUniUserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
