/*
 * Holds one tire value with its app time and type; the constructor sets all three, and each has a
 * getter and a setter.
 */
package com.tormeria.howear.model;

public class HttpTireModel {
    private long appTime;
    private int tire;
    private int type;

    /**
     * Arguments come as time, tire value, then type, which differs from the field order.
     */
    public HttpTireModel(long appTime, int tire, int type) {
        this.appTime = appTime;
        this.tire = tire;
        this.type = type;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getTire() {
        return tire;
    }

    public void setTire(int tire) {
        this.tire = tire;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
