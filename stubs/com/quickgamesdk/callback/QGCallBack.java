// Stand-in for the QuickGame channel SDK's result callback (outside code).
package com.quickgamesdk.callback;

public interface QGCallBack {

    void onSuccess();

    void onFailed(String msg);
}
