/*
 * Holds a user's weight summary plus a list of X/Y chart points, both stored as strings. The list
 * is created lazily, so the list accessors never return null. Callers can shift week points from X
 * "0" to "7", pad short lists, or expand the points over a range of X positions with missing
 * positions filled by zero. X is parsed as a float and truncated to an int whenever a position is
 * compared or derived.
 */
package com.tormeria.howear.model.entity.health;

import java.util.ArrayList;
import java.util.List;

public class WeightModel {
    private int userId;

    private float nowWeight;
    private float nowBMI;
    private float lastWeight;
    private float weightChange;
    private float avgBMI;
    private float avgWeight;
    private float weightCyclicalChange;
    private List<ListBean> list;//"list": [{"X": "string","Y": "string"}]

    /**
     * type must not be null, since equals is called on it. For any value other than "week" the
     * list is left untouched.
     */
    public void convertWeekData(String type) {
        if (!type.equals("week")) return;
        List<ListBean> lst = getList();
        for (ListBean data : lst) {
            // This is an exact string match, so an X of "0.0" is not rewritten.
            if (data.getX().equals("0")) {
                data.setX("7");
            }
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public float getNowWeight() {
        return nowWeight;
    }

    public void setNowWeight(float nowWeight) {
        this.nowWeight = nowWeight;
    }

    public float getNowBMI() {
        return nowBMI;
    }

    public void setNowBMI(float nowBMI) {
        this.nowBMI = nowBMI;
    }

    public float getLastWeight() {
        return lastWeight;
    }

    public void setLastWeight(float lastWeight) {
        this.lastWeight = lastWeight;
    }

    public float getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(float weightChange) {
        this.weightChange = weightChange;
    }

    public float getAvgBMI() {
        return avgBMI;
    }

    public void setAvgBMI(float avgBMI) {
        this.avgBMI = avgBMI;
    }

    public float getAvgWeight() {
        return avgWeight;
    }

    public void setAvgWeight(float avgWeight) {
        this.avgWeight = avgWeight;
    }

    public float getWeightCyclicalChange() {
        return weightCyclicalChange;
    }

    public void setWeightCyclicalChange(float weightCyclicalChange) {
        this.weightCyclicalChange = weightCyclicalChange;
    }

    public List<ListBean> getList() {
        // Replaces a null list with a new empty one and keeps it, so later calls and changes act
        // on that same list.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    // pads a non-empty list to three entries based on its first entry
    public List<ListBean> getList2() {
        if (list == null) list = new ArrayList<>();
        // Runs only while the list has one or two entries, so an empty list stays empty. Each
        // added entry copies the first entry's Y and uses its X plus one. For example,
        // [("3","70")] becomes [("3","70"), ("4","70"), ("4","70")].
        while (list.size() < 3 && list.size() > 0) {
            // A non-numeric X throws NumberFormatException. A decimal X is truncated, so "3.7"
            // leads to an added X of "4".
            int x = (int) Float.valueOf(list.get(0).getX()).floatValue();
            ListBean lb = new ListBean((x + 1) + "", list.get(0).getY());
            list.add(lb);
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns one entry for each integer from start up to but not including end, so an end at or
     * below start gives an empty list. Matching entries are added as the same objects, and missing
     * positions get a new entry with Y "0". For example, start 1 and end 4 with only X "2" present
     * gives [("1","0"), the X "2" entry, ("3","0")].
     */
    public List<ListBean> getListByComplete(int start, int end) {
        List<ListBean> lst = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean lb = getListIndex(i);
            if (lb != null) {
                lst.add(lb);
            } else {
                lst.add(new ListBean(i + "", "0"));
            }
        }
        return lst;

    }

    /**
     * Scans the whole list each call, and when X values repeat the first match wins. X is
     * truncated, so "2.9" matches index 2. Returns null when nothing matches.
     */
    private ListBean getListIndex(int index) {
        for (ListBean lb : getList()) {
            int x = ((int) Float.valueOf(lb.getX()).floatValue());
            if (x == index) return lb;
        }
        return null;
    }


    /**
     * One chart point. X holds a number as text and is parsed by the methods above, while Y is
     * copied without being parsed.
     */
    public static class ListBean {
        /**
         * X : string
         * Y : string
         */
        private String X;
        private String Y;

        public ListBean(String X, String Y) {
            this.X = X;
            this.Y = Y;
        }

        public String getX() {
            return X;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getY() {
            return Y;
        }

        public void setY(String Y) {
            this.Y = Y;
        }
    }
}
