/*
 * Carries an app time, an immunity value and a type, all assigned once in the constructor and
 * given no accessors.
 */
package com.tormeria.howear.model;

public class HttpImmunitybeatModel {
    public HttpImmunitybeatModel(long appTime, int immunity, int type){
        this.appTime = appTime;
        this.immunity = immunity;
        this.type = type;
    }

    private long appTime;
    private int immunity;
    private int type;
}
