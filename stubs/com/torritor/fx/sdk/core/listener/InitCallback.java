// Stand-in for the fx host framework's init callback (outside code).
package com.torritor.fx.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
