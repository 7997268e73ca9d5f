/*
 * Stores one location fix: when it was taken, its raw data as text, a readable address and a map
 * snapshot reference, each exposed through a plain getter and setter.
 */
package com.tormeria.howear.model.entity.other;

public class LocationModel {

    /**
     * Defaults to 0 when unset, and this class does not fix the unit.
     */
    private long locationTimestamp;//定位时间戳
    private String locationData;//定位数据
    private String address;//定位地址
    private String locationSmallPic;//地图截图

    public long getLocationTimestamp() {
        return locationTimestamp;
    }

    public void setLocationTimestamp(long locationTimestamp) {
        this.locationTimestamp = locationTimestamp;
    }

    public String getLocationData() {
        return locationData;
    }

    public void setLocationData(String locationData) {
        this.locationData = locationData;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationSmallPic() {
        return locationSmallPic;
    }

    public void setLocationSmallPic(String locationSmallPic) {
        this.locationSmallPic = locationSmallPic;
    }

}
