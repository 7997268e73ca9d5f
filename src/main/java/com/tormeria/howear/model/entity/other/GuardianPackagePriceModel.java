/*
 * Carries the price data for one guardian package: a normal price and a member price, each in two
 * variants marked Cn and En, plus an id, a name and the number of people who can be guarded. Every
 * accessor reads or writes its field directly, so choosing which of the four prices to show is
 * left to callers.
 */
package com.tormeria.howear.model.entity.other;

public class GuardianPackagePriceModel {
    /**
     * androidMembersPriceEn : float，安卓会员价格
     * androidMembersPriceCn : float，安卓会员价格
     * id : long
     * guardNumbers : String，可看守人数
     * guardName : String，名称
     * androidPriceEn : float,  安卓普通价格
     * androidPriceCn : float,  安卓普通价格
     */

    private float androidMembersPriceCn;
    private float androidMembersPriceEn;
    private long id;
    /**
     * Kept as a String even though it holds a count, so a caller that needs a number must parse it
     * and handle text that is not numeric.
     */
    private String guardNumbers;
    private String guardName;
    private float androidPriceEn;
    private float androidPriceCn;

    public float getAndroidMembersPriceCn() {
        return androidMembersPriceCn;
    }

    public void setAndroidMembersPriceCn(float androidMembersPriceCn) {
        this.androidMembersPriceCn = androidMembersPriceCn;
    }

    public float getAndroidMembersPriceEn() {
        return androidMembersPriceEn;
    }

    public void setAndroidMembersPriceEn(float androidMembersPriceEn) {
        this.androidMembersPriceEn = androidMembersPriceEn;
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

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getGuardNumbers() {
        return guardNumbers;
    }

    public void setGuardNumbers(String guardNumbers) {
        this.guardNumbers = guardNumbers;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
