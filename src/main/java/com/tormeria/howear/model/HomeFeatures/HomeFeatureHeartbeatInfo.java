/*
 * Holds integer summary figures for a user and a series of ListBean points whose X and Y are kept
 * as text, with the list created lazily so getList never returns null. convert rebases each X onto
 * whole steps of 60 after beginTime, and convertWeekData turns slot "0" into "7" for a week; both
 * rewrite the stored points in place. getListByComplete then matches points to slots start to
 * end-1 by the integer part of X, so X must already be on that slot scale, as convert leaves it.
 */
package com.tormeria.howear.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

public class HomeFeatureHeartbeatInfo {
    private int nearHeartBeat;
    private int theDayAvg;
    private int theDayMax;
    private int theDayMin;
    private int todayAvg;
    private int todayMax;
    private int todayMin;
    private int userId;
    private List<ListBean> list;

    /**
     * timePeriod must not be null. Only the exact text "0" is matched, so "0.0" is left unchanged.
     */
    public void convertWeekData(String timePeriod) {
        if(!timePeriod.equals("week")){
            return ;
        }
        for(ListBean bean : getList()){
            if(bean.getX().equals("0")) bean.setX("7");
        }

    }

    /**
     * beginTime must be set and numeric, or Float.valueOf throws. For example, beginTime "1000"
     * and X "1630" give (1630-1000)/60 = 10, stored as "10". Integer division drops the remainder,
     * so X values 1000 to 1059 all become "0".
     */
    public void convert(){
        if(list == null){
            list = new ArrayList<>();
        }
        for(ListBean bean : list){
            bean.setX(String.valueOf((Float.valueOf(bean.getX()).intValue() - Float.valueOf(beginTime).intValue()) / 60));
        }
    }

    public int getNearHeartBeat() {
        return nearHeartBeat;
    }

    public void setNearHeartBeat(int nearHeartBeat) {
        this.nearHeartBeat = nearHeartBeat;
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
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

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

    private String beginTime;
    private String endTime;

    /**
     * Returns a new list of end-start entries, or an empty list if end <= start, holding the
     * stored beans themselves. For start 0, end 3 and one stored X "1", the result is placeholder
     * "0", the stored bean, then placeholder "2". Placeholders get Y "0" for "day" and "0,0" for
     * any other period.
     */
    public List<ListBean> getListByComplete(String timePeriod, int start, int end) {
        List<ListBean> beans = new ArrayList<>();
        ListBean listBean;
        for (int i = start; i < end; i++) {
            listBean = getListIndex(i);
            if (listBean != null) {
                beans.add(listBean);
            } else {
                beans.add(new ListBean(String.valueOf(i), timePeriod.equals("day")?"0":"0,0"));
            }
        }
        return beans;
    }

    /**
     * The float value of X is cast to int, so "2.9" matches slot 2. The first match wins, so later
     * points in the same slot are never returned.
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
