/*
 * Checked exception that carries only a message; RequestCallBack.doInBackground declares it.
 */
package com.norlatro.layout.base;

/**
 * Thrown by a request callback's doInBackground to abort the request; the tasks report it as an
 * ordinary failure (code 2).
 */
public class AbortException extends Exception {

    public AbortException(String message) {
        super(message);
    }
}
