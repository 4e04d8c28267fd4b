/*
 * Loads notices through HttpApi on a background LoginCheckTask, either with no filter
 * (fetchNotices) or for a given account and game (fetchNoticesFor). Both methods share one task
 * field and one callback field. So starting either one cancels any unfinished request from either,
 * and results go to whichever callback was stored last. Success passes code 1 with the returned
 * data, and failure passes code 2 with the message.
 */
package com.norlatro.layout.control;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.norlatro.layout.base.ApiException;
import com.norlatro.layout.base.BaseControl;
import com.norlatro.layout.base.LoginCheckTask;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.http.HttpApi;
import com.norlatro.layout.util.DeviceUtils;

import java.lang.reflect.Type;

public class NotificationController extends BaseControl {

    private LoginCheckTask task;
    /**
     * Shared by both fetch methods and read only when a result arrives.
     */
    private ActionCallBack callback;
    public NotificationController(Context context) {
        super(context);
    }

    public void fetchNotices(ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack() {
            @Override
            public ResultWrapper doInBackground() throws ApiException {
                try {
                    // The raw ResultWrapper carries no type argument, so the data handed to the
                    // callback is not bound to a specific bean class.
                    Type type = new TypeToken<ResultWrapper>() {
                    }.getType();
                    return HttpApi.fetchNotices(type);
                } catch (Exception e) {
                    // Every exception from the call is replaced by an ApiException with a fixed
                    // message, so the original detail is lost.
                    throw new ApiException("(MixSDK)撤销账号注销失败");
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (NotificationController.this.callback != null) {
                    NotificationController.this.callback.onActionResult(1, data);
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                if (NotificationController.this.callback != null) {
                    NotificationController.this.callback.onActionResult(2, msg);
                }
            }

            @Override
            public void onPreExecute() {
            }

        });
        // When the check fails, execute() uses AsyncTask's default executor instead of the thread
        // pool.
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * Same flow as fetchNotices. The only difference is that accountId and gameId are passed
     * through to HttpApi.fetchNoticesFor.
     */
    public void fetchNoticesFor(ActionCallBack callback, String accountId, String gameId) {
        this.callback = callback;
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack() {
            @Override
            public ResultWrapper doInBackground() throws ApiException {
                try {
                    Type type = new TypeToken<ResultWrapper>() {
                    }.getType();
                    // accountId and gameId are not checked here; they go to the request unchanged,
                    // null or empty included.
                    return HttpApi.fetchNoticesFor(type, accountId,gameId);
                } catch (Exception e) {
                    throw new ApiException("(MixSDK)撤销账号注销失败");
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (NotificationController.this.callback != null) {
                    NotificationController.this.callback.onActionResult(1, data);
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                if (NotificationController.this.callback != null) {
                    NotificationController.this.callback.onActionResult(2, msg);
                }
            }

            @Override
            public void onPreExecute() {
            }

        });
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    @Override
    public void cancelTask() {
        // Cancels only a task that exists and has not finished, whichever fetch method started it.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancelTask();
        }
    }
}
