/*
 * Holds step-activity totals, maxima with matching time values, and a list of chart points whose X
 * and Y are strings. convertWeekData renumbers a "0" key to "7" in place on that list.
 * getListByComplete produces a contiguous run of points over an integer key range, using
 * getListIndex to find stored points and filling gaps with zero-valued placeholders. Unlike some
 * sibling classes, nothing here rescales X, so keys are matched exactly as the stored X values
 * truncate.
 */
package com.tormeria.howear.model.entity.health;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HomeFeatureStepInfo {

    private int oneStepCount;
    /**
     * The capitalised Max* fields are written by setters that assign without this., for example
     * setMaxCalorie writes MaxCalorie.
     */
    private float MaxCalorie;
    private long MaxCalorieTime;
    private float MaxDistance;
    private long MaxDistanceTime;
    private int MaxStepCount;
    private long MaxStepCountTime;
    private float allSumCalorie;
    private float allSumDistance;
    private int allSumStepCount;
    private int avgDayStepCount;
    private float calorie;
    private float distance;
    private float goalDistance;
    private int proportion;
    private int stepCount;
    private int sumTime;
    private int userId;
    private List<ListBean> list;

    /**
     * Returns immediately unless unit equals "week"; a null unit throws NullPointerException. Only
     * the exact string "0" is renumbered to "7", so a 0..6 keyed list becomes 1..7.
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

    public float getAllSumCalorie() {
        return allSumCalorie;
    }

    public void setAllSumCalorie(float allSumCalorie) {
        this.allSumCalorie = allSumCalorie;
    }

    public float getAllSumDistance() {
        return allSumDistance;
    }

    public void setAllSumDistance(float allSumDistance) {
        this.allSumDistance = allSumDistance;
    }

    public int getAllSumStepCount() {
        return allSumStepCount;
    }

    public void setAllSumStepCount(int allSumStepCount) {
        this.allSumStepCount = allSumStepCount;
    }

    public int getAvgDayStepCount() {
        return avgDayStepCount;
    }

    public void setAvgDayStepCount(int avgDayStepCount) {
        this.avgDayStepCount = avgDayStepCount;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getGoalDistance() {
        return goalDistance;
    }

    public void setGoalDistance(float goalDistance) {
        this.goalDistance = goalDistance;
    }

    public float getMaxCalorie() {
        return MaxCalorie;
    }

    public void setMaxCalorie(float maxCalorie) {
        MaxCalorie = maxCalorie;
    }

    public long getMaxCalorieTime() {
        return MaxCalorieTime;
    }

    public void setMaxCalorieTime(long maxCalorieTime) {
        MaxCalorieTime = maxCalorieTime;
    }

    public float getMaxDistance() {
        return MaxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        MaxDistance = maxDistance;
    }

    public long getMaxDistanceTime() {
        return MaxDistanceTime;
    }

    public void setMaxDistanceTime(long maxDistanceTime) {
        MaxDistanceTime = maxDistanceTime;
    }

    public int getMaxStepCount() {
        return MaxStepCount;
    }

    public void setMaxStepCount(int maxStepCount) {
        MaxStepCount = maxStepCount;
    }

    public long getMaxStepCountTime() {
        return MaxStepCountTime;
    }

    public void setMaxStepCountTime(long maxStepCountTime) {
        MaxStepCountTime = maxStepCountTime;
    }

    public int getOneStepCount() {
        return oneStepCount;
    }

    public void setOneStepCount(int oneStepCount) {
        this.oneStepCount = oneStepCount;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Creates an empty list on first use, so the list is never null for callers or for
     * getListIndex.
     */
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
     * Walks every integer from start up to, but not including, end. It adds the stored point when
     * getListIndex finds one, and otherwise adds a new point with X set to that integer and Y "0".
     * Example: stored X "0" and "2" with start 0 and end 3 give stored 0, placeholder 1, stored 2.
     * No points are returned when end <= start.
     */
    public List<ListBean> getListByComplete(int start, int end) {
        List<ListBean> listBeanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean listIndex = getListIndex(i);
            if (listIndex != null) {
                listBeanList.add(listIndex);
            } else {
                listBeanList.add(new ListBean(String.valueOf(i), "0"));
            }
        }

        return listBeanList;
    }

    /**
     * Compares by truncated numeric value, so "3.8" matches 3 and "-0.5" matches 0. The first
     * match wins when keys repeat, and a non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int index) {
        for (ListBean listBean : getList()) {
            int intValue = (int) java.lang.Float.valueOf(listBean.getX()).floatValue();
            if (intValue == index) {
                return listBean;
            }
        }
        return null;
    }
    /**
     * Single chart point; getListByComplete returns these same objects, so changes to them show up
     * in the stored list.
     */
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
