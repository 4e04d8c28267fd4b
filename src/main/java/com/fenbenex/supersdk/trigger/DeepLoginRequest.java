/*
 * RequestTask subclass for deep login that reports request type "0" and keeps a reference to the
 * DeepLoginTrigger that created it.
 */
package com.fenbenex.supersdk.trigger;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.task.RequestTask;

/**
 * 深度登录请求
 */
class DeepLoginRequest extends RequestTask {
    final DeepLoginTrigger outer;

    DeepLoginRequest(DeepLoginTrigger outer, Context context, UnifyRequestCallBack callBack) {
        super(context, callBack);
        this.outer = outer;
    }


    @Override
    public String getRequestType() {
        return "0";
    }

}
