/*
 * Holds four money amounts for a train ticket refund, all as strings exactly as set; no arithmetic
 * ties them together, so any sum or difference of them has to be computed by callers after
 * parsing.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

public class TrainRefundEntity implements Serializable {

    private static final long serialVersionUID = -1622255526795907183L;
    //固定支出
    private String fixChargeFee;
    //退款金额
    private String refundFee;
    //手续费
    private String chargeFee;
    //火车票原价
    private String ticketPrice;

    public String getFixChargeFee() {
        return fixChargeFee;
    }

    public void setFixChargeFee(String fixChargeFee) {
        this.fixChargeFee = fixChargeFee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getChargeFee() {
        return chargeFee;
    }

    public void setChargeFee(String chargeFee) {
        this.chargeFee = chargeFee;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
}
