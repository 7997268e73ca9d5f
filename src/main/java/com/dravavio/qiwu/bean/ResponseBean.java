package com.dravavio.qiwu.bean;

/**
 * One answer of the skill service: its code (0 is success) and message, and the payload as JSON
 * text, RSA-encrypted when encrypt is 1. Activation and login answers carry the tokens.
 */
public class ResponseBean {

    private int retcode;
    private String message;
    private String payload;
    private int encrypt;
    private String accessToken;
    private String tokenType;
    private String refreshToken;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public String getPayload() {
        return payload;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
