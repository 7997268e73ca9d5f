/*
 * Connects a WhatsApp account to an attached device and keeps the two in sync, all from one
 * singleton object. Login starts in sendQrAndCheckLogin, which reads the server's recommended
 * action. It then reports an existing connection, resumes polling a pending binding, or sends a
 * new QR image and polls checkQRLoginStatus until a terminal status or the retry cap. On success
 * it opens the relay socket, whose inbound messages are filtered, turned into short text and
 * forwarded to the device, and it pushes the user name and the avatar and QR bitmaps through the
 * transfer service. Shared flags (checkLoginCount, isSendIng, isHeadSending, tempMsg) gate
 * polling, sending and image transfer, and reset() must create the login scope before
 * sendQrAndCheckLogin or getAvatar do anything.
 */
package com.tormeria.module.whatsapp

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.whatsapp.BindResponse
import com.tormeria.common.network.entity.whatsapp.WhatsAppAccount
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.ServiceManager

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * WhatsApp 同步管理器：负责扫码绑定、登录状态同步、中继 socket 消息转发及头像下发。
 */
object WhatsAppMgr {

    internal const val TAG = "WhatsAppMgr"
    /**
     * Poll cap for checkQRLoginStatus. With the counter starting at 0 it allows 25 checkBind calls
     * separated by 24 waits of 5 s, about 120 s, on top of the 5 s wait before the first poll of a
     * new QR.
     */
    private const val MAX_CHECK_LOGIN = 24

    private val wxapi = WhatsAppApi()
    /**
     * Bound to the main looper and used only for the 20 s timeouts that clear isHeadSending; the
     * transfer callback empties it with removeCallbacksAndMessages(null).
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Relay-socket start, loginState and logout run here; nothing in this object cancels it, so
     * cancelLogin does not stop these jobs.
     */
    private val mWxApiScope = MainScope()
    /**
     * Outgoing texts use their own scope, so cancelling login does not touch them.
     */
    private val mMsgScope = MainScope()
    /**
     * Null until reset() creates it, and null again after cancelLogin; launches on it use ?. and
     * silently do nothing while it is null.
     */
    private var mLoginScope: CoroutineScope? = null

    /**
     * Shared poll counter; sendQrAndCheckLogin and loginState both zero it, so two polls running
     * at once advance the same count.
     */
    private var checkLoginCount = 0
    private var listenerRegistered = false

    /**
     * Set before a send coroutine starts and cleared on every exit path inside it; volatile
     * because the clear happens on an IO thread while the check runs on the caller's thread.
     */
    @Volatile
    private var isSendIng = false

    /**
     * True while an avatar/QR transfer runs; cleared by a terminal transfer callback, the 20 s
     * timeout, a null profile or an exception in getAvatar.
     */
    @Volatile
    private var isHeadSending = false

    /**
     * Only this one instance is ever registered; startRelaySocket removes it before adding it, so
     * repeated starts keep a single registration.
     */
    private val socketListener = object : WhatsAppSocket.EventListener {

        override fun onEvent(event: EventEnvelope) {
            LogUtils.i(TAG, "Relay event: ${event.eventType} id=${event.eventId}")
            // Event types other than these three are only logged.
            when (event.eventType) {
                "message.new" -> handleNewMessage(event)
                "message.status_updated" -> handleMessageStatusUpdated(event)
                "session.state_changed" -> handleSessionStateChanged(event)
                else -> LogUtils.d(TAG, "unknown event_type=${event.eventType}")
            }
        }

        override fun onConnected() {
            LogUtils.i(TAG, "Relay socket connected")
        }

        override fun onDisconnected(code: Int, reason: String) {
            LogUtils.w(TAG, "Relay socket disconnected code=$code reason=$reason")
        }

        override fun onError(t: Throwable) {
            LogUtils.e(TAG, "Relay socket error", t)
        }
    }

