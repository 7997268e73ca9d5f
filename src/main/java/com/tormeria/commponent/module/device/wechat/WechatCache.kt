/*
 * A key-value store for the reply feature, all backed by CacheManager. Login data (token, app ids,
 * login type) is keyed by device MAC, and clearDeviceLogin clears it all together. User, friend,
 * member and voice entries are keyed by wxid, chatroom or message id. The protocol version is
 * packed into one int per MAC so supportsMessageSync can check it for the last device. Friend
 * lists are written with saveData but read back as raw strings, so parsing is left to callers.
 */
package com.tormeria.commponent.module.device.wechat

import com.tormeria.common.network.entity.wechat.FriendDetail
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao

object WechatCache {

    private const val UUID_KEY = "wechat_reply_uuid"
    /**
     * The key includes the MAC, so each device keeps its own version.
     */
    private fun versionKey(mac: String) = "wechat_protocol_version_$mac"

    /**
     * 存储设备微信协议版本号（高8位 major，低8位 minor）
     */
    fun updateProtocolVersion(mac: String, major: Int, minor: Int) {
        if (mac.isNotEmpty()) {
            // Each part is masked to 8 bits before packing. For example, major 4 and minor 3 give
            // (4 shl 8) or 3 = 1027, which is 0x0403. An empty MAC stores nothing.
            val version = ((major and 0xFF) shl 8) or (minor and 0xFF)
            CacheManager.saveInt(versionKey(mac), version)
        }
    }

    /**
     * 是否支持消息同步（当前设备版本需 == 0x0403）
     */
    fun supportsMessageSync(): Boolean {
        // Checks only the last-used device. A version that was never stored reads as 0, so an
        // unknown device reports false.
        val mac = DeviceDao.getLastDeviceMac()
        return !mac.isNullOrEmpty() && CacheManager.getInt(versionKey(mac), 0) == 1027
    }



    private const val TOKEN_KEY = "wechat_reply_token_"
    private const val APP_ID_KEY = "wechat_reply_appId_"
    private const val IPAD_APP_ID_KEY = "wechat_reply_ipad_appId_"
    private const val MAC_APP_ID_KEY = "wechat_reply_mac_appId_"
    private const val LOGIN_TYPE_KEY = "wechat_reply_type_"
    private const val USER_KEY = "wechat_user"


    /**
     * A single global entry, not tied to any device.
     */
    fun getUuid(): String? {
        return CacheManager.getString(UUID_KEY)
    }

    fun saveUuid(uuid: String) {
        CacheManager.saveString(UUID_KEY, uuid)
    }

    /**
     * Token and app id reads default to an empty string, while the iPad, Mac and login-type reads
     * can return null.
     */
    fun getToken(mac: String): String {
        return CacheManager.getString(TOKEN_KEY+ mac, "")
    }

    fun saveToken(mac: String, token: String) {
        CacheManager.saveString(TOKEN_KEY+ mac, token)
    }

    fun getAppId(mac: String): String {
        return CacheManager.getString(APP_ID_KEY+ mac, "")
    }

    fun saveAppId(mac: String, appId: String) {
        CacheManager.saveString(APP_ID_KEY+ mac, appId)
    }

    fun getIpadAppId(mac: String): String? {
        return CacheManager.getString(IPAD_APP_ID_KEY + mac)
    }

    fun saveIpadAppId(mac: String, appId: String) {
        CacheManager.saveString(IPAD_APP_ID_KEY + mac, appId)
    }

    fun getMacAppId(mac: String): String? {
        return CacheManager.getString(MAC_APP_ID_KEY + mac)
    }

    fun saveMacAppId(mac: String, appId: String) {
        CacheManager.saveString(MAC_APP_ID_KEY + mac, appId)
    }

    //get,save,clear
    fun getLoginType(mac: String): String? {
        return CacheManager.getString(LOGIN_TYPE_KEY + mac)
    }


    fun saveLoginType(mac: String, type: String) {
        CacheManager.saveString(LOGIN_TYPE_KEY + mac, type)
    }

    fun clearLoginType(mac: String) {
        CacheManager.remove(LOGIN_TYPE_KEY + mac)
    }

    /**
     * Removes the four per-MAC login keys and the login type. The UUID and the stored user are
     * left in place.
     */
    fun clearDeviceLogin(mac: String) {
        CacheManager.remove(TOKEN_KEY + mac)
        CacheManager.remove(APP_ID_KEY + mac)
        CacheManager.remove(IPAD_APP_ID_KEY + mac)
        CacheManager.remove(MAC_APP_ID_KEY + mac)
        clearLoginType(mac)
    }

    //get使用缓存
    fun getUser(): LoginCheckBean? {
        return CacheManager.getData(USER_KEY, LoginCheckBean::class.java)
    }

    fun saveUser(user: LoginCheckBean) {
        CacheManager.saveData(USER_KEY, user)
    }

    fun clearUser() {
        CacheManager.remove(USER_KEY)
    }

    /**
     * Passes the wxid to CacheManager.removeAllCache; CacheManager decides which keys match.
     */
    fun clearUserRelated(wxid: String) {
        //清除和User相关的缓存
        CacheManager.removeAllCache(wxid)
    }

    //get和save获取录音路径
    fun getVoicePath(wxid: String, msgId: String): String? {
        // The key is the wxid and the message id joined by an underscore, for example "wx1_42".
        return CacheManager.getString("${wxid}_$msgId")
    }

    fun saveVoicePath(wxid: String, msgId: String, path: String) {
        CacheManager.saveString("${wxid}_$msgId", path)
    }

    fun getMemberJson(chatroomId: String): String? {
        return CacheManager.getString("WECHAT_REPLY_MEMBER_KEY$chatroomId")
    }

    fun saveMemberJson(chatroomId: String, json: String) {
        CacheManager.saveString("WECHAT_REPLY_MEMBER_KEY$chatroomId", json)
    }

    //getFriendIds和saveFriends
    fun getFriendIdsJson(wxid: String): String? {
        return CacheManager.getString("wechat_friend_list_$wxid")
    }

    fun saveFriendIds(wxid: String, friends: List<String>) {
        CacheManager.saveData("wechat_friend_list_$wxid", friends)
    }


    fun getFriendDetailsJson(wxid: String): String? {
        return CacheManager.getString("WECHAT_REPLY_FRIEND_DETAILS_KEY_$wxid")
    }

    fun saveFriendDetails(wxid: String, friends: List<FriendDetail>) {
        CacheManager.saveData("WECHAT_REPLY_FRIEND_DETAILS_KEY_$wxid", friends)
    }

    /**
     * Uses a different key from saveFriendDetails, so the recent list and the full list never
     * overwrite each other.
     */
    fun getRecentFriendDetailsJson(wxid: String): String? {
        return CacheManager.getString("WECHAT_REPLY_FRIEND_DETAILS_2_KEY_$wxid")
    }

    fun saveRecentFriendDetails(wxid: String, friends: List<FriendDetail>) {
        CacheManager.saveData("WECHAT_REPLY_FRIEND_DETAILS_2_KEY_$wxid", friends)
    }
}
