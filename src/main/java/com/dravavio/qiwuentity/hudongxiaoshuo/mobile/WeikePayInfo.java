/*
 * Plain data holder for one payment result: pay state and type, the third-party user and order
 * ids, total fee, finish time and an order id. It has only getters and setters.
 */
package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

public class WeikePayInfo {

    private int payState;

    private int payType;

    private String thirdUserId;

    /**
     * thirdOrderId and orderId are separate fields; nothing here maps one to the other.
     */
    private String thirdOrderId;

    private double totalFee;

    /**
     * A long, unlike the string times in the other order classes; no unit is fixed here.
     */
    private long finishTime;

    private String orderId;

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

}
