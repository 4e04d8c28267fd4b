// Stand-in for the sy host framework's base SDK factory: the game's factory supplies the configuration the host reads.
package com.torritor.sy.sdk.core;

import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.listener.DebugConfig;

import java.util.EnumMap;
import java.util.Map;

public abstract class AbstractSySDKFactory {

    /**
     * Set by the host: whether the game runs in debug mode.
     */
    protected boolean isDebug;

    protected abstract ConfigParams configParams();

    public abstract MetaDataNameFactory metaDataName();

    protected abstract DebugConfig getDebugConfig(UtilFactory utilFactory);

    protected abstract SplashConfig getSplashConfig();

    /**
     * The host's base web URL map, a fresh mutable map on each call; the host has no suffixes of its own.
     */
    protected Map<WebUrlSuffix, String> makeWebUrlMap() {
        return new EnumMap<>(WebUrlSuffix.class);
    }

    // Host side: what the sy host calls on the game's factory.

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public ConfigParams hostConfigParams() {
        return configParams();
    }

    public DebugConfig hostDebugConfig(UtilFactory utilFactory) {
        return getDebugConfig(utilFactory);
    }

    public SplashConfig hostSplashConfig() {
        return getSplashConfig();
    }

    public Map<WebUrlSuffix, String> hostWebUrlMap() {
        return makeWebUrlMap();
    }
}
