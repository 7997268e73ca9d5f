/*
 * Holds one membership price option as the client receives it: an id, name and type, domestic and
 * international Android prices, each with a display price beside it, and a local price with its
 * country code and currency symbol. Every field has a plain getter and setter with no checks, so
 * any value the caller or a deserializer puts in is kept as is. The only default is the experiment
 * flag, which starts at 1.
 */
package com.tormeria.common.network.entity.user;

public class VipPriceModel {

    private String giftDayStr;
    private int id;
    private String membersName ;
    /**
     * Read and written only through getMomberType and setMomberType, under this exact spelling.
     */
    private int momberType;
    private float androidPriceCn;//安卓价格-国内
    private float androidPriceEn;//安卓价格-国际
    private float showAndroidPriceCn;//安卓展示价格-国内
    private float showAndroidPriceEn;//安卓展示价格-国际
    private String countryCode;// 国家编码
    private String currencySymbol;// 国家价格前缀
    /**
     * Display counterpart of androidLocalPrice, paired the same way as the Cn and En price and
     * show-price fields above.
     */
    private float showAndroidLocalPrice;
    private float androidLocalPrice;//本地价格
    /**
     * Starts at 1, so an object whose flag is never set reports 1 from getIsExperimentFirst.
     */
    private int isExperimentFirst = 1;

    public String getGiftDayStr() {
        return giftDayStr;
    }

    public void setGiftDayStr(String giftDayStr) {
        this.giftDayStr = giftDayStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMembersName() {
        return membersName;
    }

    public void setMembersName(String membersName) {
        this.membersName = membersName;
    }

    public int getMomberType() {
        return momberType;
    }

    public void setMomberType(int momberType) {
        this.momberType = momberType;
    }

    public float getAndroidPriceCn() {
        return androidPriceCn;
    }

    public void setAndroidPriceCn(float androidPriceCn) {
        this.androidPriceCn = androidPriceCn;
    }

    public float getAndroidPriceEn() {
        return androidPriceEn;
    }

    public void setAndroidPriceEn(float androidPriceEn) {
        this.androidPriceEn = androidPriceEn;
    }

    public float getShowAndroidPriceCn() {
        return showAndroidPriceCn;
    }

    public void setShowAndroidPriceCn(float showAndroidPriceCn) {
        this.showAndroidPriceCn = showAndroidPriceCn;
    }

    public float getShowAndroidPriceEn() {
        return showAndroidPriceEn;
    }

    public void setShowAndroidPriceEn(float showAndroidPriceEn) {
        this.showAndroidPriceEn = showAndroidPriceEn;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public float getShowAndroidLocalPrice() {
        return showAndroidLocalPrice;
    }

    public void setShowAndroidLocalPrice(float showAndroidLocalPrice) {
        this.showAndroidLocalPrice = showAndroidLocalPrice;
    }

    public float getAndroidLocalPrice() {
        return androidLocalPrice;
    }

    public void setAndroidLocalPrice(float androidLocalPrice) {
        this.androidLocalPrice = androidLocalPrice;
    }

    public int getIsExperimentFirst() {
        return isExperimentFirst;
    }

    /**
     * The parameter name differs from the field, but the setter writes isExperimentFirst, the same
     * field the getter reads.
     */
    public void setIsExperimentFirst(int experimentFirstPrice) {
        this.isExperimentFirst = experimentFirstPrice;
    }
}
