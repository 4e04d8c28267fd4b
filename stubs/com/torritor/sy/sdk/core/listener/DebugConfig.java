// Stand-in for the sy host framework's debug configuration type.
package com.torritor.sy.sdk.core.listener;

public interface DebugConfig {
}
