/*
 * Declares two login entry points that report to a UnifyLoginCallBack, plus logout, a login-state
 * query and registration of a UnifyLogoutCallBack.
 */
package com.fenbenex.supersdk.face;

import android.app.Activity;

import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;

public interface ILogin {
    void LoginDefault(Activity activity, final UnifyLoginCallBack loginCallback);

    void Login(Activity activity, final UnifyLoginCallBack loginCallback);

    void logoutAccount();

    boolean isLogin();

    void registerLogoutCallBack(UnifyLogoutCallBack logoutCallBack);
}
