// Stand-in for the basicprj host framework's per-call callback type (outside code).
package com.lanritra.basicprj.callback;

public interface ActionCallBack {
}
