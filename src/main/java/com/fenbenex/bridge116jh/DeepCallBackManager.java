/*
 * Holds, as a lazily created singleton, the logout listener that DKPSDK registers with OUniApi.
 * The listener forwards switch, logout success and logout failure to whatever game callback
 * SuperCallBackManager holds at that moment. When no callback is stored, it drops the event.
 */
package com.fenbenex.bridge116jh;

import com.oding.gamesdk.callback.OUniLogoutCallBack;

public class DeepCallBackManager {

    private static DeepCallBackManager callBackManager;
    /**
     * Each method looks up the game callback again when the event arrives, so a callback replaced
     * after registration still receives later events.
     */
    private OUniLogoutCallBack logoutAccountCallBack = new OUniLogoutCallBack() {
        @Override
        public void onSwitch() {
            if (SuperCallBackManager.getInstance().getYDLogoutCallBack() != null) {
                SuperCallBackManager.getInstance().getYDLogoutCallBack().onSwitch();
            }
        }

        @Override
        public void onLogoutSuccess() {
            if (SuperCallBackManager.getInstance().getYDLogoutCallBack() != null) {
                SuperCallBackManager.getInstance().getYDLogoutCallBack().onLogoutSuccess();
            }
        }

        @Override
        public void onLogoutFail() {
            if (SuperCallBackManager.getInstance().getYDLogoutCallBack() != null) {
                SuperCallBackManager.getInstance().getYDLogoutCallBack().onLogoutFail();
            }
        }
    };

    private DeepCallBackManager(){
    }

    public static DeepCallBackManager getInstance() {
        if(callBackManager == null) {
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }

    public OUniLogoutCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    /**
     * Replacing the forwarder changes only what later getLogoutAccountCallBack calls return, such
     * as the one in DKPSDK's next registerLogoutCallBack.
     */
    public void setLogoutAccountCallBack(OUniLogoutCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }

}
