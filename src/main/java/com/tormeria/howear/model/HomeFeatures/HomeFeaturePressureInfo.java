/*
 * Holds integer pressure summary figures, a nearPressure text value and a lazily created series of
 * ListBean points with text X and Y. convert rebases each X onto steps of 60 after beginTime, and
 * convertWeekData turns slot "0" into "7" for a week; both edit the stored points in place.
 * getListByComplete then matches points to slots start to end-1 by the integer part of X and fills
 * gaps with "0/0" placeholders, so X must already be on the slot scale.
 */
package com.tormeria.howear.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.Is;

public class HomeFeaturePressureInfo {
    private int nearAvgDiastolicPressure;
    private int nearAvgSystolicPressure;
    private String nearPressure;
    private int theAvgDiastolicPressure;
    private int theAvgSystolicPressure;
    private int userId;
    private List<ListBean> list;

    /**
     * timePeriod must be non-null. Only X exactly "0" is rewritten.
     */
    public void convertWeekData(String timePeriod){
        if(!timePeriod.equals("week")){
            return ;
        }
        for(ListBean bean : getList()){
            if(bean.getX().equals("0")) bean.setX("7");
        }

    }

    /**
     * beginTime must be numeric text, or Float.valueOf throws. With beginTime "3000" and X "3125",
     * (3125-3000)/60 = 2 and X becomes "2". Remainders are dropped, so X values 3000 to 3059 share
     * slot 0.
     */
    public void convert(){
        if(list == null){
            list = new ArrayList<>();
        }
        for(ListBean bean : list){
            bean.setX(String.valueOf((Float.valueOf(bean.getX()).intValue() - Float.valueOf(beginTime).intValue()) / 60));
        }
    }

    public int getNearAvgDiastolicPressure() {
        return nearAvgDiastolicPressure;
    }

    public void setNearAvgDiastolicPressure(int nearAvgDiastolicPressure) {
        this.nearAvgDiastolicPressure = nearAvgDiastolicPressure;
    }

    public int getNearAvgSystolicPressure() {
        return nearAvgSystolicPressure;
    }

    public void setNearAvgSystolicPressure(int nearAvgSystolicPressure) {
        this.nearAvgSystolicPressure = nearAvgSystolicPressure;
    }

    public String getNearPressure() {
        // Reading has a side effect. When Is.isEmpty reports the stored value empty, "0/0" is
        // written into the field and returned, so later reads also see "0/0".
        if(Is.isEmpty(nearPressure)){
            nearPressure = "0/0";
        }
        return nearPressure;
    }

    public void setNearPressure(String nearPressure) {
        this.nearPressure = nearPressure;
    }

    public int getTheAvgDiastolicPressure() {
        return theAvgDiastolicPressure;
    }

    public void setTheAvgDiastolicPressure(int theAvgDiastolicPressure) {
        this.theAvgDiastolicPressure = theAvgDiastolicPressure;
    }

    public int getTheAvgSystolicPressure() {
        return theAvgSystolicPressure;
    }

    public void setTheAvgSystolicPressure(int theAvgSystolicPressure) {
        this.theAvgSystolicPressure = theAvgSystolicPressure;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private String beginTime;
    private String endTime;

    public static class ListBean {
        private String X;
        private String Y;

        public ListBean(String x, String y) {
            this.X = x;
            this.Y = y;
        }

        public String getX() {
            return X;
        }

        public void setX(String x) {
            this.X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            this.Y = y;
        }
    }

    /**
     * Produces end-start entries, or none if end <= start, reusing stored beans. For start 0, end
     * 3 with stored X "2", the result is placeholder "0", placeholder "1", then the stored bean.
     * Placeholders always use Y "0/0" whatever timePeriod is, the same text as the nearPressure
     * default.
     */
    public List<ListBean> getListByComplete(String timePeriod, int start, int end) {
        List<ListBean> beans = new ArrayList<>();
        ListBean listBean;
        for (int i = start; i < end; i++) {
            listBean = getListIndex(i);
            if (listBean != null) {
                beans.add(listBean);
            } else {
                beans.add(new ListBean(String.valueOf(i), "0/0"));
            }
        }
        return beans;
    }

    /**
     * The parsed X is cast to int, so "1.9" matches slot 1. The first stored point for a slot is
     * the only one ever returned.
     */
    private ListBean getListIndex(int index) {
        for (ListBean bean : getList()) {
            if ((int)Float.valueOf(bean.getX()).floatValue() == index) return bean;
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
}
