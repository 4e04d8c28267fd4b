// Stand-in for the sy host framework's web page kinds, each reached by a URL suffix.
package com.torritor.sy.sdk.core.entity;

public enum WebUrlSuffix {
    ANTI_ADDICTION, CUSTOMER, FLOAT_BALL_FUN, GIFT, LOGIN, NEW_GAME, PAY, PERSONAL, SILENT_LOGIN, VIP_WINDOW
}
