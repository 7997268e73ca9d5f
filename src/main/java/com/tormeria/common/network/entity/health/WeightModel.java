/*
 * Carries a user's weight summary plus a list of X/Y chart points stored as strings, with helpers
 * that reshape that list for display. getList creates the list lazily and hands out the stored
 * instance. convertWeekData and getList2 change that stored list in place, so their effects last
 * for later calls. getListByComplete builds a new list over a range of X values, pulling matching
 * points through getListIndex and filling gaps with zero-Y points.
 */
package com.tormeria.common.network.entity.health;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightModel {

    /**
     * userId : 22
     * nowWeight : 41
     * nowBMI : 18.11386
     * avgBMI : 19.13724
     * lastWeight : 40
     * weightChange : -1.0
     * avgWeight : 42
     * weightCyclicalChange : 1.0
     * List [[1,46],[2,0],[3,12],[4,0],[5,0],[6,0],[0,0]]
     */

    private int userId;
    private float nowWeight;
    private float nowBMI;
    private float avgBMI;
    private float lastWeight;
    private float weightChange;
    private float avgWeight;
    private float weightCyclicalChange;
    private List<ListBean> list;

    /**
     * Acts only for type "week": each point whose X is exactly the text "0" gets X "7", so the
     * sample entry [0,0] becomes [7,0] and sits after 1 to 6 numerically. type and each X must be
     * non-null, because equals is called on them.
     */
    public void convertWeekData(String type){
        if(type.equals("week")){
            for (ListBean listBean:getList()){
                if(listBean.getX().equals("0")){
                    listBean.setX("7");
                }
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

    /**
     * Stores a new empty list when none was set, so callers never get null, and anything added
     * through the returned list goes into the model.
     */
    public List<ListBean> getList() {
        if(list==null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Pads a list of one or two points to three by appending copies of the first point's Y, with X
     * set to the first point's X truncated to an int plus one. Every pad therefore gets the same
     * X. Example: [("5","40")] becomes (5,40), (6,40), (6,40). An empty list stays empty because
     * the loop needs size > 0.
     */
    public List<ListBean> getList2(){
        if(list==null) list = new ArrayList<>();
        while (list.size() < 3 && list.size()>0){
            int index = Float.valueOf(list.get(0).getX()).intValue()+1;
            ListBean listBean = new ListBean(String.valueOf(index),list.get(0).getY());
            list.add(listBean);
        }
        return list;
    }

    /**
     * Returns a new list with one point for each i from start up to but not including size: the
     * stored point whose X truncates to i, or else a new point (i, "0"). Example: start 1, size 4
     * and stored X values "2" and "9" give 1 (filled), 2 (stored), 3 (filled), and 9 is dropped.
     * Stored points are added by reference.
     */
    public List<ListBean> getListByComplete(int start,int size){
        List<ListBean> list = new ArrayList<>();
        for(int i = start;i<size;i++){
            ListBean listBean = getListIndex(i);
            if(listBean != null){
                list.add(listBean);
            }else{
                list.add(new ListBean(String.valueOf(i),"0"));
            }
        }
        return list;
    }

    /**
     * Linear scan that returns the first point whose X, parsed as a float and truncated, equals x.
     * A null or empty X is skipped, and a non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int x){
        for (ListBean listBean:getList()){
            if(!TextUtils.isEmpty(listBean.getX())){
                if(Float.valueOf(listBean.getX()).intValue() == x){
                    return listBean;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "WeightModel{" +
                "userId=" + userId +
                ", nowWeight=" + nowWeight +
                ", nowBMI=" + nowBMI +
                ", avgBMI=" + avgBMI +
                ", lastWeight=" + lastWeight +
                ", weightChange=" + weightChange +
                ", avgWeight=" + avgWeight +
                ", weightCyclicalChange=" + weightCyclicalChange +
                ", list=" + list +
                '}';
    }

    /**
     * One chart point kept as text, so the code above parses X with Float.valueOf whenever it
     * compares positions.
     */
    public static class ListBean {
        /**
         * X : 1
         * Y : 46
         */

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

        @Override
        public String toString() {
            return "ListBean{" +
                    "X='" + X + '\'' +
                    ", Y='" + Y + '\'' +
                    '}';
        }
    }
}
