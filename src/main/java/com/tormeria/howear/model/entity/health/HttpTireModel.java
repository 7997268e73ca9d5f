/*
 * Holds one tire value with its app time and type. Unlike the heartbeat and oxygen models, every
 * field has a getter and a setter, so values can change after construction.
 */
package com.tormeria.howear.model.entity.health;

public class HttpTireModel {
    private long appTime;
    private int tire;
    private int type;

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
