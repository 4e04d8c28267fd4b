/*
 * Forwards each activity and application lifecycle event that the game framework reports through
 * IAppLife to the shared DKPSDK instance, unchanged and in the order received. DKPSDK passes the
 * activity-level events and back presses straight on to OUniApi, so the vendor SDK sees the same
 * lifecycle the game does. The three application-level hooks reach DKPSDK methods whose bodies are
 * empty.
 */
package com.fenbenex.bridge116jh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.fenbenex.supersdk.face.IAppLife;

public class DKPAppLife implements IAppLife {
    @Override
    public void onResume(Activity paramActivity) {
        // getInstance builds DKPSDK lazily, so whichever lifecycle call comes first creates the
        // shared instance.
        DKPSDK.getInstance().onResume(paramActivity);
    }

    @Override
    public void onPause(Activity paramActivity) {
        DKPSDK.getInstance().onPause(paramActivity);
    }

    @Override
    public void onCreate(Activity paramActivity) {
        DKPSDK.getInstance().onCreate(paramActivity);
    }

    @Override
    public void onStop(Activity paramActivity) {
        DKPSDK.getInstance().onStop(paramActivity);
    }

    @Override
    public void onRestart(Activity paramActivity) {
        DKPSDK.getInstance().onRestart(paramActivity);
    }

    @Override
    public void onStart(Activity paramActivity) {
        DKPSDK.getInstance().onStart(paramActivity);
    }

    @Override
    public void onNewIntent(Activity paramActivity, Intent paramIntent) {
        DKPSDK.getInstance().onNewIntent(paramActivity,paramIntent);
    }

    @Override
    public void onActivityResult(Activity paramActivity, int paramRequestCode, int paramResultCode,
            Intent paramIntent) {
        // Request code, result code and intent pass through untouched, and nothing here filters by
        // request code, so every result reaches OUniApi.
        DKPSDK.getInstance().onActivityResult(paramActivity, paramRequestCode, paramResultCode, paramIntent);
    }

    @Override
    public void onRequestPermissionsResult(Activity paramActivity, int paramRequestCode,
                                           String[] paramPermissions, int[] paramGrantResults) {
        DKPSDK.getInstance().onRequestPermissionsResult(paramActivity,paramRequestCode,paramPermissions,paramGrantResults);
    }

    @Override
    public void onDestroy(Activity paramActivity) {
        DKPSDK.getInstance().onDestroy(paramActivity);
    }

    @Override
    public void onBackPressed() {
        DKPSDK.getInstance().onBackPressed();
    }

    @Override
    public void appOnCreate(Application paramApplication) {
        // This reaches an empty method in DKPSDK, as do appAttachBaseContext and
        // onConfigurationChanged below, so nothing is set up in the vendor SDK at application
        // start through this path.
        DKPSDK.getInstance().appOnCreate(paramApplication);
    }

    @Override
    public void appAttachBaseContext(Application paramApplication, Context paramContext) {
        DKPSDK.getInstance().appAttachBaseContext(paramApplication,paramContext);
    }

    @Override
    public void onConfigurationChanged(Application paramApplication, Configuration paramConfiguration) {
        DKPSDK.getInstance().onConfigurationChanged(paramApplication,paramConfiguration);
    }
}
