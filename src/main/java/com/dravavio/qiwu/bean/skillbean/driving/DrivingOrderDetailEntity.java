package com.dravavio.qiwu.bean.skillbean.driving;

/**
 * A designated-driving order's detail: its id.
 */
public class DrivingOrderDetailEntity {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
