/*
 * Holds one map route request and its result. It keeps names, cities and text GPS strings for both
 * ends, per-mode strategy options, the chosen plan with its distance and duration, and untyped
 * route data. resolveGPS turns the two "longitude,latitude" strings into the origin and
 * destination double fields and then clears the strings. It must therefore run after both strings
 * are set and before the coordinate getters are read. A second set of coordinate fields has its
 * own getters and setters and is never filled by resolveGPS. Everything else is plain stored state
 * with no checks.
 */
package com.dravavio.qiwu.bean.skillbean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every object placed in the Object and raw List fields must itself be
 * serializable, or ObjectOutputStream throws NotSerializableException when this entity is written.
 */
public class MapDirectionEntity implements Serializable {

    /**
     * Values for tripType; tripType starts at 0, so a new entity reads as TRIP_TYPE_DRIVE until
     * set. Nothing in this class rejects other int values.
     */
    public static final int TRIP_TYPE_DRIVE = 0;
    public static final int TRIP_TYPE_BUS = 1;
    public static final int TRIP_TYPE_RIDE = 2;
    public static final int TRIP_TYPE_WALK = 3;
    /**
     * 序列化UID
     */
    private static final long serialVersionUID = 5955236088448604880L;

    /**
     * 地图视图的hashCode
     */
    private String mapViewhashCode;
    /**
     * direction_type is an int separate from tripType, and no code here keeps the two in step.
     */
    private int direction_type;// 出行方式
    private String avoidroad;// 躲避道路
    /**
     * Each transport mode keeps its own strategy string; setting one changes neither the others
     * nor strategy_str.
     */
    private String bus_strategy;// 公交线路规划策略
    private String destination_name;// 目的地名称
    private String driving_strategy;// 驾车线路搜索策略
    private String number;
    private String open_navigation;// 地图导航类型
    private String origin_name;// 起点名称
    private int programme;
    private String province;// 所属省份
    private String truck_strategy;// 货车线路搜索策略
    private String destination_city;// 目的地所属城市（城市级别）
    private String origin_city; // 起点城市（城市级别）
    /**
     * Inputs for resolveGPS, each in "longitude,latitude" order with longitude first.
     */
    private String destination_gps;
    private String origin_gps;

    /**
     * Raw Lists, so element types are not checked at compile time and each element must be cast
     * when read.
     */
    private List paths; // 规划方案数据
    private List wayPoints; // 途经点集合
    private int expire;

    private String strategy_str;
    /**
     * These coordinates change only through their own setters; resolveGPS leaves them untouched.
     */
    private double baiduDestinationLat;
    private double baiduDestinationLng;
    private double baiduOriginLat;
    private double baiduOriginLng;

    /**
     * Typed as Object so any coordinate class can be stored; no conversion happens here.
     */
    private Object startLatLng;
    private Object endLatLng;

    /**
     * Both are kept as text, so no unit conversion or arithmetic is done in this class.
     */
    private String distance; // 总里程
    private String duration; // 总时间

    /**
     * These stay 0.0 until resolveGPS parses the strings or a setter runs; a setter called later
     * also overwrites parsed values.
     */
    private double originLng;
    private double originLat;
    private double destinationLat; // 终点latitude
    private double destinationLng; // 终点longitude

    /**
     * 地图方案编号
     */
    private String mid;
    /**
     * 地图方案编号索引
     */
    private int planIndex=0;

    //出行类型，见TRIP_TYPE_*常量
    private int tripType=0;

    /**
     * path is a single Object separate from the paths list; setting one does not update the other.
     */
    private Object path;// 路径坐标点

    /**
     * Stored apart from distance; neither setter touches the other field.
     */
    private String selectDistance;

    // 将"经度,纬度"格式的起终点GPS解析为经纬度
    public void resolveGPS() {
        // Both strings are checked here, and the call is skipped unless each is set. A set
        // string must hold a "lng,lat" string, or the parse below fails.
        if (TextUtils.isEmpty(origin_gps) || TextUtils.isEmpty(destination_gps)) {
            return;
        }
        // split(",") with no limit drops trailing empty parts, so "10.5," yields one element and
        // reading index 1 below throws; index 0 becomes longitude, index 1 latitude, and any third
        // part is ignored.
        String[] destinationGPS = destination_gps.split(",");
        String[] originGPS = origin_gps.split(",");
        // The destination is parsed before the origin. If the origin string then fails, the
        // destination fields already hold new values while both strings stay set. Example:
        // destination_gps "10.5,20.25" gives destinationLat 20.25 and destinationLng 10.5.
        destinationLat = Double.valueOf(destinationGPS[1]);
        destinationLng = Double.valueOf(destinationGPS[0]);
        originLat = Double.valueOf(originGPS[1]);
        originLng = Double.valueOf(originGPS[0]);
        // Clearing both strings makes a repeated call return early and keep the parsed values.
        // getOrigin_gps and getDestination_gps return null afterwards, and only setting both
        // strings again allows a new parse.
        origin_gps = null;
        destination_gps = null;
    }

