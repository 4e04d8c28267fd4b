/*
 * Base of the deep API replies: ActionTask checks state, and RequestTask passes msg on as the
 * response message.
 */
package com.fenbenex.supersdk.model.bean;

/**
 * Common part of every deep API reply: state "1" means success, msg is the server's message.
 */
public class ResultWrapper {
    private String state;
    private String msg;

    public ResultWrapper() {
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
