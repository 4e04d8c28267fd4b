// Stand-in for the fx host framework's device info callback (outside code).
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxSdkInfo;

public interface SdkInfoCallback {
    void onResult(int code, FxSdkInfo info, String msg);
}
