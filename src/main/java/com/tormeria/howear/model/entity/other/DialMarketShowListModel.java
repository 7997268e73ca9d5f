/*
 * Groups DialModel entries into seven lists, one per category named in the field comments, with a
 * getter and setter for each. The no-argument constructor sets nothing, so every list stays null
 * until its setter runs, and callers must check for null before iterating.
 */
package com.tormeria.howear.model.entity.other;

import com.tormeria.common.network.entity.device.DialModel;

import java.util.List;

public class DialMarketShowListModel {

    //新鲜
    private List<DialModel> newsDialList;
    //热门
    private List<DialModel> hotDialList;
    //卡通
    private List<DialModel> cartoonDialList;
    //多彩
    private List<DialModel> colorfulDialList;
    //资讯
    private List<DialModel> informationDialList;
    //简洁
    private List<DialModel> simpleDialList;
    //商务
    private List<DialModel> bunsiessDialList;

    public DialMarketShowListModel() {

    }

    /**
     * Returns the stored list itself, as do the other getters, so a caller that adds to it changes
     * this object's contents.
     */
    public List<DialModel> getNewsDialList() {
        return newsDialList;
    }

    /**
     * Stores the given list itself rather than a copy, as do the other six setters, so the caller
     * and this object share it.
     */
    public void setNewsDialList(List<DialModel> newsDialList) {
        this.newsDialList = newsDialList;
    }

    public List<DialModel> getBunsiessDialList() {
        return bunsiessDialList;
    }

    public void setBunsiessDialList(List<DialModel> bunsiessDialList) {
        this.bunsiessDialList = bunsiessDialList;
    }

    public List<DialModel> getCartoonDialList() {
        return cartoonDialList;
    }

    public void setCartoonDialList(List<DialModel> cartoonDialList) {
        this.cartoonDialList = cartoonDialList;
    }

    public List<DialModel> getColorfulDialList() {
        return colorfulDialList;
    }

    public void setColorfulDialList(List<DialModel> colorfulDialList) {
        this.colorfulDialList = colorfulDialList;
    }

    public List<DialModel> getHotDialList() {
        return hotDialList;
    }

    public void setHotDialList(List<DialModel> hotDialList) {
        this.hotDialList = hotDialList;
    }

    public List<DialModel> getInformationDialList() {
        return informationDialList;
    }

    public void setInformationDialList(List<DialModel> informationDialList) {
        this.informationDialList = informationDialList;
    }

    public List<DialModel> getSimpleDialList() {
        return simpleDialList;
    }

    public void setSimpleDialList(List<DialModel> simpleDialList) {
        this.simpleDialList = simpleDialList;
    }
}
