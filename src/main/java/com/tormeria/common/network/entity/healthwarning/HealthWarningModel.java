package com.tormeria.common.network.entity.healthwarning;

/**
 * The user's health-warning (guardian) service: whether it is on (state), who is warned (contact)
 * and its bought and free days and uses, left and used.
 */
public class HealthWarningModel {
    private String TAG;
    private String appTime;
    private String contactNumber;
    private String contactType;
    private int days;
    private int state;
    private int leftBuyTimes;
    private int leftFreeTimes;
    private int usedBuyTimes;
    private int usedFreeTimes;
    private int userBuyTimes;
    private int userFreeTimes;

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getAppTime() {
        return appTime;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLeftBuyTimes() {
        return leftBuyTimes;
    }

    public void setLeftBuyTimes(int leftBuyTimes) {
        this.leftBuyTimes = leftBuyTimes;
    }

    public int getLeftFreeTimes() {
        return leftFreeTimes;
    }

    public void setLeftFreeTimes(int leftFreeTimes) {
        this.leftFreeTimes = leftFreeTimes;
    }

    public int getUsedBuyTimes() {
        return usedBuyTimes;
    }

    public void setUsedBuyTimes(int usedBuyTimes) {
        this.usedBuyTimes = usedBuyTimes;
    }

    public int getUsedFreeTimes() {
        return usedFreeTimes;
    }

    public void setUsedFreeTimes(int usedFreeTimes) {
        this.usedFreeTimes = usedFreeTimes;
    }

    public int getUserBuyTimes() {
        return userBuyTimes;
    }

    public void setUserBuyTimes(int userBuyTimes) {
        this.userBuyTimes = userBuyTimes;
    }

    public int getUserFreeTimes() {
        return userFreeTimes;
    }

    public void setUserFreeTimes(int userFreeTimes) {
        this.userFreeTimes = userFreeTimes;
    }
}
