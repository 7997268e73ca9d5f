// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served here): how a LocationClient
// locates (mode, once or every scanSpan milliseconds, what to look up with each fix).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors, Fuzzy_Locating }
    public enum BDLocationPurpose { SignIn, Sport, Transport }

    private boolean openGnss;
    private boolean locationNotify;
    private boolean onceLocation;
    private int scanSpan;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private BDLocationPurpose locationPurpose;
    private String coorType = "gcj02";
    public boolean isNeedAddress;
    public boolean isNeedAltitude;
    public boolean isNeedLocationDescribe;
    public boolean isNeedNewVersionRgc;
    public boolean isNeedDeviceDirect;

    public boolean isOpenGnss() { return openGnss; }
    public void setOpenGnss(boolean v) { openGnss = v; }
    public boolean isLocationNotify() { return locationNotify; }
    public void setLocationNotify(boolean v) { locationNotify = v; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean v) { onceLocation = v; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int v) { scanSpan = v; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode v) { locationMode = v; }
    public BDLocationPurpose getLocationPurpose() { return locationPurpose; }
    public void setLocationPurpose(BDLocationPurpose v) { locationPurpose = v; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String v) { coorType = v; }
    public void setIsNeedAddress(boolean v) { isNeedAddress = v; }
    public void setIsNeedAltitude(boolean v) { isNeedAltitude = v; }
    public void setIsNeedLocationDescribe(boolean v) { isNeedLocationDescribe = v; }
    public void setNeedNewVersionRgc(boolean v) { isNeedNewVersionRgc = v; }
    public void setNeedDeviceDirect(boolean v) { isNeedDeviceDirect = v; }
}
