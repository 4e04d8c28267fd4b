// Stand-in for the sy host framework's request servers, each given a host by the configuration.
package com.torritor.sy.sdk.core.http;

public enum ReqServer {
    AD_PATCH_SERVER, AD_SERVER, CLOUD_APP_SERVER, LOG_SERVER, SY_IPV6_SERVER, SY_SERVER, WEB_SERVER
}
