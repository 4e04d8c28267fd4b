/*
 * Supplies the SDK core with this flavor's server hosts, web page paths, metadata names, and debug
 * and splash settings, taking every host and path table from BuildConfig. configParams first
 * builds the page path map through makeWebUrlMap. It then returns the release hosts, or, in a
 * debug session with an initialized SDK, the environment saved in shared preferences.
 * getDebugConfig gets the same environment table and default name, so both see the same set of
 * environments.
 */
package com.torritor.sy.sdk.yw;

import android.content.SharedPreferences;
import android.util.Log;

import com.torritor.sy.sdk.core.AbstractSySDKFactory;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.debug.config.SyDebugConfigImpl;
import com.torritor.sy.sdk.core.fun.splash.config.PictureSplashConfig;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.core.utils.Utils;

import java.util.Map;

public class YwSySdkFactory extends AbstractSySDKFactory{

    public static final String TAG = "sy-yw-config";

    /**
     * One shared instance, returned by metaDataName on every call.
     */
    public static final YwMetaDataNameFactoryImpl YW_META_DATA_NAME_FACTORY = new YwMetaDataNameFactoryImpl();

    @Override
    protected ConfigParams configParams() {
        Map<WebUrlSuffix, String> webUrlMap = makeWebUrlMap();

        // Release hosts unless debugging with an initialized SDK
        if (!BuildConfig.DEBUG || !isDebug
                || SyGlobalUtils.syUtil() == null
                || SyGlobalUtils.syUtil().application() == null){
            // The false flag marks these hosts as release ones; the debug branch below passes
            // true.
            Map<ReqServer, String> reqServerStringMap = Utils.stringMapToEnumMap(BuildConfig.HOST_CONFIG, ReqServer.class);
            return new ConfigParams(false, reqServerStringMap, webUrlMap);
        }

        // The saved environment name is read from this preference file; when nothing is saved,
        // DEFAULT_CONFIG ("configPretest") is used.
        SharedPreferences defaultConfig = SyGlobalUtils.syUtil()
                .activity()
                .sp("debug_config_sp_name");

        //查询用户选择的环境
        String defaultConfigName = defaultConfig.getString("debug_config_sp_key", BuildConfig.DEFAULT_CONFIG);
        Map<String, String> map = BuildConfig.DEBUG_HOST_CONFIG_MAP.get(defaultConfigName);
        // A saved name missing from the table, such as "configOld", yields null, so the release
        // HOST_CONFIG hosts are used while the result is still flagged as debug.
        if (map == null || map.size() == 0){
            map = BuildConfig.HOST_CONFIG;
        }

        Log.d(TAG, String.format("当前配置环境为： %s  %s",
                defaultConfigName,
                map.toString()));

        Map<ReqServer, String> reqServerStringMap = Utils.stringMapToEnumMap(map, ReqServer.class);
        return new ConfigParams(true, reqServerStringMap, webUrlMap);
    }

    @Override
    public MetaDataNameFactory metaDataName() {
        return YW_META_DATA_NAME_FACTORY;
    }

    @Override
    protected DebugConfig getDebugConfig(UtilFactory utilFactory) {
        return new SyDebugConfigImpl(utilFactory, BuildConfig.DEBUG_HOST_CONFIG_MAP, BuildConfig.DEFAULT_CONFIG);
    }

    @Override
    protected SplashConfig getSplashConfig() {
        return new PictureSplashConfig();
    }

    @Override
    protected Map<WebUrlSuffix, String> makeWebUrlMap() {
        Map<WebUrlSuffix, String> webUrlMap = super.makeWebUrlMap();
        Map<WebUrlSuffix, String> suffixMap = Utils.stringMapToEnumMap(BuildConfig.DEFAULT_URL_SUFFIX, WebUrlSuffix.class);
        // Entries from DEFAULT_URL_SUFFIX replace any base entry with the same key, so LOGIN ends
        // up as "/h5sdk/client/v2/login".
        webUrlMap.putAll(suffixMap);
        return webUrlMap;
    }
}
