/*
 * Plain data holder with getters and setters and no other logic: a user id, a float value paired
 * with a long time, three float figures for today, a list of nested ListBean entries, and begin
 * and end times kept as strings.
 */
package com.tormeria.howear.model.HomeFeatures;

import java.util.List;

public class BloodGlucoseDataInfoBean {

    private long userId;
    private float nearGlucose;
    private long nearGlucoseAppTime;
    private float todayMax;
    private float todayAvg;
    private float todayMin;
    /**
     * getList has no lazy default here, so it returns null until setList is called, and callers
     * must check before iterating.
     */
    private List<ListBean> list;

    /**
     * Begin and end times are stored exactly as given; nothing in this class parses or compares
     * them.
     */
    private String beginTime;
    private String endTime;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public float getNearGlucose() {
        return nearGlucose;
    }

    public void setNearGlucose(float nearGlucose) {
        this.nearGlucose = nearGlucose;
    }

    public long getNearGlucoseAppTime() {
        return nearGlucoseAppTime;
    }

    public void setNearGlucoseAppTime(long nearGlucoseAppTime) {
        this.nearGlucoseAppTime = nearGlucoseAppTime;
    }

    public float getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(float todayMax) {
        this.todayMax = todayMax;
    }

    public float getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(float todayAvg) {
        this.todayAvg = todayAvg;
    }

    public float getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(float todayMin) {
        this.todayMin = todayMin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

    /**
     * Each entry carries one long X and two floats Y and Z, with no checks or conversion.
     */
    public static class ListBean {
        private long X;
        private float Y;
        private float Z;

        public long getX() {
            return X;
        }

        public void setX(long x) {
            this.X = x;
        }

        public float getY() {
            return Y;
        }

        public void setY(float y) {
            this.Y = y;
        }

        public float getZ() {
            return Z;
        }

        public void setZ(float z) {
            this.Z = z;
        }
    }
}
