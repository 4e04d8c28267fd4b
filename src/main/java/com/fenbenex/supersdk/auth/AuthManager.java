/*
 * Entry point for authentication. It asks RequestManager for the update check, and only when that
 * check answers 1 does it load the plug-ins and hand the Activity and the game's callback to the
 * IAuth component the factory builds. Any other answer, or no auth component, ends in onAuthFailed
 * on the same callback.
 */
package com.fenbenex.supersdk.auth;

import android.app.Activity;

import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.face.IAuth;
import com.fenbenex.supersdk.manager.ComponentFactory;
import com.fenbenex.supersdk.manager.RequestManager;

/**
 * Runs the update and hot-update checks (RequestManager.checkUpdate) for the app version and deep
 * channel, then the channel auth plug-in. A failed check fails the auth; an offered update shows
 * its dialog and the auth waits.
 */
public class AuthManager {
    /**
     * Created lazily on the first getInstance call; the class keeps no other state.
     */
    private static AuthManager instance;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public void authenticate(final Activity activity, final UnifyAuthCallBack callBack) {
        RequestManager.getInstance().checkUpdate(activity, new UnifyActionCallBack() {
            @Override
            public void onActionResult(int action, Object result) {
                // Only action 1 lets authentication go on; every other code from the check counts
                // as a failure.
                if (action != 1) {
                    callBack.onAuthFailed();
                    return;
                }
                // Runs before createComponent so the factory works from the loaded plug-ins.
                ComponentFactory.getInstance().ensurePluginsLoaded(activity);
                IAuth auth = (IAuth) ComponentFactory.getInstance().createComponent(UnifySuperConstants.TYPE_AUTH);
                if (auth == null) {
                    callBack.onAuthFailed();
                } else {
                    auth.auth(activity, callBack);
                }
            }
        }, UnifySuperConstants.APPVERSION, UnifySuperSDK.getDeepChannel());
    }
}
