/*
 * Keeps app state in three scopes: a system scope, a third-party scope and one scope per user id.
 * Each scope is a CacheDoubleUtils that pairs a memory cache of size 1024 with a disk cache under
 * the same name. Typed getters and putters map fixed keys onto these scopes and cast the stored
 * Serializable back to the expected type. Per-user scopes are built lazily and memoized in a map
 * until clearUser drops them.
 */
package com.dravavio.qiwuservice;

import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.tool.utils.CacheDiskUtils;
import com.dravavio.tool.utils.CacheDoubleUtils;
import com.dravavio.tool.utils.CacheMemoryUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 启悟实体类储存工具类
 *
 */
class QiWuStorage {

    /**
     * The key string ends with a space, and both the read and write paths use it as written, so
     * any other code reading this entry has to use the exact same string.
     */
    private static final String KYE_PRESET_CHANNEL_ID = "PresetChannelId ";
    private static final String KEY_USER_BIND_PHONE_INFO = "User_bind_phone_info";
    private static final String KEY_SEARCH_HISTORY_INFO = "Search_history_info";
    private static final String KEY_ACTIVE_STATE = "ActiveState";
    private static final String KEY_LOGIN_STATE = "LoginState";
    private static final String KEY_CUR_USER_ID = "CurUserId";
    private static final String KEY_TOKEN_TYPE = "TokenType";
    private static final String KEY_REFRESH_TOKEN = "RefreshToken";
    private static final String KEY_ACCESS_TOKEN = "AccessToken";
    private static final String KEY_THIRD_USER_ID = "ThirdUserId";
    private static final String KEY_USER_INFO = "UserInfo";
    private static final String KEY_THIRD_USER_DEVICE_ID = "ThirdUserDeviceId";
    private static final String KEY_LAUNCH_AD_INFO = "LaunchADInfo";
    public static final String USER_DEFAULT = ".Default";

    // 可持久化的数据
    CacheDoubleUtils systemCacheUtils;
    /**
     * Maps each user id to its cache pair; the user id itself is also the name given to that
     * user's memory and disk caches.
     */
    Map<String, CacheDoubleUtils> userCacheUtilsMap = new HashMap<>();

    // 第三方相关的数据
    CacheDoubleUtils thirdCacheUtils;

    /**
     * The system and third-party caches use the fixed names .System and .ThirdInfo and live as
     * long as this object.
     */
    public QiWuStorage() {
        systemCacheUtils = CacheDoubleUtils.getInstance(
                CacheMemoryUtils.getInstance(".System", 1024),
                CacheDiskUtils.getInstance(".System")
        );
        thirdCacheUtils = CacheDoubleUtils.getInstance(
                CacheMemoryUtils.getInstance(".ThirdInfo", 1024),
                CacheDiskUtils.getInstance(".ThirdInfo")
        );
    }

    /**
     * Returns the stored pair for userId, creating and storing one on first use, so repeated calls
     * with the same id hand back the same instance.
     */
    private CacheDoubleUtils getCacheDoubleUtils(String userId) {
        if (!userCacheUtilsMap.containsKey(userId)) {
            userCacheUtilsMap.put(userId, CacheDoubleUtils.getInstance(
                    CacheMemoryUtils.getInstance(userId, 1024),
                    CacheDiskUtils.getInstance(userId))
            );
        }
        return userCacheUtilsMap.get(userId);
    }

    /**
     * 读取系统级参数
     */
    private Object getBySystem(String key) {
        return systemCacheUtils.getSerializable(key);
    }

    /**
     * 写入系统级参数
     */
    private void putBySystem(String key, Serializable obj) {
        systemCacheUtils.put(key, obj);
    }

    /**
     * 读取与第三方相关的数据
     */
    private Object getByThird(String key) {
        return thirdCacheUtils.getSerializable(key);
    }

    /**
     * 写入与第三方相关的数据
     */
    private void putByThird(String key, Serializable obj) {
        thirdCacheUtils.put(key, obj);
    }

    /**
     * 清空第三方相关的数据
     */
    public void clearThird(String key) {
        // Empties the entire third-party scope, which holds the third user id, the device id and
        // the preset channel id alike.
        thirdCacheUtils.clear();
    }

    /**
     * 读取特定用户级数据
     */
    private Object getByUser(String userId, String key) {
        return getCacheDoubleUtils(userId).getSerializable(key);
    }

