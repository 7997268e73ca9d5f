/*
 * Carries one stored record of counters and contact details: bought and free allowances, each with
 * separate user, used and left counts, plus a day count, a state code, a time value and the owning
 * user id. There are only getters and setters, so nothing here ties leftBuyTimes to usedBuyTimes
 * or userBuyTimes, or the free counterparts to each other; callers must update them together.
 * HealthWarningModelCursor reads every field through these getters when writing the record and
 * writes the assigned id back through setId.
 */
package com.tormeria.howear.model.entity.helthwarning;

public class HealthWarningModel {
    /**
     * A value of 0 marks a record that has not been put yet; HealthWarningModelCursor.put replaces
     * it with the id the store assigns.
     */
    private long id;
    /**
     * May be null; the cursor then skips this property on write instead of storing a value.
     */
    private String TAG;
    private long appTime;
    /**
     * Both contact strings are optional in the same way: when null they are left unwritten.
     */
    private String contactNumber;
    private String contactType;
    private int days;
    private int leftBuyTimes;
    private int leftFreeTimes;
    private int state;
    private int usedBuyTimes;
    private int usedFreeTimes;
    private int userBuyTimes;
    private int userFreeTimes;
    private int userId;

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
