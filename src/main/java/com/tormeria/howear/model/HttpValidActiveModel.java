/*
 * Holds one active value with its app time and type, filled by the constructor and readable or
 * replaceable through accessors.
 */
package com.tormeria.howear.model;

public class HttpValidActiveModel {
    private long appTime;
    private int type;
    private int active;

    /**
     * Takes the active value before the type, so swapping the two int arguments still compiles
     * without any error.
     */
    public HttpValidActiveModel(long appTime, int active, int type) {
        this.appTime = appTime;
        this.active = active;
        this.type = type;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
