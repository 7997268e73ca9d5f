package com.tormeria.howear.model.entity.other;

/**
 * The WeChat sign-in answer to an authorization code: the access token and the user's open id.
 */
public class WeChatTokenModel {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
