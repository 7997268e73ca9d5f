/*
 * Holds one temperature reading as a float with its app time and type, set only by the
 * constructor.
 */
package com.tormeria.howear.model.entity.health;

public class HttpTemperatureModel {
    private long appTime;
    private float temperature;
    private int type;

    public HttpTemperatureModel(long appTime, float temperature, int type) {
        this.appTime = appTime;
        this.temperature = temperature;
        this.type = type;
    }
}
