/*
 * Holds one shared record of the pending payment: its type, its order number and, for dial
 * purchases, the dial. The setters are called before a payment starts, and each overwrites the
 * earlier values. WXPayEntryActivity.paySuccess reads the record when the payment result arrives.
 * It uses the type to choose the server call and the dial to queue an install.
 */
package com.tormeria.howear.wxapi;

import com.tormeria.common.network.entity.device.DialModel;

public class PayModel {
    private static PayModel instance;

    /**
     * Creates the instance on first use. It is synchronized so that two threads calling at the
     * same moment cannot create two instances.
     */
    public synchronized static PayModel getInstance() {
        if (instance == null) instance = new PayModel();
        return instance;
    }

    public void setGuardianPay(String payType, String orderId) {
        this.payType = payType;
        this.orderNo = orderId;
    }

    public void setVipPay(String payType, String orderId) {
        this.payType = payType;
        this.dialModel = null;
        this.orderNo = orderId;
    }

    public void setDialPay(String payType, DialModel dial, String orderId) {
        this.payType = payType;
        this.dialModel = dial;
        this.orderNo = orderId;
    }

    public void setDialPay(String payType, DialModel dial) {
        this.payType = payType;
        this.dialModel = dial;
        // The order number is cleared to null here. paySuccess turns a null order number into an
        // empty string before sending it to the server.
        this.orderNo = null;
    }

    private String payType;
    public DialModel dialModel;
    public String orderNo;

    public DialModel getDialModel() {
        return dialModel;
    }

    public void setDialModel(DialModel dialModel) {
        this.dialModel = dialModel;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0 when no dial is stored, for example after setVipPay, which clears the dial.
     */
    public int getPayDialId() {
        if (dialModel != null) return dialModel.getId();
        else return 0;
    }

    public static final String PAYTYPE_DIAL = "DIAL";
    public static final String PAYTYPE_VIP = "VIP";
    public static final String PAYTYPE_Guardian = "GUARDIAN";
}
