// Stand-in for the sy host framework's splash configuration type.
package com.torritor.sy.sdk.core.fun.splash.config;

public interface SplashConfig {
}
