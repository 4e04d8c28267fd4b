/*
 * Declares hooks an implementation receives for Activity lifecycle steps, activity and permission
 * results, new intents and back presses, plus Application attach, create and configuration-change
 * events.
 */
package com.fenbenex.supersdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IAppLife {
    void onCreate(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onDestroy(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onNewIntent(Activity activity, Intent intent);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    /**
     * Only onBackPressed takes no argument, so an implementation needs its own reference to any
     * Activity it acts on.
     */
    void onBackPressed();
    void appAttachBaseContext(Application application, Context base);
    void appOnCreate(Application application);
    void onConfigurationChanged(Application application, Configuration newConfig);
    void onStart(Activity activity);
}
