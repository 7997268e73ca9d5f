/*
 * Holds one membership price option as plain fields with getters and setters and no logic. It
 * carries an id, a name, a type, two price pairs and a selection flag.
 */
package com.tormeria.howear.model.entity.other;

public class VipPriceModel {

    private int id;
    private String membersName;
    private int momberType;
    /**
     * The Cn/En prices and their show counterparts are four separate fields, and none is derived
     * from another. Callers must set each one they use.
     */
    private float androidPriceCn;
    private float androidPriceEn;
    /**
     * A selection flag stored beside the price data. Within this class, only setSelect writes it
     * and only isSelect reads it.
     */
    private boolean isSelect;
    private float showAndroidPriceCn;
    private float showAndroidPriceEn;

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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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
}
