/*
 * Checks how YwSySdkFactory.hostConfigParams picks its hosts. When not debugging it always uses
 * BuildConfig.HOST_CONFIG, whatever name is saved. When debugging it uses the entry of
 * BuildConfig.DEBUG_HOST_CONFIG_MAP named in shared preferences. With no saved name it uses the
 * configPretest entry, and with a name missing from the map it falls back to HOST_CONFIG. The web
 * URL suffix map always equals BuildConfig.DEFAULT_URL_SUFFIX, keyed by enum name.
 */
package com.torritor.sy.sdk.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.http.ReqServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YwSySdkFactoryTest {

    private final YwSySdkFactory factory = new YwSySdkFactory();

    @Before
    public void initSdk() {
        SyGlobalUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void configParamsWhenNotDebuggingAreReleaseHostsAndSuffixes() {
        // A debug configuration name is saved, and the result shows it is ignored when debug is
        // off.
        saveConfigName("configDebug");
        factory.setDebug(false);

        ConfigParams params = factory.hostConfigParams();

        assertFalse(params.isDebug());
        assertHosts(BuildConfig.HOST_CONFIG, params);
        assertSuffixes(params.getWebUrlSuffixMap());
    }

    @Test
    public void configParamsWhenDebuggingUseTheSavedConfiguration() {
        factory.setDebug(true);

        saveConfigName("configDebug");
        ConfigParams params = factory.hostConfigParams();
        assertTrue(params.isDebug());
        assertHosts(BuildConfig.DEBUG_HOST_CONFIG_MAP.get("configDebug"), params);
        assertSuffixes(params.getWebUrlSuffixMap());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(YwSySdkFactory.TAG);
        // The latest log line under the factory's tag names the chosen configuration.
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("当前配置环境为： configDebug "));

        // With no saved name, debug mode uses the configPretest entry.
        saveConfigName(null);
        params = factory.hostConfigParams();
        assertTrue(params.isDebug());
        assertHosts(BuildConfig.DEBUG_HOST_CONFIG_MAP.get("configPretest"), params);

        // configGone is not in the debug map, so the release hosts are used even though debug is
        // on.
        saveConfigName("configGone");
        params = factory.hostConfigParams();
        assertTrue(params.isDebug());
        assertHosts(BuildConfig.HOST_CONFIG, params);
    }

    private static void saveConfigName(String name) {
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("debug_config_sp_name", Context.MODE_PRIVATE);
        // commit writes to disk synchronously, so the factory's next call reads the new name.
        sp.edit().putString("debug_config_sp_key", name).commit();
    }

    private static void assertHosts(Map<String, String> expected, ConfigParams params) {
        Map<ReqServer, String> hosts = params.getReqServerMap();
        // The size check, together with the per-value loop, means every ReqServer is present under
        // its enum name with nothing extra. Missing entries on both sides would compare as null.
        assertEquals(ReqServer.values().length, hosts.size());
        for (ReqServer server : ReqServer.values()) {
            assertEquals(expected.get(server.name()), hosts.get(server));
        }
    }

    private static void assertSuffixes(Map<WebUrlSuffix, String> suffixes) {
        // Same rule for suffixes: one entry per configured suffix, looked up by the enum
        // constant's name.
        assertEquals(BuildConfig.DEFAULT_URL_SUFFIX.size(), suffixes.size());
        for (WebUrlSuffix suffix : WebUrlSuffix.values()) {
            assertEquals(BuildConfig.DEFAULT_URL_SUFFIX.get(suffix.name()), suffixes.get(suffix));
        }
    }
}
