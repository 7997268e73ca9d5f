package com.tormeria.howear.model.event;

/**
 * A location fix posted by the map location helpers: where, when, how exact, and which request
 * asked for it (mapType). A workout record adds the distance from its first point and the speed.
 */
public class LocationEvent {
    private double latitude;
    private double longitude;
    private String country;
    private double altitude;
    private float accuracy;
    private long createTime;
    private String mapType;
    private float distance;
    private float speed;

    public LocationEvent(double latitude, double longitude, String country, double altitude, float accuracy, long createTime, String mapType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.createTime = createTime;
        this.mapType = mapType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMapType() {
        return mapType;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
