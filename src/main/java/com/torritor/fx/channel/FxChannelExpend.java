/*
 * Gives out one shared PlatformInterface: a YouLongPlugins object held by the single enum
 * constant. The JVM builds it once, when getInstance first touches the enum, and enum class
 * initialisation makes that creation thread-safe.
 */
package com.torritor.fx.channel;

import com.torritor.fx.sdk.core.plugin.PlatformInterface;
import com.lanneza.third.fx.newyoulong.YouLongPlugins;

/**
 * 获取第三方插件实例类
 */
public final class FxChannelExpend {

    /**
     * 外部获取第三方插件实例函数
     *
     * @return PlatformInterface
     */
    public static PlatformInterface getInstance() {
        return SingleEnum.Single.instance;
    }

    /**
     * 私有枚举类，持有实例对象
     */
    private enum SingleEnum {
        /**
         * 单例枚举
         */
        Single(new YouLongPlugins());

        /**
         * 第三方插件实例对象
         */
        private final PlatformInterface instance;

        /**
         * 构造函数
         *
         * @param instance 第三方插件实例对象
         */
        SingleEnum(YouLongPlugins instance) {
            this.instance = instance;
        }
    }
}
