package com.dravavio.qiwu.bean.skillbean;

/**
 * A traveller the user keeps with the skill service: what a train booking (NewTrain.booking) sends
 * of it; a flight booking (NewFlight) sends it whole, with its id, card and price kind set.
 */
public class PassengerEntity {

    private String contactId;
    private String name;
    private int gender;
    private String cname;
    private String sex;
    private String birthday;
    private String iDNumber;
    private int iDType;
    private String contactPhone;
    private int ageType;
    private String passengerId;
    private String cardNo;
    private int cardType;
    private String phoneNumber;
    private FlightOrderTagEnum priceTag;

    /** The price a flight passenger pays: an adult's or a child's. */
    public enum FlightOrderTagEnum {
        ADULT, CHILD
    }

    public String getContactId() {
        return contactId;
    }

    public String getCname() {
        return cname;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getiDNumber() {
        return iDNumber;
    }

    public int getiDType() {
        return iDType;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getAgeType() {
        return ageType;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPriceTag(FlightOrderTagEnum priceTag) {
        this.priceTag = priceTag;
    }
}
