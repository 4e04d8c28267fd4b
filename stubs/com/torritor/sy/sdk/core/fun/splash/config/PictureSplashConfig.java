// Stand-in for the sy host framework's picture splash configuration.
package com.torritor.sy.sdk.core.fun.splash.config;

public class PictureSplashConfig implements SplashConfig {
}
