/*
 * Carries a request failure's message as the standard Exception message.
 */
package com.fenbenex.supersdk.api;

/**
 * Failure of a request, carrying the message shown to the user.
 */
public class UnifySuperException extends Exception {
    public UnifySuperException(String message) {
        super(message);
    }
}
