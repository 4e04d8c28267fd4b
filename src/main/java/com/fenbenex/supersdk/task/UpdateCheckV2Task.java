/*
 * Like the V1 task, except its getRequestType answers "2"; the callback supplies the request
 * itself.
 */
package com.fenbenex.supersdk.task;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyRequestCallBack;

/**
 * Update check against the V2 ("Api/") deep API.
 */
public class UpdateCheckV2Task extends RequestTask {

    public UpdateCheckV2Task(Context context, UnifyRequestCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public String getRequestType() {
        return "2";
    }
}
