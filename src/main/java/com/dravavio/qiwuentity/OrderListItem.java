/*
 * Plain data holder for one order record, with private fields and a getter and setter for each; no
 * method checks or derives any value. Related values are kept side by side and never reconciled
 * here: refundNo with refundNum, total with paymentTotal, type with orderType, state with status,
 * and the string times with the long createStampTime and term. Type groups four int counts and is
 * a non-static inner class.
 */
package com.dravavio.qiwuentity;

import java.util.List;

public class OrderListItem {
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 订单类型
     */
    private Type type;
    /**
     * Stored and returned by reference. refundNum is a separate field, and nothing keeps it equal
     * to this list's size.
     */
    private List<String> refundNo;
    private String actualId;
    /**
     * Kept independent of paymentTotal; no code here computes one from the other.
     */
    private double total;
    private double paymentTotal;
    /**
     * Times here are kept as strings in whatever form the caller supplies; only createStampTime
     * and term are longs.
     */
    private String updateTime;
    private String content;
    private int refundNum;
    private String channelType;
    private String createTime;
    private String userId;
    private String id;
    private int paymentType;
    /**
     * An int kept beside the type object; setting one does not change the other.
     */
    private int orderType;
    private int invoiceState;
    private long term;
    /**
     * state and status are two separate ints; this class gives neither a meaning nor any link to
     * the other.
     */
    private int status;
    private int supplyType;
    private int state;
    private String title;
    private String paymentTime;
    private String paymentId;
    /**
     * Set separately from createTime; the two are not converted into each other here.
     */
    private long createStampTime;
    private String seatType;
    private boolean drawBill;
    private String flightNoRelation;

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setDrawBill(boolean drawBill) {
        this.drawBill = drawBill;
    }

    /**
     * This boolean getter uses a get prefix rather than is, so lookups by accessor name must use
     * getDrawBill.
     */
    public boolean getDrawBill() {
        return drawBill;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    public void setRefundNo(List<String> refundNo) {
        this.refundNo = refundNo;
    }

    public List<String> getRefundNo() {
        return refundNo;
    }

    public void setCreateStampTime(long createStampTime) {
        this.createStampTime = createStampTime;
    }

    public long getCreateStampTime() {
        return createStampTime;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }

    public int getSupplyType() {
        return supplyType;
    }

    public void setPaymentTotal(double paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    public double getPaymentTotal() {
        return paymentTotal;
    }

    public void setTerm(long term) {
        this.term = term;
    }

    public long getTerm() {
        return term;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setActualId(String actualId) {
        this.actualId = actualId;
    }

    public String getActualId() {
        return actualId;
    }

    public void setFlightNoRelation(String flightNoRelation) {
        this.flightNoRelation = flightNoRelation;
    }

    public String getFlightNoRelation() {
        return flightNoRelation;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The capitalized parameter name is only a local name; its value is stored in createTime.
     */
    public void setCreateTime(String CreateTime) {
        this.createTime = CreateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Being non-static, each Type belongs to an enclosing OrderListItem, so code that creates one
     * writes item.new Type().
     */
    public class Type {

        /**
         * Counts that are never set stay 0, the int default.
         */
        private int baby;

        private int hotel;

        private int child;

        private int major;

        public void setMajor(int major) {
            this.major = major;
        }

        public int getMajor() {
            return major;
        }

        public void setBaby(int baby) {
            this.baby = baby;
        }

        public int getBaby() {
            return baby;
        }

        public void setHotel(int hotel) {
            this.hotel = hotel;
        }

        public int getHotel() {
            return hotel;
        }

        public void setChild(int child) {
            this.child = child;
        }

        public int getChild() {
            return child;
        }

    }
}
