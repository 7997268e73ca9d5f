// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served here): one location fix with
// its kind (locType), coordinates, coordinate system and place names.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;
    public static final int LOCATION_WHERE_IN_CN = 1;
    public static final int LOCATION_WHERE_OUT_CN = 0;

    private int locType = TypeServerError;
    private String locTypeDescription = "";
    private double latitude;
    private double longitude;
    private double altitude;
    private float speed;
    private float radius;
    private String coorType = "gcj02";
    private int locationWhere = LOCATION_WHERE_IN_CN;
    private String time = "";
    private String adCode;
    private String countryCode;
    private String country;
    private String province;
    private String city;
    private Address address = new Address(null);

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public String getLocTypeDescription() { return locTypeDescription; }
    public void setLocTypeDescription(String d) { this.locTypeDescription = d; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public int getLocationWhere() { return locationWhere; }
    public void setLocationWhere(int where) { this.locationWhere = where; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getTimeStamp() { return time; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String c) { this.countryCode = c; }
    public String getCountry() { return country; }
    public void setCountry(String c) { this.country = c; }
    public String getProvince() { return province; }
    public void setProvince(String p) { this.province = p; }
    public String getCity() { return city; }
    public void setCity(String c) { this.city = c; }
    public Address getAddress() { return address; }
    public void setAddress(Address a) { this.address = a; }
    public String getAddrStr() { return address.address; }
    /** Accuracy radius in metres. */
    public float getAcc() { return radius; }
}
