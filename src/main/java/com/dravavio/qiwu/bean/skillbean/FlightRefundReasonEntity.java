/*
 * Groups msg, code and will strings with a list of RefundPassenger records, each pairing a
 * RefundFeeInfoBean of fee figures with a PriceInfoBean of price parts and passenger details. All
 * values, fees and prices included, are strings with no parsing or arithmetic. Every nested type
 * is Serializable with its own serialVersionUID, so the records can be written with Java
 * serialization along with the outer object.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询退票详情信息返回的实体
 */
public class FlightRefundReasonEntity implements Serializable {
    private static final long serialVersionUID = -6070946878972243453L;
    private String msg;
    private String code;
    private String will;
    /**
     * Serializing this object also serializes the list, so the List implementation itself must be
     * Serializable, as ArrayList is; a non-serializable list throws NotSerializableException on
     * write, while null serializes as null.
     */
    private List<RefundPassenger> refundPassengerPriceInfoList;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWill() {
        return will;
    }

    public void setWill(String will) {
        this.will = will;
    }

    public List<RefundPassenger> getRefundPassengerPriceInfoList() {
        return refundPassengerPriceInfoList;
    }

    public void setRefundPassengerPriceInfoList(List<RefundPassenger> refundPassengerPriceInfoList) {
        this.refundPassengerPriceInfoList = refundPassengerPriceInfoList;
    }


    /**
     * Pairs one RefundFeeInfoBean with one PriceInfoBean; either can be null, and nothing links
     * the fee figures to the passenger's ticketPrice.
     */
    public static class RefundPassenger implements Serializable {
        private static final long serialVersionUID = 4144725569774345452L;
        private RefundFeeInfoBean refundFeeInfo;
        private PriceInfoBean basePassengerPriceInfo;

        public RefundFeeInfoBean getRefundFeeInfo() {
            return refundFeeInfo;
        }

        public void setRefundFeeInfo(RefundFeeInfoBean refundFeeInfo) {
            this.refundFeeInfo = refundFeeInfo;
        }

        public PriceInfoBean getBasePassengerPriceInfo() {
            return basePassengerPriceInfo;
        }

        public void setBasePassengerPriceInfo(PriceInfoBean basePassengerPriceInfo) {
            this.basePassengerPriceInfo = basePassengerPriceInfo;
        }


        /**
         * Four independent fee strings; none is derived from another, so refundFee and
         * returnRefundFee can differ or be null without any check.
         */
        public static class RefundFeeInfoBean implements Serializable {
            private static final long serialVersionUID = 323926376645721052L;
            private String refundFee;
            private String returnRefundFee;
            private String nextRefundFee;
            private String nextReturnRefundFee;

            public String getRefundFee() {
                return refundFee;
            }

            public void setRefundFee(String refundFee) {
                this.refundFee = refundFee;
            }

            public String getReturnRefundFee() {
                return returnRefundFee;
            }

            public void setReturnRefundFee(String returnRefundFee) {
                this.returnRefundFee = returnRefundFee;
            }

            public String getNextRefundFee() {
                return nextRefundFee;
            }

            public void setNextRefundFee(String nextRefundFee) {
                this.nextRefundFee = nextRefundFee;
            }

            public String getNextReturnRefundFee() {
                return nextReturnRefundFee;
            }

            public void setNextReturnRefundFee(String nextReturnRefundFee) {
                this.nextReturnRefundFee = nextReturnRefundFee;
            }

        }

        /**
         * fuelTax, constructionFee and ticketPrice are never summed here, so any total must parse
         * each one, and Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on non-numeric text.
         */
        public static class PriceInfoBean implements Serializable {
            private static final long serialVersionUID = -3497894420022206783L;

            private String fuelTax;
            private String constructionFee;
            private String passengerName;
            /**
             * cardNum and passengerId are kept as text, so leading zeros survive, which a numeric
             * type would drop.
             */
            private String cardNum;
            private String passengerTypeStr;
            private String ticketPrice;
            private String passengerId;
            /**
             * disabled is a string rather than a boolean, so values like "true" or "1" are kept
             * exactly as given and nothing here interprets them.
             */
            private String disabled;

            public String getFuelTax() {
                return fuelTax;
            }

            public void setFuelTax(String fuelTax) {
                this.fuelTax = fuelTax;
            }

            public String getPassengerName() {
                return passengerName;
            }

            public void setPassengerName(String passengerName) {
                this.passengerName = passengerName;
            }

            public String getCardNum() {
                return cardNum;
            }

            public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
            }

            public String getPassengerTypeStr() {
                return passengerTypeStr;
            }

            public void setPassengerTypeStr(String passengerTypeStr) {
                this.passengerTypeStr = passengerTypeStr;
            }

            public String getTicketPrice() {
                return ticketPrice;
            }

            public void setTicketPrice(String ticketPrice) {
                this.ticketPrice = ticketPrice;
            }

            public String getPassengerId() {
                return passengerId;
            }

            public void setPassengerId(String passengerId) {
                this.passengerId = passengerId;
            }

            public String getDisabled() {
                return disabled;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            /**
             * These accessors sit after the others but belong to the second field; their position
             * has no effect on default serialization, which matches fields by name.
             */
            public String getConstructionFee() {
                return constructionFee;
            }

            public void setConstructionFee(String constructionFee) {
                this.constructionFee = constructionFee;
            }
        }
    }
}
