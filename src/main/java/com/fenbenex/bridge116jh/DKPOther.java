/*
 * Answers exit and information queries through DKPSDK. User name and token come from the backend
 * login reply that DKPSDK keeps, so both are null until a verified login and again after exit or a
 * failed login. The version strings and game id come from OUniApi.
 */
package com.fenbenex.bridge116jh;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyExitCallBack;
import com.fenbenex.supersdk.face.IOther;

public class DKPOther implements IOther {
    @Override
    public void exit(Context paramContext, UnifyExitCallBack paramExitCallBack) {
        DKPSDK.getInstance().exit(paramContext, paramExitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
