/*
 * Sends the device's activation to the platform on a worker-pool AsyncTask and passes the outcome
 * to an ActionCallBack. HttpApi.reportActive posts the Android ID from DeviceUtils.
 * BaseRequestTask then decides between onSuccess and onError using the success state given here.
 */
package com.norlatro.layout.control.statistics;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.norlatro.layout.base.ApiException;
import com.norlatro.layout.base.BaseRequestTask;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.http.HttpApi;
import com.norlatro.layout.util.DeviceUtils;

import java.lang.reflect.Type;

/**
 * Reports the device's activation (ACTIVE) to the platform. It needs no login, so it runs as a
 * BaseRequestTask rather than a LoginCheckTask.
 */
public class ActiveReporter {
    private final Context context;

    public ActiveReporter(Context context) {
        this.context = context;
    }

    /**
     * The callback gets 1 with the reply, or 2 with the message of a failed or offline report.
     */
    public void report(final ActionCallBack callback) {
        // A new task is built on every call, so two calls send two reports.
        new BaseRequestTask(context, new RequestCallBack<Object>() {
            @Override
            public ResultWrapper<Object> doInBackground() throws ApiException {
                try {
                    Type type = new TypeToken<ResultWrapper<Object>>() {
                    }.getType();
                    return HttpApi.reportActive(type, DeviceUtils.getDeviceId(context));
                } catch (Exception e) {
                    // Any failure, whether network, HTTP status or JSON, is rethrown with this one
                    // fixed message, and the original exception is dropped.
                    throw new ApiException("(MixSDK)激活上报失败");
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (callback != null) {
                    callback.onActionResult(1, data);
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                if (callback != null) {
                    callback.onActionResult(2, msg);
                }
            }

            @Override
            public void onPreExecute() {
            }
        }) {
            // A reply whose state is "0" counts as a successful report.
            @Override
            public String getSuccessState() {
                return "0";
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
