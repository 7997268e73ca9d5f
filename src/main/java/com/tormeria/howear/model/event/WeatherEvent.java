/*
 * Creating an instance records the current time in AutoConnectBleBiz.lastWeatherTimestamp as a
 * side effect.
 */
package com.tormeria.howear.model.event;

import com.tormeria.howear.biz.bluetooth.AutoConnectBleBiz;

public class WeatherEvent {

    public WeatherEvent() {
        AutoConnectBleBiz.lastWeatherTimestamp = System.currentTimeMillis();
    }

}
