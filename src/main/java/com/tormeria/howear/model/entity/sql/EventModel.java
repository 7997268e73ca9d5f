/*
 * Holds one page or operation event record that is stored through ObjectBox, as the @Entity
 * annotation marks, and is handled by the cursor and meta model in this package. Both event
 * constructors take a snapshot at creation time: device build info, the current clock, the
 * signed-in user from UserDao, a device id, and location names and codes from preferences. After
 * that the class is plain getters and setters. The persistence layer reads fields through them on
 * put and writes the assigned id back through setId.
 */
package com.tormeria.howear.model.entity.sql;

import android.os.Build;

import com.tormeria.howear.dao.UserDao;
import com.tormeria.commponent.module.bi.PageEventEnum;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.DeviceIdUtils;
import com.tormeria.common.PreferencesUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import leo.work.support.support.common.DateSupport;

@Entity
public class EventModel {
    /**
     * Stays 0 until the record is first put, because no constructor sets it; the cursor's put then
     * stores the assigned id here.
     */
    @Id
    private long id;
    private String optKey;
    //操作类型：PAGE为1，其他为2
    private int optType;
    /**
     * The three-argument constructor sets this to an empty string rather than null, so it is still
     * written on put; a null string is skipped by the cursor.
     */
    private String otherValue;
    /**
     * Milliseconds since the epoch, read once in initEventData; create_time is formatted from this
     * same value, so at creation both describe one instant.
     */
    private long timeStamp;
    private String create_time;
    private int userId;
    private String userName;
    private String cityName;
    private String provinceName;
    private String deviceNumber;
    private int remainIntegral;
    //页面浏览时间
    private long residenceTime;
    private String app_version;
    /**
     * Starts at 1, and areaType starts at 2; initEventData sets neither, so they keep these values
     * unless a setter changes them.
     */
    private int os_type = 1;
    private int areaType = 2;
    private String countryName;
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    private String brand;
    private String model;
    private int versionSdk;

    /**
     * Leaves every field at its Java default apart from os_type and areaType, because only the two
     * event constructors run initEventData.
     */
    public EventModel() {
    }

    /**
     * Behaves like the four-argument constructor with otherValue set to an empty string.
     */
    public EventModel(PageEventEnum pageEventEnum, String optKey, long residenceTime) {
        initEventData(optKey, pageEventEnum, residenceTime, "");
    }

    public EventModel(PageEventEnum pageEventEnum, String optKey, long residenceTime, String otherValue) {
        initEventData(optKey, pageEventEnum, residenceTime, otherValue);
    }

    /**
     * Fills the recorded fields from the arguments and from global state read at this moment, so
     * the event reflects the user, device and location at creation rather than at storage. For
     * example, pageEventEnum PAGE gives optType 1, and any other value, null included, gives 2,
     * because the comparison is a plain reference check.
     */
    private void initEventData(String optKey, PageEventEnum pageEventEnum, long residenceTime, String otherValue) {
        brand = Build.BRAND;
        model = Build.MODEL;
        versionSdk = Build.VERSION.SDK_INT;
        // The clock is read before formatting so that create_time comes from the very same instant
        // as timeStamp.
        this.timeStamp = System.currentTimeMillis();
        this.create_time = DateSupport.toString(timeStamp, "yyyy-MM-dd HH:mm:ss");
        this.optKey = optKey;
        this.optType = (pageEventEnum == PageEventEnum.PAGE ? 1 : 2);
        this.residenceTime = residenceTime;
        this.otherValue = otherValue;

        // With no user, userId, userName and remainIntegral keep their defaults of 0, null and 0.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            this.userId = userModel.getUid();
            this.userName = userModel.getNickname();
            this.remainIntegral = userModel.getIntegralScore();
        }
        this.deviceNumber = DeviceIdUtils.getDeviceId(MyApp.getContext());
        this.cityName = PreferencesUtils.getString("city");
        this.provinceName = PreferencesUtils.getString("province");
        // The version tag is a fixed literal, not read from the installed package.
        this.app_version = "hw_22.06.14";

        // The four code fields come from their own preference keys, read separately from the city
        // and province names above.
        this.countryName = PreferencesUtils.getString("countryName");
        this.countryCode = PreferencesUtils.getString("countryCode");
        this.provinceCode = PreferencesUtils.getString("provinceCode");
        this.cityCode = PreferencesUtils.getString("cityCode");

    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getVersionSdk() {
        return versionSdk;
    }

    public void setVersionSdk(int versionSdk) {
        this.versionSdk = versionSdk;
    }

    public long getId() {
        return id;
    }

    /**
     * The cursor's put calls this to write the id it stored the record under back into this
     * object.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOptKey() {
        return optKey;
    }

    public void setOptKey(String optKey) {
        this.optKey = optKey;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getRemainIntegral() {
        return remainIntegral;
    }

    public void setRemainIntegral(int remainIntegral) {
        this.remainIntegral = remainIntegral;
    }

    public long getResidenceTime() {
        return residenceTime;
    }

    public void setResidenceTime(long residenceTime) {
        this.residenceTime = residenceTime;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getOs_type() {
        return os_type;
    }

    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Renders every persisted field on one line, id included; a null string field appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "EventModel{" +
                "id=" + id +
                ", optKey='" + optKey + '\'' +
                ", optType=" + optType +
                ", otherValue='" + otherValue + '\'' +
                ", timeStamp=" + timeStamp +
                ", create_time='" + create_time + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", deviceNumber='" + deviceNumber + '\'' +
                ", remainIntegral=" + remainIntegral +
                ", residenceTime=" + residenceTime +
                ", app_version='" + app_version + '\'' +
                ", os_type=" + os_type +
                ", areaType=" + areaType +
                ", countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", versionSdk=" + versionSdk +
                '}';
    }
}
