// Stand-in for the sy host framework's configuration parameters: server hosts and web URL suffixes.
package com.torritor.sy.sdk.core.entity;

import com.torritor.sy.sdk.core.http.ReqServer;

import java.util.Map;

public class ConfigParams {
    private final boolean debug;
    private final Map<ReqServer, String> reqServerMap;
    private final Map<WebUrlSuffix, String> webUrlSuffixMap;

    public ConfigParams(boolean debug, Map<ReqServer, String> reqServerMap, Map<WebUrlSuffix, String> webUrlSuffixMap) {
        this.debug = debug;
        this.reqServerMap = reqServerMap;
        this.webUrlSuffixMap = webUrlSuffixMap;
    }

    public boolean isDebug() {
        return debug;
    }

    public Map<ReqServer, String> getReqServerMap() {
        return reqServerMap;
    }

    public Map<WebUrlSuffix, String> getWebUrlSuffixMap() {
        return webUrlSuffixMap;
    }
}
