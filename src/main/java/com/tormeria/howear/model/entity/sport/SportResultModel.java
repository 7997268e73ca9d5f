/*
 * Holds everything shown for one finished workout. It covers the user's avatar and nickname,
 * summary numbers, a menu of type/value string pairs, and several chart series made of X/Y points.
 * Callers fill it through setters, and every list starts null until one is assigned. ChartBean
 * holds a point as doubles and offers int and float views of it, while MenuBean pairs two strings
 * fixed at construction. The MENU_ constants are string keys, and nothing in this class ties them
 * to MenuBean.type.
 */
package com.tormeria.howear.model.entity.sport;

import java.util.List;

public class SportResultModel {


    /**
     * Each key's value is the camelCase form of its constant name, for example MENU_AVGHEARTRATE
     * is "avgHeartRate".
     */
    public static final String MENU_STEPCOUNT = "stepCount";
    public static final String MENU_MOTIONDURATION = "motionDuration";
    public static final String MENU_CONSUMEKCAL = "consumeKcal";
    public static final String MENU_AVGHEARTRATE = "avgHeartRate";
    public static final String MENU_STEPFREQUENCY = "stepFrequency";
    public static final String MENU_ALTITUDE = "altitude";
    public static final String MENU_AVGSTEPDISTANCE = "avgStepDistance";
    public static final String MENU_AVGSPEED = "avgSpeed";
    public static final String MENU_AVGDISTRIBUTIONSPEED = "avgDistributionSpeed";


    private String avatar;
    private int movementType;
    private String nickName;
    private float distance;
    private long createTime;
    /**
     * Boxed Float, so fastest and slowest start as null rather than 0. Unboxing a null one into a
     * float throws NullPointerException.
     */
    private Float fastest;
    private Float slowest;
    /**
     * The getters hand back the very list object that was set, so a caller's changes to it show up
     * in this model.
     */
    private List<ChartBean> locationList;
    private List<MenuBean> manuList;
    private List<ChartBean> distributionSpeedList;
    private List<ChartBean> stepFrequencyList;
    private List<ChartBean> altitudeList;
    private List<ChartBean> heartRateList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Float getFastest() {
        return fastest;
    }

    public void setFastest(Float fastest) {
        this.fastest = fastest;
    }

    public Float getSlowest() {
        return slowest;
    }

    public void setSlowest(Float slowest) {
        this.slowest = slowest;
    }

    public List<ChartBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ChartBean> locationList) {
        this.locationList = locationList;
    }

    public List<MenuBean> getManuList() {
        return manuList;
    }

    public void setManuList(List<MenuBean> manuList) {
        this.manuList = manuList;
    }

    public List<ChartBean> getDistributionSpeedList() {
        return distributionSpeedList;
    }

    public void setDistributionSpeedList(List<ChartBean> distributionSpeedList) {
        this.distributionSpeedList = distributionSpeedList;
    }

    public List<ChartBean> getStepFrequencyList() {
        return stepFrequencyList;
    }

    public void setStepFrequencyList(List<ChartBean> stepFrequencyList) {
        this.stepFrequencyList = stepFrequencyList;
    }

    public List<ChartBean> getAltitudeList() {
        return altitudeList;
    }

    public void setAltitudeList(List<ChartBean> altitudeList) {
        this.altitudeList = altitudeList;
    }

    public List<ChartBean> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<ChartBean> heartRateList) {
        this.heartRateList = heartRateList;
    }

    /**
     * One chart point stored as doubles. The int and float getters narrow the values on each call,
     * and the stored doubles stay exact.
     */
    public static class ChartBean {
        private double X;
        private double Y;

        public double getX() {
            return X;
        }

        /**
         * The field X is upper-case and the parameter x is lower-case, so the plain assignment
         * targets the field without needing this.
         */
        public void setX(double x) {
            X = x;
        }

        public double getY() {
            return Y;
        }

        public void setY(double y) {
            Y = y;
        }

        /**
         * The cast truncates toward zero, so 3.9 becomes 3 and -2.7 becomes -2. NaN becomes 0, and
         * values beyond the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
         */
        public int getIntX() {
            return (int) X;
        }

        public int getIntY() {
            return (int) Y;
        }

        /**
         * Narrowing to float keeps roughly seven significant digits, so a large or very precise
         * double is rounded.
         */
        public float getFloatX() {
            return (float) X;
        }

        public float getFloatY() {
            return (float) Y;
        }
    }


    /**
     * MenuBean has no no-arg constructor; both strings must be supplied when it is created and can
     * change later through setters.
     */
    public static class MenuBean {

        private String type;
        private String value;

        public MenuBean(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
