/*
 * Holds one oxygen value with its app time and type, fixed at construction.
 */
package com.tormeria.howear.model.entity.health;

public class HttpOxygenModel {
    private long appTime;
    private int oxygen;
    private int type;

    public HttpOxygenModel(long appTime, int oxygen, int type) {
        this.appTime = appTime;
        this.oxygen = oxygen;
        this.type = type;
    }
}
