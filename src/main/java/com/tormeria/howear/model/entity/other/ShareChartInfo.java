package com.tormeria.howear.model.entity.other;

import java.io.Serializable;

/**
 * What a chart screen hands the chart share screen: the top and bottom pictures, the user, the time,
 * the title, the values (value and its tip, up to two pairs), the chart's picture and time, and the
 * legend (a colour each, name and value).
 */
public class ShareChartInfo implements Serializable {
    private int bgTop;
    private int bgBottom;
    private String avatar;
    private String nickName;
    private String timeStr;
    private String title;
    private String[] values;
    private String chartTimeStr;
    private String chartPath;
    private int[] menuImages;
    private String[] menus;

    public int getBgTop() {
        return bgTop;
    }

    public void setBgTop(int bgTop) {
        this.bgTop = bgTop;
    }

    public int getBgBottom() {
        return bgBottom;
    }

    public void setBgBottom(int bgBottom) {
        this.bgBottom = bgBottom;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String getChartTimeStr() {
        return chartTimeStr;
    }

    public void setChartTimeStr(String chartTimeStr) {
        this.chartTimeStr = chartTimeStr;
    }

    public String getChartPath() {
        return chartPath;
    }

    public void setChartPath(String chartPath) {
        this.chartPath = chartPath;
    }

    public int[] getMenuImages() {
        return menuImages;
    }

    public void setMenuImages(int[] menuImages) {
        this.menuImages = menuImages;
    }

    public String[] getMenus() {
        return menus;
    }

    public void setMenus(String[] menus) {
        this.menus = menus;
    }
}
