/*
 * Holds the weather data for one location: the update time, the location id, a list of day-by-day
 * WeatherDayModel entries and a NowWeather snapshot. All four are plain fields with getters and
 * setters.
 */
package com.tormeria.common.network.entity.weather;

import java.util.List;

public class WeatherAllInfo {
    private String updateTime;
    private String locationId;
    private List<WeatherDayModel> dailyVoList;
    private NowWeather nowWeathers;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<WeatherDayModel> getDailyVoList() {
        return dailyVoList;
    }

    public void setDailyVoList(List<WeatherDayModel> dailyVoList) {
        this.dailyVoList = dailyVoList;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public NowWeather getNowWeathers() {
        return nowWeathers;
    }

    public void setNowWeathers(NowWeather nowWeathers) {
        this.nowWeathers = nowWeathers;
    }

    @Override
    public String toString() {
        // The list and the nested object print through their own toString, and a null field prints
        // as the text null.
        return "WeatherAllInfo{" +
                "updateTime='" + updateTime + '\'' +
                ", locationId='" + locationId + '\'' +
                ", dailyVoList=" + dailyVoList +
                ", nowWeathers=" + nowWeathers +
                '}';
    }
}
