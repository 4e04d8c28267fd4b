/*
 * Subclass of AbortException, so code that catches AbortException also receives it.
 */
package com.norlatro.layout.base;

/**
 * A platform request that could not be made or read; carries the message the controller chose.
 */
public class ApiException extends AbortException {

    public ApiException(String message) {
        super(message);
    }
}