    /**
     * 写入特定用户级数据
     */
    private void putByUser(String userId, String key, Serializable obj) {
        getCacheDoubleUtils(userId).put(key, obj);
    }

    /**
     * 清空特定用户级数据
     */
    public void clearUser(String userId) {
        // Going through getCacheDoubleUtils means an unknown user id still gets a cache built,
        // cleared and then dropped; removing the map entry afterwards forces the next access to
        // build a new pair.
        CacheDoubleUtils cacheDoubleUtils = getCacheDoubleUtils(userId);
        cacheDoubleUtils.clear();
        userCacheUtilsMap.remove(userId);
    }

    public String getUserBindPhone() {
        return (String) getBySystem(KEY_USER_BIND_PHONE_INFO);
    }

    public void putBindPhone(String phone) {
        putBySystem(KEY_USER_BIND_PHONE_INFO, phone);
    }

    public Integer getActiveState() {
        // putActiveState stores its int boxed as an Integer, so this cast matches; a value of
        // another type stored under the same key would throw ClassCastException.
        return (Integer) getBySystem(KEY_ACTIVE_STATE);
    }

    public void putActiveState(int code) {
        putBySystem(KEY_ACTIVE_STATE, code);
    }

    public String getPresetChannelId() {
        return thirdCacheUtils.getString(KYE_PRESET_CHANNEL_ID);
    }

    public void putPresetChannelId(String channelId) {
        thirdCacheUtils.put(KYE_PRESET_CHANNEL_ID, channelId);
    }

    public Integer getLoginState() {
        return (Integer) getBySystem(KEY_LOGIN_STATE);
    }

    public void putLoginState(int code) {
        putBySystem(KEY_LOGIN_STATE, code);
    }

    public String getCurUserId() {
        return (String) getBySystem(KEY_CUR_USER_ID);
    }

    public void putCurUserId(String userId) {
        putBySystem(KEY_CUR_USER_ID, userId);
    }

    public UserInfo getUserInfo(String userId) {
        return (UserInfo) getByUser(userId, KEY_USER_INFO);
    }

    public void putUserInfo(String userId, UserInfo userInfo) {
        putByUser(userId, KEY_USER_INFO, userInfo);
    }

    public String getTokenType(String userId) {
        return (String) getByUser(userId, KEY_TOKEN_TYPE);
    }

    public String getRefreshToken(String userId) {
        return (String) getByUser(userId, KEY_REFRESH_TOKEN);
    }

    public String getAccessToken(String userId) {
        return (String) getByUser(userId, KEY_ACCESS_TOKEN);
    }

    /**
     * The three values are written as separate puts into the user's scope, each under its own key,
     * and read back one at a time by the three token getters.
     */
    public void putToken(String userId, String tokenType, String accessToken, String refreshToken) {
        putByUser(userId, KEY_TOKEN_TYPE, tokenType);
        putByUser(userId, KEY_ACCESS_TOKEN, accessToken);
        putByUser(userId, KEY_REFRESH_TOKEN, refreshToken);
    }

    public String getThirdUserID() {
        return (String) getByThird(KEY_THIRD_USER_ID);
    }

    public void putThirdUserID(String user) {
        putByThird(KEY_THIRD_USER_ID, user);
    }

    public String getThirdUserDeviceId() {
        return (String) getByThird(KEY_THIRD_USER_DEVICE_ID);
    }

    public void putThirdUserDeviceId(String deviceId) {
        putByThird(KEY_THIRD_USER_DEVICE_ID, deviceId);
    }

    public void putLaunchAdInfo(String info) {
        // Launch-ad and search-history info are plain strings in the system scope; their getters
        // pass the caller's default value on to getString.
        systemCacheUtils.put(KEY_LAUNCH_AD_INFO, info);
    }

    public String getLaunchAdInfo(String defValue) {
        return systemCacheUtils.getString(KEY_LAUNCH_AD_INFO, defValue);
    }

    public void putSearchHistoryInfo(String info) {
        systemCacheUtils.put(KEY_SEARCH_HISTORY_INFO, info);
    }

    public String getSearchHistoryInfo(String defValue) {
        return systemCacheUtils.getString(KEY_SEARCH_HISTORY_INFO, defValue);
    }

}
