/*
 * Holds active-time counters and goals, plus a list of chart points with string X and Y.
 * convertWeekData renames a "0" key to "7" in place. getListByComplete fills an integer key range
 * with stored points found by getListIndex, or with "0" placeholders. ListBean adds tolerant
 * numeric readers, getXByInt and getYByFloat, for code that needs the values as numbers.
 */
package com.tormeria.howear.model.entity.health;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HomeFeatureValidActiveInfo {

    private int allSum;
    private int conutNum;
    private int dayAvg;
    private int finishNum;
    private int goalActive;
    private int theWeekAvg;
    private int theweekSum;
    private int userId;
    private List<ListBean> list;

    /**
     * Acts only when unit equals "week"; a null unit throws. An X exactly "0" becomes "7".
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
    public int getAllSum() {
        return allSum;
    }

    public void setAllSum(int allSum) {
        this.allSum = allSum;
    }

    public int getConutNum() {
        return conutNum;
    }

    public void setConutNum(int conutNum) {
        this.conutNum = conutNum;
    }

    public int getDayAvg() {
        return dayAvg;
    }

    public void setDayAvg(int dayAvg) {
        this.dayAvg = dayAvg;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getGoalActive() {
        return goalActive;
    }

    public void setGoalActive(int goalActive) {
        this.goalActive = goalActive;
    }

    public int getTheWeekAvg() {
        return theWeekAvg;
    }

    public void setTheWeekAvg(int theWeekAvg) {
        this.theWeekAvg = theWeekAvg;
    }

    public int getTheweekSum() {
        return theweekSum;
    }

    public void setTheweekSum(int theweekSum) {
        this.theweekSum = theweekSum;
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
     * Gives one point per key from start to end - 1, with placeholders whose Y is "0" for keys
     * that have no stored point. Example: stored X "3", start 2 and end 4 give placeholder 2 and
     * stored 3.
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
     * Parses X directly instead of using getXByInt, so a non-numeric X throws here even though
     * getXByInt would return 0.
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

        /**
         * Truncates toward zero: "3.7" gives 3 and "-2.5" gives -2. Because Exception is caught, a
         * null X also yields 0.
         */
        public int getXByInt(){
            float value =0;
            try {
                value = Float.valueOf(getX());
            }catch (Exception e){
                // unparsable value falls back to 0
            }
            return (int)value;
        }
        public void setX(String x) {
            X = x;
        }

        public String getY() {
            return Y;
        }

        /**
         * Returns the parsed value unchanged, for example "12.5" gives 12.5. A null or non-numeric
         * Y yields 0.
         */
        public float getYByFloat(){
            float value =0;
            try {
                value = Float.valueOf(getY());
            }catch (Exception e){
                // unparsable value falls back to 0
            }
            return value;
        }
        public void setY(String y) {
            Y = y;
        }
    }
}
