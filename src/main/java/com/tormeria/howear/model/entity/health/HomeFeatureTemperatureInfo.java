/*
 * Holds temperature summaries as floats and a list of chart points with string X and Y, and
 * reshapes the points for display. convertWeekData and convert rewrite X in place; convert turns X
 * into minutes after beginTime. getListByComplete then fills a key range with stored or
 * placeholder points via getListIndex, matching whatever X values are current. convert must
 * therefore run after beginTime is set, and before the range lookup when minute keys are wanted.
 */
package com.tormeria.howear.model.entity.health;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HomeFeatureTemperatureInfo {

    private float nearTemperature;
    private float theDayAvg;
    private float theDayMax;
    private float theDayMin;
    private float todayAvg;
    private float todayMax;
    private float todayMin;
    private String beginTime;
    private String endTime;

    /**
     * Only for unit "week"; renames the string key "0" to "7" and leaves every other key
     * unchanged.
     */
    public void convertWeekData(String unit) {
        if (!unit.equals("week")){
            return;
        }
        ListIterator<ListBean> listIterator = getList().listIterator();
        while (listIterator.hasNext()) {
            ListBean next = listIterator.next();
            if (next.getX().equals("0")) {
                next.setX("7");
            }
        }
    }
    /**
     * Each new X is (int)X minus (int)beginTime, divided by 60 with integer division. Example: X
     * "7260" and beginTime "7200" give "1", and X "7259" gives "0". A null or non-numeric
     * beginTime makes Float.valueOf throw.
     */
    public void convert(){
        if (list == null) {
            list = new ArrayList<>();
        }
        ListIterator<ListBean> listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            ListBean next = listIterator.next();
            next.setX(String.valueOf((Float.valueOf(next.getX()).intValue()-Float.valueOf(beginTime).intValue())/60));
        }
    }
    private int userId;

    /**
     * Declared after the methods that use it, which is fine in Java because field order does not
     * limit method access.
     */
    private List<ListBean> list;

    public float getNearTemperature() {
        return nearTemperature;
    }

    public void setNearTemperature(float nearTemperature) {
        this.nearTemperature = nearTemperature;
    }

    public float getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(float theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    public float getTheDayMax() {
        return theDayMax;
    }

    public void setTheDayMax(float theDayMax) {
        this.theDayMax = theDayMax;
    }

    public float getTheDayMin() {
        return theDayMin;
    }

    public void setTheDayMin(float theDayMin) {
        this.theDayMin = theDayMin;
    }

    public float getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(float todayAvg) {
        this.todayAvg = todayAvg;
    }

    public float getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(float todayMax) {
        this.todayMax = todayMax;
    }

    public float getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(float todayMin) {
        this.todayMin = todayMin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        if (list == null) {
            list =new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns end - start points when end > start: the stored point for each key, or a
     * placeholder. The placeholder Y is "0" when tag is "day" and "0,0" for any other tag.
     * Example: tag "week", stored X "5", start 4 and end 6 give ("4", "0,0") and the stored 5.
     */
    public List<ListBean> getListByComplete(String tag,int start, int end) {
        List<ListBean> listBeanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean listIndex = getListIndex(i);
            if (listIndex != null) {
                listBeanList.add(listIndex);
            } else {
                String yByTag = tag.equals("day") ? "0" : "0,0";
                listBeanList.add(new ListBean(String.valueOf(i), yByTag));
            }
        }
        return listBeanList;
    }

    /**
     * Returns the first point whose X truncates to index, so "1.9" matches 1. A non-numeric X
     * throws.
     */
    private ListBean getListIndex(int index) {
        for (ListBean listBean : getList()) {
            int intValue = (int) Float.valueOf(listBean.getX()).floatValue();
            if (intValue == index) {
                return listBean;
            }
        }
        return null;
    }
    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public static class ListBean {

        private String X;
        private String Y;

        public ListBean(String x, String y) {
            X = x;
            Y = y;
        }

        public String getX() {
            return X;
        }

        public void setX(String x) {
            X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            Y = y;
        }
    }
}
