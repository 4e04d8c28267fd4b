/*
 * RequestTask subclass for role submission that reports request type "0" and keeps a reference to
 * the RoleSubmitTrigger that created it.
 */
package com.fenbenex.supersdk.trigger;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.task.RequestTask;

/**
 * 角色信息提交请求
 */
class RoleSubmitRequest extends RequestTask {
    final RoleSubmitTrigger outer;

    RoleSubmitRequest(RoleSubmitTrigger outer, Context context, UnifyRequestCallBack callBack) {
        super(context, callBack);
        this.outer = outer;
    }


    @Override
    public String getRequestType() {
        return "0";
    }

}
