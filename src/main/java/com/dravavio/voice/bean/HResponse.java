/*
 * Plain mutable holder for a code, an expiry, an expiry duration and a token, all kept as strings
 * with no parsing or checks.
 */
package com.dravavio.voice.bean;

public class HResponse {

    private String code;
    private String expire;
    /**
     * Stays null until its setter runs, like every field here; the underscore name is mirrored by
     * its accessor names.
     */
    private String expire_duration;
    private String token;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire_duration(String expire_duration) {
        this.expire_duration = expire_duration;
    }

    public String getExpire_duration() {
        return expire_duration;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
