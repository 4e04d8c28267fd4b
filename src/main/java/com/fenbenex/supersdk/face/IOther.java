/*
 * Declares getters for two version strings, the game id, user name and token, plus an exit call
 * that reports to a UnifyExitCallBack.
 */
package com.fenbenex.supersdk.face;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyExitCallBack;

public interface IOther {
    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    void exit(Context context, UnifyExitCallBack exitCallback);

    String getUserName();

    String getToken();
}
