// Stand-in for the fx host framework's init configuration (outside code): the plug-in only receives it.
package com.torritor.fx.sdk.core.entity;

public class FxInitConfig {
}
