/*
 * Holds one train-ticket order as mutable data. It has order-level text such as stations, times,
 * amounts and state, a list of TicketBean entries that each carry one nested PassengerBean, and a
 * separate list of flat Passenger entries. No method computes or validates anything: each accessor
 * reads or writes exactly one field, so values are whatever a caller or mapper stored, and fields
 * never set stay null, 0 or false. All four classes implement Serializable, so a whole order with
 * its lists can be written as one object graph. The nested classes are static, so tickets and
 * passengers can be built and stored without an outer order, and toString gives a one-line text
 * dump of the order-level fields.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：火车票订单
 */
public class OrderTrainEntity implements Serializable {
    /**
     * Java serialization compares this id when reading. Keeping it fixed lets an order written
     * before a compatible field change still load, while changing it makes every older serialized
     * order fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3242910554475721560L;
    /**
     * Money is kept as text here and in ticketTotalPrice and extraPrice, so no rounding or
     * arithmetic happens in this class. Anyone summing or comparing amounts must parse them and
     * handle null or non-numeric text themselves.
     */
    private String amount;//实付金额
    /**
     * actualId and orderId are independent fields; setting one never fills or checks the other.
     */
    private String actualId;//服务订单ID
    private String orderId;
    private String trainType;//列车类型（如G4529）
    /**
     * As an int this defaults to 0 when never set, so an absent countdown cannot be told apart
     * from a real zero; term below behaves the same.
     */
    private int countdown;//取票倒计时

    private String trainNo;//列车号（如7435）
    /**
     * Times and dates here and in departureAt, arrivalAt and trainAt are plain strings with no
     * parsing, so their format is whatever the caller stores.
     */
    private String createAt;//订单创建时间
    private String fromStation;//出发车站（如成都东）
    private String toStation;//到达车站（如杭州东）
    private String ticketNo;//取票号
    private String departureCityName;//出发城市（如成都）
    private String runTimeSpan;//行驶时间（如15:31）
    private String departureAt;//出发时间
    private String arrivalCityName;//到达城市
    private String trainAt;//日期
    private int term;//购票期限
    /**
     * State is text at order level while each ticket carries its own int state, and nothing here
     * derives one from the other.
     */
    private String state;//订单状态
    private String arrivalAt;//到达时间（如11:59）
    /**
     * Null until setTickets is called, so callers that loop over tickets must check for null;
     * element order is whatever the caller supplied.
     */
    private List<TicketBean> tickets;//子项(车票项)


    /**
     * A second, flat passenger list beside the PassengerBean inside each ticket. Nothing here
     * links the two lists or keeps their sizes equal, so code that pairs them by index relies on
     * the source data.
     */
    private List<Passenger> passengers;//乘车人
    private String failureReason;//失败原因
    private String contactName;//联系人名称
    private String contactPhone;//联系人手机号
    private String seatType;//座位类型
    private String stateMessage;
    /**
     * Kept as text even though term is an int; no code ties the two values together.
     */
    private String verifyTerm;//验证购票时间是否过长
    private String ticketTotalPrice;//车票总价

    private String extraPrice;
    /**
     * Defaults to false, and trainStopedDesc is a separate field, so a description can be present
     * while the flag is false and the reverse.
     */
    private boolean trainStoped;
    private String trainStopedDesc;

    /**
     * None of trainStoped, trainStopedDesc or differenceTip is printed by toString below.
     */
    private String differenceTip;

    public String getTrainStopedDesc() {
        return trainStopedDesc;
    }

    public void setTrainStopedDesc(String trainStopedDesc) {
        this.trainStopedDesc = trainStopedDesc;
    }

    /**
     * The boolean accessor uses the is prefix, which bean-style tools read as a property named
     * trainStoped.
     */
    public boolean isTrainStoped() {
        return trainStoped;
    }

    public void setTrainStoped(boolean trainStoped) {
        this.trainStoped = trainStoped;
    }

    public String getDifferenceTip() {
        return differenceTip;
    }

    public void setDifferenceTip(String differenceTip) {
        this.differenceTip = differenceTip;
    }

    public String getVerifyTerm() {
        return verifyTerm;
    }

    public void setVerifyTerm(String verifyTerm) {
        this.verifyTerm = verifyTerm;
    }

    public String getTicketTotalPrice() {
        return ticketTotalPrice;
    }

    public void setTicketTotalPrice(String ticketTotalPrice) {
        this.ticketTotalPrice = ticketTotalPrice;
    }

