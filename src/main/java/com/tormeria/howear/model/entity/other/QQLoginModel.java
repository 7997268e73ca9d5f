package com.tormeria.howear.model.entity.other;

/**
 * The QQ sign-in answer: the user's open id, the access token and how long it lasts (seconds).
 */
public class QQLoginModel {
    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
