// Stand-in for the QWeather SDK (com.qweather.sdk, not served by any registry): the weather service is a
// server that is not rebuilt, so every request ends in onError; the beans are the shapes the app reads.
// Written from the app's calls.
package com.qweather.sdk.bean.weather;

import java.util.ArrayList;
import java.util.List;

public class WeatherHourlyBean {
    private final List<HourlyBean> hourly = new ArrayList<>();

    public List<HourlyBean> getHourly() {
        return hourly;
    }

    /** One hour's forecast (values as the service gives them, in text). */
    public static class HourlyBean {
        private String fxTime;
        private String temp;
        private String text;
        private String wind360;
        private String windDir;
        private String windScale;
        private String windSpeed;
        private String humidity;
        private String pop;
        private String precip;
        private String pressure;
        private String cloud;

        public String getFxTime() { return fxTime; }
        public String getTemp() { return temp; }
        public String getText() { return text; }
        public String getWind360() { return wind360; }
        public String getWindDir() { return windDir; }
        public String getWindScale() { return windScale; }
        public String getWindSpeed() { return windSpeed; }
        public String getHumidity() { return humidity; }
        public String getPop() { return pop; }
        public String getPrecip() { return precip; }
        public String getPressure() { return pressure; }
        public String getCloud() { return cloud; }
    }
}
