/*
 * Declares the events an analytics adapter receives: setup with an app name and user ID, activity
 * pause and resume, app creation and activation, register, login and purchase outcomes, retention
 * milestones from 24 hours to 30 days, and order submission.
 */
package com.norlatro.messagecollect.collect;

import android.app.Activity;
import android.content.Context;

/**
 * An analytics adapter: CollectManager hands it the app's events.
 */
public interface CollectInterface {
    void init(Context context, String appName);

    void setUserUniqueID(String userId);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onAppCreate(Context context);

    void onEventRegister(String channelName, boolean isSuccess);

    void onEventLogin(String channelName, boolean isSuccess);

    /**
     * Price is an int beside a separate currency type string, and purchaseType is a bare int whose
     * meaning each adapter supplies.
     */
    void onEventPurchase(String name, String category, String title, int price, String currencyType,
                         boolean isSuccess, int purchaseType);

    void onAppActive(Context context);

    void on24hStay();

    void onNextDayStay();

    void on2dayStay();

    void on3dayStay();

    void on4dayStay();

    void on5dayStay();

    void on6dayStay();

    void onWeekStay();

    void on14dayStay();

    void on30dayStay();

    void onOrderSubmit(int amount);
}
