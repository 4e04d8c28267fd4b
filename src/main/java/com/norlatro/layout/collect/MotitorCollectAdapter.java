/*
 * Adapts the CollectInterface callbacks for this SDK, and only one of them does any work: every
 * lifecycle, account, purchase, retention and order callback has an empty body, so calling them
 * has no effect. onAppActive writes a debug log line, builds an ActiveReporter from the given
 * context and starts its report, passing a callback that only writes an info log.
 */
package com.norlatro.layout.collect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pudding.log.Logger;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.control.statistics.ActiveReporter;
import com.norlatro.messagecollect.collect.CollectInterface;

public class MotitorCollectAdapter implements CollectInterface {

    /**
     * Tag for the android.util.Log debug line in onAppActive; the message in the report callback
     * goes through Logger and does not use this tag.
     */
    private static final String logTag = "motitor_sdk";

    @Override
    public void init(Context context, String appName) {
    }

    @Override
    public void setUserUniqueID(String userId) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onEventRegister(String channelName, boolean isSuccess) {
    }

    @Override
    public void onEventLogin(String channelName, boolean isSuccess) {
    }

    @Override
    public void onEventPurchase(String name, String category, String title, int price, String currencyType, boolean isSuccess, int purchaseType) {
    }

    @Override
    public void onAppActive(Context context) {
        Log.d(logTag,"KS onAppActive");
        ActiveReporter reporter = new ActiveReporter(context);
        reporter.report(new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
                Logger.i("onAppActive success");
            }
        });
    }

    @Override
    public void on24hStay() {
    }

    @Override
    public void onNextDayStay() {
    }

    @Override
    public void on2dayStay() {
    }

    @Override
    public void on3dayStay() {
    }

    @Override
    public void on4dayStay() {
    }

    @Override
    public void on5dayStay() {
    }

    @Override
    public void on6dayStay() {
    }

    @Override
    public void onWeekStay() {
    }

    @Override
    public void on14dayStay() {
    }

    @Override
    public void on30dayStay() {
    }

    @Override
    public void onOrderSubmit(int amount) {
    }


}
