// Stand-in for the pudding library's permission callback (outside code, can't be had).
package com.pudding.permission;

public interface PUDOnRequestPermissionsResultCallback {
    void onSuccess();

    void onFail();
}
