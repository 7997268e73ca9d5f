/*
 * Holds an immunity summary plus a list of chart points whose X and Y are both stored as strings,
 * and reshapes those points for display. convertWeekData and convert rewrite X values in place on
 * the shared list. getListByComplete then builds a gap-free run of points for a range of integer
 * keys, looking each key up through getListIndex. Lookup matches whatever X values are current, so
 * any rewrite should run before it. convert also needs beginTime set to a number first.
 */
package com.tormeria.howear.model.entity.health;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HomeFeatureImmunityInfo {

    private int nearImmunity;
    private int theDayAvg;
    private int theDayMax;
    private int theDayMin;
    private int todayAvg;
    private int todayMax;
    private int todayMin;
    private int userId;
    private String beginTime;
    private String endTime;
    private List<ListBean> list;

    /**
     * Does nothing unless unit is exactly "week"; a null unit throws. Only an X equal to the
     * string "0" becomes "7", so a 0..6 run becomes 1..7, while "0.0" is left alone.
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
     * Turns each X into whole minutes after beginTime. Both strings are parsed as floats,
     * truncated to int, subtracted, and divided by 60 with integer division. Example: X "3690"
     * with beginTime "3600" gives 90/60 = "1". A difference of -30 gives "0", since the division
     * truncates toward zero.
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
    public int getNearImmunity() {
        return nearImmunity;
    }

    public void setNearImmunity(int nearImmunity) {
        this.nearImmunity = nearImmunity;
    }

    public int getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(int theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    public int getTheDayMax() {
        return theDayMax;
    }

    public void setTheDayMax(int theDayMax) {
        this.theDayMax = theDayMax;
    }

    public int getTheDayMin() {
        return theDayMin;
    }

    public void setTheDayMin(int theDayMin) {
        this.theDayMin = theDayMin;
    }

    public int getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(int todayAvg) {
        this.todayAvg = todayAvg;
    }

    public int getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(int todayMax) {
        this.todayMax = todayMax;
    }

    public int getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(int todayMin) {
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
     * Returns one point for each integer key from start up to, but not including, end. It reuses
     * the stored object when one matches and adds a placeholder otherwise. Example: stored X "1"
     * and "3" with start 0 and end 4 give placeholder 0, stored 1, placeholder 2, stored 3. The
     * result is empty when end <= start.
     */
    public List<ListBean> getListByComplete(String tag,int start, int end) {
        List<ListBean> listBeanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean listIndex = getListIndex(i);
            if (listIndex != null) {
                listBeanList.add(listIndex);
            } else {
                // A missing key gets Y "0" for tag "day" and "0,0" for any other tag.
                String yByTag = tag.equals("day") ? "0" : "0,0";
                listBeanList.add(new HomeFeatureImmunityInfo.ListBean(String.valueOf(i), yByTag));
            }
        }
        return listBeanList;
    }

    /**
     * Linear scan that returns the first point whose X, parsed and truncated, equals index. So
     * "2.9" matches 2, and later duplicates are never returned. A non-numeric X throws
     * NumberFormatException.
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
