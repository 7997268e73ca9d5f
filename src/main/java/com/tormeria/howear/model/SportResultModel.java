/*
 * Holds one sport session result as a mutable bean: profile strings, a movement type, distance,
 * creation time, fastest and slowest values, a list of MenuBean label-value pairs and several
 * series of ChartBean points. Nothing here computes or validates values. Each field keeps whatever
 * its setter last stored, and every list stays null until it is set.
 */
package com.tormeria.howear.model;

import java.util.List;

public class SportResultModel {
    private String mapType;
    private String avatar;
    private int movementType;
    private String nickName;
    private float distance;
    private long createTime;
    /**
     * Boxed Float so the value can be absent: the getter returns null when it was never set, and
     * unboxing that into a float throws NullPointerException.
     */
    private Float fastest;
    private Float slowest;
    /**
     * Each list is stored and returned as the same reference, so changes a caller makes to a
     * returned list are seen by this model.
     */
    private List<ChartBean> locationList;
    private List<MenuBean> manuList;
    private List<ChartBean> distributionSpeedList;
    private List<ChartBean> stepFrequencyList;
    private List<ChartBean> altitudeList;
    private List<ChartBean> heartRateList;

    /**
     * Plain string keys that nothing in this class reads, so MenuBean.type is not limited to these
     * values.
     */
    public static final String MENU_MOTIONDURATION="motionDuration";
    public static final String MENU_AVGSPEED="avgSpeed";
    public static final String MENU_CONSUMEKCAL="consumeKcal";
    public static final String MENU_AVGDISTRIBUTIONSPEED="avgDistributionSpeed";
    public static final String MENU_AVGSTEPDISTANCE="avgStepDistance";
    public static final String MENU_STEPCOUNT="stepCount";
    public static final String MENU_STEPFREQUENCY="stepFrequency";
    public static final String MENU_ALTITUDE="altitude";
    public static final String MENU_AVGHEARTRATE="avgHeartRate";

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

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
     * One point of a chart series, stored as two doubles, with accessors that narrow each value to
     * int or float.
     */
    public static class ChartBean {

        private double X;
        private double Y;

        public double getX() {
            return X;
        }

        public void setX(double X) {
            this.X = X;
        }

        public double getY() {
            return Y;
        }

        public void setY(double Y) {
            this.Y = Y;
        }

        /**
         * The cast truncates toward zero, so 3.9 gives 3 and -2.7 gives -2. NaN gives 0, and
         * values outside the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
         */
        public int getIntX(){
            return (int)X;
        }
        public int getIntY(){
            return (int)Y;
        }

        /**
         * Narrowing to float keeps about seven significant digits, so 123456789.0 comes back as
         * 123456792.
         */
        public float getFloatX(){
            return (float)X;
        }
        public float getFloatY(){
            return (float)Y;
        }
    }

    /**
     * A label-value pair with both parts kept as strings; the constructor sets both and checks
     * neither for null.
     */
    public static class MenuBean {
        private String type;
        private String value;

        public MenuBean(String type,String value){
            this.type=type;
            this.value=value;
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
