/*
 * Holds the SDK's static state shared by all its parts: the context the host passed at start, the
 * login activity while it is shown, and login status. Login status is derived only from
 * LoginSession's current user.
 */
package com.norlatro.layout.main;

import android.app.Activity;
import android.content.Context;

import com.norlatro.layout.database.LoginSession;

/**
 * The SDK's entry: the host's context, the login activity while it is shown, and the login state.
 */
public class MixSDK {
    /**
     * Kept as passed, so an activity given to init stays referenced here.
     */
    private static Context context;
    private static Activity loginActivity;

    /**
     * The host passes its activity at start; controllers built without a usable context use it.
     */
    public static void init(Context context) {
        MixSDK.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getLoginActivity() {
        return loginActivity;
    }

    /**
     * Set while the login activity is shown, null once it is gone.
     */
    public static void setLoginActivity(Activity activity) {
        loginActivity = activity;
    }

    public static boolean isLogin() {
        // True exactly while LoginSession holds a user. logoutAccount clears that user.
        return LoginSession.getCurrentUser() != null;
    }

    /**
     * Ends the session's login.
     */
    public static void logoutAccount() {
        LoginSession.setCurrentUser(null);
    }

    /**
     * Now, in ms; CollectTimerReceiver calls it by reflection on a new instance.
     */
    public Long getNewTime() {
        return System.currentTimeMillis();
    }
}
