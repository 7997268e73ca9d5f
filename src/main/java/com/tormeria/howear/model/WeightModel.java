/*
 * Holds weight and BMI figures for one user plus a list of X-Y points kept as strings, and
 * reshapes that list for charting. getList creates the list lazily, and the other list methods
 * either go through it or repeat its null check, so none of them sees a null list. getList2 and
 * convertWeekData change the stored list in place, while getListByComplete builds a new one.
 */
package com.tormeria.howear.model;

import java.util.ArrayList;
import java.util.List;

public class WeightModel {
    private float avgBMI;
    private float avgWeight;
    private float lastWeight;
    private float nowBMI;
    private float nowWeight;
    private int userId;
    private float weightChange;
    private float weightCyclicalChange;
    private List<ListBean> list;


    /**
     * Acts only for type "week": a point whose X is exactly the string "0" is relabelled "7", so
     * "0.0" is left alone. A null type throws NullPointerException.
     */
    public void convertWeekData(String type) {
        if(!type.equals("week")) return;
        for (ListBean listBean : getList()) {
            if(listBean.getX().equals("0")){
                listBean.setX("7");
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
        if(list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    public List<ListBean> getList2() {
        if(list==null){
            list=new ArrayList<>();
        }
        // A single point is padded with a second one at the next whole X with the same Y; for
        // example, X "3.5" gives X "4". The stored list then holds two points, so later calls add
        // nothing more.
        if(list.size()==1){
            int index = Float.valueOf(list.get(0).getX()).intValue() + 1;
            ListBean listBean=new ListBean(String.valueOf(index),list.get(0).getY());
            list.add(listBean);
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns one point for each integer index from start up to end-1. It uses a stored point
     * whose truncated X equals the index, or else a new point with Y "0". start >= end gives an
     * empty list, and stored points are shared, not copied.
     */
    public List<ListBean> getListByComplete(int start,int end) {
        List<ListBean> listBeanList=new ArrayList<>();
        for (int i = start; i <end; i++) {
            ListBean listIndex = getListIndex(i);
            if(listIndex!=null) {
                listBeanList.add(listIndex);
            }else {
                listBeanList.add(new ListBean(String.valueOf(i),"0"));
            }
        }
        return listBeanList;
    }

    /**
     * Linear scan that returns the first match, so when two X values truncate to the same index
     * the later point is hidden; a non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int index) {
        for (ListBean listBean : getList()) {
            if(Float.valueOf(listBean.getX()).intValue()==index){
                return listBean;
            }
        }
        return null;
    }

    public static class ListBean {
        private String X;
        private String Y;

        public ListBean(String X,String Y){
            this.X=X;
            this.Y=Y;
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
