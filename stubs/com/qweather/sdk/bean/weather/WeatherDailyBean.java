// Stand-in for the QWeather SDK (com.qweather.sdk, not served by any registry): the weather service is a
// server that is not rebuilt, so every request ends in onError; the beans are the shapes the app reads.
// Written from the app's calls.
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Code;

import java.util.ArrayList;
import java.util.List;

public class WeatherDailyBean {
    private Code code;
    private final List<DailyBean> daily = new ArrayList<>();

    public Code getCode() {
        return code;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    /** One day's forecast (values as the service gives them, in text). */
    public static class DailyBean {
        private String fxDate;
        private String sunrise;
        private String sunset;
        private String moonRise;
        private String moonSet;
        private String moonPhase;
        private String tempMax;
        private String tempMin;
        private String textDay;
        private String wind360Day;
        private String windDirDay;
        private String windScaleDay;
        private String windSpeedDay;
        private String wind360Night;
        private String windDirNight;
        private String windScaleNight;
        private String windSpeedNight;
        private String humidity;
        private String precip;
        private String pressure;
        private String vis;
        private String cloud;
        private String uvIndex;

        public String getFxDate() { return fxDate; }
        public String getSunrise() { return sunrise; }
        public String getSunset() { return sunset; }
        public String getMoonRise() { return moonRise; }
        public String getMoonSet() { return moonSet; }
        public String getMoonPhase() { return moonPhase; }
        public String getTempMax() { return tempMax; }
        public String getTempMin() { return tempMin; }
        public String getTextDay() { return textDay; }
        public String getWind360Day() { return wind360Day; }
        public String getWindDirDay() { return windDirDay; }
        public String getWindScaleDay() { return windScaleDay; }
        public String getWindSpeedDay() { return windSpeedDay; }
        public String getWind360Night() { return wind360Night; }
        public String getWindDirNight() { return windDirNight; }
        public String getWindScaleNight() { return windScaleNight; }
        public String getWindSpeedNight() { return windSpeedNight; }
        public String getHumidity() { return humidity; }
        public String getPrecip() { return precip; }
        public String getPressure() { return pressure; }
        public String getVis() { return vis; }
        public String getCloud() { return cloud; }
        public String getUvIndex() { return uvIndex; }
    }
}
