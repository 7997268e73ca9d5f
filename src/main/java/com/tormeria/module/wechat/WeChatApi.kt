/*
 * Wraps the remote chat service's HTTP endpoints, reached through RetrofitManager's wechatReply,
 * together with local caches in WechatCache that are keyed by the last recorded device MAC or by
 * an account's wxid. Login runs in a set order. loadQrCode caches the token and keeps the uuid,
 * app id and login type in fields. loginCheck sends those fields with the verification code.
 * saveAppId then persists the app id and type, and getAppId and getWechatToken read them back for
 * later requests. Senders and detail queries map replies to result codes and detect an offline
 * account through checkResultLoginOut, while name lookups prefer cached friend, recent and member
 * lists with a three-minute freshness window before asking the server.
 */
package com.tormeria.module.wechat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.util.Base64Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.wechat.FindUserInfo
import com.tormeria.common.network.entity.wechat.FriendDetail
import com.tormeria.common.network.entity.wechat.GeWechatResult
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.common.network.entity.wechat.LoginInfo
import com.tormeria.common.network.entity.wechat.LoginQrCode
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commponent.module.device.wechat.WechatCache
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class WeChatApi {
    private val TAG = "WeChatApi"
    /**
     * LOGOUT_CODE with LOGOUT_MESSAGE marks an offline account inside a reply's data, while
     * ERR_CODE with LOGOUT_MESSAGE2 marks it in the top-level ret and msg; checkResultLoginOut
     * tests both pairs.
     */
    private val LOGOUT_CODE = "-1"
    private val ERR_CODE = 500

    /**
     * 退出登录的错误信息
     */
    private val LOGOUT_MESSAGE = "微信已离线"
    private val LOGOUT_MESSAGE2 = "设备已离线"
    /**
     * Shared parser for every cached JSON list in this class; getVoiceUrl builds its own instance
     * with HTML escaping turned off instead.
     */
    private val mGson = Gson()
    /**
     * Set by loadQrCode from the server reply and sent by loginCheck; it stays empty until
     * loadQrCode has run at least once on this instance.
     */
    private var tempUuid: String = ""
    /**
     * App id that matches finalLoginType, chosen in loadQrCode; loginCheck sends it and saveAppId
     * persists it for the current device MAC.
     */
    private var tempAppId = ""
    /**
     * Starts as ipad; loadQrCode replaces it with the normalized type from the reply, and
     * saveAppId stores it alongside the app id.
     */
    private var finalLoginType = LOGIN_TYPE_IPAD

    /**
     * 加载二维码
     *
     * @param loginType 请求二维码的登录模式，支持mac和ipad
     * @return LoginQrCode
     */
    suspend fun loadQrCode(
        loginType: String,
    ): LoginQrCode? {
        // When the wechat_nats flag is set, the persistent client is restarted before the request:
        // a running one is disconnected and given 100 ms, then main() starts it and 600 ms pass
        // before isIsRunning is checked further down.
        if (CacheManager.getBoolean("wechat_nats", false)) {
            if (NatsPersistentClient.isIsRunning()) {
                NatsPersistentClient.disConnect()
                delay(100)
            }
            NatsPersistentClient.main()
            delay(600)
        }
        // A missing app uuid is generated once and saved, so later QR requests and loginCheck all
        // send the same value.
        var uuid = WechatCache.getUuid()
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            WechatCache.saveUuid(uuid)
            LogUtils.w(TAG, "loadQrCode warning")
        }

        // The !! throws when no device MAC is recorded; this line sits outside the try, so that
        // exception reaches the caller instead of producing null.
        val deviceMac = DeviceDao.getLastDeviceMac()!!
        // Cached app ids for both modes are sent whatever loginType is requested; either may be
        // null, and each also serves as the fallback for tempAppId below.
        val ipadCache = WechatCache.getIpadAppId(deviceMac)
        val macCache = WechatCache.getMacAppId(deviceMac)
        val reqMap = mutableMapOf<String, Any?>().apply {
            put("ipadAppId", ipadCache)
            put("macAppId", macCache)
            put("proxyIp", "")
            put("regionId", "")
            put("type", loginType)
            put("appUuid", uuid)
            put("areaCode", CacheManager.getString("weather_last_code"))
        }

        // ttuid is only added while the persistent client is running, and it carries the same uuid
        // as appUuid.
        if(NatsPersistentClient.isIsRunning()){
            reqMap["ttuid"] = uuid
        }
        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .getLoginQrCode(
                    body = reqMap,
                )
            // Returned app ids and the token are cached per device MAC before ret is examined; a
            // null or empty app id leaves the cached one untouched.
            val loadQrCodeData = result.data
            val ipadAppId = loadQrCodeData.ipadAppId
            if (!ipadAppId.isNullOrEmpty()) {
                WechatCache.saveIpadAppId(deviceMac, ipadAppId)
            }
            val macAppId = loadQrCodeData.macAppId
            if (!macAppId.isNullOrEmpty()) {
                WechatCache.saveMacAppId(deviceMac, macAppId)
            }
            (loadQrCodeData.tokenId).let {
                WechatCache.saveToken(deviceMac, it)
            }

            // These fields are also written before the ret check, so a reply with ret 500 still
            // replaces tempUuid, finalLoginType and tempAppId.
            this.tempUuid = loadQrCodeData.uuid

            this.finalLoginType = normalizeLoginType(loadQrCodeData.type)

            // Example: a reply type of " MAC " normalizes to mac, so tempAppId becomes the reply's
            // macAppId, or the cached mac id when that is null, or an empty string when both are
            // missing.
            this.tempAppId = when (this.finalLoginType) {
                LOGIN_TYPE_MAC -> loadQrCodeData.macAppId ?: macCache.orEmpty()
                else -> loadQrCodeData.ipadAppId ?: ipadCache.orEmpty()
            }

            // Only ret 500 is turned into null here; any other ret still returns the reply data to
            // the caller.
            if (result.ret == 500) {
                return null
            }
            return result.data
        } catch (e: Exception) {
            LogUtils.e(TAG, "loadQrCode err: ", e)
        }
        return null
    }

    suspend fun getLoginState(): Int {
        // Returns 0 when the server reports the account logged in, 1 when the request throws, and
        // RESULT_CODE_LOGOUT (2) when no app id is stored or the reply is anything other than ret
        // 200 with data true.
        if (TextUtils.isEmpty(getAppId())) {
            LogUtils.i(TAG, "getLoginState user or QtKey is null")
            return RESULT_CODE_LOGOUT
        }

        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .loginState(
                    token = getWechatToken(),
                    body = mapOf(
                        "appId" to getAppId(),
                    ),
                )
            // A confirmed login disconnects the persistent client if it is running, which ends the
            // connection that loadQrCode may have started.
            if (result.ret == 200 && result.data) {
                if (NatsPersistentClient.isIsRunning()) {
                    NatsPersistentClient.disConnect()
                }
                return 0
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getLoginState err: ", e)
            return 1
        }

        return RESULT_CODE_LOGOUT
    }

    /**
     * 获取用户二维码
     *
     * @return 二维码
     */
    suspend fun getUserQrCode(wxid: String): Bitmap? {
        // The QR image is cached as the wxid plus .png in the chat cache directory; an existing
        // file skips the network and is only rescaled by getQrBitmap.
        val path = AppPath.getWxCacheDir() + wxid + ".png"
        if (FileUtils.isFileExists(path)) {
            LogUtils.i(TAG, "getUserQrCode path exists")
            return getQrBitmap(path)
        }

        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .getUserQrCode(
                    body = mapOf<String, Any>(
                        "appId" to getAppId(),
                    ),
                    token = getWechatToken(),
                )
            if (result.ret == 200) {
                val file = result.data
                // The reply carries the image as Base64 text; it is decoded and written to the
                // cache path, and only a successful write leads to a bitmap, otherwise the method
                // ends with null.
                val isSuccess = FileIOUtils.writeFileFromIS(path, ByteArrayInputStream(Base64Utils.decode(file.qrCode)))
                LogUtils.i(TAG, "getUserQrCode isSuccess ${isSuccess}")
                if (isSuccess) {
                    return getQrBitmap(path)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG,"getUserQrCode err :" + e)
        }
        return null
    }

    /**
     * 设置消息推送回调地址
     * @param isWs 未使用
     * @return 状态码：0成功，-1失败，1异常
     */
    suspend fun setCallbackUrl(isWs: Boolean): Int {
        try {
            // Test environments register the test callback address and all others the production
            // one, chosen by EvnMgr.isTest().
            val url1 = if (EvnMgr.isTest()) {
                "http://203.0.113.10:7080/msg/v2/callback"
            } else {
                "http://callback.example/msg/v2/callback"
            }

            val reqMap = mutableMapOf<String, Any>()
            // The token is sent twice, once in the body and once as the token argument of the
            // call.
            reqMap["token"] = getWechatToken()
            reqMap["callbackUrl"] = url1
            val result = RetrofitManager.getInstance()
                .wechatReply
                .setCallback(
                    token = getWechatToken(),
                    body = reqMap,
                )
            // 0 for ret 200, -1 for any other ret, and 1 when building or sending the request
            // throws.
            return if (result.ret == 200) 0 else -1
        } catch (e: Exception) {
            LogUtils.e(TAG, "submitVerificationCode err :" + e)
        }
        return 1
    }

    /**
     * Scales the cached image to a square sized from the device model: width resolution[0] minus
     * 120, so 480 gives 360 x 360. Without a recorded MAC or device model it uses 200 x 200, and
     * an unreadable file gives null.
     */
    private fun getQrBitmap(path: String): Bitmap? {
        val scaledBitmap = BitmapUtils.getBitmap(path) ?: return null
        val deviceMac = DeviceDao.getLastDeviceMac() ?: return handlerBitmap(scaledBitmap,200,200)
        val formatDeviceModel = DeviceInfoDao.getDeviceInfoModel(deviceMac) ?: return handlerBitmap(scaledBitmap,200,200)

        val scaleW = formatDeviceModel.resolution[0]

        val scaleSizeW = scaleW - 120

        return handlerBitmap(scaledBitmap, scaleSizeW, scaleSizeW)
    }

    /**
     * Scales to w by h first and then rounds the corners with radius 6, both through BitmapUtils.
     */
    private fun handlerBitmap(scaledBitmap: Bitmap?, w: Int, h: Int): Bitmap? {
        var newBitmap = scaledBitmap
        newBitmap = BitmapUtils.scale(newBitmap, w, h)
        newBitmap = BitmapUtils.bitmapRoundedCorners(newBitmap, 6)
        return newBitmap
    }

    /**
     * 根据好友昵称获取好友信息
     *
     * @param name 好友昵称
     * @return 好友信息
     */
    suspend fun getFriendInfoByNickName(
        wxid: String,
        name: String,
        message: String
    ): FindUserInfo? {

        // Queries by wxid or big number, nickname and message, and keeps only the first match; an
        // empty list or an exception gives null.
        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .getFriendUserInfo(
                    wxidOrBigNumber = wxid,
                    nickName = name,
                    msg = message
                )
            if (!CollectionUtils.isEmpty(result.data)) {
                return result.data[0]
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getFriendInfoByNickName err: ", e)
        }
        return null
    }

    /**
     * 发文字消息给好友 [toWxid] 好友Id [text] 消息内容 --- 失败 Pair<0,0L> 退出 Pair<2,0L> 成功 Pair<1,msgid>
     */
    suspend fun sendTextMessage(toWxid: String, text: String): Pair<Int, Long> {
        try {
            val result = RetrofitManager.getInstance().wechatReply.sendTextMsg(
                getWechatToken(),
                mapOf(
                    "appId" to getAppId(),
                    "toWxid" to toWxid,
                    "ats" to "",
                    "content" to text
                ),
            )

            // The offline check runs before ret is examined, so an offline marker wins even next
            // to ret 200; any other non-200 ret falls through to RESULT_CODE_FAIL, and a missing
            // newMsgId on success becomes 0.
            if (!checkResultLoginOut(
                    result.ret,
                    result.msg,
                    result.data?.code,
                    result.data?.msg
                )
            ) {
                if (result.ret == 200) {
                    return Pair(RESULT_CODE_OK, result.data?.newMsgId ?: 0L)
                }
            } else {
                //退出
                delay(1500)
                // The caller only receives the logout result after the 1500 ms pause above.
                return Pair(RESULT_CODE_LOGOUT, 0L)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "sendText error", e)
        }
        return Pair(RESULT_CODE_FAIL, 0L)
    }

    /**
     * 发表情包 [toWxid] 好友Id [imgEmoId] 表情包Id  --- 失败 Pair<0,0L> 退出 Pair<2,0L> 成功 Pair<1,msgid>
     */
    suspend fun sendImgMessage(toWxid: String, imgEmoId: Int): Pair<Int, Long> {

        try {
            // The image URL is assembled from the OSS prefix in WechatImgEmoViewModel, the user's
            // uid, the last device MAC and the emoji id, so id 7 ends in the MAC followed by
            // /7.png.
            val emoUrl = "https://oss.example/" + WechatImgEmoViewModel.aiOssPath + UserDao.getUser().uid +"/" +DeviceDao.getLastDeviceMac()  +"/"+ imgEmoId + ".png"
            val result = RetrofitManager.getInstance().wechatReply.sendImageMsg(
                token = getWechatToken(),
                body = mapOf(
                    "appId" to getAppId(),
                    "toWxid" to toWxid,
                    "imgUrl" to emoUrl
                ),
            )

            // Outcome rules match sendTextMessage: offline check first, then ret 200 for success,
            // otherwise failure.
            if (!checkResultLoginOut(
                    result.ret,
                    result.msg,
                    result.data?.code,
                    result.data?.msg
                )
            ) {
                if (result.ret == 200) {
                    return Pair(RESULT_CODE_OK, result.data?.newMsgId ?: 0L)
                }
            } else {
                //退出
                delay(1500)
                return Pair(RESULT_CODE_LOGOUT, 0L)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "sendText error", e)
        }
        return Pair(RESULT_CODE_FAIL, 0L)
    }

    /**
     * Sends audio already uploaded at ossPath to voiceBean.second with duration time; only the
     * second element of voiceBean is read. Result pairs follow the same rules as sendTextMessage.
     */
    suspend fun sendVoiceMessage(
        time: Long,
        ossPath: String,
        voiceBean: Triple<String, String, String>
    ): Pair<Int, Long> {
        try {
            val reqBody = LinkedHashMap<String, Any>()
            reqBody["appId"] = getAppId()
            reqBody["toWxid"] = voiceBean.second
            reqBody["voiceUrl"] = ossPath
            reqBody["voiceDuration"] = time

            val result = RetrofitManager.getInstance()
                .wechatReply
                .sendVoiceMsg(token = getWechatToken(), body = reqBody)
            if (!checkResultLoginOut(
                    result.ret,
                    result.msg,
                    result.data?.code,
                    result.data?.msg
                )
            ) {
                if (result.ret == 200) {
                    return Pair(RESULT_CODE_OK, result.data?.newMsgId ?: 0L)
                }
            } else {
                //退出
                delay(1500)
                return Pair(RESULT_CODE_LOGOUT, 0L)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "sendWechatVoice err: ", e)
        }
        return Pair(RESULT_CODE_FAIL, 0L)
    }


    /**
     * 退出
     * @return RESULT_CODE_OK代表成功
     */
    suspend fun logout(): Int {
        // RESULT_CODE_OK only for ret 200; any other ret or an exception gives RESULT_CODE_FAIL.
        // Local caches are not touched here, which is clearUser's job.
        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .logout(
                    getWechatToken(),
                    body = mapOf("appId" to getAppId(), "proxyIp" to "", "regionId" to ""),
                )
            return if (result.ret == 200) RESULT_CODE_OK else RESULT_CODE_FAIL
        } catch (e: Exception) {
            LogUtils.e(TAG, "logout error: ", e)
            return RESULT_CODE_FAIL
        }
    }

    /**
     * 获取用户信息
     * @return LoginCheckBean
     */
    suspend fun getWxUserInfo(): LoginCheckBean? {
        // Any non-200 ret or exception yields null, so the caller cannot distinguish a server
        // error from a network failure.
        try {

                val result = RetrofitManager.getInstance()
                    .wechatReply
                    .getUserInfo(getWechatToken(), mapOf("appId" to getAppId()))
                if (result.ret == 200) {
                    val userInfo = result.data
                    // The bean is built locally with status 2 and an empty url. The avatar
                    // comes from smallHeadImgUrl.
                    return LoginCheckBean(
                        status = 2,
                        url = "",
                        headImgUrl = userInfo.smallHeadImgUrl,
                        nickName = userInfo.nickName,
                        loginInfo = LoginInfo(
                            userInfo.wxid,
                            userInfo.nickName,
                            userInfo.mobile,
                            userInfo.alias
                        )
                    )
                }

        } catch (e: Exception) {
            LogUtils.e(TAG, "getWxUserInfo err: ", e)
        }
        return null
    }

    /**
     * 尝试重连
     * @return 成功返回ok，否则null
     */
    suspend fun reconnection(): String? {
        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .reconnection(getWechatToken(), mapOf("appId" to getAppId()))
            if (result.ret == 200) {
                return "ok"
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "reconnection err: ", e)
        }
        return null
    }

    /**
     * 获取详情
     * @param friends wxid列表
     * @return 列表数据
     */
    suspend fun getFiredDetails(friends: List<String>): Pair<Boolean, List<FriendDetail>> {

        // The Boolean is true only when the reply is judged offline, and then the list is empty;
        // ret 200 gives false with the server's list. Because code and message are passed as empty
        // strings, only the ret 500 with LOGOUT_MESSAGE2 rule in checkResultLoginOut can match
        // here.
        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .getFriendDetails(
                    getWechatToken(),
                    body = mapOf("appId" to getAppId(), "wxids" to friends)
                )
            if (result.ret == 200) {
                return Pair(false, result.data)
            }
            //退出了
            if (checkResultLoginOut(result.ret, result.msg, "", "")) {
                return Pair(true, mutableListOf())
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getFiredDetails err", e)
        }
        return Pair(false, mutableListOf())
    }


    /**
     * 获取群聊详情
     */
    suspend fun getGroupFriendDetails(
        chatroomId: String, friends: List<String>
    ): List<FriendDetail> {

        // Any non-200 ret or exception gives an empty list, so failure and an empty group look
        // alike to the caller.
        try {
            val result = RetrofitManager.getInstance().wechatReply.getGroupFriendDetails(
                getWechatToken(),
                body = mapOf(
                    "appId" to getAppId(),
                    "chatroomId" to chatroomId,
                    "memberWxids" to friends
                )
            )
            if (result.ret == 200) {
                return result.data
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getFiredDetails err", e)
        }
        return mutableListOf()
    }

    /**
     * 用于获取群成员的详细信息
     * @param chatroomId 群聊ID
     * @param isForce 是否跳过缓存强制刷新
     */
    private suspend fun getChatroomMemberList(chatroomId: String, isForce : Boolean = false): List<FriendDetail> {

        // With isForce false a stored member JSON is returned as is, and a malformed one yields an
        // empty list without trying the network. Otherwise the server list is fetched and its JSON
        // replaces the cached one for chatroomId.
        try {
            if (!isForce){
                val memberJson = WechatCache.getMemberJson(chatroomId)
                if (!TextUtils.isEmpty(memberJson)) {
                    try {
                        return mGson.fromJson<MutableList<FriendDetail>>(
                            memberJson,
                            object : TypeToken<MutableList<FriendDetail>>() {}.type
                        ).toMutableList()
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "getChatroomMemberList error", e)
                        return mutableListOf()
                    }
                }
            }


            val result = RetrofitManager.getInstance()
                .wechatReply
                .getChatroomMemberList(
                    getWechatToken(),
                    body = mapOf("appId" to getAppId(), "chatroomId" to chatroomId)
                )
            if (result.ret == 200) {
                result.data.let {
                    WechatCache.saveMemberJson(chatroomId, mGson.toJson(it.memberList))
                    return it.memberList
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getFiredDetails err", e)
        }
        return mutableListOf()
    }


    /**
     * Unless forceFlush is set, a non-empty cached id list is returned without a request. A fresh
     * list is friends followed by chatrooms, is merged into the cache by saveFriendsWxid and
     * returned unfiltered; on failure the cached ids are returned, even when forceFlush was
     * requested.
     */
    suspend fun getContactList(wxid: String, forceFlush: Boolean): List<String> {

        if (!forceFlush) {
            val friendsWxidCache = getFriendsWxid(wxid).toMutableList()
            if (friendsWxidCache.isNotEmpty()) {
                LogUtils.i(TAG, "getContactList from cache size:" + friendsWxidCache.size)
                return friendsWxidCache
            }
        }

        try {
            val result = RetrofitManager.getInstance()
                .wechatReply
                .getFriends(getWechatToken(), mapOf("appId" to getAppId()))
            if (result.ret == 200) {
                val friendList = result.data
                val mutableFriends = friendList.friends.toMutableList()
                mutableFriends.addAll(friendList.chatrooms)
                LogUtils.i(TAG, "getContactList list size:" + mutableFriends.size)
                saveFriendsWxid(wxid, mutableFriends)
                return mutableFriends
            }
        } catch (e: Exception) {
          LogUtils.e(TAG, "getContactList error",e)
        }
        return getFriendsWxid(wxid).toMutableList()
    }

    /**
     * 发送验证码，登录中，登录成功会返回一系列用户信息
     * @param verificationCode
     * @return GeWechatResult<LoginCheckBean>
     */
    suspend fun loginCheck(verificationCode: String): GeWechatResult<LoginCheckBean> {
        // Must follow loadQrCode, which sets tempAppId and tempUuid; without that call both are
        // empty strings. There is no try block here, so network and parse exceptions propagate to
        // the caller.
        val result = RetrofitManager.getInstance()
            .wechatReply
            .loginCheckQR(
                body = mapOf(
                    "appId" to tempAppId,
                    "proxyIp" to "",
                    "uuid" to tempUuid,
                    "captchCode" to verificationCode,
                    "appUuid" to WechatCache.getUuid(),
                ),
                token = getWechatToken(),
            )
        LogUtils.i(TAG, "loginCheck res " + result.data)
        return result
    }

    private fun saveFriendsWxid(mFriendWxid: String, mutableFriends: MutableList<String>) {
        val tempList = ArrayList<String>()
        val friendsWxidCache = getFriendsWxid(mFriendWxid)
        // Ids that start with gh_ and are exactly 15 characters long are dropped before caching:
        // gh_ plus 12 characters is dropped, while gh_abc is kept.
        val filteredList = mutableFriends.filter { wxid ->
            !(wxid.startsWith("gh_") && wxid.length == 15)
        }
        // The stored list keeps the cached ids first, then the new ids not seen before; ids are
        // never removed by this merge.
        tempList.addAll(mergeDistinct(friendsWxidCache, filteredList))
        LogUtils.i(TAG, "saveFriendsWxid size:" + tempList.size)
        WechatCache.saveFriendIds(mFriendWxid, tempList)
    }

    /**
     * An empty cache gives a new empty list; parse exceptions are not caught here and propagate to
     * the caller.
     */
    private fun getFriendsWxid(mFriendWxid: String): MutableList<String> {
        val friendIdsJson = WechatCache.getFriendIdsJson(mFriendWxid)
        if (TextUtils.isEmpty(friendIdsJson)) {
            LogUtils.i(TAG, "getFriendsWxid isEmpty")
            return mutableListOf()
        }
        val list = mGson.fromJson<MutableList<String>>(
            friendIdsJson,
            object : TypeToken<MutableList<String>>() {}.type
        )
        LogUtils.i(TAG, "getFriendsWxid size:" + list.size)
        return list
    }

    /**
     * Keeps the first occurrence of each id in order, so [a, b] and [b, c] give [a, b, c].
     */
    private fun mergeDistinct(
        array1: MutableList<String>,
        array2: List<String>,
    ): Array<String> {
        val mergedArray = array1 + array2
        return mergedArray.distinct().toTypedArray()
    }

    /**
     * name must equal nickName, remark or notifyName exactly; the first hit's wxid() is returned
     * and an empty string means no cached entry matched.
     */
    fun getToWxidByCache(wxid: String, name: String): String {
        // 先找最近联系人缓存，再找好友缓存
        (getRecentFriendList(wxid).find {
            it.nickName == name || it.remark == name || it.notifyName == name
        })?.let {
            return it.wxid()
        }

        (getFriendList(wxid).find {
            it.nickName == name || it.remark == name || it.notifyName == name
        })?.let {
            return it.wxid()
        }
        LogUtils.w(TAG, "getToWxidByCache find is null")

        return ""
    }

    /**
     * An unknown friend is inserted at the front of the recent list. For a known one only
     * non-empty name fields and a non-null silence are copied, while cacheTime is always replaced;
     * the edited entry lives inside recentFriendDetails, so saving that list stores it.
     */
    fun updateFriendList(wxid: String, friend: FriendDetail) {
        LogUtils.i(TAG, "updateFriendList wxid $wxid friend $friend")

        val recentFriendDetails = getRecentFriendList(wxid)
        val foundFriendDetail = recentFriendDetails.find { it.wxid() == friend.wxid() }
        if (foundFriendDetail == null) {
            val saveLimitFriendDetails = mutableListOf<FriendDetail>()
            saveLimitFriendDetails.add(friend)
            saveLimitFriendDetails.addAll(recentFriendDetails)
            LogUtils.w(TAG, "updateFriendList add ok " + friend.nickName)

            WechatCache.saveRecentFriendDetails(wxid, saveLimitFriendDetails)
        } else {
            if (!TextUtils.isEmpty(friend.nickName)) {
                foundFriendDetail.nickName = friend.nickName
            }
            if (!TextUtils.isEmpty(friend.remark)) {
                foundFriendDetail.remark = friend.remark
            }

            if (!TextUtils.isEmpty(friend.notifyName)) {
                foundFriendDetail.notifyName = friend.notifyName
            }
            if (!TextUtils.isEmpty(friend.displayName)) {
                foundFriendDetail.displayName = friend.displayName
            }
            if (friend.silence != null) {
                foundFriendDetail.silence = friend.silence
            }
            foundFriendDetail.cacheTime = friend.cacheTime
            LogUtils.i(TAG, "updateFriendList save ok " + foundFriendDetail.nickName)
            WechatCache.saveRecentFriendDetails(wxid, recentFriendDetails)
        }
    }

    suspend fun downloadImg(url: String?): Bitmap? {
        // Suspends until the image target fires, resuming with the bitmap on success or with null
        // on failure; url is handed to the loader as given.
        return suspendCoroutine { continuation ->
            Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        LogUtils.i(TAG, "downloadHeadImg success")
                        continuation.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        LogUtils.i(TAG, "downloadHeadImg fail")
                        continuation.resume(null)
                    }
                })
        }
    }


    suspend fun downloadGif(url: String?, pathName: String): Pair<String, Long>? {
        // Resumes with the MD5 hex and byte length of the file the loader downloaded into its own
        // cache, or with null when loading fails or the target is cleared.
        return suspendCoroutine { continuation ->
            Glide.with(BaseApplication.getContext())
                .downloadOnly()
                .load(url)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(resource: File, transition: com.bumptech.glide.request.transition.Transition<in File>?) {
                        LogUtils.i(TAG, "downloadGif success")
                        val md5 = getFileMD5(resource)
                        continuation.resume(Pair(md5, resource.length()))
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        LogUtils.i(TAG, "downloadGif fail")
                        continuation.resume(null)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.i(TAG, "downloadGif fail")
                        continuation.resume(null)
                    }
                })
        }
    }

    private fun getFileMD5(file: File): String {
        // Reads the file in 1024-byte chunks into an MD5 digest; a missing path or a directory
        // gives an empty string rather than an exception.
        if (!file.exists() || !file.isFile) {
            return ""
        }
        FileInputStream(file).use { inputStream ->
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(1024)
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            return bytesToHex(digest.digest())
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (b in bytes) {
            // Masking with 0xff maps signed bytes to 0..255, and single digits get a leading zero:
            // byte -1 gives ff, byte 10 gives 0a, so a 16-byte MD5 becomes 32 characters.
            val hex = Integer.toHexString(0xff and b.toInt())
            if (hex.length == 1) hexString.append('0')
            hexString.append(hex)
        }
        return hexString.toString()
    }

    /**
     * use closes both streams even when the copy throws, and an existing destFile is overwritten
     * from its start.
     */
    @Throws(FileNotFoundException::class)
    private fun copyFile(sourceFile: File, destFile: File) {
        sourceFile.inputStream().use { input ->
            FileOutputStream(destFile).use { output ->
                input.copyTo(output)
            }
        }
    }

    fun getUser(): LoginCheckBean? {
        return WechatCache.getUser()
    }

    fun saveVoicePath(wxid: String, newMsgId: String, path: String) {
        WechatCache.saveVoicePath(wxid, newMsgId, path)
    }

    fun getVoicePath(wxid: String, newMsgId: String): String? {
        return WechatCache.getVoicePath(wxid, newMsgId)
    }

    /**
     * 保存用户信息到本地
     * @param user 用户信息
     */
    fun saveUser(user: LoginCheckBean) {
        // A user whose loginInfo is null or has an empty wxid is not saved, and only a warning is
        // logged.
        if (TextUtils.isEmpty(user.loginInfo?.wxid)) {
            LogUtils.w(TAG, "saveUser wxid isEmpty")
            return
        }
        WechatCache.saveUser(user)
    }

    fun clearUser(isClearToken: Boolean = false) {
        // The stored user is read first so its wxid and avatar path are known before the record is
        // cleared. isClearToken additionally clears the device login for the last device MAC,
        // whose !! throws when none is recorded.
        LogUtils.i(TAG, "clearUser isClearToken $isClearToken")
        val user = WechatCache.getUser()
        val wxid = user?.loginInfo?.wxid
        clearQrFile(wxid)
        if (!TextUtils.isEmpty(user?.avatarCachePath)) {
            com.tormeria.common.utils.FileUtils.delete(user?.avatarCachePath)
        }
        if (!wxid.isNullOrEmpty()) {
            WechatCache.clearUserRelated(wxid)
        }
        WechatCache.clearUser()
        if (isClearToken) {
            val deviceMac = DeviceDao.getLastDeviceMac()!!
            WechatCache.clearDeviceLogin(deviceMac)
        }
    }

    private fun clearQrFile(wxid: String?) {
        LogUtils.i(TAG, "clearQrFile $wxid")
        // With any non-empty wxid the whole chat cache directory is deleted, which removes every
        // cached QR image in it.
        if (!TextUtils.isEmpty(wxid)) {
            com.tormeria.common.utils.FileUtils.delete(AppPath.getWxCacheDir())
        }
    }

    fun getWechatToken(): String {
          // Token and app id are both keyed by the last device MAC; !! throws when none is
          // recorded, and callers that reach these inside a try turn that into their failure
          // result.
          return  WechatCache.getToken(DeviceDao.getLastDeviceMac()!!)
    }

    private fun getAppId(): String {
      return  WechatCache.getAppId(DeviceDao.getLastDeviceMac()!!)
    }

    /**
     * 获取当前登录模式，默认 ipad 模式
     */
    fun getLoginType(): String {
        return finalLoginType
    }

    private fun normalizeLoginType(loginType: String?): String {
        // Trims and lowercases first, so " Mac " becomes mac; null or any unknown value falls back
        // to ipad.
        return when (loginType?.trim()?.lowercase()) {
            LOGIN_TYPE_IPAD -> LOGIN_TYPE_IPAD
            LOGIN_TYPE_MAC -> LOGIN_TYPE_MAC
            else -> LOGIN_TYPE_IPAD
        }
    }

    fun getCacheLoginType(): String? {
        // Reads the type persisted by saveAppId for the device, which can differ from
        // getLoginType's in-memory value after a newer loadQrCode.
        return WechatCache.getLoginType(DeviceDao.getLastDeviceMac()!!)
    }

    private fun checkResultLoginOut(ret: Int, msg: String?, code: String?, message: String?): Boolean {
        // Offline when the data code equals LOGOUT_CODE and the message is exactly LOGOUT_MESSAGE,
        // or when ret is ERR_CODE (500) and msg contains LOGOUT_MESSAGE2; null fields never match
        // either rule.
        if (code == LOGOUT_CODE && message == LOGOUT_MESSAGE) {
            //退出
            return true
        }
        if (ret == ERR_CODE && msg?.contains(LOGOUT_MESSAGE2) == true) {
            return true
        }
        return false
    }

    /**
     * Result codes used by the send methods and logout: 0 means failure, 1 success and 2 an
     * offline account.
     */
    var RESULT_CODE_FAIL = 0
        private set
    val RESULT_CODE_OK = 1
    val RESULT_CODE_LOGOUT = 2

    suspend fun getVoiceUrl(xml: String, msgId: Long): String {
        try {
            // The body is built by hand: gson.toJson(xml) yields an already quoted and escaped
            // JSON string, so it is spliced in without extra quotes, and disableHtmlEscaping keeps
            // characters such as < and > literal instead of Unicode escapes. msgId is sent as a
            // quoted string, and any failure returns an empty string.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val xmlLoading1 = gson.toJson(xml)
            val voiceJsonBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                "{\"appId\":\"${getAppId()}\",\"xml\":$xmlLoading1,\"msgId\":\"${msgId}\"}"
            )
           val result = RetrofitManager.getInstance().wechatReply.downloadVoice(
               getWechatToken(),
               voiceJsonBody
           )
            if (result.ret == 200 ) {
                return result.data.fileUrl
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getVoiceUrl err: ", e)
        }
        return ""
    }


    /**
     * 下载文件到指定路径
     */
    fun downloadUrl(url: String, path: String, callback: BaseCallback<Boolean>) {
        // The callback is invoked on completion, with (0, true), and on error, with (0, false).
        // The other events are only logged.
        val downloader = FileDownloader.getImpl()
            .create(url)
            .setPath(path)
        downloader.setListener(object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                LogUtils.d(TAG, "pending")
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                // soFarBytes * 100L is computed as a Long, so 30,000,000 bytes times 100 does not
                // overflow Int; 512 of 2048 bytes logs 25.
                val l = soFarBytes * 100L / totalBytes
                LogUtils.d(TAG, "download progress: $l")
            }

            override fun completed(task: BaseDownloadTask) {// 下载完成
                LogUtils.i(TAG, "download completed")
                callback.callback(0, true)
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                LogUtils.d(TAG, "paused")
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                LogUtils.e(TAG, "download error:", e)
                callback.callback(0, false)
            }

            override fun warn(task: BaseDownloadTask) {
                LogUtils.w(TAG, "warn")
            }
        }).start()
    }

    suspend fun getNickname(wxid: String, toWxid: String, isGroup: Boolean = false): String {
        // A cached name under three minutes old is returned at once. Otherwise one detail request
        // is made; an empty answer flagged as offline triggers reconnection(), and the result is
        // still an empty string.
        val timeOutValue = getToNameByCache(wxid, toWxid)
        if (!TextUtils.isEmpty(timeOutValue)) {
            return timeOutValue
        }
        try {
            val firend = getFiredDetails(mutableListOf(toWxid))
            if (CollectionUtils.isEmpty(firend.second)) {
                //退出了
                if (firend.first){
                    //尝试重连
                    reconnection()
                }
                return ""
            }
            var firstFriend = firend.second[0]
            // A group whose details carry neither nickName nor remark is named from its members,
            // for example members A, B, C and D give A、B、C.
            if (isGroup && firstFriend.nickName == null && firstFriend.remark == null) {
                LogUtils.i(TAG, " getNickname chatRoomNickname isEmpty")
                //说明是群获取群成员
                val friends = getChatroomMemberList(firend.second[0].wxid())
                if (CollectionUtils.isEmpty(friends)) {
                    LogUtils.w(TAG, " getNickname chatRoomMember isEmpty")
                    return ""
                }
                firstFriend = handleNewChatRoom(firstFriend.wxid(), friends)
            } else {
                firstFriend = handFriend(firstFriend)
            }

            // The result is stamped with the current time and merged into the recent list, so
            // getToNameByCache serves it for the next three minutes; a non-empty remark wins over
            // nickName.
            firstFriend.cacheTime = System.currentTimeMillis()
            updateFriendList(wxid, firstFriend)
            return if (TextUtils.isEmpty(firstFriend.remark)) {
                firstFriend.nickName?: ""
            } else {
                firstFriend.remark?: ""
            }
        } catch (e : Exception){
            LogUtils.w(TAG, "getNickName err:", e)
        }
        return ""
    }

    /**
     * 获取群聊用户昵称
     */
    suspend fun getGroupMemberNickname(wxid: String, chatroomId: String, toWxid: String): String {
        val timeOutValue = getToNameByCache(wxid, toWxid)
        if (!TextUtils.isEmpty(timeOutValue)) {
            return timeOutValue
        }

        try {
            // The cached member list is tried first, and one forced refresh follows only when
            // toWxid is missing from it; a second miss returns an empty string.
            var friends = getChatroomMemberList(chatroomId)
            if (CollectionUtils.isEmpty(friends)) {
                LogUtils.i(TAG, "getGroupNickName friends isEmpty")
                return ""
            }

            var tempFriend  = friends.find { it.wxid() == toWxid }
            if (tempFriend == null){
                LogUtils.i(TAG, "getGroupNickName tempFriend isEmpty, refresh cache")
                // 刷新缓存
                friends = getChatroomMemberList(chatroomId,true)
                tempFriend  = friends.find { it.wxid() == toWxid }
            }
            if (tempFriend == null){
                LogUtils.i(TAG, "getGroupNickName tempFriend isEmpty")
                return ""
            }
            tempFriend = handFriend(tempFriend)
            tempFriend.cacheTime = System.currentTimeMillis()
            updateFriendList(wxid, tempFriend)
            // Name order here is remark, then the group displayName, then nickName.
            return if (TextUtils.isEmpty(tempFriend.remark)) {
                tempFriend.displayName?: tempFriend.nickName?: ""
            } else {
                tempFriend.remark?: ""
            }
        } catch (e : Exception){
            LogUtils.w(TAG, "getGroupNickName err:", e)
        }

        return ""
    }

    private fun getToNameByCache(wxid: String, mToWxid: String): String {
        LogUtils.i(TAG, "getToNameByCache")
        // The friend list is checked before the recent list; an entry found there but older than
        // three minutes returns empty at once, so the recent list is not consulted for that wxid.
        // Name order is remark, then displayName, then nickName.
        getFriendList(wxid).find {
            it.wxid() == mToWxid
        }?.let {
            //找到了
            if (checkCacheNameTimeOut(it.cacheTime)) {
                //超出3分钟了
                return ""
            }
            if (TextUtils.isEmpty(it.remark)) {
                return it.displayName?: it.nickName?: ""
            } else {
                return it.remark?: ""
            }
        }
        getRecentFriendList(wxid).find {
            it.wxid() == mToWxid
        }?.let {
            //找到了
            if (checkCacheNameTimeOut(it.cacheTime)) {
                //超出3分钟了
                return ""
            }
            if (TextUtils.isEmpty(it.remark)) {
                return it.displayName?: it.nickName?: ""
            } else {
                return it.remark?: ""
            }
        }
        LogUtils.i(TAG, "getToNameByCache is Empty")
        return ""
    }

    private fun handFriend(
        friends: FriendDetail,
    ): FriendDetail {
        // 复制好友信息
        LogUtils.i(TAG, "handFriend " + friends.nickName )

        // The copy takes the id fields, nickName, remark, avatar, displayName and silence;
        // notifyName and cacheTime are not copied, so callers set cacheTime afterwards.
        val friendEntity = FriendDetail(
            friends.wxid,
            friends.wxid(),
            friends.nickName,
            friends.remark,
            friends.smallHeadImgUrl,
            friends.displayName
        )
        friendEntity.silence = friends.silence
        return friendEntity
    }

    suspend fun isConversationSilent(ownerWxid: String, peerWxid: String): Boolean {
        // Returns false at once when message sync is unsupported or peerWxid is empty. A cached
        // silence flag is the starting value, and a non-null flag from the server replaces it and
        // refreshes the recent list; null in both places leaves false.
        if (!WechatCache.supportsMessageSync() || peerWxid.isEmpty()) {
            return false
        }

        val cachedFriends = getRecentFriendList(ownerWxid) + getFriendList(ownerWxid)
        var silence = cachedFriends.find { it.wxid() == peerWxid && it.silence != null }?.silence

        val fired = getFiredDetails(mutableListOf(peerWxid))
        fired.second.find { it.wxid() == peerWxid }?.let { friend ->
            if (friend.silence != null) {
                silence = friend.silence
            }
            if (friend.silence != null) {
                updateFriendList(ownerWxid, handFriend(friend).apply {
                    cacheTime = System.currentTimeMillis()
                })
            }
        }

        return silence == true
    }

    private fun handleNewChatRoom(
        wxid: String,
        friends: List<FriendDetail>,
    ): FriendDetail {
        // Uses at most the first three members, joined with 、, and then deletes the last
        // character, which is the trailing separator; the caller passes a non-empty list.
        LogUtils.i(TAG, "handleNewChatRoom size " + friends.size)

        val mutableList = if (friends.size > 3) friends.subList(0, 3) else friends
        val nickNames = StringBuffer()
        for (friend in mutableList) {
            nickNames.append(friend.nickName).append("、")
        }
        nickNames.delete(nickNames.length - 1, nickNames.length)
        LogUtils.i(TAG, "handleNewChatRoom nickname " + nickNames)
        val friendDetail = FriendDetail(
            null,
            wxid,
            nickNames.toString(),
            "",
            "",
            ""
        )
        return friendDetail
    }

    private fun checkCacheNameTimeOut(cacheTime: Long): Boolean {
        //大于3分钟
        val isUp = System.currentTimeMillis() - cacheTime > 3 * 60000L
        LogUtils.i(TAG, "checkCacheNameTimeOut cacheTime :$cacheTime up:$isUp")
        return isUp
    }

    fun saveAppId() {
        // Persists tempAppId and finalLoginType from the last loadQrCode for the current device;
        // without such a call it stores an empty app id and ipad.
        LogUtils.i(TAG, "saveAppId tempAppId $tempAppId, finalLoginType $finalLoginType")
        WechatCache.apply {
            val deviceMac = DeviceDao.getLastDeviceMac()!!
            saveAppId(deviceMac, tempAppId)
            saveLoginType(deviceMac, finalLoginType)
        }
    }

    fun saveFriendList(wxid: String, friends: List<FriendDetail>) {
        // New entries are placed ahead of the cached ones, and nothing is deduplicated or removed
        // before saving.
        val friendList = getFriendList(wxid).toMutableList()
        val tempList = mutableListOf<FriendDetail>()
        tempList.addAll(friends)
        tempList.addAll(friendList)
        WechatCache.saveFriendDetails(wxid, tempList)
        LogUtils.i(TAG, "saveFriendList cache size " + tempList.size)
    }

    fun getFriendList(wxid: String): List<FriendDetail> {
        // An empty cache or malformed JSON gives an empty list. Each call parses a new copy, so
        // edits to the result only reach the cache when a save method stores them.
        val friendDetailsJson = WechatCache.getFriendDetailsJson(wxid)
        if (TextUtils.isEmpty(friendDetailsJson)) {
            return emptyList()
        }
        try {
            return mGson.fromJson<MutableList<FriendDetail>>(
                friendDetailsJson, object : TypeToken<MutableList<FriendDetail>>() {}.type
            ).toMutableList()
        } catch (e: Exception) {
            LogUtils.e(TAG, "getFriendList error", e)
        }
        return mutableListOf()
    }

    private fun getRecentFriendList(wxid: String): List<FriendDetail> {
        // Follows the same parsing rules as getFriendList, but for the recent list that
        // updateFriendList maintains.
        val recentFriendDetailsJson = WechatCache.getRecentFriendDetailsJson(wxid)
        if (TextUtils.isEmpty(recentFriendDetailsJson)) {
            return emptyList()
        }
        try {
            return mGson.fromJson<MutableList<FriendDetail>>(
                recentFriendDetailsJson, object : TypeToken<MutableList<FriendDetail>>() {}.type
            ).toMutableList()
        } catch (e: Exception) {
            LogUtils.e(TAG, "getRecentFriendList error", e)
        }
        return mutableListOf()
    }

    fun clearLoginTypeCache() {
        // Only the persisted type is removed; the in-memory finalLoginType keeps its current
        // value.
        val deviceMac = DeviceDao.getLastDeviceMac()!!
        WechatCache.clearLoginType(deviceMac)
    }

    /**
     * Lowercase values, matching the trimmed and lowercased text that normalizeLoginType compares
     * against.
     */
    companion object {
        const val LOGIN_TYPE_MAC = "mac"
        const val LOGIN_TYPE_IPAD = "ipad"
    }
}
