/*
 * Connects a WhatsApp account service to a connected device: it runs QR-code binding, reports
 * login and session state, pushes avatar and QR images, relays inbound messages and forwards
 * outgoing text. Network calls go through whatsAppApi on IO coroutines, and their results become
 * WhatsAppOrder commands sent through the device service's sendData. Binding runs as a single
 * loginJob in mLoginScope, which polls checkBind and resends the QR only when its payload changes;
 * cancelLogin tears that scope down, and reset or sendQrAndCheckLogin creates a new one. The relay
 * socket feeds events through socketListener into the handle* methods. The volatile flags
 * isHeadSending and isSendIng allow one image transfer and one outgoing text at a time.
 */
package com.tormeria.module.whatsapp

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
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
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A singleton, so the scopes, locks, flags and QR cache below are shared by every caller in the
 * process.
 */
object WhatsAppMgrQrRefresh {
    private const val TAG = "WhatsAppMgrQrRefresh"

    @JvmStatic
    fun startRelaySocket() {
        // An existing connection is dropped first, so the connect below always uses the freshly
        // fetched token.
        if (WhatsAppSocket.isConnected()) {
            WhatsAppSocket.disconnect()
        }
        // The token is fetched off the main thread; a null response or an empty token ends the
        // coroutine without connecting and without telling the device.
        mWxApiScope.launch(Dispatchers.IO) {
            val response = whatsAppApi.getToken()
            if (response == null || TextUtils.isEmpty(response.token)) {//token 为空
                LogUtils.e(TAG, "startRelaySocket token err")
                return@launch
            }
            //链接socket
            withContext(Dispatchers.Main) {
                // Configuring and registering run on Main; removing socketListener before adding
                // it keeps it registered once when this method is called repeatedly.
                WhatsAppSocket.configure(whatsAppApi.getUserId(), whatsAppApi.getDeviceId(), response.token)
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

    @Throws(IOException::class)
    fun handleNewMessage(event: EventEnvelope) {
        val data = event.data ?: return
        // The JSON payload is converted back to a string and parsed with Gson, so any field
        // missing from it takes the Message class's default.
        val message = Gson().fromJson(data.toString(), EventEnvelope.Message::class.java)
        val dir = message.direction
        LogUtils.i(TAG, "handleNewMessage $data")
        if (dir != "inbound") {
            LogUtils.d(TAG, "skip outbound message_id=" + data.optString("message_id"))
            return
        }
        // Only a repeat of the immediately previous inbound id is dropped: for ids A, A the second
        // is skipped, but for A, B, A all three are forwarded.
        if (!TextUtils.isEmpty(tempMsg) && tempMsg == message.messageId) {
            LogUtils.i(TAG, "handleNewMessage filter override msg")
            return
        }
        tempMsg = message.messageId
        val msgType = message.msgType
        val sender = message.sender
        var body = message.body
        val builder = StringBuilder()
        // Group chats prefix every line with the sender, for example "Bob: hi", while the
        // private-chat branch below gives just "hi".
        if (message.chatType == "group") {//群聊
            body =
                when (msgType) {
                    "text" -> {
                        if (body.isNotEmpty()) {
                            "$sender: ${bleTextContent(body)}"
                        } else {
                            "$sender: [" + StringUtils.getString(R.string.msg_empty) + "]"
                        }
                    }

                    "image" -> "$sender: [" + StringUtils.getString(R.string.msg_img) + "]"
                    "audio", "voice" -> "$sender: [" + StringUtils.getString(R.string.msg_voice2) + "]"
                    "video" -> "$sender: " + StringUtils.getString(R.string.msg_video)
                    "document" -> "$sender: " + StringUtils.getString(R.string.msg_file)
                    "contact" -> "$sender: [" + StringUtils.getString(R.string.msg_idcard) + "]"
                    "location" -> "$sender: " + StringUtils.getString(R.string.msg_location)
                    "sticker" -> "$sender: [" + StringUtils.getString(R.string.msg_emoji) + "]"
                    else -> {
                        // An unknown type with an empty body shows its type name, so msgType
                        // "poll" produces "[poll]" (or "Bob: [poll]" in a group).
                        if (body.isEmpty()) {
                            body = "[$msgType]"
                        }
                        "$sender: $body"
                    }
                }
            // With a quote, the text becomes the quote label in brackets, then the body, a newline
            // and the parseQuoteMsg result.
            if (message.quotedMessage != null) {
                builder.append("[" + StringUtils.getString(R.string.msg_quote) + "]")
                    .append(body).append("\n")
                    .append(parseQuoteMsg(message.quotedMessage))
            } else {
                builder.append(body)
            }
        } else {//单聊
            body =
                when (msgType) {
                    "text" -> {
                        if (body.isNotEmpty()) {
                            bleTextContent(body)
                        } else {
                            "[" + StringUtils.getString(R.string.msg_empty) + "]"
                        }
                    }

                    "image" -> "[" + StringUtils.getString(R.string.msg_img) + "]"
                    "audio", "voice" -> "[" + StringUtils.getString(R.string.msg_voice2) + "]"
                    "video" -> StringUtils.getString(R.string.msg_video)
                    "document" -> StringUtils.getString(R.string.msg_file)
                    "contact" -> "[" + StringUtils.getString(R.string.msg_idcard) + "]"
                    "location" -> StringUtils.getString(R.string.msg_location)
                    "sticker" -> "[" + StringUtils.getString(R.string.msg_emoji) + "]"
                    else -> {
                        if (body.isEmpty()) {
                            body = "[$msgType]"
                        }
                        body
                    }
                }
            if (message.quotedMessage != null) {
                builder.append("[" + StringUtils.getString(R.string.msg_quote) + "]")
                    .append(body).append("\n")
                    .append(parseQuoteMsg(message.quotedMessage))
            } else {
                builder.append(body)
            }
        }
        // The timestamp is sent in whole seconds, for example 12345678 ms becomes 12345, and the
        // chat name passes through the same emoji filter as the text.
        ServiceManager.getDeviceService()
            .sendData(
                WhatsAppOrder.sendWsMsg(
                    message.messageId,
                    message.chatId,
                    bleTextContent(message.chatName),
                    System.currentTimeMillis() / 1000,
                    1,
                    builder.toString()
                )
            )
    }


    /**
     * Builds the "sender: content" line for a quoted message; unlisted types give an empty string,
     * and text bodies are not checked for emptiness as they are in handleNewMessage.
     */
    private fun parseQuoteMsg(quoteMsg: EventEnvelope.QuotedMessage?): String {
        if (quoteMsg == null) return ""
        val builder = StringBuilder()
        var body: String
        val quoteSender = quoteMsg.sender
        body = when (quoteMsg.msgType) {
            "text" -> {
                val textBody: String = bleTextContent(quoteMsg.body)
                "$quoteSender: $textBody"
            }

            "image" -> "$quoteSender: [" + StringUtils.getString(R.string.msg_img) + "]"
            "audio", "voice" -> "$quoteSender: [" + StringUtils.getString(R.string.msg_voice2) + "]"
            "video" -> "$quoteSender: " + StringUtils.getString(R.string.msg_video)
            "document" -> "$quoteSender: " + StringUtils.getString(R.string.msg_file)
            "contact" -> "$quoteSender: [" + StringUtils.getString(R.string.msg_idcard) + "]"
            "location" -> "$quoteSender: " + StringUtils.getString(R.string.msg_location)
            "sticker" -> "$quoteSender: [" + StringUtils.getString(R.string.msg_emoji) + "]"
            else -> ""
        }

        return builder.append(body).toString()
    }

    /**
     * Status updates are only logged; nothing is sent to the device.
     */
    fun handleMessageStatusUpdated(event: EventEnvelope) {
        val data = event.data ?: return
        LogUtils.i(
            TAG,
            "msg status: id=" + data.optString("message_id") + " status=" + data.optString("status")
        )
    }

    fun handleSessionStateChanged(event: EventEnvelope) {
        val data = event.data ?: return
        val state = data.optString("state")
        LogUtils.i(TAG, "session state changed: $state")
        // Connected and reconnecting both map to 0, disconnected and relogin_required map to 2,
        // and any other state returns without sending anything.
        val stateError = when (state) {
            "connected" -> 0
            "reconnecting" -> 0
            "disconnected" -> 2
            "relogin_required" -> 2
            else -> return
        }
        // A send failure is logged instead of thrown, so it never propagates back into the
        // socket's event callback.
        try {
            ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendState(stateError))
        } catch (throwable: Throwable) {
            LogUtils.e(TAG, "sync session state to device fail", throwable)
        }
    }

    /**
     * relay socket 监听器
     */
    private val socketListener = object : WhatsAppSocket.EventListener {
        // Routes each relay event by its type string; an IOException from handleNewMessage
        // propagates to the socket that called onEvent.
        @Throws(IOException::class)
        override fun onEvent(event: EventEnvelope) {
            LogUtils.i(TAG, "Relay event: ${event.eventType} id=${event.eventId}")
            when (event.eventType) {
                "message.new" -> handleNewMessage(event)
                "session.state_changed" -> handleSessionStateChanged(event)
                "message.status_updated" -> handleMessageStatusUpdated(event)
                else -> LogUtils.d(TAG, "unknown event_type=" + event.eventType)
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
     * Polling every 5 s within a 200 s limit gives at most about 40 checkBind calls per binding.
     */
    private const val CHECK_LOGIN_INTERVAL_MS = 5000L
    private const val BINDING_POLL_TIMEOUT_MS = 200_000L

    /**
     * Posts on the main looper; its only queued work is the 20 s transfer timeouts, which
     * removeCallbacksAndMessages(null) clears.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val whatsAppApi = WhatsAppApi()

    /**
     * This scope is never cancelled here, so token, state, logout and socket work survive
     * cancelLogin.
     */
    private val mWxApiScope = MainScope()

    /**
     * Read and written under loginJobLock; an active job blocks a second sendQrAndCheckLogin.
     */
    @Volatile
    private var loginJob: Job? = null
    /**
     * Cancelled and set to null by cancelLogin; while it is null, getAvatar launches nothing.
     */
    private var mLoginScope: CoroutineScope? = null
    private val loginJobLock = Any()
    /**
     * Guards lastQrBindingId and lastQrPayload as a pair, so the comparison and the update in
     * sendBindingQrIfChanged cannot interleave.
     */
    private val qrPayloadLock = Any()
    private var lastQrBindingId: String? = null
    private var lastQrPayload: String? = null

    /**
     * Holds the id of the last forwarded inbound message and is used only for the duplicate check
     * in handleNewMessage.
     */
    private var tempMsg: String? = null

    /**
     * 是否已注册监听器
     */
    private var listenerRegistered = false


    /**
     * 是否在发送头像和二维码数据
     */
    @Volatile
    private var isHeadSending = false

    /**
     * 传输回调
     */
    private val mCallback: BaseCallback<Int> = object : BaseCallback<Int>() {
        // State 1 and every releasing state remove all pending mHandler callbacks, which here are
        // only the 20 s timeouts, so a late timeout cannot clear isHeadSending for a later
        // transfer. States -1 and 2 only log: the transfer reports 3 after either, which releases
        // the flag.
        override fun callback(state: Int, progress: Int) {
            // Device head states sent here: transfer state 0 sends 0, state 3 sends 1, 1001 sends
            // 4, 1002 sends 2, 1003 sends 3, and 1004 sends 5.
            when (state) {
                0 -> {
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(0))
                    LogUtils.i(TAG, "transfer mCallback STATE_START")
                }

                1 -> {
                    mHandler.removeCallbacksAndMessages(null)
                }

                2 -> {
                    LogUtils.i(TAG, "transfer mCallback STATE_SUCCESS")
                }

                3 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "transfer mCallback STATE_COMPLETE")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(1))
                }

                -1 -> {
                    LogUtils.i(TAG, "transfer mCallback STATE_FAIL")
                }

                1001 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback 1001")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(4))
                }

                1002 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback 1002")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(2))
                }

                1003 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback 1003")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(3))
                }

                1004 -> {
                    mHandler.removeCallbacksAndMessages(null)
                    isHeadSending = false
                    LogUtils.i(TAG, "zk transfer mCallback 1004")
                    ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendUserHead(5))
                }

            }
        }
    }

    /**
     * 收到绑定二维码或刷新后的绑定二维码后向 BLE 发送二维码图片指令
     */
    private fun sendBindingQrIfChanged(bindId: String, response: BindResponse): Boolean {
        // Returns false for an empty payload or a failed send, and true when the QR was sent now
        // or was identical to the last one sent for the same bindingId.
        val payload = response.qrCode
        if (payload.isNullOrEmpty()) return false
        // The check and the record happen in one lock, so two concurrent callers with the same
        // payload send it only once.
        val shouldSend = synchronized(qrPayloadLock) {
            if (lastQrBindingId == bindId && lastQrPayload == payload) {
                false
            } else {
                lastQrBindingId = bindId
                lastQrPayload = payload
                true
            }
        }
        // An unchanged pair counts as success because the device already holds this QR.
        if (!shouldSend) {
            return true
        }
        try {
            LogUtils.i(TAG, "binding QR updated bindingId=$bindId payloadLength=${payload.length}")
            ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendQrImage(payload))
        } catch (e: Exception) {
            // Rolls back only if the record still holds this pair, so a newer QR stored by another
            // caller is not erased; clearing it lets the next poll retry the send.
            synchronized(qrPayloadLock) {
                if (lastQrBindingId == bindId && lastQrPayload == payload) {
                    lastQrBindingId = null
                    lastQrPayload = null
                }
            }
            LogUtils.e(TAG, "send binding QR failed bindingId=$bindId", e)
            return false
        }
        return true
    }


    /**
     * Recreates the login scope after cancelLogin; calling it when a scope exists does nothing.
     */
    fun reset() {
        if (mLoginScope == null) {
            mLoginScope = MainScope()
        }
    }


    /**
     * 获取二维码
     */
    @JvmStatic
    fun sendQrAndCheckLogin() {
        // Starts a new binding and keeps polling its status inside one cancellable loginJob.
        LogUtils.i(TAG, "sendQrAndCheckLogin")
        // Clearing both flags lets a new login start a transfer or a send even if an earlier one
        // never reported completion.
        isHeadSending = false
        isSendIng = false
        val deviceService = ServiceManager.getDeviceService()
        val scope = mLoginScope ?: MainScope().also { mLoginScope = it }
        // Holding the lock across the check and the launch stops two callers from starting
        // parallel bindings.
        synchronized(loginJobLock) {
            if (loginJob?.isActive == true) {
                LogUtils.i(TAG, "sendQrAndCheckLogin already running")
                return
            }
            // The cache is cleared so the first QR of this binding is always sent, even if its
            // payload matches the previous one.
            synchronized(qrPayloadLock) {
                lastQrBindingId = null
                lastQrPayload = null
            }
            loginJob = scope.launch(Dispatchers.IO) {
                try {
                    val bindResponse = whatsAppApi.startBind() ?: throw IOException("startBind failed")
                    val qrCode = bindResponse.qrCode
                    val bindId = bindResponse.bindingId
                    // Both values are required; an empty sendQrImage tells the device that no QR
                    // is available.
                    if (qrCode.isNullOrEmpty() || bindId.isNullOrEmpty()) {
                        LogUtils.e(TAG, "getWxQr payload or bindId null")
                        deviceService.sendData(WhatsAppOrder.sendQrImage(""))
                        return@launch
                    }
                    sendBindingQrIfChanged(bindId, bindResponse)
                    // Polling runs inside the job, so it stays active until the binding ends and
                    // repeat calls during that time are ignored.
                    checkQRLoginStatus(bindId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    deviceService.sendData(WhatsAppOrder.sendQrImage(""))
                    deviceService.sendData(WhatsAppOrder.sendLoginState(2))
                    LogUtils.e(TAG, "getWxQr error", e)
                }
            }
        }
    }

    /**
     * 轮询检查绑定登录状态
     */
    private suspend fun checkQRLoginStatus(bindId: String): BindResponse? {
        val deviceService = ServiceManager.getDeviceService()
        // elapsedRealtime is monotonic, so changes to the wall clock cannot shorten or stretch the
        // 200 s deadline.
        val startedAt = SystemClock.elapsedRealtime()
        val deadline = startedAt + BINDING_POLL_TIMEOUT_MS
        var checkCount = 0
        while (true) {
            val now = SystemClock.elapsedRealtime()
            if (now >= deadline) {
                LogUtils.i(
                    TAG,
                    "checkQRLoginStatus local timeout bindingId=$bindId elapsedMs=$BINDING_POLL_TIMEOUT_MS"
                )
                deviceService.sendData(WhatsAppOrder.sendLoginState(2))
                return null
            }
            LogUtils.i(TAG, "checkQRLoginStatus count=$checkCount bindingId=$bindId")
            // A failed request becomes a null response, which logs a warning and keeps polling
            // instead of ending the binding.
            val response = try {
                whatsAppApi.checkBind(bindId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "checkQRLoginStatus transient error bindingId=$bindId", e)
                null
            }
            val status = response?.status
            // Login states sent to the device: 1 on connected, 2 on expired or local timeout, 3 on
            // failed or relogin_required; pending and qr_ready keep polling.
            when (status) {
                "connected" -> {
                    LogUtils.i(TAG, "checkQRLoginStatus success bindingId=$bindId")
                    deviceService.sendData(WhatsAppOrder.sendLoginState(1))
                    return response
                }

                "pending", "qr_ready" -> {
                    // The server may rotate the QR while the binding is pending, and only a
                    // changed payload is pushed to the device.
                    if (response != null) {
                        sendBindingQrIfChanged(bindId, response)
                    }
                }

                "expired" -> {
                    LogUtils.i(TAG, "checkQRLoginStatus timeout bindingId=$bindId")
                    deviceService.sendData(WhatsAppOrder.sendLoginState(2))
                    return null
                }

                "failed", "relogin_required" -> {
                    LogUtils.i(TAG, "checkQRLoginStatus failed bindingId=$bindId status=$status")
                    deviceService.sendData(WhatsAppOrder.sendLoginState(3))
                    return null
                }

                null -> LogUtils.w(TAG, "checkQRLoginStatus empty response bindingId=$bindId")
                else -> LogUtils.w(
                    TAG,
                    "checkQRLoginStatus unknown status=$status bindingId=$bindId"
                )
            }
            checkCount++
            val remainingMs = deadline - SystemClock.elapsedRealtime()
            // The last wait is cut to the time left: with 2000 ms remaining it waits 2000 ms, then
            // the next loop hits the deadline and reports state 2.
            if (remainingMs > 0) {
                delay(minOf(CHECK_LOGIN_INTERVAL_MS, remainingMs))
            }
        }
    }

    /**
     * 检查登录状态
     */
    fun loginState() {
        // Asks the server for its recommended action and maps it to a device state, reconnecting
        // the socket or restarting binding when needed.
        LogUtils.i(TAG, "loginState")
        val deviceService = ServiceManager.getDeviceService()
        mWxApiScope.launch(Dispatchers.IO) {
            try {
                val stateErr = whatsAppApi.queryState()
                if (stateErr == null) {
                    deviceService.sendData(WhatsAppOrder.sendState(2))
                    return@launch
                }

                // A null result, an unknown action or any exception all report state 2.
                when (stateErr.recommendedAction) {

                    "show_connected" -> {
                        deviceService.sendData(WhatsAppOrder.sendState(0))
                        if (!WhatsAppSocket.isConnected()) {
                            startRelaySocket()
                        }
                        return@launch
                    }

                    "continue_binding" -> {
                        // The server's bindingId is only checked for presence; sendQrAndCheckLogin
                        // then starts a new binding through startBind.
                        if (stateErr.bindingId.isNullOrEmpty()) {
                            deviceService.sendData(WhatsAppOrder.sendState(2))
                            return@launch
                        }
                        sendQrAndCheckLogin()
                        return@launch
                    }

                    "wait_reconnect" -> {
                        // Same handling as show_connected; the branch ends because it is the last
                        // statement in the coroutine.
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
     * 获取用户头像与二维码
     */
    fun getAvatar() {
        LogUtils.i(TAG, "sendAvatar")
        // Uses the login scope, so after cancelLogin and before reset or sendQrAndCheckLogin this
        // call does nothing.
        mLoginScope?.launch(Dispatchers.IO) {
            try {
                val wechatUser = whatsAppApi.getProfile()
                if (wechatUser == null) {
                    LogUtils.i(TAG, "sendAvatar wechatUser is null")
                    isHeadSending = false
                    return@launch
                }
                // The name falls back from displayName to pushName to phone, and that same value
                // also keys the image cache.
                val displayName = if (!TextUtils.isEmpty(wechatUser.displayName)) wechatUser.displayName
                                else if(!TextUtils.isEmpty(wechatUser.pushName)) wechatUser.pushName
                                else wechatUser.phone
                if (!TextUtils.isEmpty(displayName)) {
                    val deviceService = ServiceManager.getDeviceService()
                    deviceService.sendData(
                        WhatsAppOrder.sendUserName(
                            displayName!!
                        )
                    )
                }
                // For the name "Ann" the keys are "cacheQrImgPath_Ann" and "cacheHeadImgPath_Ann";
                // both paths must be non-empty to skip the download.
                val cacheQrImgPath = CacheManager.getString("cacheQrImgPath_$displayName");
                val cacheHeadImgPath = CacheManager.getString("cacheHeadImgPath_$displayName")
                if (!TextUtils.isEmpty(cacheQrImgPath) && !TextUtils.isEmpty(cacheHeadImgPath)) {
                    //保存过头像二维码信息，直接传键值
                    LogUtils.i(TAG, "sendAvatar cacheImg")
                    val qrbitmap = BitmapUtils.getBitmap(cacheQrImgPath)
                    val headbitmap = BitmapUtils.getBitmap(cacheHeadImgPath)
                    // The flag is read and then set without a lock, and the bitmaps above are
                    // decoded even when this check then skips the transfer.
                    if (isHeadSending) {
                        LogUtils.i(TAG, "sendAvatar 头像正在发送中...")
                        return@launch
                    }
                    isHeadSending = true
                    ServiceManager.getTransferService()
                        .startWxImg(false, headbitmap, qrbitmap, mCallback)
                    // If no releasing callback arrives within 20 s, this clears the flag so later
                    // transfers are not blocked for good.
                    mHandler.postDelayed({
                        LogUtils.i(TAG, "downloadHeadImg post timeout")
                        isHeadSending = false
                    }, 20000)
                    return@launch
                }
                // Reached when either cached path is missing; downloading also caches the paths
                // and starts the transfer.
                downloadHeadImg(wechatUser)
            } catch (e: Exception) {
                isHeadSending = false
                LogUtils.e(TAG, "sendAvatar error: ", e)
            }
        }
    }




    /**
     * 是否正在发送消息
     */
    @Volatile
    private var isSendIng = false
    /**
     * A separate, never-cancelled scope for outgoing messages, so cancelLogin does not abort a
     * send already in progress.
     */
    private val mMsgScope = MainScope()


    /**
     * 发送文本消息
     */
    fun sendMessage(msgType: Int, text: String, toChatId: String) {
        // Only message type 1 (text) is handled; any other type is ignored and the device gets no
        // result.
        when (msgType) {
            1 -> sendWsText(text, toChatId)
        }

    }

    fun sendWsText(text: String, toChatId: String) {
        LogUtils.i(TAG, "sendWsText text: $text")
        // While one send is in progress, further calls return at once and the device gets no
        // result for them.
        if (isSendIng) {
            LogUtils.w(TAG, "sendWsText isSend")
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        isSendIng = true
        mMsgScope.launch(Dispatchers.IO) {
            try {
                if (TextUtils.isEmpty(toChatId)) {
                    isSendIng = false
                    LogUtils.w(TAG, "sendWsText wxId is null")
                    deviceService.sendData(
                        WhatsAppOrder.handlerWsMsgResult(
                            "0",
                            false
                        )
                    )
                    return@launch
                }
                val sendMessage = whatsAppApi.sendMessage(toChatId, text)
                isSendIng = false
                // A non-empty second element of the API's pair counts as success and is passed to
                // the device as the message id; otherwise "0" with false is sent.
                if (!TextUtils.isEmpty(sendMessage.second)) {
                    deviceService.sendData(
                        WhatsAppOrder.handlerWsMsgResult(
                            sendMessage.second!!,
                            true
                        )
                    )
                } else {
                    deviceService.sendData(WhatsAppOrder.handlerWsMsgResult("0", false))
                    // After a failure the account state is queried again, so the device learns
                    // whether the session is still usable.
                    syncStateAfterSendFailed()
                }
            } catch (e: Exception) {
                isSendIng = false
                LogUtils.e(TAG, "sendWsText error", e)
                deviceService.sendData(WhatsAppOrder.handlerWsMsgResult("0", false))
                // The state check calls the network again inside the catch block, so its own
                // failure is caught and logged here.
                try {
                    syncStateAfterSendFailed()
                } catch (syncError: Exception) {
                    LogUtils.e(TAG, "sendWsText sync state error", syncError)
                }
            }
        }
    }

    /**
     * Only show_connected or wait_reconnect give 0; any other action, or a null state, gives 2.
     */
    private suspend fun syncStateAfterSendFailed() {
        val recommendedAction = whatsAppApi.queryState()?.recommendedAction
        val stateError =
            if (recommendedAction == "show_connected" || recommendedAction == "wait_reconnect") {
                0
            } else {
                2
            }
        ServiceManager.getDeviceService().sendData(WhatsAppOrder.sendState(stateError))
    }

    /**
     * 下载头像、二维码图片
     */
    private suspend fun downloadHeadImg(wechatUser: WhatsAppAccount) {
        LogUtils.i(TAG, "downloadHeadImg")
        // The name falls back only to pushName here; it names both the saved files and the cache
        // keys.
        val wxName = if (TextUtils.isEmpty(wechatUser.displayName)) wechatUser.pushName else wechatUser.displayName
        val picContent = wechatUser.contact?.qrImageBase64 ?: ""
        var newQR198: Bitmap? = null
        var QRSavePath = ""
        if (!TextUtils.isEmpty(picContent) && picContent.startsWith("data:image/")) {
            // Only data URLs starting with "data:image/" are decoded, using the text after
            // ";base64,".
            val qrData = picContent.substring(picContent.indexOf(";base64,") + 8)
            val bitQR = BitmapUtils.base64ToBitmap(qrData)
            if (bitQR != null) {
                // Both images are scaled to 198×198 with a corner radius of 8 before saving and
                // sending.
                val qrBit = BitmapUtils.bitmapRoundedCorners(
                    BitmapUtils.scale(
                        bitQR,
                        198,
                        198
                    ), 8
                )
                newQR198 = qrBit
                QRSavePath = ImageUtils.saveBitMap(qrBit, wxName + "_qr.jpg")
            }
        }
        val headUrl = wechatUser.avatar
        var newHead198: Bitmap? = null
        var headSavePath = ""
        // The avatar is downloaded from its URL; a null bitmap leaves the head image out and its
        // saved path empty.
        val headBit = whatsAppApi.downloadImg(headUrl)
        if (headBit != null) {
            val headBit198 = BitmapUtils.bitmapRoundedCorners(
                BitmapUtils.scale(
                    headBit,
                    198,
                    198
                ), 8
            )
            newHead198 = headBit198
            headSavePath = ImageUtils.saveBitMap(headBit198, wxName + "_head.jpg")
        }
        // With neither image there is nothing to send, so the flag is released and no cache entry
        // is written.
        if (newQR198 == null && newHead198 == null) {
            isHeadSending = false
            return
        }
        // A missing image stores an empty path, so the next getAvatar call fails its cache check
        // and downloads again; the send that follows uses the same guard and 20 s timeout as
        // getAvatar.
        CacheManager.saveString("cacheQrImgPath_$wxName", QRSavePath)
        CacheManager.saveString("cacheHeadImgPath_$wxName", headSavePath)

        //立即发送图片
        if (isHeadSending) {
            LogUtils.i(TAG, "sendAvatar 头像正在发送中...")
            return
        }
        isHeadSending = true
        ServiceManager.getTransferService().startWxImg(false, newHead198, newQR198, mCallback)
        mHandler.postDelayed({
            LogUtils.i(TAG, "downloadHeadImg post timeout")
            isHeadSending = false
        }, 20000)
    }


    //表情替换
    fun emojiReplaceText(text: String): String {
        // Removes three listed code points, replaces 8419 and the emoji ranges with the bracketed
        // msg_emoji text, and trims the input; an empty or blank input returns "".
        var newText = text.trim()
        if (newText.isEmpty()) return ""
        // The code points come from the trimmed text as it was first read; each match replaces
        // every occurrence of that code point in the current text, so later repeats are no-ops.
        newText.codePoints().forEach { codePoint ->
            if (codePoint == 8205 || codePoint == 65038 || codePoint == 65039) {
                val chars: CharArray = Character.toChars(codePoint)
                val str = String(chars)
                newText = str.let { newText.replace(it, "") }
            } else if (codePoint == 8419) {
                //将特殊符号⃣转化为"[表情]"
                val chars: CharArray = Character.toChars(codePoint)
                val str = String(chars)
                newText = str.let {
                    newText.replace(
                        it,
                        "[" + StringUtils.getString(R.string.msg_emoji) + "]"
                    )
                }
            } else if (codePoint > 127) {
                // Only code points above 127 reach this test, so ASCII text is never changed; for
                // example, 0x1F600 in the text becomes "[" + msg_emoji + "]".
                if (isEmojiCodePoint(codePoint)) {
                    val chars: CharArray = Character.toChars(codePoint)
                    val str = String(chars)
                    newText = str.let {
                        newText.replace(
                            it,
                            "[" + StringUtils.getString(R.string.msg_emoji) + "]"
                        )
                    }
                }
            }
        }

        return newText
    }

    //是否emoji字符
    private fun isEmojiCodePoint(codePoint: Int): Boolean {
        // Covers only these fixed Unicode ranges; any other non-ASCII code point is kept
        // unchanged.
        return codePoint in 0x1F600..0x1F64F || codePoint in 0x1F300..0x1F5FF
                || codePoint in 0x1F680..0x1F6FF || codePoint in 0x1F1E6..0x1F1FF
                || codePoint in 0x2600..0x26FF || codePoint in 0x2700..0x27BF
                || codePoint in 0x1F900..0x1F9FF || codePoint in 0x1FA00..0x1FA6F
                || codePoint in 0x1FA70..0x1FAFF
    }


    /**
     * Every text sent to the device (message bodies, quotes and chat names) passes through this
     * single filter.
     */
    fun bleTextContent(body: String): String {
        return emojiReplaceText(body)
    }

    /**
     * 注销账号
     */
    fun logout() {
        LogUtils.i(TAG, "logout")
        mWxApiScope.launch(Dispatchers.IO) {
            // The device gets logout state 1 after a successful unbind, when the relay socket is
            // also stopped, or 0 otherwise.
            val unbind = whatsAppApi.unbind()
            if (unbind) {
                stopRelaySocket()
                ServiceManager.getDeviceService()
                    .sendData(WhatsAppOrder.sendLogoutState(1))
            } else {
                ServiceManager.getDeviceService()
                    .sendData(WhatsAppOrder.sendLogoutState(0))
            }
        }
    }

    fun cancelLogin() {
        LogUtils.i(TAG, "cancelLogin")
        // The job is cancelled under the same lock that guards its start, so a concurrent
        // sendQrAndCheckLogin sees either the old job or none.
        synchronized(loginJobLock) {
            loginJob?.cancel()
            loginJob = null
        }
        // Cancelling the scope also stops any getAvatar coroutine in progress; with the scope set
        // to null, later getAvatar calls do nothing until a new scope is created.
        mLoginScope?.cancel()
        mLoginScope = null
        synchronized(qrPayloadLock) {
            lastQrBindingId = null
            lastQrPayload = null
        }
    }

}
