/*
 * Runs one Robolectric test that prints what YwSySdkFactory hands a host. After SyGlobalUtils.init
 * with the application, hostConfigParams is read three times: in release mode, in debug mode with
 * nothing saved, and in debug mode after a configuration name is saved in preferences. The debug,
 * splash, web URL and meta-data configurations are printed after that.
 */
package com.torritor.sy;

import android.app.Application;
import android.content.Context;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.debug.config.SyDebugConfigImpl;
import com.torritor.sy.sdk.yw.YwSySdkFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sy host's part: it starts the SDK and reads the game's configuration from YwSySdkFactory. */
@RunWith(RobolectricTestRunner.class)
public class SyHostExample {

    @Test
    public void hostReadsTheConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        SyGlobalUtils.init(app);
        YwSySdkFactory factory = new YwSySdkFactory();

        ConfigParams release = factory.hostConfigParams();
        System.out.println("configParams (release): debug=" + release.isDebug()
                + " hosts=" + release.getReqServerMap() + " suffixes=" + release.getWebUrlSuffixMap());

        // From here on the factory stays in debug mode, so the next two reads differ only by the
        // saved preference.
        factory.setDebug(true);
        ConfigParams pretest = factory.hostConfigParams();
        System.out.println("configParams (debug, nothing saved): debug=" + pretest.isDebug()
                + " hosts=" + pretest.getReqServerMap());

        // commit writes synchronously, unlike apply, so the following hostConfigParams call
        // already sees configDebug.
        app.getSharedPreferences("debug_config_sp_name", Context.MODE_PRIVATE)
                .edit().putString("debug_config_sp_key", "configDebug").commit();
        ConfigParams saved = factory.hostConfigParams();
        System.out.println("configParams (debug, configDebug saved): debug=" + saved.isDebug()
                + " hosts=" + saved.getReqServerMap());

        SyDebugConfigImpl debugConfig = (SyDebugConfigImpl) factory.hostDebugConfig(new UtilFactory());
        System.out.println("getDebugConfig: default=" + debugConfig.getDefaultConfigName()
                + " configurations=" + debugConfig.getHostConfigMap().keySet());

        System.out.println("getSplashConfig: " + factory.hostSplashConfig().getClass().getSimpleName());
        System.out.println("makeWebUrlMap: " + factory.hostWebUrlMap());
        // Two metaDataName calls are compared with ==, so the printed flag tells whether the same
        // instance comes back each time.
        System.out.println("metaDataName: " + factory.metaDataName().getClass().getSimpleName()
                + " (same each call: " + (factory.metaDataName() == factory.metaDataName()) + ")");
    }
}