    public String getDestination_city() {
        return destination_city;
    }

    public void setDestination_city(String destination_city) {
        this.destination_city = destination_city;
    }

    public String getOrigin_city() {
        return origin_city;
    }

    public void setOrigin_city(String origin_city) {
        this.origin_city = origin_city;
    }

    /**
     * Reads 0.0 until resolveGPS or setDestinationLat has set it.
     */
    public double getDestinationLat() {
        return destinationLat;
    }

    public double getOriginLat() {
        return originLat;
    }

    /**
     * Setting origin coordinates directly leaves origin_gps as it was; a later resolveGPS with
     * both strings set overwrites these values.
     */
    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getBaiduOriginLat() {
        return baiduOriginLat;
    }

    public void setBaiduOriginLat(double baiduOriginLat) {
        this.baiduOriginLat = baiduOriginLat;
    }

    public double getBaiduOriginLng() {
        return baiduOriginLng;
    }

    public void setBaiduOriginLng(double baiduOriginLng) {
        this.baiduOriginLng = baiduOriginLng;
    }

    public void setDestinationLat(double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public double getDestinationLng() {
        return destinationLng;
    }

    public void setDestinationLng(double destinationLng) {
        this.destinationLng = destinationLng;
    }

    public double getBaiduDestinationLat() {
        return baiduDestinationLat;
    }

    public void setBaiduDestinationLat(double baiduDestinationLat) {
        this.baiduDestinationLat = baiduDestinationLat;
    }

    public double getBaiduDestinationLng() {
        return baiduDestinationLng;
    }

    public void setBaiduDestinationLng(double baiduDestinationLng) {
        this.baiduDestinationLng = baiduDestinationLng;
    }

    public List getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List wayPoints) {
        this.wayPoints = wayPoints;
    }

    public Object getStartLatLng() {
        return startLatLng;
    }

    public void setStartLatLng(Object startLatLng) {
        this.startLatLng = startLatLng;
    }

    public Object getEndLatLng() {
        return endLatLng;
    }

    public void setEndLatLng(Object endLatLng) {
        this.endLatLng = endLatLng;
    }

    public List getPaths() {
        return paths;
    }

    public void setPaths(List paths) {
        this.paths = paths;
    }

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public String getSelectDistance() {
        return selectDistance;
    }

    public void setSelectDistance(String selectDistance) {
        this.selectDistance = selectDistance;
    }

    public String getStrategy_str() {
        return strategy_str;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setStrategy_str(String strategy_str) {
        this.strategy_str = strategy_str;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMapViewhashCode() {
        return mapViewhashCode;
    }

    public void setMapViewhashCode(String mapViewhashCode) {
        this.mapViewhashCode = mapViewhashCode;
    }

    /**
     * The setter stores any int, so this returns a TRIP_TYPE_* value only when one was set.
     */
    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getPlanIndex() {
        return planIndex;
    }

    /**
     * Stored as given, with no check against the size of paths; the default is 0.
     */
    public void setPlanIndex(int planIndex) {
        this.planIndex = planIndex;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAvoidroad() {
        return avoidroad;
    }

    public void setAvoidroad(String avoidroad) {
        this.avoidroad = avoidroad;
    }

    public String getBus_strategy() {
        return bus_strategy;
    }

    public void setBus_strategy(String bus_strategy) {
        this.bus_strategy = bus_strategy;
    }

    public String getDestination_gps() {
        return destination_gps;
    }

    public void setDestination_gps(String destination_gps) {
        this.destination_gps = destination_gps;
    }

    public String getDestination_name() {
        return destination_name;
    }

    public void setDestination_name(String destination_name) {
        this.destination_name = destination_name;
    }

    public int getDirection_type() {
        return direction_type;
    }

    public void setDirection_type(int direction_type) {
        this.direction_type = direction_type;
    }

    public String getDriving_strategy() {
        return driving_strategy;
    }

    public void setDriving_strategy(String driving_strategy) {
        this.driving_strategy = driving_strategy;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOpen_navigation() {
        return open_navigation;
    }

    public void setOpen_navigation(String open_navigation) {
        this.open_navigation = open_navigation;
    }

    public String getOrigin_gps() {
        return origin_gps;
    }

    public void setOrigin_gps(String origin_gps) {
        this.origin_gps = origin_gps;
    }

    public String getOrigin_name() {
        return origin_name;
    }

    public void setOrigin_name(String origin_name) {
        this.origin_name = origin_name;
    }

    /**
     * programme and planIndex are separate ints; neither setter changes the other.
     */
    public int getProgramme() {
        return programme;
    }

    public void setProgramme(int programme) {
        this.programme = programme;
    }
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTruck_strategy() {
        return truck_strategy;
    }

    public void setTruck_strategy(String truck_strategy) {
        this.truck_strategy = truck_strategy;
    }
}
