package com.dravavio.qiwu.bean.skillbean.driving;

/**
 * A reason to cancel a designated-driving order: its code and its text.
 */
public class DrivingCancelReasons {

    private int reasonCode;
    private String reasonDetail;

    public int getReasonCode() {
        return reasonCode;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }
}
