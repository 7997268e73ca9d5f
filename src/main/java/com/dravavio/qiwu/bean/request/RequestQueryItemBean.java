package com.dravavio.qiwu.bean.request;

/**
 * The passenger a 12306 verification asks about (sent as JSON): the mobile number to verify.
 */
public class RequestQueryItemBean {

    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

}