    /**
     * Drops any live connection first, then fetches a token on IO and switches to Main to
     * configure and connect, so the socket uses the current user id, device id and token. A null
     * or empty token ends the job with the socket left disconnected.
     */
    @JvmStatic
    fun startRelaySocket() {
        if (WhatsAppSocket.isConnected()) {
            WhatsAppSocket.disconnect()
        }
        mWxApiScope.launch(Dispatchers.IO) {
            val tk = wxapi.getToken()
            if (tk == null || TextUtils.isEmpty(tk.token)) {
                LogUtils.e(TAG, "startRelaySocket token err")
                return@launch
            }
            withContext(Dispatchers.Main) {
                WhatsAppSocket.configure(wxapi.getUserId(), wxapi.getDeviceId(), tk.token!!)
                // Removing before adding keeps socketListener from being registered twice when
                // this method runs again.
                WhatsAppSocket.removeListener(socketListener)
                WhatsAppSocket.addListener(socketListener)
                WhatsAppSocket.connect()
            }
        }
    }

    @JvmStatic
    fun stopRelaySocket() {
        WhatsAppSocket.disconnect()
    }

    /**
     * Holds only the id of the last inbound message forwarded; an immediate repeat of that id is
     * skipped, but an older id is forwarded again once another message has replaced it.
     */
    private var tempMsg: String? = null

    /**
     * Parses the payload into EventEnvelope.Message, drops outbound and repeated messages, builds
     * a one-line summary by message type and sends it to the device. For a group text "hi" from
     * sender S the line is "S: hi"; in a direct chat it is just "hi". With a quoted message the
     * result is "[quote label]" + line + "\n" + the quoted summary. Types without a case use the
     * raw body, or "[type]" when the body is empty.
     */
    private fun handleNewMessage(event: EventEnvelope) {
        val data = event.data ?: return
        val message = Gson().fromJson(data.toString(), EventEnvelope.Message::class.java)
        LogUtils.i(TAG, "handleNewMessage $data")
        if (message.direction != "inbound") {
            // 出站消息不转发给设备
            LogUtils.d(TAG, "skip outbound message_id=${data.optString("message_id")}")
            return
        }
        // On the first message tempMsg is null, so the isEmpty test lets it through.
        if (!TextUtils.isEmpty(tempMsg) && tempMsg.equals(message.messageId)){
            LogUtils.i(TAG, "handleNewMessage filter override msg")
            return
        }
        tempMsg = message.messageId

        val msgType = message.msgType
        val sender = message.sender
        val rawContent = message.body

        val messageContent = StringBuilder()
        if (message.chatType == "group") {
            val txt = when (msgType) {
                "text" -> {
                    // Text passes through bleTextContent so emoji are replaced before reaching the
                    // device; an empty body becomes the empty-message label in brackets.
                    if(rawContent.isNotEmpty()) "$sender: ${bleTextContent(rawContent)}" else "$sender: [${StringUtils.getString(R.string.msg_empty)}]"
                }
                "image" -> "$sender: [${StringUtils.getString(R.string.msg_img)}]"
                "video" -> "$sender: ${StringUtils.getString(R.string.msg_video)}"
                "audio", "voice" -> "$sender: [${StringUtils.getString(R.string.msg_voice2)}]"
                "document" -> "$sender: ${StringUtils.getString(R.string.msg_file)}"
                "location" -> "$sender: ${StringUtils.getString(R.string.msg_location)}"
                "contact" -> "$sender: [${StringUtils.getString(R.string.msg_idcard)}]"
                "sticker" -> "$sender: [${StringUtils.getString(R.string.msg_emoji)}]"
                else -> "$sender: ${rawContent.ifEmpty { "[$msgType]" }}"
            }
            if (message.quotedMessage != null) {
                messageContent.append("[${StringUtils.getString(R.string.msg_quote)}]")
                messageContent.append(txt)
                messageContent.append("\n")
                messageContent.append(parseQuoteMsg(message.quotedMessage))
            } else {
                messageContent.append(txt)
            }
        } else {
            val txt = when (msgType) {
                "text" -> {
                    if(rawContent.isNotEmpty()) bleTextContent(rawContent) else "[${StringUtils.getString(R.string.msg_empty)}]"
                }
                "image" -> "[${StringUtils.getString(R.string.msg_img)}]"
                "video" -> StringUtils.getString(R.string.msg_video)
                "audio", "voice" -> "[${StringUtils.getString(R.string.msg_voice2)}]"
                "document" -> StringUtils.getString(R.string.msg_file)
                "location" -> StringUtils.getString(R.string.msg_location)
                "contact" -> "[${StringUtils.getString(R.string.msg_idcard)}]"
                "sticker" -> "[${StringUtils.getString(R.string.msg_emoji)}]"
                else ->  rawContent.ifEmpty { "[$msgType]" }
            }
            if (message.quotedMessage != null) {
                messageContent.append("[${StringUtils.getString(R.string.msg_quote)}]")
                messageContent.append(txt)
                messageContent.append("\n")
                messageContent.append(parseQuoteMsg(message.quotedMessage))
            } else {
                messageContent.append(txt)
            }
        }
        // The timestamp is the phone's clock in seconds at forwarding time, not a time taken from
        // the event; the chat name also goes through the emoji filter.
        ServiceManager.getDeviceService().sendData(
            WhatsAppOrder.sendWsMsg(
                message.messageId,
                message.chatId,
                bleTextContent(message.chatName),
                System.currentTimeMillis() / 1000,
                1,
                messageContent.toString()
            )
        )
    }

