/*
 * Holds tire summary values as ints and a list of chart points with string X and Y, and prepares
 * those points for display. convertWeekData renames a "0" key to "7", and convert rewrites X as
 * whole minutes after beginTime, both in place on the shared list. getListByComplete then produces
 * a gap-free run over an integer key range, using getListIndex on the current X values. beginTime
 * must be a numeric string before convert runs.
 */
package com.tormeria.howear.model.entity.health;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HomeFeatureTrieInfo {

    private int nearTire;
    private int theDayAvg;
    private int theDayMax;
    private int theDayMin;
    private int todayAvg;
    private int todayMax;
    private int todayMin;
    private String beginTime;
    private String endTime;

    /**
     * Has no effect for any unit other than "week", and a null unit throws. Only an X exactly
     * equal to "0" is changed.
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
     * Creates the list if absent, then replaces each X with the difference from beginTime in whole
     * minutes. Both values are truncated to int first, then divided by 60 with integer division.
     * Example: X "600.9" and beginTime "0" give 600/60 = "10".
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
     * Declared after the methods that read it; any code path reaching it through getList or
     * convert gets a non-null list.
     */
    private List<ListBean> list;

    public int getNearTire() {
        return nearTire;
    }

    public void setNearTire(int nearTire) {
        this.nearTire = nearTire;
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
     * For each key in [start, end), adds the stored point or a placeholder; stored points outside
     * the range are omitted. A placeholder's Y is "0" for tag "day" and "0,0" otherwise. Example:
     * tag "day", no stored points, start 0 and end 2 give ("0", "0") and ("1", "0").
     */
    public List<ListBean> getListByComplete(String tag,int start, int end) {
        List<ListBean> listBeanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean listIndex = getListIndex(i);
            if (listIndex != null) {
                listBeanList.add(listIndex);
            } else {
                String yByTag = tag.equals("day") ? "0" : "0,0";
                listBeanList.add(new HomeFeatureTrieInfo.ListBean(String.valueOf(i), yByTag));
            }
        }
        return listBeanList;
    }

    /**
     * Scans the list in order and returns the first point whose truncated numeric X equals index.
     * A non-numeric X throws NumberFormatException.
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
