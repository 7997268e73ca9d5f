package com.dravavio.qiwu.bean.skillbean;

/**
 * A place the device was found at: its point, how it was found and how exactly, and its address
 * from the country down to the floor.
 */
public class MapInfoEntity {

    public double longitude;
    public double latitude;
    public int locationType;
    public float accuracy;
    public String adCode;
    public String address;
    public String country;
    public String countryCode;
    public String provinceCode;
    public String province;
    public String cityCode;
    public String city;
    public String district;
    public String street;
    public String streetNum;
    public String aoiName;
    public String buildingId;
    public String floor;
}
