// Stand-in for the basicprj host framework's server order response (outside code).
package com.lanritra.basicprj.bean.response;

public class DeepCreateResponse {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
