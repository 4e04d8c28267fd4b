/*
 * Polls the platform once a minute for the logged-in user's real-name result while a verification
 * is pending. startPolling registers one process-wide receiver for the system minute tick. Each
 * tick runs a LoginCheckTask calling HttpApi.fetchRealNameState. A decided state stops polling and
 * is stored in LoginSession if the user is still logged in. saveRealNameInfo and stopPolling also
 * end polling. The static fields are guarded by the class lock in the synchronized methods.
 */
package com.norlatro.layout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.norlatro.layout.base.ApiException;
import com.norlatro.layout.base.LoginCheckTask;
import com.norlatro.layout.bean.RealNameInfo;
import com.norlatro.layout.bean.RealNameVerifiedInfo;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.database.LoginSession;
import com.norlatro.layout.http.HttpApi;
import com.norlatro.layout.main.MixSDK;

import java.lang.reflect.Type;

/**
 * While a real-name verification is pending, asks the platform for the logged-in user's result on
 * each minute tick and records it in LoginSession once it is decided ("1", or "0"/"3").
 */
public class SystemTimerReceiver extends BroadcastReceiver {
    /**
     * At most one receiver exists at a time. Non-null means it is currently registered.
     */
    private static SystemTimerReceiver receiver;
    /**
     * Kept so that unregistering uses the same context the receiver was registered on.
     */
    private static Context receiverContext;
    private static RealNameInfo realNameInfo;

    /**
     * Registers on MixSDK's application context; does nothing while already polling.
     */
    public static synchronized void startPolling() {
        // Without a MixSDK context, polling silently does not start, and isPolling stays false.
        if (receiver != null || MixSDK.getContext() == null) {
            return;
        }
        receiverContext = MixSDK.getContext().getApplicationContext();
        receiver = new SystemTimerReceiver();
        // ACTION_TIME_TICK reaches only receivers registered in code, not ones declared in the
        // manifest. It fires once a minute.
        receiverContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public static synchronized void stopPolling() {
        if (receiver != null) {
            receiverContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static synchronized boolean isPolling() {
        return receiver != null;
    }

    /**
     * Keeps the verified name and ID card of this run; a verified user needs no more polling.
     */
    public static void saveRealNameInfo(RealNameInfo info) {
        realNameInfo = info;
        stopPolling();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ticks while logged out are skipped, but the receiver stays registered and resumes
        // checking after a login.
        if (!Intent.ACTION_TIME_TICK.equals(intent.getAction()) || !MixSDK.isLogin()) {
            return;
        }
        // Each tick starts its own task on the pool. A request can take up to 15 s to connect plus
        // 15 s to read, so it normally ends before the next tick.
        new LoginCheckTask(context, new RequestCallBack<RealNameVerifiedInfo>() {
            @Override
            public ResultWrapper<RealNameVerifiedInfo> doInBackground() throws ApiException {
                try {
                    Type type = new TypeToken<ResultWrapper<RealNameVerifiedInfo>>() {
                    }.getType();
                    return HttpApi.fetchRealNameState(type);
                } catch (Exception e) {
                    throw new ApiException("(MixSDK)实名认证结果查询失败");
                }
            }

            @Override
            public void onSuccess(String msg, RealNameVerifiedInfo data) {
                String state = data.getIsIdVerified();
                // Any other state, including null, leaves polling on, so the next tick asks again.
                if ("1".equals(state) || "0".equals(state) || "3".equals(state)) {
                    stopPolling();
                    // The user may have logged out while the request ran. In that case the state
                    // is not stored.
                    if (MixSDK.isLogin()) {
                        LoginSession.getInstance().setIsIdVerified(state);
                    }
                }
            }

            // Errors are ignored, and the next tick retries.
            @Override
            public void onError(String msg, ResultWrapper wrapper) {
            }

            @Override
            public void onPreExecute() {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
