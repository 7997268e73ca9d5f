package com.dravavio.qiwu.bean.skillbean.driving;

/**
 * A designated-driving order in service: its id.
 */
public class DrivingOrderServiceEntity {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
