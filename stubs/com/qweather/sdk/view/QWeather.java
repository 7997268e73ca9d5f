// Stand-in for the QWeather SDK (com.qweather.sdk, not served by any registry): the weather service is a
// server that is not rebuilt, so every request ends in onError; the beans are the shapes the app reads.
// Written from the app's calls.
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.IOException;

public class QWeather {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static IOException unavailable() {
        return new IOException("weather service not available");
    }

    public static void getWeather7D(Context context, String location, OnResultWeatherDailyListener listener) {
        MAIN.post(() -> listener.onError(unavailable()));
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        MAIN.post(() -> listener.onError(unavailable()));
    }

    public static void getWeather24Hourly(Context context, String location, OnResultWeatherHourlyListener listener) {
        MAIN.post(() -> listener.onError(unavailable()));
    }

    public interface OnResultWeatherDailyListener {
        void onError(Throwable e);

        void onSuccess(WeatherDailyBean bean);
    }

    public interface OnResultWeatherNowListener {
        void onError(Throwable e);

        void onSuccess(WeatherNowBean bean);
    }

    public interface OnResultWeatherHourlyListener {
        void onError(Throwable e);

        void onSuccess(WeatherHourlyBean bean);
    }
}