    /**
     * Returns "sender: summary" for the quoted message. A null input or an unknown type gives "",
     * so the forwarded text then ends with the newline added before it.
     */
    private fun parseQuoteMsg(quoteMsg: EventEnvelope.QuotedMessage?): String {
        if (quoteMsg == null) return ""
        val messageContent = StringBuilder()
        val messageType = quoteMsg.msgType
        val content: String = when (messageType) {
            "text" -> "${quoteMsg.sender}: ${bleTextContent(quoteMsg.body)}"
            "image" -> "${quoteMsg.sender}: [${StringUtils.getString(R.string.msg_img)}]"
            "video" -> "${quoteMsg.sender}: ${StringUtils.getString(R.string.msg_video)}"
            "audio", "voice" -> "${quoteMsg.sender}: [${StringUtils.getString(R.string.msg_voice2)}]"
            "document" -> "${quoteMsg.sender}: ${StringUtils.getString(R.string.msg_file)}"
            "location" -> "${quoteMsg.sender}: ${StringUtils.getString(R.string.msg_location)}"
            "contact" -> "${quoteMsg.sender}: [${StringUtils.getString(R.string.msg_idcard)}]"
            "sticker" -> "${quoteMsg.sender}: [${StringUtils.getString(R.string.msg_emoji)}]"
            else -> ""
        }
        messageContent.append(content)
        return messageContent.toString()
    }

    /**
     * Status updates are only logged; nothing is sent to the device.
     */
    private fun handleMessageStatusUpdated(event: EventEnvelope) {
        val data = event.data ?: return
        LogUtils.i(TAG, "msg status: id=${data.optString("message_id")} status=${data.optString("status")}")
    }

