// Stand-in for the QWeather SDK (com.qweather.sdk, not served by any registry): the weather service is a
// server that is not rebuilt, so every request ends in onError; the beans are the shapes the app reads.
// Written from the app's calls.
package com.qweather.sdk.bean.weather;

public class WeatherNowBean {
    private NowBaseBean now;

    public NowBaseBean getNow() {
        return now;
    }

    /** The weather now (values as the service gives them, in text). */
    public static class NowBaseBean {
        private String obsTime;
        private String temp;
        private String text;
        private String wind360;
        private String windDir;
        private String windScale;
        private String windSpeed;
        private String humidity;
        private String precip;
        private String pressure;
        private String cloud;

        public String getObsTime() { return obsTime; }
        public String getTemp() { return temp; }
        public String getText() { return text; }
        public String getWind360() { return wind360; }
        public String getWindDir() { return windDir; }
        public String getWindScale() { return windScale; }
        public String getWindSpeed() { return windSpeed; }
        public String getHumidity() { return humidity; }
        public String getPrecip() { return precip; }
        public String getPressure() { return pressure; }
        public String getCloud() { return cloud; }
    }
}
