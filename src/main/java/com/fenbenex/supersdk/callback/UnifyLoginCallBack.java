/*
 * Reports the login outcome: success carries a UserInfo, while failure and cancellation carry
 * nothing.
 */
package com.fenbenex.supersdk.callback;

import com.fenbenex.supersdk.model.params.UserInfo;

public interface UnifyLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
