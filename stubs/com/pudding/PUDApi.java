// Stand-in for the pudding library's entry point (outside code, can't be had): the package
// installer start and the permission requester.
package com.pudding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.pudding.permission.PUDOnRequestPermissionsResultCallback;
import com.pudding.permission.Permissioner;

import java.io.File;

public class PUDApi {

    /**
     * Starts the system package installer for the APK at apkPath, shared through the app's
     * FileProvider (authority: package name + ".pudding.fileprovider").
     */
    public static void installApk(Context context, String apkPath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".pudding.fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static Permissioner initPermission(String[] permissions, Activity activity, int requestCode,
                                              PUDOnRequestPermissionsResultCallback callback) {
        return new Permissioner(permissions, activity, requestCode, callback);
    }
}
