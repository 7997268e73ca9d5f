/*
 * Holds one immunity value with its app time and type, set only through the constructor.
 */
package com.tormeria.howear.model.entity.health;

public class HttpImmunitybeatModel {
    private long appTime;
    private int immunity;
    private int type;

    public HttpImmunitybeatModel(long appTime, int immunity, int type) {
        this.appTime = appTime;
        this.immunity = immunity;
        this.type = type;
    }
}
