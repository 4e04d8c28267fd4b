/*
 * Wraps one hot-update check in an ActionTask. It cancels any earlier unfinished check first, so
 * only the newest check reports to its callback.
 */
package com.fenbenex.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.model.bean.HotUpdataResponse;
import com.fenbenex.supersdk.request.SdkApiRequest;

/**
 * The hot update request started by RequestManager.checkHotUpdate: sends SdkApiRequest.requestHotUpdate with
 * the five strings in the order given and reports 1 with the HotUpdataResponse when the backend
 * accepts, 2 with its message otherwise.
 */
public class HotUpdateRequest {
    private Context context;
    private RequestTask currentTask;

    public HotUpdateRequest(Context context) {
        this.context = context;
    }

    public void checkHotUpdate(UnifyActionCallBack callBack, String superVer, String sdkVer,
                    String uSuperVer, String uSdkVer, String deepChannel) {
        cancelRunningTask();
        // The lambda captures the arguments and sends them on the worker thread; any failure is
        // reported as code 2 with this fixed message.
        currentTask = new ActionTask(context, "热更新检查失败，请重试！", () -> SdkApiRequest.requestHotUpdate(
                HotUpdataResponse.class, superVer, sdkVer, uSuperVer, uSdkVer, deepChannel), callBack).start();
    }

    public void cancelRunningTask() {
        // No cancel is needed for a task that was never started or has already finished.
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancelTask();
        }
    }
}
