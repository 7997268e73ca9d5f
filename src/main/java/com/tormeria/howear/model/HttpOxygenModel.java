/*
 * Holds one oxygen value with its app time and type, all set only by the constructor.
 */
package com.tormeria.howear.model;

public class HttpOxygenModel {
    private long appTime;
    private int type;
    private int oxygen;

    public HttpOxygenModel(long appTime, int oxygen, int type) {
        this.appTime = appTime;
        this.oxygen = oxygen;
        this.type = type;
    }
}
