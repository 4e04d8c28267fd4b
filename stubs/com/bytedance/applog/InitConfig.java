// Stand-in for the analytics SDK's init configuration (outside code).
package com.bytedance.applog;

public class InitConfig {

    public InitConfig(String appId, String channel) {
    }
}
