/*
 * Holds an order id and its payment signature as two plain strings, both null until set, with no
 * checks or formatting.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class RechargePayEntity implements Serializable {

    private static final long serialVersionUID = 8516109431128611677L;
    //订单号
    private String orderId;
    //签名
    private String paymentSign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentSign() {
        return paymentSign;
    }

    public void setPaymentSign(String paymentSign) {
        this.paymentSign = paymentSign;
    }
}
