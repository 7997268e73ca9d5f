package com.dravavio.qiwu.business.bean;

import java.util.List;

/**
 * The device's login state with the skill service (LoginManager keeps it in a file): the device's
 * id, the app it was activated for (the app's key and secret as MD5), its tokens (the activation
 * token, then the user's access and refresh tokens of the given type), the state (0 none,
 * 1 activated, 2 logged in) and the users that logged in on it, with the current one.
 */
public class EquipmentInfo {

    private String uid;
    private String appKey;
    private String appSecret;
    private String activatePackageName;
    private int userState;
    private UserInfo currentUserInfo;
    private List<UserInfo> userInfoS;
    private String activateToken;
    private String accessToken;
    private String refreshToken;
    private String tokenType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getActivatePackageName() {
        return activatePackageName;
    }

    public void setActivatePackageName(String activatePackageName) {
        this.activatePackageName = activatePackageName;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

    public List<UserInfo> getUserInfoS() {
        return userInfoS;
    }

    public void setUserInfoS(List<UserInfo> userInfoS) {
        this.userInfoS = userInfoS;
    }

    public String getActivateToken() {
        return activateToken;
    }

    public void setActivateToken(String activateToken) {
        this.activateToken = activateToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
