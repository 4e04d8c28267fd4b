// Stand-in for the fx host framework's plug-in base class (outside code): every host call is a no-op until overridden.
package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;

public abstract class AbstractPlatformInterface implements PlatformInterface {

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
    }

    @Override
    public void init(Activity activity, FxInitConfig config, InitCallback callback) {
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
    }

    @Override
    public void login(Activity activity) {
    }

    @Override
    public void initUserInfo(Activity activity, String userId, String userName, String token) {
    }

    @Override
    public void pay(Activity activity, PlatformPayParams payParams, PayResultListener listener) {
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
    }

    @Override
    public void exitApp(Activity activity) {
    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
    }

    @Override
    public void logout(boolean isInitiative) {
    }

    @Override
    public void switchingAccount(Activity activity) {
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }
}
