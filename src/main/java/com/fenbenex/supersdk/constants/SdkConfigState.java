/*
 * Holds the mutable config type that getDeepApi switches on; it starts at CONFIG_TYPE_HXOS, not at
 * DEFAULT_CONFIG_TYPE, which is CONFIG_TYPE_YLJH.
 */
package com.fenbenex.supersdk.constants;

public class SdkConfigState {

    // 当前深度接入配置类型，决定 getDeepApi 返回的地址
    public static int configType = UnifySuperConstants.CONFIG_TYPE_HXOS;

    // 调试模式
    public static final boolean DEBUG_ENABLED = false;

    public static final int DEFAULT_CONFIG_TYPE = UnifySuperConstants.CONFIG_TYPE_YLJH;




}
