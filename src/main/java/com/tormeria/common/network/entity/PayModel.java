/*
 * Holds one shared, lazily created PayModel for a payment: setDialPay records the pay type and
 * dial model and resets the order number, and getPayDialId exposes the dial's id for that payment.
 */
package com.tormeria.common.network.entity;

import com.tormeria.common.network.entity.device.DialModel;

public class PayModel {
    public String orderNo;//订单id
    public final static String PAYTYPE_DIAL = "DIAL";//表盘
    public final static String PAYTYPE_VIP = "VIP";//会员卡
    public final static String PAYTYPE_Guardian = "GUARDIAN";
    private String payType;//支付类型
    public DialModel dialModel;//表盘
    private static PayModel instance;

    /**
     * Synchronized so two concurrent first calls cannot each create their own instance.
     */
    public synchronized static PayModel getInstance() {
        if (instance == null) {
            instance = new PayModel();
        }
        return instance;
    }

    public void setDialPay(String pVip, DialModel dialModel) {
        payType = pVip;
        setDialModel(dialModel);
        // Clearing it means getOrderNo returns null until a number is set for this new payment.
        orderNo = null;
    }


    public DialModel getDialModel() {
        return dialModel;
    }

    public void setDialModel(DialModel dialObj) {
        dialModel = dialObj;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0 when no dial model is set, so callers see 0 as "no dial".
     */
    public int getPayDialId(){
        if(dialModel!=null){
            return dialModel.getId();
        }
        return 0;
    }
}
