/*
 * Routes each game call to one of six plug-in components (auth, login, pay, get-info, app-life and
 * other) after the private init has run. The first init with a context stores the application
 * context and copies the setting values into UnifySuperConstants' static fields. Every init then
 * makes ComponentFactory ensure the plug-ins are loaded and, while login is null, creates all six
 * components. Activity-taking calls run init first; logoutAccount, registerLogoutCallBack and
 * onBackPressed do not, so they need an earlier such call.
 */
package com.fenbenex.supersdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.callback.UnifyExitCallBack;
import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;
import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.constants.SdkConfigState;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.constants.UnifyVersionConstants;
import com.fenbenex.supersdk.face.IAppLife;
import com.fenbenex.supersdk.face.IAuth;
import com.fenbenex.supersdk.face.IGetInfo;
import com.fenbenex.supersdk.face.ILogin;
import com.fenbenex.supersdk.face.IOther;
import com.fenbenex.supersdk.face.IPay;
import com.fenbenex.supersdk.manager.ContextHolder;
import com.fenbenex.supersdk.manager.AuthCallBackHolder;
import com.fenbenex.supersdk.manager.ComponentFactory;
import com.fenbenex.supersdk.model.SDKConfigData;
import com.fenbenex.supersdk.model.params.PayParams;
import com.fenbenex.supersdk.model.params.RoleInfo;
import com.fenbenex.supersdk.view.activity.UnifyInitAuthActivity;

/**
 * The game's entry point. The first call with a context reads assets/unify_setting.plugin into
 * UnifySuperConstants and the plug-ins named in assets/unify_face.plugin; each call then goes to
 * the plug-in of its type.
 */
public class UnifySuperSDK {

    /**
     * All six are assigned together in init under the login null check and are never reset.
     */
    private static IAuth auth;
    private static ILogin login;
    private static IPay pay;
    private static IGetInfo getInfo;
    private static IAppLife appLife;
    private static IOther other;

    private static void init(Context context) {
        // A non-null context in ContextHolder marks the settings as already read, so they are
        // copied once per process. The application context is stored, not the activity passed in.
        if (ContextHolder.getInstance().getContext() == null) {
            ContextHolder.getInstance().setContext(context.getApplicationContext());
            SDKConfigData config = ComponentFactory.getInstance().getSdkConfigData(context);
            UnifySuperConstants.DEEP_CHANNEL = config.getString(UnifySuperConstants.DEEP_CHANNEL_KEY);
            UnifySuperConstants.NEXT_CHANNEL = config.getString(UnifySuperConstants.NEXT_CHANNEL_KEY);
            UnifySuperConstants.PKEY = config.getString(UnifySuperConstants.PKEY_KEY);
            UnifySuperConstants.PID = config.getString(UnifySuperConstants.PID_KEY);
            UnifySuperConstants.SOURCE_ID = config.getString(UnifySuperConstants.SOURCE_ID_KEY);
            UnifySuperConstants.APPVERSION = config.getString(UnifySuperConstants.APPVERSION_KEY);
            UnifySuperConstants.INTRODUCTION = config.getString(UnifySuperConstants.INTRODUCTION_KEY);
            UnifySuperConstants.OTHER = config.getString(UnifySuperConstants.OTHER_KEY);
            // SCREEN_TYPE and FULL_SCREEN keep their current values unless the config has their
            // key. FULL_SCREEN is parsed with Boolean.parseBoolean, so "TRUE" gives true while
            // "yes" or "1" give false.
            if (config.contains(UnifySuperConstants.SCREEN_TYPE_KEY)) {
                UnifySuperConstants.SCREEN_TYPE = config.getInt(UnifySuperConstants.SCREEN_TYPE_KEY);
            }
            if (config.contains(UnifySuperConstants.FULL_SCREEN_KEY)) {
                UnifySuperConstants.FULL_SCREEN = Boolean.parseBoolean(config.getString(UnifySuperConstants.FULL_SCREEN_KEY));
            }
        }
        ComponentFactory factory = ComponentFactory.getInstance();
        // Runs on every init, not only on the first one, unlike the settings block above.
        factory.ensurePluginsLoaded(context);
        // login acts as the marker for all six components, since they are created together; a
        // non-null login means the others were assigned in the same pass.
        if (login == null) {
            auth = (IAuth) factory.createComponent(UnifySuperConstants.TYPE_AUTH);
            login = (ILogin) factory.createComponent(UnifySuperConstants.TYPE_LOGIN);
            pay = (IPay) factory.createComponent(UnifySuperConstants.TYPE_PAY);
            getInfo = (IGetInfo) factory.createComponent(UnifySuperConstants.TYPE_GET_INFO);
            appLife = (IAppLife) factory.createComponent(UnifySuperConstants.TYPE_APPLIFE);
            other = (IOther) factory.createComponent(UnifySuperConstants.TYPE_OTHER);
        }
    }

