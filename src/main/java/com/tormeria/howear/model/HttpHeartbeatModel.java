/*
 * Carries an app time, a heartbeat value and a type, all assigned once in the constructor and
 * given no accessors.
 */
package com.tormeria.howear.model;

public class HttpHeartbeatModel {
    public HttpHeartbeatModel(long appTime, int heartbeat, int type){
        this.appTime = appTime;
        this.heartbeat = heartbeat;
        this.type = type;
    }

    private long appTime;
    private int heartbeat;
    private int type;
}
