/*
 * Adds the order number to the common reply fields.
 */
package com.fenbenex.supersdk.model.bean;

/**
 * Reply of the deep order request; orderid is the backend's order number.
 */
public class DeepCreateResponse extends ResultWrapper {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
