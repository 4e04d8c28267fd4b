/*
 * Tracks how long the app has stayed installed by counting minute ticks from the system clock
 * broadcasts. Every tenth tick, report() reads a time from a reflectively loaded SDK class and
 * compares it with a stored first-activation time. It then notifies CollectManager of next-day and
 * multi-day stay milestones. All state is static and shared by the single registered instance, and
 * registerReceiver must run first so mContext is set before any report.
 */
package com.norlatro.messagecollect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

public class CollectTimerReceiver extends BroadcastReceiver {

    /**
     * The one registered instance; null means no receiver is currently registered.
     */
    private static CollectTimerReceiver mCollectTimerReceiver = null;
    private static Context mContext = null;
    /**
     * Counter starts equal to the interval, so the first tick reaches the threshold and reports at
     * once.
     */
    private static float mIntervalTime = 10;
    private static int mElapsedTime = 10;

    /**
     * Loads the SDK class by name, creates an instance and invokes its getNewTime method; any
     * failure, including a missing class, yields 0, which report treats as no usable time.
     */
    private long getTime() {
        long newTime = 0;
        try {
            Class<?> mixSdkClass = Class.forName("com.norlatro.layout.main.MixSDK");
            Object mixSdkObj = mixSdkClass.newInstance();
            // Long getNewTime();
            Method getNewTime = mixSdkClass.getDeclaredMethod("getNewTime");
            newTime = (Long) getNewTime.invoke(mixSdkObj);
        } catch (Exception e) {
            Log.e("CollectTimerReceiver", "com.norlatro.layout.main.MixSDK.getNewTime method call exception");
            return 0;
        }
        return newTime;
    }

    public static boolean hasRegisterReceiver() {
        return mCollectTimerReceiver != null;
    }

    /**
     * mContext is replaced on every call, but a second registration is skipped while an instance
     * exists.
     */
    public static void registerReceiver(Context context) {
        mContext = context;
        if (mCollectTimerReceiver == null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK); // 每分钟变化
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED); // 设置了系统时区的action
            filter.addAction(Intent.ACTION_TIME_CHANGED); // 设置了系统时间的action
            mCollectTimerReceiver = new CollectTimerReceiver();
            context.registerReceiver(mCollectTimerReceiver, filter);
        }
    }

    private void report() {
        // Example: after a report the counter is 0; ticks raise it to 1 through 10, so reporting
        // repeats every tenth minute tick.
        mElapsedTime = mElapsedTime + 1;
        if (mElapsedTime < mIntervalTime) {
            return;
        }
        mElapsedTime = 0;
        long firstTime = CollectSharedPreferences.getInstance(mContext).loadLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, 0);
        long newTime = getTime();
        // No baseline yet: store the current time as the first-activation time, but only if a
        // positive time came back.
        if (firstTime == 0) {
            if (newTime <= 0) {
                return;
            }
            CollectSharedPreferences.getInstance(mContext).saveLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, newTime);
        } else {
            // A time not later than the baseline gives no positive span, so nothing is reported.
            if (newTime <= firstTime) {
                return;
            }
            long betweenTime = newTime - firstTime;
            // After 60 days tracking stops by unregistering the receiver.
            if (betweenTime >= 60 * 24 * 60 * 60 * 1000L) {
                unregisterReceiver(mContext);
                return;
            }
            Calendar firstCal = Calendar.getInstance();
            Date date = new Date(firstTime);
            firstCal.setTime(date);
            int firstDay = firstCal.get(Calendar.DAY_OF_MONTH);
            Calendar newCal = Calendar.getInstance();
            date = new Date(newTime);
            newCal.setTime(date);
            int newDay = newCal.get(Calendar.DAY_OF_MONTH);
            // Example: first at 23:50 on the 15th and now 00:10 on the 16th gives 20 minutes,
            // different days, so next-day stay fires.
            if (newDay != firstDay && betweenTime <= 24 * 60 * 60 * 1000L && betweenTime > 0) {
                CollectManager.getInstance().onNextDayStay();
            }
            // Thresholds are checked from largest down, so only one milestone fires per report; 8
            // days reaches only onWeekStay.
            if (betweenTime >= 30 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on30dayStay();
            } else if (betweenTime >= 14 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on14dayStay();
            } else if (betweenTime >= 7 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().onWeekStay();
            } else if (betweenTime >= 6 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on6dayStay();
            } else if (betweenTime >= 5 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on5dayStay();
            } else if (betweenTime >= 4 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on4dayStay();
            } else if (betweenTime >= 3 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on3dayStay();
            } else if (betweenTime >= 2 * 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on2dayStay();
            } else if (betweenTime >= 24 * 60 * 60 * 1000L) {
                CollectManager.getInstance().on24hStay();
            }
        }
    }

    public static void unregisterReceiver(Context context) {
        if (mCollectTimerReceiver != null && context != null) {
            // Unregisters through the application context and clears the instance so
            // registerReceiver can register again.
            context.getApplicationContext().unregisterReceiver(mCollectTimerReceiver);
            mCollectTimerReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Only the minute tick does work; exceptions from report are discarded so the receiver
        // keeps running.
        switch (intent.getAction()) {
            case Intent.ACTION_TIME_TICK:
                try {
                    report();
                } catch (Exception e) {
                }
                break;
            case Intent.ACTION_TIMEZONE_CHANGED:
                break;
            case Intent.ACTION_TIME_CHANGED:
                break;
        }
    }
}
