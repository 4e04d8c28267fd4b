// Stand-in for the fx host framework's plug-in contract (outside code): the calls a host makes on a loaded plug-in.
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

public interface PlatformInterface {
    void initApplication(Application application);

    void showSplashView(Activity activity, FxSplashListener listener);

    void init(Activity activity, FxInitConfig config, InitCallback callback);

    void setLoginCallback(LoginCallback callback);

    void login(Activity activity);

    void initUserInfo(Activity activity, String userId, String userName, String token);

    void pay(Activity activity, PlatformPayParams payParams, PayResultListener listener);

    void reportedData(Report report, RoleMessage roleMessage);

    void exitApp(Activity activity);

    void setLogoutCallback(LogoutCallback callback);

    void logout(boolean isInitiative);

    void switchingAccount(Activity activity);

    void getSDkInfo(SdkInfoCallback callback);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onBackPressed(Activity activity);
}
