// Stand-in for the basicprj host framework's per-call callback type (outside code).
package com.lanritra.basicprj.callback;

public interface ActionCallBack {
    /** code 1 succeeded, otherwise failed; data is the channel's message or null. */
    void onActionResult(int code, Object data);
}
