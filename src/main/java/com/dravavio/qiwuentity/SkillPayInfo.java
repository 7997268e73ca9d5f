/*
 * Plain data holder for one paid skill item and its order: ids, pack name, price values, card
 * time, order id, pay type, story details and an image url. It only stores and returns what it is
 * given.
 */
package com.dravavio.qiwuentity;

import java.util.HashMap;

public class SkillPayInfo {

    private String skillId;

    private String skillTypeId;

    private String skillPackName;

    /**
     * Stored and returned by reference, so a caller changing the map changes this object. price is
     * a separate string and is not read from this map.
     */
    private HashMap<String, String> skillPrice;

    private String cardtime;

    private String price;

    private String orderid;

    /**
     * The field names PayType and storyinfo differ from their accessor names. A tool reading
     * fields sees PayType and storyinfo, while one reading accessors sees payType and storyInfo.
     */
    private String PayType;
    private StoryInfo storyinfo;
    private String imgUrl;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillTypeId() {
        return skillTypeId;
    }

    public void setSkillTypeId(String skillTypeId) {
        this.skillTypeId = skillTypeId;
    }

    public String getSkillPackName() {
        return skillPackName;
    }

    public void setSkillPackName(String skillPackName) {
        this.skillPackName = skillPackName;
    }

    public HashMap<String, String> getSkillPrice() {
        return skillPrice;
    }

    public void setSkillPrice(HashMap<String, String> skillPrice) {
        this.skillPrice = skillPrice;
    }

    public String getCardtime() {
        return cardtime;
    }

    public void setCardtime(String cardtime) {
        this.cardtime = cardtime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        // Assigns without this because the parameter name differs in case from the field.
        PayType = payType;
    }

    public StoryInfo getStoryInfo() {
        return storyinfo;
    }

    public void setStoryInfo(StoryInfo storyinfo) {
        this.storyinfo = storyinfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
