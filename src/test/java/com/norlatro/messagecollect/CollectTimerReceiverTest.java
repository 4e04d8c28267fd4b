/*
 * Sets up CollectManager on the application with ANDROID_ID fixed as dev-1. It registers a dynamic
 * Proxy as the CollectInterface, which records the name of every method called on it. One test
 * checks that onAppActive is counted as an activation for dev-1 on the server. The other moves the
 * stored first-active time backwards between batches of time ticks. The first batch stores that
 * time, later batches fire on3dayStay and then onWeekStay once each, and at 60 days the receiver
 * unregisters with no further events.
 */
package com.norlatro.messagecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.norlatro.PlatformTestBase;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.messagecollect.collect.CollectInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class CollectTimerReceiverTest extends PlatformTestBase {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void startCollecting() {
        app = activity.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        CollectManager.getInstance().init(app);
        CollectManager.getInstance().register((CollectInterface) Proxy.newProxyInstance(
                CollectInterface.class.getClassLoader(), new Class<?>[]{CollectInterface.class},
                (proxy, method, args) -> events.add(method.getName())));
    }

    @After
    public void stopCollecting() {
        // Registration state is read through the static hasRegisterReceiver, so the receiver is
        // unregistered after each test.
        CollectTimerReceiver.unregisterReceiver(app);
    }

    /** Ten minute ticks: exactly one of them reports, whatever the receiver's counter was. */
    private void tenTicks() {
        // Ten ticks are sent because exactly one of any ten reports, whatever the receiver's
        // counter was. Each batch therefore gives one check.
        for (int i = 0; i < 10; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
        Await.until(() -> true);
    }

    private CollectSharedPreferences prefs() {
        return CollectSharedPreferences.getInstance(app);
    }

    @Test
    public void appActiveReachesThePlatformThroughMotitorAdapter() {
        CollectManager.getInstance().onAppActive(activity);
        Await.until(() -> server.activationCount("dev-1") == 1);
        assertTrue(events.contains("onAppActive"));
    }

    @Test
    public void ticksStoreFirstTimeFireStayByDaysAndStopAfter60Days() {
        long before = new MixSDK().getNewTime();
        tenTicks();
        long first = prefs().loadLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, 0);
        // The stored first time has to fall between the clock readings taken before and after the
        // batch, and no stay event has fired yet.
        assertTrue(first >= before && first <= new MixSDK().getNewTime());
        assertTrue(events.isEmpty());

        // Moving the time back 3 days plus one minute (259,260,000 ms) puts it just past the 3-day
        // mark.
        prefs().saveLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, first - 3 * DAY - 60000);
        tenTicks();
        assertEquals("[on3dayStay]", events.toString());

        prefs().saveLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, first - 8 * DAY);
        tenTicks();
        // At 8 days only onWeekStay is added; on3dayStay does not fire again.
        assertEquals("[on3dayStay, onWeekStay]", events.toString());
        assertTrue(CollectTimerReceiver.hasRegisterReceiver());

        prefs().saveLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, first - 60 * DAY);
        tenTicks();
        // At 60 days the receiver unregisters itself without reporting, so the list stays at 2
        // events.
        assertFalse(CollectTimerReceiver.hasRegisterReceiver());
        assertEquals(2, events.size());
    }
}