    public String getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(String extraPrice) {
        this.extraPrice = extraPrice;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this order; the setter likewise keeps the caller's list reference.
     */
    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getActualId() {
        return actualId;
    }

    public void setActualId(String actualId) {
        this.actualId = actualId;
    }



    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getRunTimeSpan() {
        return runTimeSpan;
    }

    public void setRunTimeSpan(String runTimeSpan) {
        this.runTimeSpan = runTimeSpan;
    }

    public String getDepartureAt() {
        return departureAt;
    }

    public void setDepartureAt(String departureAt) {
        this.departureAt = departureAt;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getTrainAt() {
        return trainAt;
    }

    public void setTrainAt(String trainAt) {
        this.trainAt = trainAt;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getArrivalAt() {
        return arrivalAt;
    }

    public void setArrivalAt(String arrivalAt) {
        this.arrivalAt = arrivalAt;
    }

    /**
     * Shares the list the same way as getPassengers: the returned list is the one inside this
     * order, and setTickets stores the caller's reference without copying.
     */
    public List<TicketBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketBean> tickets) {
        this.tickets = tickets;
    }

    public String getStateMessage() {
        return stateMessage;
    }

    public void setStateMessage(String stateMessage) {
        this.stateMessage = stateMessage;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null String field prints as the word
        // inside quotes, e.g. amount='null', and a null list prints tickets=null. For a typical
        // list such as ArrayList each element prints through its own toString, which TicketBean
        // and Passenger do not override, so each shows as class name and hash code. A new field
        // appears here only if a term is added by hand.
        return "OrderTrainEntity{" +
                "amount='" + amount + '\'' +
                ", actualId='" + actualId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", trainType='" + trainType + '\'' +
                ", countdown=" + countdown +
                ", trainNo='" + trainNo + '\'' +
                ", createAt='" + createAt + '\'' +
                ", fromStation='" + fromStation + '\'' +
                ", toStation='" + toStation + '\'' +
                ", ticketNo='" + ticketNo + '\'' +
                ", departureCityName='" + departureCityName + '\'' +
                ", runTimeSpan='" + runTimeSpan + '\'' +
                ", departureAt='" + departureAt + '\'' +
                ", arrivalCityName='" + arrivalCityName + '\'' +
                ", trainAt='" + trainAt + '\'' +
                ", term=" + term +
                ", state='" + state + '\'' +
                ", arrivalAt='" + arrivalAt + '\'' +
                ", tickets=" + tickets +
                ", passengers=" + passengers +
                ", failureReason='" + failureReason + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", seatType='" + seatType + '\'' +
                ", stateMessage='" + stateMessage + '\'' +
                ", verifyTerm='" + verifyTerm + '\'' +
                ", ticketTotalPrice='" + ticketTotalPrice + '\'' +
                ", extraPrice='" + extraPrice + '\'' +
                '}';
    }

    /**
     * One ticket line in the order. Several values exist in two spellings, such as refundPrice and
     * refund_price, each a separate field with its own accessors. Neither getter falls back to the
     * other, so readers must use the one their data filled.
     */
    public static class TicketBean implements Serializable {
        /**
         * Java serialization checks each class's id separately, so changing this one breaks
         * reading stored tickets even if the outer order's id stays the same.
         */
        private static final long serialVersionUID = -9011899605540607235L;
        private String seat_category;//SECOND_CLASS
        private String seat_category_name;//二等座
        private String seatName;
        private String seatNo;
        /**
         * seatNo, seat_no and completeSeatNo are three independent strings; nothing here builds
         * one from carriageNo or converts between them.
         */
        private String seat_no;//代替seatNo 08车12D号
        private String completeSeatNo;//代替seatNo08车12D无座
        private String state_name;//出票中
        private String carriageNo;
        /**
         * ticketPrice and price are separate text fields, with no parsing or check that they
         * agree.
         */
        private String ticketPrice;
        private String price;
        private String refundPrice;
        private String refund_price;
        private String refundedTime;//退款时间
        private String estimate_refund_price;
        private String estimateRefundPrice;
        private String estimate_refund_service_charge;
        private String estimateRefundServiceCharge;
        /**
         * Unlike the other refund values, this one has no camel-case twin, so it is read only
         * through getRefund_service_charge.
         */
        private String refund_service_charge;
        private String longElecNo;
        private String createTime;

        /**
         * Unset reads as 0; no constant in this class names the possible values.
         */
        private int quickPass;//快速通行状态
        /**
         * Unset reads as 0, the same as the first state in the note, so a missing status looks
         * like a train that has not departed.
         */
        private int trainStatus;//0未开车1正在开车2已经到站

        /**
         * Unset also reads as 0, which the note gives as the ordinary refund flow.
         */
        private int refundDetailType;//0普通退款步骤   1快退步骤
        /**
         * Both failure flags default to false, so a ticket with no report reads as not failed; the
         * flags are independent and can both be true.
         */
        private boolean refundMoneyFailed;//后端是否告诉我钱没退成功
        private boolean refundTicketFailed;//后端是否告诉我票没退成功
        private String applyRefundTicketTime;//申请退票时间

        private String updateTime;

        /**
         * These accessors sit above the ticketId field; Java resolves fields anywhere in the class
         * body, so the order has no effect.
         */
        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        private String ticketId;
        private String gate;//检票口
        /**
         * id and ticketId are separate fields; neither accessor reads the other.
         */
        private String id;
        /**
         * One passenger per ticket, null until setPassenger is called.
         */
        private PassengerBean passenger;
        /**
         * An int here while the order-level state is a String; nothing converts between them, and
         * unset reads as 0.
         */
        private int state;
        /**
         * Has the same name as the order's stateMessage but holds a separate per-ticket value.
         */
        private String stateMessage;

        public String getStateMessage() {
            return stateMessage;
        }

        public void setStateMessage(String stateMessage) {
            this.stateMessage = stateMessage;
        }

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(String seatNo) {
            this.seatNo = seatNo;
        }

        public String getCarriageNo() {
            return carriageNo;
        }

        public void setCarriageNo(String carriageNo) {
            this.carriageNo = carriageNo;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getRefundedTime() {
            return refundedTime;
        }

        public void setRefundedTime(String refundedTime) {
            this.refundedTime = refundedTime;
        }

        public String getEstimateRefundPrice() {
            return estimateRefundPrice;
        }

        public void setEstimateRefundPrice(String estimateRefundPrice) {
            this.estimateRefundPrice = estimateRefundPrice;
        }

        public String getEstimateRefundServiceCharge() {
            return estimateRefundServiceCharge;
        }

        public void setEstimateRefundServiceCharge(String estimateRefundServiceCharge) {
            this.estimateRefundServiceCharge = estimateRefundServiceCharge;
        }

        public String getLongElecNo() {
            return longElecNo;
        }

        public void setLongElecNo(String longElecNo) {
            this.longElecNo = longElecNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getQuickPass() {
            return quickPass;
        }

        public void setQuickPass(int quickPass) {
            this.quickPass = quickPass;
        }

        public int getTrainStatus() {
            return trainStatus;
        }

        public void setTrainStatus(int trainStatus) {
            this.trainStatus = trainStatus;
        }

        public String getApplyRefundTicketTime() {
            return applyRefundTicketTime;
        }

        public void setApplyRefundTicketTime(String applyRefundTicketTime) {
            this.applyRefundTicketTime = applyRefundTicketTime;
        }

        public boolean isRefundTicketFailed() {
            return refundTicketFailed;
        }

        public void setRefundTicketFailed(boolean refundTicketFailed) {
            this.refundTicketFailed = refundTicketFailed;
        }

        public boolean isRefundMoneyFailed() {
            return refundMoneyFailed;
        }

        public void setRefundMoneyFailed(boolean refundMoneyFailed) {
            this.refundMoneyFailed = refundMoneyFailed;
        }

        public int getRefundDetailType() {
            return refundDetailType;
        }

        public void setRefundDetailType(int refundDetailType) {
            this.refundDetailType = refundDetailType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getEstimate_refund_service_charge() {
            return estimate_refund_service_charge;
        }

        public void setEstimate_refund_service_charge(String estimate_refund_service_charge) {
            this.estimate_refund_service_charge = estimate_refund_service_charge;
        }

        public String getCompleteSeatNo() {
            return completeSeatNo;
        }

        public void setCompleteSeatNo(String completeSeatNo) {
            this.completeSeatNo = completeSeatNo;
        }

        public String getSeat_no() {
            return seat_no;
        }

        public void setSeat_no(String seat_no) {
            this.seat_no = seat_no;
        }

        public String getSeat_category_name() {
            return seat_category_name;
        }

        public void setSeat_category_name(String seat_category_name) {
            this.seat_category_name = seat_category_name;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public void setRefund_price(String refund_price) {
            this.refund_price = refund_price;
        }

        public String getSeat_category() {
            return seat_category;
        }

        public void setSeat_category(String seat_category) {
            this.seat_category = seat_category;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public PassengerBean getPassenger() {
            return passenger;
        }

        public void setPassenger(PassengerBean passenger) {
            this.passenger = passenger;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGate() {
            return gate;
        }

        public void setGate(String gate) {
            this.gate = gate;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }



        public String getRefund_service_charge() {
            return refund_service_charge;
        }

        public void setRefund_service_charge(String refund_service_charge) {
            this.refund_service_charge = refund_service_charge;
        }

        public String getEstimate_refund_price() {
            return estimate_refund_price;
        }

        public void setEstimate_refund_price(String estimate_refund_price) {
            this.estimate_refund_price = estimate_refund_price;
        }

        /**
         * Passenger details attached to one ticket, reached as
         * OrderTrainEntity.TicketBean.PassengerBean. Many attributes appear twice in different
         * forms, such as certificateNo and id_no, certificateType as an int and id_type as text,
         * or passengerType and passenger_type. Each pair is stored separately with no conversion.
         */
        public static class PassengerBean implements Serializable {
            private static final long serialVersionUID = 3932393401644832937L;
            private String realName;//乘车人姓名
            private String certificateName;//证件类型名称（如护照）
            /**
             * A long that reads 0 when unset, kept apart from the String id below.
             */
            private long passengerId;//乘客id
            private String id;
            private String id_no;//证件号码
            private String birthday;//出生日期
            private int certificateType;//证件类型
            private String certificateNo;//证件号码
            private int passengerType;//乘车人类型
            private String passenger_type;//乘车人类型
            private String passenger_type_name;//乘车人类型名称
            private String sex_name;//性别
            private String sex;//性别
            private String id_type;//证件类型
            private String id_type_name;//证件类型名称
            /**
             * name and realName are separate; neither getter falls back to the other.
             */
            private String name;
            /**
             * Defaults to false when never set.
             */
            private boolean refund;
            /**
             * Contact data per passenger, independent of the order-level contactName and
             * contactPhone.
             */
            private String contactMobile;
            private String contactEmail;

            public long getPassengerId() {
                return passengerId;
            }

            public void setPassengerId(long passengerId) {
                this.passengerId = passengerId;
            }

            public int getCertificateType() {
                return certificateType;
            }

            public void setCertificateType(int certificateType) {
                this.certificateType = certificateType;
            }

            public String getCertificateName() {
                return certificateName;
            }

            public void setCertificateName(String certificateName) {
                this.certificateName = certificateName;
            }

            public String getCertificateNo() {
                return certificateNo;
            }

            public void setCertificateNo(String certificateNo) {
                this.certificateNo = certificateNo;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getPassengerType() {
                return passengerType;
            }

            public void setPassengerType(int passengerType) {
                this.passengerType = passengerType;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public void setContactMobile(String contactMobile) {
                this.contactMobile = contactMobile;
            }

            public String getContactEmail() {
                return contactEmail;
            }

            public void setContactEmail(String contactEmail) {
                this.contactEmail = contactEmail;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getId_no() {
                return id_no;
            }

            public void setId_no(String id_no) {
                this.id_no = id_no;
            }

            public String getSex_name() {
                return sex_name;
            }

            public void setSex_name(String sex_name) {
                this.sex_name = sex_name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getPassenger_type_name() {
                return passenger_type_name;
            }

            public void setPassenger_type_name(String passenger_type_name) {
                this.passenger_type_name = passenger_type_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId_type_name() {
                return id_type_name;
            }

            public void setId_type_name(String id_type_name) {
                this.id_type_name = id_type_name;
            }

            public String getId_type() {
                return id_type;
            }

            public void setId_type(String id_type) {
                this.id_type = id_type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isRefund() {
                return refund;
            }

            public void setRefund(boolean refund) {
                this.refund = refund;
            }

            public String getPassenger_type() {
                return passenger_type;
            }

            public void setPassenger_type(String passenger_type) {
                this.passenger_type = passenger_type;
            }

        }
    }


    /**
     * The flat passenger form used by the order's passengers list, with every value as text,
     * including certificateType, which is an int in PassengerBean. It declares no
     * serialVersionUID, so the JVM derives one from the class structure. Adding, removing or
     * retyping a member changes that id and stops older serialized data from loading.
     */
    public static class Passenger implements Serializable {
        private String certificateNo;
        private String certificateType;//证件类型
        private String certificateTypeName;//证件类型名称（如护照）
        /**
         * Has the same note as TicketBean's completeSeatNo but is stored separately; nothing
         * copies one into the other.
         */
        private String completeSeatNo;//代替seatNo08车12D无座
        private String contactMobile;
        private String name;
        private String passengerType;//乘车人类型
        private String passengerTypeName;//乘车人类型名称

        public String getCompleteSeatNo() {
            return completeSeatNo;
        }

        public void setCompleteSeatNo(String completeSeatNo) {
            this.completeSeatNo = completeSeatNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public String getCertificateTypeName() {
            return certificateTypeName;
        }

        public void setCertificateTypeName(String certificateTypeName) {
            this.certificateTypeName = certificateTypeName;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public String getPassengerType() {
            return passengerType;
        }

        public void setPassengerType(String passengerType) {
            this.passengerType = passengerType;
        }

        public String getPassengerTypeName() {
            return passengerTypeName;
        }

        public void setPassengerTypeName(String passengerTypeName) {
            this.passengerTypeName = passengerTypeName;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }
    }
}
