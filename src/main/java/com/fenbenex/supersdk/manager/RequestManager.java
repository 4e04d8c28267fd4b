package com.fenbenex.supersdk.manager;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.task.PaymentRequest;
import com.fenbenex.supersdk.trigger.UpdateChecker;

/**
 * Keeps at most one live login task and one live payment task.
 */
public class RequestManager {
    private static RequestManager instance;
    private UpdateChecker loginRequest;
    private PaymentRequest paymentRequest;

    private RequestManager() {

    }

    public static RequestManager getInstance() {
        if (null == instance) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void login(final Context context,UnifyActionCallBack back,String uid,String token) {
        // A new login call cancels the previous task before starting its own.
        if (null != loginRequest) {
            loginRequest.cancelRunningTask();
        }
        loginRequest = new UpdateChecker(context);
        loginRequest.checkUpdate(back,uid,token);
    }

    public void pay(final Context context,UnifyActionCallBack back,String deferUrl,String amount,String productName,String cpOrderId,String roleName) {
        // A new payment call cancels any payment still running before replacing it.
        if (null!=paymentRequest) {
            paymentRequest.cancelRunningTask();
        }
        paymentRequest = new PaymentRequest(context);
        paymentRequest.pay(back,deferUrl, amount,productName,cpOrderId,roleName);
    }

}
