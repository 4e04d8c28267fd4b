// Stand-in for the sy host framework's utility factory, passed by the host to getDebugConfig.
package com.torritor.sy.sdk.core.factory;

public class UtilFactory {
}
