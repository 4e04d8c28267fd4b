// Stand-in for the fx host framework's logout callback (outside code).
package com.torritor.fx.sdk.core.listener;

public interface LogoutCallback {
    void logout();
}
