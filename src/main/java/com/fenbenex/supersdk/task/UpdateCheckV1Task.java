/*
 * RequestTask whose request type is "1"; all the request work comes from the callback passed to
 * the constructor.
 */
package com.fenbenex.supersdk.task;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyRequestCallBack;

/**
 * Update check against the V1 (lower-case "api/") deep API.
 */
public class UpdateCheckV1Task extends RequestTask {

    public UpdateCheckV1Task(Context context, UnifyRequestCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public String getRequestType() {
        return "1";
    }
}
