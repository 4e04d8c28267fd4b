/*
 * Checks which context BaseControl keeps. A finished activity gives way to the live login
 * activity, and a live activity is kept as it is. When the login activity has finished too, null
 * falls back to the activity given to MixSDK.init. An application context is rejected with
 * IllegalArgumentException.
 */
package com.norlatro.layout.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.norlatro.layout.main.MixSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseControlTest {

    @Test
    public void deadActivityGivesWayAndApplicationContextIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        finished.finish();
        MixSDK.init(host);
        MixSDK.setLoginActivity(login);
        assertSame(login, new BaseControl(finished).context);
        assertSame(host, new BaseControl(host).context);

        login.finish();
        assertSame(host, new BaseControl(null).context);
        assertThrows(IllegalArgumentException.class, () -> new BaseControl(host.getApplicationContext()));
        // The login activity is set through MixSDK's static state, so it is cleared here to keep
        // it out of later tests.
        MixSDK.setLoginActivity(null);
    }
}
