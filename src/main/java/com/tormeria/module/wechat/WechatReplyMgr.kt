/*
 * Runs the backend login and messaging flow between a WeChat-style backend and a connected device,
 * pushing every state change to the device through sendData. sendQrAndCheckLogin fetches a QR code
 * and sends it to the device. It then polls login status every 5 seconds until success, cancel,
 * error or the poll limit. While polling, a code entered through verificationCode is sent with
 * each poll. On success it saves the user, reports state, name and avatar, and either syncs
 * friends or leaves that to the WebSocket when the device passes the 252 support check. Text,
 * image and voice sends share the isSendIng flag, so only one runs at a time, and they report
 * through sendWsMsgResult. The login scope is null until reset is called, so reset must run before
 * sendQrAndCheckLogin or sendAvatar can launch anything.
 */
package com.tormeria.module.wechat

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.module.data.sync.OssManager
import com.tormeria.module.wechat.socket.WSReconnectionMgr
import com.tormeria.module.wechat.socket.WechatWebSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信后端交互
 */
object WechatReplyMgr {

    private const val TAG = "WechatReplyMgr"

    /**
     * Backend client used for QR and login checks, contacts, message sending and the cached user
     * record.
     */
    internal val weChatApi = WeChatApi()
    /**
     * Null until reset(); cancelLogin cancels and nulls it, so every mLoginScope?.launch below
     * silently does nothing until reset is called again.
     */
    private var mLoginScope: CoroutineScope? = null
    /**
     * Never cancelled in this object, so message sends and callback-url setup keep running after
     * cancelLogin.
     */
    private val mMsgScope = MainScope()

    /**
     * Hosts friend sync, login-state queries and logout, independent of the cancellable login
     * scope.
     */
    private val mWxApiScope = MainScope()
    /**
     * Main-thread handler used to deliver BaseCallback results and the avatar-send timeout on the
     * UI thread.
     */
    internal val mHandler = Handler(Looper.getMainLooper())

    // 登录最大循环数
    private const val MAX_CHECK_LOGIN = 20

    // 验证码登录，最多2次
    private const val MAX_CHECK_VERIFICATION_LOGIN = 2

    // 扫码登录
    var tempUrl: String? = ""
    /**
     * Holds the head image URL from status-1 polls; while it and tempCheckMsg are both empty, the
     * "scanned" state 0 is sent, so it goes out only once per login.
     */
    private var tempHeadUrl: String? = ""
    /**
     * Number of polls done in this login; at MAX_CHECK_LOGIN (20) polling stops, roughly 2 s + 20
     * × 5 s ≈ 102 s plus request time.
     */
    private var checkLoginCount = 0

    //验证码登录计数
    private var checkVerificationLoginCount = 0
    /**
     * Sent with every loginCheck; while non-empty, each poll counts toward
     * MAX_CHECK_VERIFICATION_LOGIN.
     */
    private var tempVerificationCode = "" //已经验证过的验证码
    /**
     * Non-empty once the backend has asked for a code; verificationCode rejects or ignores codes
     * until this is set.
     */
    private var tempCheckMsg: String? = "" //验证码提示消息
    /**
     * Receives (0, 0) when login succeeds and (0, 1) when the code attempts run out, always posted
     * to the main thread.
     */
    private var verificationCallback: BaseCallback<Int>? = null

    /**
     * Either "ipad", a cached or backend-returned type, or "mac" after updateLoginQr; it selects
     * the QR type and which tip is sent when the login URL appears.
     */
    private var tempLoginType = "ipad"

    /**
     * Blocks a second avatar transfer while one is in flight; mCallback (code 0) or the 20 s
     * timeout in downloadHeadImg clears it.
     */
    @Volatile
    internal var isHeadSending = false

    /**
     * Single in-flight message guard: each send entry point returns early while it is true, so
     * every exit path of a send must set it back to false.
     */
    @Volatile
    internal var isSendIng = false

    @Volatile
    internal var tempMsgId = 0L

    //初始化返回的参数，后面发语音接口，需要用到
    internal var tempVoiceBean: Triple<String, String, String>? = null

    // 保存WS语音传过来的时间
    private var tempAudioTime = 0L

