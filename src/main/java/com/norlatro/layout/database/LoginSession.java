/*
 * Holds the state of the current run. The current user is static and volatile, and HttpApi reads
 * it for account and token parameters. The real-name fields live on the single eagerly built
 * instance.
 */
package com.norlatro.layout.database;

import com.norlatro.layout.bean.RealNameInfo;
import com.norlatro.layout.bean.UserInfo;

/**
 * The logged-in user of this run and its real-name state.
 */
public class LoginSession {
    private static final LoginSession instance = new LoginSession();
    // Read by request tasks on worker threads.
    private static volatile UserInfo currentUser;

    /**
     * Holds the state string that SystemTimerReceiver records: "1", "0" or "3".
     */
    private String isIdVerified;
    private RealNameInfo verifiedData;

    public static LoginSession getInstance() {
        return instance;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * null logs the user out of the session.
     */
    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public String getIsIdVerified() {
        return isIdVerified;
    }

    public void setIsIdVerified(String isIdVerified) {
        this.isIdVerified = isIdVerified;
    }

    public void setVerifiedData(RealNameInfo verifiedData) {
        this.verifiedData = verifiedData;
    }
}
