package com.fenbenex.supersdk.manager;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.task.HotUpdateRequest;
import com.fenbenex.supersdk.trigger.UpdateChecker;

/**
 * Keeps at most one live update check and one live hot-update request.
 */
public class RequestManager {
    private static RequestManager instance;
    private UpdateChecker updateChecker;
    private HotUpdateRequest hotUpdateRequest;

    private RequestManager() {

    }

    public static RequestManager getInstance() {
        if (null == instance) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void checkUpdate(final Context context,UnifyActionCallBack back,String version,String channel) {
        // A new update check cancels the previous task before starting its own.
        if (null != updateChecker) {
            updateChecker.cancelRunningTask();
        }
        updateChecker = new UpdateChecker(context);
        updateChecker.checkUpdate(back,version,channel);
    }

    public void checkHotUpdate(final Context context,UnifyActionCallBack back,String superVer,String sdkVer,String uSuperVer,String uSdkVer,String deepChannel) {
        // A new hot-update call cancels any request still running before replacing it.
        if (null!=hotUpdateRequest) {
            hotUpdateRequest.cancelRunningTask();
        }
        hotUpdateRequest = new HotUpdateRequest(context);
        hotUpdateRequest.checkHotUpdate(back,superVer, sdkVer,uSuperVer,uSdkVer,deepChannel);
    }

}
