/*
 * Holds one temperature reading as a float with its app time and type, all set only by the
 * constructor.
 */
package com.tormeria.howear.model;

public class HttpTemperatureModel {
    private long appTime;
    private int type;
    private float temperature;

    public HttpTemperatureModel(long appTime, float temperature, int type) {
        this.appTime = appTime;
        this.temperature = temperature;
        this.type = type;
    }
}
