// Stand-in for the pudding library's permission requester (outside code, can't be had): asks
// Android for the permissions not yet granted and reports onSuccess when all are granted, onFail
// when any is refused.
package com.pudding.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissioner {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;
    private final PUDOnRequestPermissionsResultCallback callback;
    private boolean star = false;

    public Permissioner(String[] permissions, Activity activity, int requestCode, PUDOnRequestPermissionsResultCallback callback) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public boolean isStar() {
        return star;
    }

    /**
     * Starts the request; with request false only the current grants are checked.
     */
    public void star(boolean request) {
        star = true;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess();
        } else if (request) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        } else {
            callback.onFail();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onFail();
                return;
            }
        }
        callback.onSuccess();
    }

    // The stand-in opens no settings screen, so nothing comes back through these two.
    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
