/*
 * Adapts the framework's login interface to DKPSDK. Both login entry points start the same OUniApi
 * login, which the backend then has to verify. Logout and logout-callback registration reach
 * OUniApi through DKPSDK, and isLogin needs both a backend-verified login and OUniApi's own login
 * state.
 */
package com.fenbenex.bridge116jh;

import android.app.Activity;

import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;
import com.fenbenex.supersdk.face.ILogin;

public class DKPLogin implements ILogin {
    @Override
    public void Login(final Activity paramActivity, final UnifyLoginCallBack paramLoginCallBack) {
        DKPSDK.getInstance().login(paramActivity, paramLoginCallBack);
    }

    @Override
    public void LoginDefault(Activity paramActivity, UnifyLoginCallBack paramLoginCallBack) {
        DKPSDK.getInstance().login(paramActivity, paramLoginCallBack);
    }

    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(UnifyLogoutCallBack paramYLogoutAccountCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(paramYLogoutAccountCallBack);
    }

    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
