/*
 * A single exit notification hook that takes no arguments.
 */
package com.fenbenex.supersdk.callback;

public interface UnifyExitCallBack {
    void onExit();
}
