/*
 * Runs one deep-login request at a time. login stores the caller's callback, cancels any
 * unfinished previous task, then starts a new DeepLoginRequest whose DeepLoginCallBack reports
 * back through actionCallBack.
 */
package com.fenbenex.supersdk.trigger;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.task.RequestTask;
import com.fenbenex.supersdk.utils.Utils;

/**
 * 深度接入:登录
 */

public class DeepLoginTrigger extends BaseTask{


    /**
     * Package-private so DeepLoginCallBack can read it when the response arrives; each login call
     * replaces it.
     */
    UnifyActionCallBack actionCallBack;
    private RequestTask currentTask;



    public DeepLoginTrigger(Context context) {
        super(context);
    }

    public void login(String uId, String token, String imei, UnifyActionCallBack callBack) {
        this.actionCallBack = callBack;
        cancelRunningTask();
        currentTask = new DeepLoginRequest(this,context,new DeepLoginCallBack(this,uId,token,imei));
        // When Utils.hasHoneycomb is true the task runs on AsyncTask's shared thread pool,
        // otherwise through plain execute.
        if (Utils.hasHoneycomb()) {
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            currentTask.execute();
        }

    }

    public void cancelRunningTask() {
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancelTask();
        }
    }
}
