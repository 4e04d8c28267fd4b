/*
 * Single-method callback, so it can be written as a lambda.
 */
package com.norlatro.layout.callback.function;

/**
 * The result of a controller's action: a code (1 success, 2 failure, others as each controller
 * documents) and its data or message.
 */
public interface ActionCallBack {
    void onActionResult(int code, Object data);
}
