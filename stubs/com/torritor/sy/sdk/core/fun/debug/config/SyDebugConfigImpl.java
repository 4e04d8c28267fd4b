// Stand-in for the sy host framework's debug configuration: the selectable host configurations and the default one.
package com.torritor.sy.sdk.core.fun.debug.config;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.DebugConfig;

import java.util.Map;

public class SyDebugConfigImpl implements DebugConfig {
    private final UtilFactory utilFactory;
    private final Map<String, Map<String, String>> hostConfigMap;
    private final String defaultConfigName;

    public SyDebugConfigImpl(UtilFactory utilFactory, Map<String, Map<String, String>> hostConfigMap, String defaultConfigName) {
        this.utilFactory = utilFactory;
        this.hostConfigMap = hostConfigMap;
        this.defaultConfigName = defaultConfigName;
    }

    public Map<String, Map<String, String>> getHostConfigMap() {
        return hostConfigMap;
    }

    public String getDefaultConfigName() {
        return defaultConfigName;
    }
}
