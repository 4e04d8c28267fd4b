// Stand-in for the fx host framework's pay outcome (outside code).
package com.torritor.fx.sdk.core.entity;

public enum FxPayResult {
    SUCCESS,
    FAILURE,
    CANCEL,
    NONE
}
