/*
 * Holds one heartbeat value with its app time and type, set only through the constructor.
 */
package com.tormeria.howear.model.entity.health;

public class HttpHeartbeatModel {
    private long appTime;
    private int heartbeat;
    private int type;

    public HttpHeartbeatModel(long appTime, int heartbeat, int type) {
        this.appTime = appTime;
        this.heartbeat = heartbeat;
        this.type = type;
    }
}
