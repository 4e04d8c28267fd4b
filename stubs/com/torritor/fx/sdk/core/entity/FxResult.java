// Stand-in for the fx host framework's login outcome (outside code).
package com.torritor.fx.sdk.core.entity;

public enum FxResult {
    SUCCESS,
    FAILURE,
    CANCEL
}