    /**
     * Maps connected and reconnecting to device state 0, and disconnected and relogin_required to
     * 2. Any other state returns before sending. A send failure is logged so it does not escape
     * the socket callback.
     */
    private fun handleSessionStateChanged(event: EventEnvelope) {
        val data = event.data ?: return
        val state = data.optString("state")
        LogUtils.i(TAG, "session state changed: $state")
        val wsState = when (state) {
            "connected","reconnecting" -> 0
            "disconnected","relogin_required" -> 2
            else -> return
        }
        runCatching {
            ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendState(wsState))
        }.onFailure {
            LogUtils.e(TAG, "sync session state to device fail", it)
        }
    }

    /**
     * Must run before sendQrAndCheckLogin and getAvatar, since both launch on mLoginScope; an
     * existing scope is kept, not replaced.
     */
    fun reset() {
        if (null == mLoginScope) {
            mLoginScope = MainScope()
        }
    }

    /**
     * Chooses among reporting an existing connection, resuming a pending binding and starting a
     * new QR binding, based on queryState's recommendedAction.
     */
    @JvmStatic
    fun sendQrAndCheckLogin() {
        LogUtils.i(TAG, "sendQrAndCheckLogin")

        // These are reset before each login; loginState also resets the count before it polls.
        checkLoginCount = 0
        isHeadSending = false
        isSendIng = false

        val deviceService = ServiceManager.getDeviceService()

        mLoginScope?.launch(Dispatchers.IO) {
            try {
                val state = wxapi.queryState()
                // A null state, an unmatched action, or continue_binding without a binding id all
                // fall through to a new binding below.
                when (state?.recommendedAction) {
                    "show_connected" -> {
                        deviceService.sendData(WhatsAppOrder.sendLoginState(1))
                        deviceService.sendData(WhatsAppOrder.sendState(0))
                        if (!WhatsAppSocket.isConnected()) {
                            startRelaySocket()
                        }
                        return@launch
                    }
                    "continue_binding" -> {
                        // Resumes polling the binding already on the server instead of issuing a
                        // new QR; unlike the new-bind path it does not call getAvatar.
                        val bindingId = state?.bindingId
                        if (!bindingId.isNullOrEmpty()) {
                            val login = checkQRLoginStatus(bindingId)
                            if (login != null) {
                                startRelaySocket()
                                deviceService.sendData(WhatsAppOrder.sendState(0))
                            }
                            return@launch
                        }
                    }
                    "wait_reconnect" -> {
                        deviceService.sendData(WhatsAppOrder.sendState(0))
                        return@launch
                    }
                }

                // A missing response or empty QR code shows a text tip on the device and ends the
                // attempt.
                val bind = wxapi.startBind()
                if (bind == null || TextUtils.isEmpty(bind.qrCode)) {
                    LogUtils.w(TAG, "getQrAndLogin qrCode err ")
                    val msg = StringUtils.getString(R.string.msg_qr_err)
                    deviceService.sendData(WhatsAppOrder.handlerTextTip(0, msg))
                    return@launch
                }
                LogUtils.i(TAG, "getQrAndLogin qrUrl = ${bind.qrCode}")
                deviceService.sendData(WhatsAppOrder.sendQrImage(bind.qrCode!!))

                // The first poll of a new QR waits 5 s after the image is sent.
                delay(5000)
                val login = checkQRLoginStatus(bind.bindingId)
                if (login == null) {
                    LogUtils.w(TAG, "getQrAndLogin loginInfo is false")
                    return@launch
                }

                // Reached only after a connected status; every failure has already been reported
                // inside checkQRLoginStatus.
                startRelaySocket()
                getAvatar()
                deviceService.sendData(WhatsAppOrder.sendState(0))
            } catch (e: Exception) {
                LogUtils.e(TAG, "getQrAndLogin err", e)
            }
        }
    }

    /**
     * Polls checkBind every 5 s until a terminal status or the cap, sending one login state per
     * outcome. Connected sends 1 and returns the response. Expired, a thrown error or reaching the
     * cap sends 2, and failed or relogin_required sends 3. A null response or null status returns
     * null without sending anything; any other status keeps polling.
     */
    private suspend fun checkQRLoginStatus(bindId: String): BindResponse? {
        val deviceService = ServiceManager.getDeviceService()
        while (true) {
            LogUtils.i(TAG, "checkQRLoginStatus count = $checkLoginCount")
            val status = try {
                wxapi.checkBind(bindId)
            } catch (e: Exception) {
                LogUtils.e(TAG, "checkQRLoginStatus err: ", e)
                deviceService.sendData(WhatsAppOrder.sendLoginState(2))
                return null
            }

            if (status == null || status.status == null) {
                return null
            }
            when (status.status) {
                "expired" -> {
                    LogUtils.i(TAG, "checkQRLoginStatus timout")
                    deviceService.sendData(WhatsAppOrder.sendLoginState(2))
                    return null
                }
                "failed", "relogin_required" -> {
                    LogUtils.i(TAG, "checkQRLoginStatus failed err")
                    deviceService.sendData(WhatsAppOrder.sendLoginState(3))
                    return null
                }
                "connected" -> {
                    LogUtils.i(TAG, "checkQRLoginStatus success")
                    deviceService.sendData(WhatsAppOrder.sendLoginState(1))
                    return status
                }
            }

            // The cap is checked after the status, so the poll at count 24 can still succeed.
            if (checkLoginCount >= MAX_CHECK_LOGIN) {
                LogUtils.i(TAG, "checkQRLoginStatus max count")
                deviceService.sendData(WhatsAppOrder.sendLoginState(2))
                return null
            }

            checkLoginCount++
            delay(5000)
        }
    }

    /**
     * Reports the current state without showing a QR. It sends 0 when connected, waiting to
     * reconnect, or when a resumed binding ends connected. It sends 2 otherwise, including a null
     * state or any exception. It runs on mWxApiScope, so cancelLogin does not stop its polling.
     */
    fun loginState() {
        LogUtils.i(TAG, "loginState")
        val deviceService = ServiceManager.getDeviceService()
        mWxApiScope.launch(Dispatchers.IO) {
            try {
                val state = wxapi.queryState()
                if (state == null) {
                    deviceService.sendData(WhatsAppOrder.sendState(2))
                    return@launch
                }

                when (state.recommendedAction) {
                    "show_connected" -> {
                        deviceService.sendData(WhatsAppOrder.sendState(0))
                        if (!WhatsAppSocket.isConnected()) {
                            startRelaySocket()
                        }
                    }
                    "continue_binding" -> {
                        val bindingId = state.bindingId
                        if (!bindingId.isNullOrEmpty()) {
                            checkLoginCount = 0
                            val login = checkQRLoginStatus(bindingId)
                            val wsState = if (login != null) {
                                0
                            } else {
                                2
                            }
                            deviceService.sendData(WhatsAppOrder.sendState(wsState))
                        } else {
                            deviceService.sendData(WhatsAppOrder.sendState(2))
                        }
                    }
                    "wait_reconnect" -> {
                        deviceService.sendData(WhatsAppOrder.sendState(0))
                        if (!WhatsAppSocket.isConnected()) {
                            startRelaySocket()
                        }
                    }
                    else -> deviceService.sendData(WhatsAppOrder.sendState(2))
                }
            } catch (e: Exception) {
                deviceService.sendData(WhatsAppOrder.sendState(2))
            }
        }
    }

    /**
     * Sends the account name (display name, then push name, then phone), then the head and QR
     * images. If both image paths are cached under that name, they are loaded and sent directly;
     * otherwise downloadHeadImg fetches, stores and sends them.
     */
    fun getAvatar() {
        LogUtils.i(TAG, "sendAvatar")
        mLoginScope?.launch(Dispatchers.IO) {
            try {
                val profile = wxapi.getProfile()
                if (profile == null) {
                    LogUtils.i(TAG, "sendAvatar wechatUser is null")
                    isHeadSending = false
                    return@launch
                }

                val wxUserName = if (!TextUtils.isEmpty(profile.displayName)) {
                    profile.displayName
                } else if (!TextUtils.isEmpty(profile.pushName)) {
                    profile.pushName
                } else {
                    profile.phone
                }

                if (!TextUtils.isEmpty(wxUserName)) {
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserName(wxUserName!!))
                }

                // The name is part of each key, so a changed name misses the cache and leads to a
                // fresh download.
                val qrCachePath = CacheManager.getString("cacheQrImgPath_$wxUserName")
                val headCachePath = CacheManager.getString("cacheHeadImgPath_$wxUserName")
                if (!TextUtils.isEmpty(qrCachePath) && !TextUtils.isEmpty(headCachePath)) {
                    LogUtils.i(TAG, "sendAvatar cacheImg")
                    val bitmap = BitmapUtils.getBitmap(qrCachePath)
                    val bitmap2 = BitmapUtils.getBitmap(headCachePath)
                    // The bitmaps are read before this check, so a call that finds a transfer
                    // already running still does the file reads and then stops here.
                    if (isHeadSending) {
                        LogUtils.i(TAG, "sendAvatar 头像正在发送中...")
                        return@launch
                    }
                    isHeadSending = true
                    ServiceManager.getTransferService()
                        .startWxImg(false, bitmap2, bitmap, mCallback)

                    // Clears the busy flag after 20 s (10 × 2000 ms) in case the transfer never
                    // reports a terminal state; a terminal callback removes this runnable first.
                    mHandler.postDelayed({
                        LogUtils.i(TAG, "downloadHeadImg post timeout")
                        isHeadSending = false
                    }, (10 * 2000).toLong())
                    return@launch
                }
                downloadHeadImg(profile)
            } catch (e: Exception) {
                isHeadSending = false
                LogUtils.e(TAG, "sendAvatar error: ", e)
            }
        }
    }

    /**
     * Only type 1 is handled; other types are ignored with no reply to the device.
     */
    fun sendMessage(msgType: Int, text: String, toChatId: String) {
        if (msgType == 1) {
            sendWsText(text, toChatId)
        }
    }

    /**
     * Sends text to the chat and reports the result to the device: the returned message id with
     * true, or "0" with false. On failure it also re-queries the server and resends the session
     * state.
     */
    fun sendWsText(text: String, toChatId: String) {
        LogUtils.i(TAG, "sendWsText text: $text")
        val deviceService = ServiceManager.getDeviceService()

        // Calls made while a send is running return here with no reply to the device.
        if (isSendIng) {
            LogUtils.w(TAG, "sendWsText isSend")
            return
        }
        isSendIng = true

        mMsgScope.launch(Dispatchers.IO) {
            try {
                if (TextUtils.isEmpty(toChatId)) {
                    isSendIng = false

                    LogUtils.w(TAG, "sendWsText wxId is null")
                    deviceService.sendData(WhatsAppOrder.handlerWsMsgResult("0", false))
                    return@launch
                }

                val result = wxapi.sendMessage(toChatId, text)
                isSendIng = false

                // result.second carries the message id; an empty one counts as a failure.
                if (!TextUtils.isEmpty(result.second)) {
                    deviceService.sendData(WhatsAppOrder.handlerWsMsgResult(result.second!!, true))
                } else {
                    deviceService.sendData(WhatsAppOrder.handlerWsMsgResult("0", false))
                    syncStateAfterSendFailed()
                }
            } catch (e: Exception) {
                isSendIng = false
                LogUtils.e(TAG, "sendWsText error", e)
                deviceService.sendData(WhatsAppOrder.handlerWsMsgResult("0", false))
                // The state sync calls queryState and may throw itself; wrapping it keeps that
                // from escaping the catch block.
                runCatching { syncStateAfterSendFailed() }.onFailure {
                    LogUtils.e(TAG, "sendWsText sync state err", it)
                }
            }
        }
    }

    /**
     * Builds both bitmaps, scales each to 198×198 with corner radius 8, and saves them as
     * "<name>_qr.jpg" and "<name>_head.jpg". It then caches their paths and starts the transfer.
     * The name here falls back only to pushName, not to phone as in getAvatar.
     */
    private suspend fun downloadHeadImg(wechatUser: WhatsAppAccount) {
        LogUtils.i(TAG, "downloadHeadImg")
        var userName = wechatUser.displayName
        if (TextUtils.isEmpty(userName)) {
            userName = wechatUser.pushName
        }

        val qrImg = wechatUser.contact?.qrImageBase64
        var qrPath: String? = ""
        var qrimg: Bitmap? = null
        if (!qrImg.isNullOrEmpty()) {
            if (qrImg.startsWith("data:image/")) {
                // ";base64," is 8 characters, so the substring starts right after it:
                // "data:image/png;base64,XYZ" yields "XYZ". A value not starting with
                // "data:image/" is ignored.
                val base64Data = qrImg.substring(qrImg.indexOf(";base64,") + 8)
                qrimg = BitmapUtils.base64ToBitmap(base64Data)
            }
        }
        if (qrimg != null) {
            qrimg = BitmapUtils.bitmapRoundedCorners(BitmapUtils.scale(qrimg, 198, 198), 8)
            qrPath = ImageUtils.saveBitMap(qrimg, "${userName}_qr.jpg")
        }

        // A null download leaves headPath at "" and headimg null.
        var headimg = wxapi.downloadImg(wechatUser.avatar)
        var headPath: String? = ""
        if (headimg != null) {
            headimg = BitmapUtils.bitmapRoundedCorners(BitmapUtils.scale(headimg, 198, 198), 8)
            headPath = ImageUtils.saveBitMap(headimg, "${userName}_head.jpg")
        }

        // When both images are missing, nothing is cached or sent and the busy flag is cleared.
        if (qrimg == null && headimg == null) {
            isHeadSending = false
            return
        }

        // Both paths are stored even when one is "". getAvatar uses the cache only when both are
        // non-empty, so a half-successful download is repeated next time.
        CacheManager.saveString("cacheQrImgPath_$userName", qrPath ?: "")
        CacheManager.saveString("cacheHeadImgPath_$userName", headPath ?: "")

        // Checked after download and save, so a call that finds a transfer already running still
        // writes the files and cache before stopping here.
        if (isHeadSending) {
            LogUtils.i(TAG, "sendAvatar 头像正在发送中...")
            return
        }
        isHeadSending = true

        ServiceManager.getTransferService().startWxImg(false, headimg, qrimg, mCallback)

        mHandler.postDelayed({
            LogUtils.i(TAG, "downloadHeadImg post timeout")
            isHeadSending = false
        }, (10 * 2000).toLong())
    }

    /**
     * Maps transfer states to sendUserHead codes: 0→0, 3→1, 1002→2, 1003→3, 1001→4 and 1004→5.
     * States 2 and -1 only log: the transfer reports 3 after either, which clears isHeadSending.
     */
    private val mCallback = object : BaseCallback<Int>() {
        override fun callback(what: Int, object0: Int) {
            val state = what
            when (state) {
                // STATE_START
                0 -> {
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(0))
                    LogUtils.i(TAG, "transfer mCallback STATE_START")
                }
                // State 1 only cancels the pending timeout; isHeadSending stays set until a later
                // terminal state.
                1 -> {
                    // Passing null removes every pending runnable on mHandler, which here means
                    // the 20 s timeouts.
                    mHandler.removeCallbacksAndMessages(null)
                }
                // STATE_COMPLETE
                3 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "transfer mCallback STATE_COMPLETE")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(1))
                }
                // STATE_SUCCESS
                2 -> LogUtils.i(TAG, "transfer mCallback STATE_SUCCESS")
                // STATE_FAIL
                -1 -> LogUtils.i(TAG, "transfer mCallback STATE_FAIL")
                1002 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback $state")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(2))
                }
                1003 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback $state")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(3))
                }
                1004 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback $state")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(5))
                }
                1001 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback $state")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(4))
                }
            }
        }
    }

    /**
     * Trims the text, then handles each code point in it: it strips the values named below, or
     * replaces every copy in the result with the bracketed emoji label. Code point 8419 is
     * replaced unconditionally; others must be above 127 and inside isEmojiCodePoint's ranges. For
     * example, "ok " followed by code point 128512 becomes "ok [label]". Blank input returns "".
     */
    fun emojiReplaceText(text: String): String {
        var string = text.trim()
        if (text.trim().isEmpty()) {
            return ""
        }
        // Iterates the original trimmed text while editing a separate copy. Because replace covers
        // all occurrences, a repeated code point is fully handled the first time, and later passes
        // find nothing.
        text.trim().codePoints().forEach { i: Int ->
            if (i != 8205 && i != 65038 && i != 65039) {
                if (i == 8419) {
                    val emoji = String(Character.toChars(i))
                    string = string.replace(
                        emoji,
                        "[" + StringUtils.getString(R.string.msg_emoji) + "]"
                    )
                } else if (i > 127 && isEmojiCodePoint(i)) {
                    val emoji = String(Character.toChars(i))
                    string = string.replace(
                        emoji,
                        "[" + StringUtils.getString(R.string.msg_emoji) + "]"
                    )
                }
            } else {
                // 8205 65038 65039 为组合emoji的连接符/变体选择符，直接去掉
                val emoji = String(Character.toChars(i))
                string = string.replace(emoji, "")
            }
        }
        return string
    }

    /**
     * Used for message bodies, chat names and quoted text alike.
     */
    fun bleTextContent(body: String): String {
        return emojiReplaceText(body)
    }

    /**
     * Pure range test over nine inclusive ranges; values outside all of them return false.
     */
    private fun isEmojiCodePoint(codePoint: Int): Boolean {
        return codePoint in 128512..128591 || codePoint in 127744..128511 || codePoint in 128640..128767 || codePoint in 127462..127487 || codePoint in 9728..9983 || codePoint in 9984..10175 || codePoint in 129280..129535 || codePoint in 129536..129647 || codePoint in 129648..129791
    }

    /**
     * A null state maps to 2, like any action other than show_connected or wait_reconnect.
     */
    private suspend fun syncStateAfterSendFailed() {
        val state = wxapi.queryState()
        val wsState = when (state?.recommendedAction) {
            "show_connected", "wait_reconnect" -> 0
            else -> 2
        }
        ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendState(wsState))
    }

    /**
     * On a true unbind result it stops the relay socket and reports logout state 1; on false it
     * reports 0 and leaves the socket running.
     */
    fun logout() {
        LogUtils.i(TAG, "logout")
        mWxApiScope.launch(Dispatchers.IO) {
            val ok = wxapi.unbind()
            if (ok) {
                stopRelaySocket()
                ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendLogoutState(1))
            } else {
                ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendLogoutState(0))
            }
        }
    }

    /**
     * Cancels the login poll and any avatar job on mLoginScope; reset() must run before the next
     * sendQrAndCheckLogin, or that call does nothing.
     */
    fun cancelLogin() {
        LogUtils.i(TAG, "cancelLogin")
        mLoginScope?.cancel()
        mLoginScope = null
    }
}
