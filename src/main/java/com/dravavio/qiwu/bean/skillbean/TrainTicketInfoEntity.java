/*
 * Holds one train-ticket reply that serializes as a whole: two identifiers, two int type codes,
 * the ticket list and a selection cursor, trainIndex. getCurrentTicket joins the cursor to the
 * list by comparing it with each ticket's own index. The cursor should therefore be set first;
 * left at its default 0, it picks the ticket whose index is 0.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class TrainTicketInfoEntity implements Serializable {

    /**
     * A fixed id keeps stored instances readable as long as this number is unchanged.
     */
    private static final long serialVersionUID = 1565881167779810201L;

    /**
     * mid : 1
     * _ID : 1
     * supplyType : 1
     * ticketType : 1
     * trainTickets : []
     */
    private String mid;
    private String _ID;
    private int supplyType;
    private int ticketType;

    private List<TrainTicketEntity> trainTickets;// 车票数据




    private int trainIndex = 0;

    public int getTrainIndex() {
        return trainIndex;
    }

    public void setTrainIndex(int trainIndex) {
        this.trainIndex = trainIndex;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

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

    public List<TrainTicketEntity> getTrainTickets() {
        return trainTickets;
    }

    public void setTrainTickets(List<TrainTicketEntity> trainTickets) {
        this.trainTickets = trainTickets;
    }


    // 返回与当前 trainIndex 匹配的车票，找不到时返回第一张
    public TrainTicketEntity getCurrentTicket(){
        // A null or empty list yields null, so callers must check the result.
        if(trainTickets == null || trainTickets.size() <= 0){
            return null;
        }
        // The first match wins: with cursor 2 and ticket indexes 0, 2, 2, the first ticket indexed
        // 2 comes back.
        for(TrainTicketEntity trainTicket : trainTickets){
            if(trainTicket.getTrainIndex() == getTrainIndex()){
                return trainTicket;
            }
        }

        return trainTickets.get(0);
    }

}
