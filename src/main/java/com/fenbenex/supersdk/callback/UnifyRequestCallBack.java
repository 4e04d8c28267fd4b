/*
 * Request hooks: a setup step, background work that returns a result or throws
 * UnifySuperException, and a response step given a tag, source text and result.
 */
package com.fenbenex.supersdk.callback;

import com.fenbenex.supersdk.api.UnifySuperException;

/**
 * 请求通用回调
 */

public interface UnifyRequestCallBack {

    void onPreExecute();

    Object doInBackground() throws UnifySuperException;

    void onResponse(int taskTag, String source, Object result);


}
