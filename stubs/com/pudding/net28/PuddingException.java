// Stand-in for the pudding library's network exception (outside code, can't be had).
package com.pudding.net28;

public class PuddingException extends Exception {
    public PuddingException(String message, Throwable cause) {
        super(message, cause);
    }
}