    /**
     * Keeps callBack where UnifyInitAuthActivity reports and starts that activity, which shows the
     * guide, asks for the permissions and then runs AuthManager.
     */
    public static void auth(Activity activity, Object params, UnifyAuthCallBack callBack) {
        init(activity);
        // The callback is stored before the activity starts, so it is in place when
        // UnifyInitAuthActivity reports. The auth result arrives later through it, not when this
        // method returns.
        AuthCallBackHolder.getInstance().setSecondaryAuthCallBack(callBack);
        activity.startActivity(new Intent(activity, UnifyInitAuthActivity.class));
    }

    public static void login(Activity activity, UnifyLoginCallBack callBack) {
        init(activity);
        login.Login(activity, callBack);
    }

    public static void pay(Activity activity, PayParams payParams, UnifyPayCallBack callBack) {
        init(activity);
        pay.Pay(activity, payParams, callBack);
    }

    public static void setUserGameRole(Activity activity, String userName, RoleInfo roleInfo) {
        init(activity);
        getInfo.setUserGameRole(activity, userName, roleInfo);
    }

    public static void exit(Activity activity, UnifyExitCallBack callBack) {
        init(activity);
        other.exit(activity, callBack);
    }

    public static void logoutAccount() {
        // Calls login directly without init, so it needs an earlier call that ran init.
        login.logoutAccount();
    }

    public static void registerLogoutCallBack(UnifyLogoutCallBack callBack) {
        login.registerLogoutCallBack(callBack);
    }

    /**
     * The backend's user name; null before login.
     */
    public static String getUserName() {
        // getUserName and getToken return null while other is unset, which is before any init. The
        // getters below that read other have no such check and need init to have run.
        return other == null ? null : other.getUserName();
    }

    public static String getToken() {
        return other == null ? null : other.getToken();
    }

    public static String getGameId() {
        return other.getGameId();
    }

    /** The channel SDK's version. */
    public static String getSDKVersion() {
        return other.getSDKVersion();
    }

    public static String getFixSDKVersion() {
        return other.getFixSDKVersion();
    }

    public static boolean isLogin() {
        // Returns false before init has created the login component, as well as when the plug-in
        // reports no login.
        return login != null && login.isLogin();
    }

    public static boolean isAuthed() {
        // Returns false until init has created auth and the plug-in reports auth done.
        return auth != null && auth.isAuthed();
    }

    public static String getPId() {
        return UnifySuperConstants.PID;
    }

    public static String getDeepChannel() {
        return UnifySuperConstants.DEEP_CHANNEL;
    }

    public static String getSuperSDKVersion() {
        return UnifyVersionConstants.SDK_VERSION;
    }

    public static boolean getFullScreen() {
        return UnifySuperConstants.FULL_SCREEN;
    }

    public static int getScreenType() {
        return UnifySuperConstants.SCREEN_TYPE;
    }

    /**
     * The aggregation ("JH") partners serve the V2 API, whose paths start with "Api/".
     */
    public static boolean isV2JHUrl() {
        // True only for the six aggregation config types listed; any other value of
        // SdkConfigState.configType gives false.
        int type = SdkConfigState.configType;
        return type == UnifySuperConstants.CONFIG_TYPE_YLJH || type == UnifySuperConstants.CONFIG_TYPE_DLJH
                || type == UnifySuperConstants.CONFIG_TYPE_XZJH || type == UnifySuperConstants.CONFIG_TYPE_116JH
                || type == UnifySuperConstants.CONFIG_TYPE_TMJH || type == UnifySuperConstants.CONFIG_TYPE_HXJH;
    }

    /**
     * Whether the update check runs as a V2 request, as for the V2 URLs.
     */
    public static boolean isV2JHState() {
        // Delegates to isV2JHUrl, so the update check and the URL form always agree.
        return isV2JHUrl();
    }

    public static void onCreate(Activity activity) {
        init(activity);
        appLife.onCreate(activity);
    }

    public static void onStart(Activity activity) {
        init(activity);
        appLife.onStart(activity);
    }

    public static void onResume(Activity activity) {
        init(activity);
        appLife.onResume(activity);
    }

    public static void onPause(Activity activity) {
        init(activity);
        appLife.onPause(activity);
    }

    public static void onStop(Activity activity) {
        init(activity);
        appLife.onStop(activity);
    }

    public static void onRestart(Activity activity) {
        init(activity);
        appLife.onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        init(activity);
        appLife.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        init(activity);
        appLife.onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        init(activity);
        appLife.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        init(activity);
        appLife.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onBackPressed() {
        // Runs without init, so some earlier activity call must have created appLife.
        appLife.onBackPressed();
    }
}
