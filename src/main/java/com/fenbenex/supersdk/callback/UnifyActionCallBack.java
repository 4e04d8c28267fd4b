/*
 * Reports an action's outcome as an integer code plus an untyped result.
 */
package com.fenbenex.supersdk.callback;

public interface UnifyActionCallBack {

    void onActionResult(int action, Object result);
}
