/*
 * Describes one train search result or selection. It covers cities, stations, times, distance and
 * duration, the train number, the result's index and sequence number, the query type and key, a
 * chosen seat class and price, and every seat option. A nested ticket holder adds its own seat
 * class, price, ticket type and middle-station count. The outer seatClass and ticketType are
 * separate from the nested ones, and the outer ticketType is an int while the nested one is a
 * String, so callers must choose which copy they read and keep both in step. Every accessor only
 * stores or returns a field.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainTicketEntity implements Serializable {
    private static final long serialVersionUID = -5815728342258752521L;
    private String start_city;
    private String end_city;
    //距离
    private String distance;
    //发车时间，小时:分钟
    private String departuretime;
    //发车时间所在的站
    private String station;
    //是否是 出行需要
    private String issend;
    //通常返回的搜索结果的index
    private int trainIndex;
    //通常返回的搜索结果的sequenceno
    private String sequenceno;
    //到达时间
    private String arrivaltime;
    //车次号
    private String trainno;
    //下车时间所在的站
    private String endstation;
    /**
     * Null until set; it holds a second seat class and price that nothing here copies from
     * seatClass or seatPrice.
     */
    private TrainTicketBean trainTicket;
    //耗时
    private int costtime;
    //查询类型
    private String type;
    private String queryKey;
    //指定的坐席类型
    private String seatClass;
    //指定坐席的价格
    private String seatPrice;
    //是否支持带坐席的上报价格
    private int supplyType;
    //票价类型
    private int ticketType;


    private int ActivityID;


    public int getActivityID() {
        return ActivityID;
    }

    /**
     * ActivityID is capitalized unlike its neighbours, which lets this line assign it without
     * 'this', since the parameter name activityID differs in case.
     */
    public void setActivityID(int activityID) {
        ActivityID = activityID;
    }

    public String getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(String seatPrice) {
        this.seatPrice = seatPrice;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    /**
     * An ordinary field despite sitting between methods; it is null until setAllSeats, which keeps
     * the caller's list object.
     */
    private ArrayList<TrainSeatTypeEntity> allSeats;

    public ArrayList<TrainSeatTypeEntity> getAllSeats() {
        return allSeats;
    }

    public void setAllSeats(ArrayList<TrainSeatTypeEntity> allSeats) {
        this.allSeats = allSeats;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public String getStart_city() {
        return start_city;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Kept as text, so comparing or subtracting times needs parsing by the caller; costtime is
     * stored on its own rather than derived from departure and arrival.
     */
    public String getDeparturetime() {
        return departuretime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getIssend() {
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

    /**
     * Returns 0 on a fresh instance, which is also the first valid index, so an unset value cannot
     * be told apart from the first result.
     */
    public int getTrainIndex() {
        return trainIndex;
    }

    public void setTrainIndex(int trainIndex) {
        this.trainIndex = trainIndex;
    }

    public String getSequenceno() {
        return sequenceno;
    }

    public void setSequenceno(String sequenceno) {
        this.sequenceno = sequenceno;
    }

    public String getArrivaltime() {
        return arrivaltime;
    }

    public void setArrivaltime(String arrivaltime) {
        this.arrivaltime = arrivaltime;
    }

    public String getTrainno() {
        return trainno;
    }

    public void setTrainno(String trainno) {
        this.trainno = trainno;
    }

    public String getEndstation() {
        return endstation;
    }

    public void setEndstation(String endstation) {
        this.endstation = endstation;
    }

    public TrainTicketBean getTrainTicket() {
        return trainTicket;
    }

    public void setTrainTicket(TrainTicketBean trainTicket) {
        this.trainTicket = trainTicket;
    }

    public int getCosttime() {
        return costtime;
    }

    public void setCosttime(int costtime) {
        this.costtime = costtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * supplyType and ticketType are plain ints with no allowed set checked here; both start at 0.
     */
    public int getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }


    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * The quoted payload shows ticketPrice as 999.0 text and ticketType as the letter S, so both
     * stay Strings; middleStation, absent from that payload, is an int starting at 0.
     */
    public static class TrainTicketBean implements Serializable {
        private static final long serialVersionUID = -3187738982880396083L;
        /**
         * seatClass : 二等座
         * ticketPrice : 999.0
         * ticketType : S
         */
        private String seatClass;
        private String ticketPrice;
        private String ticketType;
        private int middleStation;

        public String getSeatClass() {
            return seatClass;
        }

        public void setSeatClass(String seatClass) {
            this.seatClass = seatClass;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public int getMiddleStation() {
            return middleStation;
        }

        public void setMiddleStation(int middleStation) {
            this.middleStation = middleStation;
        }
    }
}
