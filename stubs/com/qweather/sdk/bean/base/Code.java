// Stand-in for the QWeather SDK (com.qweather.sdk, not served by any registry): the weather service is a
// server that is not rebuilt, so every request ends in onError; the beans are the shapes the app reads.
// Written from the app's calls.
package com.qweather.sdk.bean.base;

public enum Code {
    OK("200"), NO_DATA("204"), ERROR("500");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
