// Stand-in for the fx host framework's splash listener (outside code): the plug-in only receives it.
package com.torritor.fx.sdk.core.listener;

public interface FxSplashListener {
}
