/*
 * Passes a game data request (productKey, productCode, method, params) to HttpApi.requestGameData
 * on a background LoginCheckTask. It reports to the stored ActionCallBack with code 1 and the
 * parsed GameRequestResult, or code 2 and the error message. Starting a new request cancels any
 * unfinished earlier one.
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

public class GameRequestController extends BaseControl {

    private LoginCheckTask task;
    /**
     * Read through GameRequestController.this when a result arrives, so the callback stored by the
     * latest requestData call gets the result.
     */
    private ActionCallBack callback;

    public GameRequestController(Context context) {
        super(context);
    }

    public void requestData(ActionCallBack callback, final String productKey,
                               final String productCode, final String method,
                               final String params){
        this.callback = callback;
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack<GameRequestResult>() {
            @Override
            public ResultWrapper<GameRequestResult> doInBackground() throws ApiException {
                try {
                    // The TypeToken subclass keeps the generic argument GameRequestResult at
                    // runtime, so parsing can fill ResultWrapper's data with that type.
                    Type type = new TypeToken<ResultWrapper<GameRequestResult>>() {
                    }.getType();
                    return HttpApi.requestGameData(type, productKey, productCode,
                            method,
                            params);

                } catch (Exception e) {
                    // Any exception from the call, including an ApiException, is replaced by a new
                    // one with a fixed message, so the original message and cause do not reach
                    // onError.
                    throw new ApiException("(MixSDK)撤销账号注销失败");
                }
            }

            @Override
            public void onSuccess(String msg, GameRequestResult data) {
                if (GameRequestController.this.callback != null) {
                    GameRequestController.this.callback.onActionResult(1, data);
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                if (GameRequestController.this.callback != null) {
                    GameRequestController.this.callback.onActionResult(2, msg);
                }
            }

            @Override
            public void onPreExecute() {
            }

        });
        // When the check fails, execute() runs the task on AsyncTask's default executor.
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    @Override
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancelTask();
        }
    }
}