    /**
     * Message id used to debounce logout requests in mLogOutHandler.
     */
    private const val LOGOUT_WHAT = 1001
    /**
     * Runs the delayed logout on the main thread: clears the stored user, refreshing the token
     * only if requested, then reports state 2 to the device.
     */
    private val mLogOutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == LOGOUT_WHAT) {
                // Defaults to false when the bundle lacks the key.
                weChatApi.clearUser(msg.data.getBoolean("isRefreshToken", false))
                ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendState(2))
            }
        }
    }

    /**
     * 微信连接长连接
     */
    private var socket: WechatWebSocket? = null

    /**
     * Only creates a scope if none exists, so repeated calls keep an already running login job
     * instead of orphaning it.
     */
    @JvmStatic
    fun reset() {
        if (mLoginScope == null) {
            mLoginScope = MainScope()
        }
    }


    /**
     * 获取登录二维码，然后扫码登录
     */
    @JvmStatic
    fun sendQrAndCheckLogin() {
        // The result of the 252 support check decides whether, after login, the WebSocket is used
        // or friends are synced over the API.
        val isWs = DeviceDao.isSupport(252)
        LogUtils.i(TAG, "sendQrAndCheckLogin isWs = " + isWs)
        val deviceService = ServiceManager.getDeviceService()
        // Clears all per-login state so a previous session cannot leak in; a leftover
        // checkLoginCount of 20, for example, would end the new poll after its first check.
        isHeadSending = false
        checkLoginCount = 0
        checkVerificationLoginCount = 0
        tempUrl = ""
        tempHeadUrl = ""
        tempCheckMsg = ""
        tempVerificationCode = ""
        verificationCallback = null
        // A cached login type takes precedence over the current in-memory one.
        if (!TextUtils.isEmpty(weChatApi.getCacheLoginType())) {
            tempLoginType = weChatApi.getCacheLoginType()!!
        }

        // Skipped entirely when reset() has not been called or cancelLogin has run since.
        mLoginScope?.launch(Dispatchers.IO) {
            try {
                val qrCode = weChatApi.loadQrCode(tempLoginType)
                // No QR code means the device gets a retry tip and nothing is polled.
                if (qrCode == null) {
                    LogUtils.w(TAG, "getQrAndLogin qrCode err ")
                    val tip = "二维码获取失败，请稍后重试..."
                    deviceService.sendData(WechatMsgOrder.handlerTextTip(0, tip))
                    return@launch
                }
                // The backend already has a session, so no QR is shown. With a cached user, the
                // socket starts and state 0 is sent with the wxid; without one, a token-refresh
                // logout is scheduled.
                if (qrCode.online == true) {
                    LogUtils.w(TAG, "getQrAndLogin qrCode online true")
                    if (weChatApi.getUser()?.loginInfo != null) {
                        var wxid = weChatApi.getUser()?.loginInfo?.wxid
                        deviceService.startWechatSocket()
                        deviceService.sendData(WechatMsgOrder.sendState(0, isWs, wxid))
                    } else {
                        // 如果online = true,但是user为空，需要刷新手表token
                        sendLogout("后端已登录微信，但用户信息为空，需要刷新token", true)
                    }
                    return@launch
                } else {
                    // The backend's type replaces tempLoginType, which checkQRLoginStatus later
                    // uses to pick the ipad or mac tip.
                    tempLoginType = weChatApi.getLoginType()
                    LogUtils.i(TAG, "getQrAndLogin qrUrl = " + qrCode.qrData)
                    // 发送二维码
                    deviceService.sendData(WechatMsgOrder.sendQrImage(qrCode.qrData))
                }
                // Gives the user time to see the QR before the first status check.
                delay(2000)

                // Suspends for the whole polling sequence, up to about 100 seconds.
                checkLogin(deviceService, isWs)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getQrAndLogin err", e)
            }
        }

    }

    /**
     * Awaits the recursive poll; on success it notifies any pending code callback, saves the user,
     * reports state 0, the nickname and the avatar, and launches callback-url setup and, for
     * non-WS devices only, a friend sync.
     */
    private suspend fun checkLogin(
        deviceService: DeviceManagerService,
        isWs: Boolean
    ) {
        var loginInfo = checkQRLoginStatus()
        if (loginInfo != null) {
            // Tells a waiting verification UI that the code was accepted.
            verificationCallback?.run { mHandler.post { this.callback(0, 0) } }
            weChatApi.saveUser(loginInfo)
            // Runs on the message scope so it is not cancelled by cancelLogin.
            mMsgScope.launch(Dispatchers.IO) {
                checkLoginSetCallbackUrl(isWs)
            }
            deviceService.sendData(
                WechatMsgOrder.sendState(
                    0,
                    isWs,
                    loginInfo.loginInfo?.wxid
                )
            )
            deviceService.sendData(loginInfo.nickName?.let { WechatMsgOrder.sendUserName(it) })
            // 下载头像
            downloadHeadImg(loginInfo)
            if (!isWs) {
                mWxApiScope.launch(Dispatchers.IO) {
                    checkLoginSyncFriends()
                }
            }

        } else {
            LogUtils.w(TAG, "getQrAndLogin loginInfo is false")
        }
    }

    /**
     * 轮询检测是否登录
     */
    private suspend fun checkQRLoginStatus(): LoginCheckBean? {
        // One backend check per call, then a 5 s delay and a recursive call. It returns the bean
        // on success, or null on error, cancel, account mismatch, missing user info or after
        // MAX_CHECK_LOGIN polls. The recursion depth is bounded by that limit.
        val deviceService = ServiceManager.getDeviceService()
        LogUtils.i(TAG, "checkQRLoginStatus count = $checkLoginCount")
        // Any request exception ends polling and reports login state 2 to the device.
        val result = try {
            weChatApi.loginCheck(tempVerificationCode)
        } catch (e: Exception) {
            LogUtils.e(TAG, "checkQRLoginStatus err: ", e)
            deviceService.sendData(
                WechatMsgOrder.sendLoginState(
                    2
                )
            )
            return null
        }
        val wxCodeBase = result.data
        // Only the first URL seen is acted on, since tempUrl stays set until success or cancel.
        if (TextUtils.isEmpty(tempUrl) && !TextUtils.isEmpty(wxCodeBase?.url)) {
            tempUrl = wxCodeBase?.url
            if (tempLoginType == "ipad") {
                LogUtils.i(TAG, "checkQRLoginStatus ipad url $tempUrl")
                deviceService.sendData(WechatMsgOrder.sendLoginState(4))
            } else { // mac
                LogUtils.i(TAG, "checkQRLoginStatus mac url $tempUrl")
                val tip = StringUtils.getString(com.tormeria.commonui.R.string.d_w_reply_tips_device)
                deviceService.sendData(WechatMsgOrder.handlerTextTip(0, tip))
            }
        }
        // Status 2 ends polling with success, unless loginInfo is missing, in which case a
        // token-refresh logout is scheduled.
        if (wxCodeBase != null && wxCodeBase.status == 2) {
            if (wxCodeBase.loginInfo == null) {
                sendLogout("登录成功但用户信息为空", true)
                return null
            }
            LogUtils.i(TAG, "checkQRLoginStatus success")
            tempUrl = ""
            deviceService.sendData(
                WechatMsgOrder.sendLoginState(
                    1
                )
            )
            weChatApi.saveAppId()
            return wxCodeBase
        } else if (wxCodeBase != null && wxCodeBase.status == 1) {
            // Status 1 means scanned but not yet confirmed; state 0 is sent only the first time,
            // before any head URL or code prompt was recorded.
            if (TextUtils.isEmpty(tempHeadUrl) && TextUtils.isEmpty(tempCheckMsg)) {
                LogUtils.i(TAG, "checkQRLoginStatus scan qr first confirm")
                deviceService.sendData(
                    WechatMsgOrder.sendLoginState(
                        0
                    )
                )
            }
            tempHeadUrl = wxCodeBase.headImgUrl
        }
        // 是否需要验证码
        if (result.data?.isVerificationCode == true && TextUtils.isEmpty(tempCheckMsg)) {
            // The code prompt is sent once; afterwards tempCheckMsg is non-empty, and that also
            // enables verificationCode.
            LogUtils.i(TAG, "checkQRLoginStatus verification code")
            deviceService.sendData(WechatMsgOrder.sendLoginState(4))
            tempCheckMsg = result.data?.msg
        }
        // Matched on the exact backend message text, so any change in wording makes this case fall
        // through to normal polling.
        if (result.ret == 500 && result.msg == "检测登录失败，扫码登录的微信与设备绑定微信不同，请使用当前设备所属的微信登录。") {// 登录的微信号与设备绑定的微信号不同
            sendLogout("扫码登录的微信与设备绑定微信不同。需要刷新token", true)
            return null
        }
        // 扫码后 取消登录
        if (wxCodeBase != null && wxCodeBase.isCancelLogin) {
            // A cancel after scanning ends polling and reports state 3.
            tempUrl = ""
            deviceService.sendData(
                WechatMsgOrder.sendLoginState(
                    3
                )
            )
            return null
        }
        // Checked before the increment below, so a login gets 21 checks (counts 0–20) before
        // giving up with state 2.
        if (checkLoginCount >= MAX_CHECK_LOGIN) {
            LogUtils.i(TAG, "checkQRLoginStatus max count")
            deviceService.sendData(
                WechatMsgOrder.sendLoginState(
                    2
                )
            )
            return null
        }
        // With a limit of 2, an entered code is checked on two polls (count 1, then 2); if neither
        // succeeds, the callback gets (0, 1), the code is dropped and the device is told the code
        // failed.
        if (!TextUtils.isEmpty(tempVerificationCode)) checkVerificationLoginCount++
        if (checkVerificationLoginCount >= MAX_CHECK_VERIFICATION_LOGIN) { //验证码错误
            LogUtils.i(TAG, "checkQRLoginStatus verification code err")
            verificationCallback?.let {
                mHandler.post { it.callback(0, 1) }
            }
            checkVerificationLoginCount = 0
            tempVerificationCode = ""
            deviceService.sendData(WechatMsgOrder.verificationCodeState(false))
        }
        // Count, wait 5 s, then poll again.
        checkLoginCount++
        delay(5000)
        return checkQRLoginStatus()
    }

    fun getWechatLoginState() {
        // Delegates to the package-level getWechatLoginState on an IO thread.
        LogUtils.i(TAG, "getWechatLoginState")
        mWxApiScope.launch(Dispatchers.IO) {
            com.tormeria.module.wechat.getWechatLoginState()
        }
    }

    /**
     * 发送用户名和头像
     */
    fun sendAvatar() {
        // The nickname is sent right away on the caller's thread; the avatar goes through the
        // suspend overload on the login scope, which does not run when that scope is null.
        LogUtils.i(TAG, "sendAvatar")
        val wechatUser = weChatApi.getUser()
        if (wechatUser == null || TextUtils.isEmpty(wechatUser.loginInfo?.wxid)) {
            LogUtils.i(TAG, "sendAvatar wechatUser is null")
            return
        }
        if (!TextUtils.isEmpty(wechatUser.nickName)) {
            val nickName = wechatUser.nickName
            nickName?.let {
                ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendUserName(it))
            }
        }

        mLoginScope?.launch(Dispatchers.IO) {
            sendAvatar(wechatUser)
        }
    }

    /**
     * 同步好友列表
     */
    internal suspend fun syncFriendList(isSyncFriend: Boolean = false) {
        // Fetches the contact id list, then fetches details in batches and stores them per wxid;
        // isSyncFriend forces this even when friends are already stored.
        LogUtils.i(TAG, "syncContractList")
        val wechatUser = weChatApi.getUser()
        if (wechatUser == null) {
            LogUtils.w(TAG, "syncFriendList wechatUser is null")
            return
        }
        if (TextUtils.isEmpty(wechatUser.loginInfo?.wxid)) {
            LogUtils.w(TAG, "syncFriendList wechatUser is null")
            return
        }
        val wxid = wechatUser.loginInfo!!.wxid!!
        LogUtils.i(TAG, "syncFriendList forceFlush:$isSyncFriend")
        val wechatList = weChatApi.getContactList(wxid, isSyncFriend)
        // A null or empty contact list leaves stored friends untouched.
        if (CollectionUtils.isEmpty(wechatList)) {
            return
        }
        // 非强制刷新且本地已有好友列表时不更新
        if (!isSyncFriend) {
            // Without forcing, any stored friend list counts as current and no details are
            // fetched.
            val getFiredList = weChatApi.getFriendList(wxid)
            if (CollectionUtils.isNotEmpty(getFiredList)) {
                LogUtils.i(TAG, "syncFriendList 好友列表不更新 ${getFiredList.size}")
                return
            }
        }
        LogUtils.i(TAG, "syncContractList 同步" + wechatList!!.size)

        // 每次最多查询19个
        val sourceChunk = wechatList.chunked(19)

        // Chunks of 19, e.g. 45 contacts become requests of 19, 19 and 7.
        for (chunk in sourceChunk) {
            val firedWechatResult = weChatApi.getFiredDetails(chunk)
            LogUtils.i(TAG, "syncFriendList size:" + firedWechatResult.second.size)
            // A true first value stops the loop; chunks saved before it stay saved.
            if (firedWechatResult.first) return

            weChatApi.saveFriendList(wxid, firedWechatResult.second)
        }


    }

    // 下载头像
    internal suspend fun downloadHeadImg(wechatUser: LoginCheckBean) {
        // Updated before the guard, so the latest URL is recorded even when a send is already
        // running.
        tempHeadUrl = wechatUser.headImgUrl
        if (isHeadSending) {
            LogUtils.w(TAG, "downloadHeadImg isHeadSending is true")
            return
        }
        if (TextUtils.isEmpty(tempHeadUrl)) {
            LogUtils.w(TAG, "downloadHeadImg tempHeadUrl is empty")
            return
        }
        // 获取64尺寸的头像
        var checkUrl = if (tempHeadUrl!!.endsWith("/0")) {
            // Size suffix rewrite: ".../abc/0" and ".../abc/132" both become ".../abc/64"; any
            // other URL is used as is.
            val checkUrl = tempHeadUrl!!.substring(0, tempHeadUrl!!.length - 2)
            "$checkUrl/64"
        } else if (tempHeadUrl!!.endsWith("/132")) {
            val checkUrl = tempHeadUrl!!.substring(0, tempHeadUrl!!.length - 4)
            "$checkUrl/64"
        } else {
            tempHeadUrl
        }
        LogUtils.i(TAG, "downloadHeadImg url $checkUrl")
        // A failed download returns before the flag is set, so a later call can retry.
        val bitmap = weChatApi.downloadImg(checkUrl!!) ?: return
        isHeadSending = true
        // Corners rounded with radius 8 before the image is saved and sent.
        val roundBitmap = BitmapUtils.bitmapRoundedCorners(bitmap, 8)

        // 保存Bitmap到本地 存储Path
        if (TextUtils.isEmpty(wechatUser.loginInfo?.wxid)) {
            LogUtils.w(TAG, "downloadHeadImg wxid is empty")
            return
        }
        // Saved as "<wxid>_head.jpg", and the path is stored with the user record.
        wechatUser.avatarCachePath =
            ImageUtils.saveBitMap(roundBitmap, (wechatUser.loginInfo!!.wxid + "_head.jpg"))
        weChatApi.saveUser(wechatUser) // 将头像路径加入到数据库
        val qrBitmap = weChatApi.getUserQrCode(wechatUser.loginInfo!!.wxid!!)
        // Sends the rounded avatar together with the user's QR bitmap to the transfer service.
        ServiceManager.getTransferService().startWxImg(true, roundBitmap, qrBitmap, MCallback())
        // Clears the flag after 20 s even if no callback arrives, so a lost callback cannot block
        // later avatar sends.
        mHandler.postDelayed({
            LogUtils.i(TAG, "downloadHeadImg post timeout")
            isHeadSending = false
        }, 20 * 1000)
    }

    /**
     * Only code 0 clears the in-flight avatar flag; other codes leave it for the timeout.
     */
    internal val mCallback = object : BaseCallback<Int>() {

        override fun callback(code: Int, data: Int) {
            LogUtils.i(TAG, "downloadHeadImg callback code: $code data: $data")
            if (code == 0 && isHeadSending) {
                isHeadSending = false
            }

        }

    }

    /**
     * First half of a voice send: it resolves the recipient from cached contacts by display name
     * and stores it for sendWechatVoiceStep2. Nothing is sent on success, and failures report
     * through the non-WS path.
     */
    fun sendWechatVoiceStep1(name: String) {
        if (isSendIng) {
            LogUtils.w(TAG, "sendWechatVoiceStep1 isSend")
            return
        }
        LogUtils.i(TAG, "sendWechatVoiceStep1 name $name")
        val deviceService = ServiceManager.getDeviceService()
        val wechatUser = weChatApi.getUser()
        if (wechatUser == null || TextUtils.isEmpty(wechatUser.loginInfo?.wxid)) {
            LogUtils.w(TAG, "sendWechatVoiceStep1 wechatUser is null")
            sendWsMsgResult(0, false, false, deviceService)
            return
        }
        val toWxid = weChatApi.getToWxidByCache(wechatUser.loginInfo!!.wxid!!, name)
        if (TextUtils.isEmpty(toWxid)) {
            LogUtils.w(TAG, "sendWechatVoiceStep1 toWxid is null")
            sendWsMsgResult(0, false, false, deviceService)

            return
        }
        // Order is (display name, recipient wxid, own wxid).
        tempVoiceBean =
            Triple(name, toWxid!!, wechatUser.loginInfo!!.wxid!!)
    }

    /**
     * 发送语音消息 WS方式
     */
    fun sendWechatVoiceWsStep1(name: String, toWxId: String) {
        // WS variant of step 1: the caller supplies the recipient id, so no contact lookup is
        // done, and failures report through the WS path.
        if (isSendIng) {
            LogUtils.w(TAG, "sendWechatVoiceWsStep1 isSend")
            return
        }
        LogUtils.i(TAG, "sendWechatVoiceWsStep1 name $name")
        val deviceService = ServiceManager.getDeviceService()
        val wechatUser = weChatApi.getUser()
        if (wechatUser == null || TextUtils.isEmpty(wechatUser.loginInfo?.wxid)) {
            LogUtils.w(TAG, "sendWechatVoiceWsStep1 wechatUser is null")
            sendWsMsgResult(0, false, true, deviceService)
            return
        }
        if (TextUtils.isEmpty(toWxId)) {
            LogUtils.w(TAG, "sendWechatVoiceWsStep1 toWxid is null")
            sendWsMsgResult(0, false, true, deviceService)
            return
        }
        tempVoiceBean =
            Triple(name, toWxId, wechatUser.loginInfo!!.wxid!!)
    }

    /**
     * @param time 语音时长 ms，为0时使用上次缓存的时长
     */
    fun sendWechatVoiceStep2(path: String, time: Long, type: Int = 4) {
        // Sets isSendIng before validating, so every early return below clears it again.
        val isWs = DeviceDao.isSupport(252)
        isSendIng = true
        // A time of 0 reuses the last one, e.g. a call with 3000 stores 3000, and a later call
        // with 0 sends 3000.
        var ms = if (time == 0L) {
            tempAudioTime
        } else {
            tempAudioTime = time
            time
        }
        val deviceService = ServiceManager.getDeviceService()

        // Step 1 must have succeeded first; otherwise a failure is reported.
        if (tempVoiceBean == null) {
            LogUtils.w(TAG, "sendWechatVoiceStep2 tempVoiceToWxId is null")
            sendWsMsgResult(0, false, isWs, deviceService)
            isSendIng = false
            return
        }

        if (TextUtils.isEmpty(path)) {
            // Drops the stored recipient so a later step 2 cannot reuse it.
            tempVoiceBean = null
            LogUtils.w(TAG, "sendWechatVoiceStep2 wavPath is empty")
            sendWsMsgResult(0, false, isWs, deviceService)
            isSendIng = false
            return
        }

        // isSendIng stays true when this method returns; nothing here clears it after the launch.
        mMsgScope.launch(Dispatchers.IO) {
            sendWechatVoiceStep2(path, isWs, deviceService, ms)

        }
    }

    /**
     * 发送文字消息
     */
    @JvmStatic
    fun sendText(name: String, text: String) {
        LogUtils.i(TAG, "sendText name: $name, text: $text")
        if (isSendIng) {
            LogUtils.w(TAG, "sendText isSend")
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        // Set before the launch, so a second call arriving before the coroutine starts is already
        // rejected.
        isSendIng = true
        mMsgScope.launch(Dispatchers.IO) {
            try {
                val wechatUser = weChatApi.getUser()
                if (wechatUser == null || TextUtils.isEmpty(wechatUser.loginInfo?.wxid)) {
                    LogUtils.w(TAG, "sendText wechatUser is null")
                    sendWsMsgResult(0, false, false, deviceService)
                    isSendIng = false
                    return@launch
                }
                val toWxid = weChatApi.getToWxidByCache(wechatUser.loginInfo!!.wxid!!, name)
                if (TextUtils.isEmpty(toWxid)) {
                    LogUtils.w(TAG, "sendWechatReply toWxid is null")
                    sendWsMsgResult(0, false, false, deviceService)
                    isSendIng = false
                    return@launch
                }
                // The first value of the pair is the result code compared below.
                val sendResult = weChatApi.sendTextMessage(toWxid!!, text)
                isSendIng = false
                // A logout code schedules the debounced logout instead of sending a reply state to
                // the device.
                if (sendResult.first == weChatApi.RESULT_CODE_LOGOUT) { // 后端无法发送，退出登录
                    sendLogout("发送文本消息时，微信端已退出")
                    return@launch
                } else if (sendResult.first != weChatApi.RESULT_CODE_OK) {
                    sendWsMsgResult(0, false, false, deviceService)
                    return@launch
                }
                sendWsMsgResult(0, true, false, deviceService)
            } catch (e: Exception) {
                // Any exception reports failure and releases the send guard.
                LogUtils.e(TAG, "sendText error", e)
                sendWsMsgResult(0, false, false, deviceService)
                isSendIng = false
            }
        }


    }

    /**
     * WS方式发送文字消息
     */
    fun sendWsText(name: String, text: String, toWxId: String) {
        // Same guard pattern as sendText, but the recipient id is given and the work is done by
        // sendWsTextAndReport.
        LogUtils.i(TAG, "sendWsText name: $name, text: $text")
        if (isSendIng) {
            LogUtils.w(TAG, "sendWsText isSend")
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        isSendIng = true
        mMsgScope.launch(Dispatchers.IO) {
            sendWsTextAndReport(toWxId, deviceService, text)
        }
    }


    /**
     * 取消登录异步任务
     */
    fun cancelLogin() {
        // Stops any running QR poll; reset() must be called before the next login can start.
        LogUtils.i(TAG, "cancelLogin")
        tempUrl = ""
        mLoginScope?.cancel()
        mLoginScope = null
    }


    /**
     * 退出已登录的账号
     */
    @JvmStatic
    fun logout(isResetQr: Boolean = false) {
        // Runs logoutCode, then either restarts QR login or reports based on the result code.
        LogUtils.i(TAG, "logout isResetQr $isResetQr")
        mWxApiScope.launch(Dispatchers.IO) {
            val code = withContext(Dispatchers.IO) {
                logoutCode()
            }
            // Restarts QR login whatever the code was; this needs mLoginScope to be non-null.
            if (isResetQr) {
                sendQrAndCheckLogin()
                return@launch
            }
            // Logout code: debounced logout. Fail: state 0 to the device. Any other code: clear
            // the user, stop the socket, report state 1.
            when (code) {
                weChatApi.RESULT_CODE_LOGOUT -> {
                    sendLogout("手表端手动退出")
                }

                weChatApi.RESULT_CODE_FAIL -> {
                    LogUtils.i(TAG, "logout fail")
                    ServiceManager.getDeviceService()
                        .sendData(WechatMsgOrder.sendLogoutState(0))
                }

                else -> {
                    weChatApi.clearUser()
                    stopWechatSocket()
                    ServiceManager.getDeviceService()
                        .sendData(WechatMsgOrder.sendLogoutState(1))
                }
            }

        }
    }

    /**
     * Type 0 is validated through the callback: 1 means empty code, 2 means no code was requested.
     * Other types with no pending request only tell the device the code failed. Otherwise the code
     * and callback are stored for the next poll in checkQRLoginStatus.
     */
    fun verificationCode(code: String, type: Int, callback: BaseCallback<Int>?) {
        LogUtils.i(TAG, "verificationCode type $type")
        if (type == 0 && TextUtils.isEmpty(code)) {
            mHandler.post { callback?.callback(0, 1) }
            return
        }
        if (type == 0 && TextUtils.isEmpty(tempCheckMsg)) {
            mHandler.post { callback?.callback(0, 2) }
            return
        }
        if (TextUtils.isEmpty(tempCheckMsg)) {
            ServiceManager.getDeviceService().sendData(WechatMsgOrder.verificationCodeState(false))
            return
        }
        this.verificationCallback = callback
        tempVerificationCode = code
    }

    /**
     * 手动开启WebSocket
     */
    @Synchronized
    fun startWechatSocket() {
        // Devices failing the 252 support check get any existing socket torn down instead.
        if (!DeviceDao.isSupport(252)) {
            LogUtils.w(TAG, "startWechatSocket not Support ws")
            if (socket != null) {
                stopWechatSocket()
            }
            return
        }
        LogUtils.i(TAG, "startWechatSocket isWorking: ${socket?.isWorking()}")
        // Any state other than DISCONNECTED, such as connecting or connected, keeps the current
        // socket; a missing socket counts as disconnected.
        if ((socket?.getConnectionState() ?: WSReconnectionMgr.ConnectionState.DISCONNECTED) != WSReconnectionMgr.ConnectionState.DISCONNECTED) return
        // Destroys the old instance before replacing it.
        socket?.destroy()
        socket = WechatWebSocket()
        socket!!.setConnectionCallback(StartWechatSocketCallback())
        socket!!.start()
    }

    /**
     * Same guard pattern as sendText; recipient lookup and sending happen in the suspend overload.
     */
    fun sendImg(name: String, imgEmoId: String) {
        LogUtils.i(TAG, "sendImg name: $name, imgEmo: $imgEmoId")
        if (isSendIng) {
            LogUtils.w(TAG, "sendImg isSend")
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        isSendIng = true
        mMsgScope.launch(Dispatchers.IO) {
            sendImg(deviceService, name, imgEmoId)
        }
    }

    /**
     * WS方式发送表情  微信通讯录中的id发送表情
     */
    fun sendWsImg(toWxId: String, imgEmoId: String) {
        // Sends an emoji by contact id rather than by display name.
        LogUtils.i(TAG, "sendWsImg toWxId: $toWxId, imgEmo: $imgEmoId")
        if (isSendIng) {
            LogUtils.w(TAG, "sendWsImg isSend")
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        isSendIng = true
        mMsgScope.launch(Dispatchers.IO) {
            sendWsImg(toWxId, deviceService, imgEmoId)
        }
    }


    /**
     * 停止WebSocket
     */
    @Synchronized
    internal fun stopWechatSocket() {
        // Synchronized like startWechatSocket, so a start and a stop cannot interleave.
        socket?.destroy()
        socket = null
    }

    /**
     * Clears the cached type so the next sendQrAndCheckLogin does not override the forced "mac"
     * type.
     */
    fun updateLoginQr() {
        if (!weChatApi.getCacheLoginType().isNullOrEmpty()) {
            weChatApi.clearLoginTypeCache()
        }
        tempLoginType = "mac"
    }

    /**
     * Debounced: each call removes any pending logout and posts a new one 500 ms later, so calls
     * within that window collapse into one that uses the last call's isRefreshToken.
     */
    fun sendLogout(tag: String, isRefreshToken: Boolean = false) {
        LogUtils.i(TAG, "sendLogout tag: $tag")
        val message = Message.obtain()
        message.what = LOGOUT_WHAT
        message.data = bundleOf("isRefreshToken" to isRefreshToken)
        mLogOutHandler.removeMessages(LOGOUT_WHAT)
        mLogOutHandler.sendMessageDelayed(message, 500)
    }

    /**
     * Uploads under aiOssPath and returns the public URL, or an empty string when the upload
     * fails.
     */
    internal suspend fun uploadAudioOss(aliFile: String, realFilePath: String): String {
        val pathName = "$aiOssPath$aliFile"
        val isOk = OssManager.uploadOssFile(pathName, realFilePath)
        LogUtils.i(TAG, " pathName $pathName isOk $isOk")
        return if (isOk) {
            "https://oss-bucket.example/$pathName"
        } else {
            ""
        }
    }

    @JvmStatic
    fun getUser(): LoginCheckBean? {
        // Returns the cached user from weChatApi, or null when none is stored.
        return weChatApi.getUser()
    }

    /**
     * Non-WS devices get only a 1/0 reply state; WS devices get the result keyed by msgId. When
     * voiceTime > 0, type 1 and whole seconds are added, e.g. 4500 ms becomes 4.
     */
    internal fun sendWsMsgResult(
        msgId: Long,
        isOk: Boolean,
        isWs: Boolean,
        deviceService: DeviceManagerService,
        voiceTime: Long = 0
    ) {
        if (!isWs) {
            deviceService.sendData(WechatMsgOrder.deviceReplyState(if (isOk) 1 else 0))
        } else {
            if (voiceTime > 0) {
                deviceService.sendData(
                    WechatMsgOrder.handlerWsMsgResult(
                        msgId,
                        isOk,
                        1,
                        (voiceTime / 1000).toInt()
                    )
                )
            } else {
                deviceService.sendData(WechatMsgOrder.handlerWsMsgResult(msgId, isOk))
            }
        }
    }


    /**
     * Folder prefix for uploaded audio.
     */
    private const val aiOssPath = "wechatReply/silk/"

    /**
     * Looks up the locally stored voice file for this user and msgId; a missing wxid or path
     * reports play state 0.
     */
    fun playVoiceByMsgId(msgId: Long) {
        LogUtils.i(TAG, "playVoiceByMsgId msgId $msgId")
        val wxid = weChatApi.getUser()?.loginInfo?.wxid
        if (TextUtils.isEmpty(wxid)) {
            LogUtils.i(TAG, "playVoiceByMsgId wxid isEmpty")
            ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendVoicePlayState(0))
            return
        }
        val voicePath = weChatApi.getVoicePath(wxid!!, msgId.toString())
        if (TextUtils.isEmpty(voicePath)) {
            LogUtils.i(TAG, "playVoiceByMsgId fail path isEmpty")
            ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendVoicePlayState(0))
            return
        }
        // Playback runs on GlobalScope, outside the scopes this object can cancel.
        GlobalScope.launch(Dispatchers.IO) {
            playVoiceByMsgId(msgId, voicePath!!)
        }
    }
}
