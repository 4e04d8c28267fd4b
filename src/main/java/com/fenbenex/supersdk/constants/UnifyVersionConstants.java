/*
 * Holds the base SDK version string as a compile-time constant.
 */
package com.fenbenex.supersdk.constants;

public class UnifyVersionConstants {
    // 当前S版基础版本号
    public static final String SDK_VERSION="1.1";

}
