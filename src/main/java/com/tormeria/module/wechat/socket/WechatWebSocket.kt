/*
 * Keeps one OkHttp WebSocket open for the logged-in WeChat account and turns incoming JSON frames
 * into message beans. Those beans are posted to the main thread for WechatWsMsgHandle. A private
 * HandlerThread drives three timed jobs: a PING every 10 s, an echo check 5 s after each PING, and
 * a periodic state log. A lost connection is reported to WSReconnectionMgr, and through the
 * executor registered here a retry re-enters start with isReconnect set. mWebSocket identifies the
 * current socket, so listener callbacks from any other socket are ignored, and destroyed blocks
 * callbacks after teardown.
 */
package com.tormeria.module.wechat.socket

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.entity.wechat.MessageBean
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import com.tormeria.module.wechat.WeChatApi
import com.tormeria.module.wechat.WechatMsgOrder
import com.tormeria.module.wechat.socket.WSReconnectionMgr.ConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WechatWebSocket : WebSocketListener(), 
    WSReconnectionMgr.ConnectionStateCallback, 
    WSReconnectionMgr.ReconnectionExecutor {
    private val TAG = "WechatWebSocket"
    private val wechatApi = WeChatApi()

    private val gson = com.google.gson.Gson()

    /**
     * Delay between PINGs. The state log also uses it as a base, so one unit of that schedule is
     * 10,000 × 6 = 60,000 ms.
     */
    private val HEARTBEAT_INTERVAL = 10_000L
    /**
     * How long a PING's echo has to arrive before the socket is cancelled.
     */
    private val PONG_TIMEOUT_MS = 5_000L
    /**
     * Message codes that tell the three timer jobs apart on the heartbeat handler.
     */
    private val HANDLER_HEARTBEAT_CODE = 1000
    private val HANDLER_CHECK_STATE_CODE = 1001
    private val HANDLER_CHECK_PONG_CODE = 1002
    private var heartbeatThread: HandlerThread? = null
    private var heartbeatHandler: Handler? = null
    /**
     * Parsed chat messages reach WechatWsMsgHandle on the main thread through this handler;
     * destroy drops any that are still queued.
     */
    private val msgHandler = android.os.Handler(android.os.Looper.getMainLooper())
    
    /**
     * The socket this instance currently owns. It is set in start before OkHttp can deliver
     * callbacks, so comparing against it tells the live socket from a stale one.
     */
    @Volatile
    private var mWebSocket: WebSocket? = null
    @Volatile
    private var destroyed = false
    /**
     * These are elapsedRealtime stamps of the last PING sent and the last echo received.
     * checkPongTimeout compares them, and onOpen zeroes both.
     */
    @Volatile
    private var lastPingSentTime = 0L
    @Volatile
    private var lastPongTime = 0L
    private var checkCount = 0
    
    private val reconnectionManager = WSReconnectionMgr()
    private var connectionCallback: ConnectionCallback? = null

    /**
     * Builds the handler lazily and rebuilds it when destroy has dropped it or its thread has
     * died, so the timer methods always post to a live looper.
     */
    @Synchronized
    private fun getHeartbeatHandler(): Handler {
        if (heartbeatHandler == null || heartbeatThread == null || !heartbeatThread!!.isAlive) {
            heartbeatThread = HandlerThread("WechatWsHeartbeat").also { it.start() }
            heartbeatHandler = object : Handler(heartbeatThread!!.looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == HANDLER_HEARTBEAT_CODE) {
                        sendHeartMsg()
                    } else if (msg.what == HANDLER_CHECK_STATE_CODE) {
                        timerCheckState()
                    } else if (msg.what == HANDLER_CHECK_PONG_CODE) {
                        checkPongTimeout()
                    }
                }
            }
        }
        return heartbeatHandler!!
    }

    @Synchronized
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // A socket that opens after destroy, or after it was replaced, is cancelled instead of
        // left open. Because start is also synchronized, this callback cannot run before start has
        // stored the new socket.
        if (destroyed || webSocket != mWebSocket) {
            webSocket.cancel()
            return
        }
        LogUtils.i(TAG, "onOpen")
        mWebSocket = webSocket
        lastPingSentTime = 0L
        lastPongTime = 0L
        
        reconnectionManager.onConnected()
        startHeartbeat()
        timerCheckInfo()
        
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_WECHAT_REPLY)
    }

    @Synchronized
    override fun onMessage(webSocket: WebSocket, text: String) {
        if (destroyed || webSocket != mWebSocket) return
        LogUtils.i(TAG, "onMessage: $text")
        
        // Heartbeat and server status text frames are swallowed here, so they never reach the JSON
        // parser.
        if (text == "PONG") {
            return
        }
        
        if (text == "PING") {
            return
        }
        
        // Server echo of our heartbeat counts as the pong
         if(text=="Echo: PING"){
            lastPongTime = SystemClock.elapsedRealtime()
            return
        }
        
        if (text == "已连接,请开启心跳!") {
            return
        }
        
        // The connected notice carries the wxid. With no user logged in, the concatenation yields
        // "null" followed by the notice text.
        if (text == wechatApi.getUser()?.loginInfo?.wxid + "已连接") {
            return
        }
        
        // A server-side close notice is answered by a full teardown and a fresh start. Because
        // start clears destroyed again, frames on the new socket are accepted.
        if (text == "已关闭连接") {
            destroy()
            start()
            return
        }
        
        AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_WECHAT_REPLY)
        
        var messageBean: MessageBean? = null
        try {
            messageBean = gson.fromJson(text, MessageBean::class.java)
        } catch (e: Exception) {
            LogUtils.e(TAG, "onMessage err ", e)
        }
        // Frames that fail to parse, or parse to null, are dropped after logging.
        if (messageBean == null) return
        
        val data = messageBean.Data
        // A bean with no Data or no sender is treated as a possible account status notice, and
        // handleOffline parses it again.
        if (data == null || data.FromUserName == null) {
            handleOffline(text)
            return
        }
        // Type codes of 1000 and above are dropped, except 10002. For example, 1 and 10002 pass,
        // while 10000 does not.
        if (data.MsgType >= 1000 && data.MsgType != 10002) {
            return
        }
        msgHandler.post {
            WechatWsMsgHandle.handleMsg(data)
        }
    }

    @Synchronized
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (destroyed || webSocket != mWebSocket) return
        LogUtils.i(TAG, "onClosed: code=$code, reason=$reason")
        mWebSocket = null
        stopHeartbeat(false)
        
        // 1000 is the normal-closure code, so only an abnormal close is reported to the manager as
        // a failure worth retrying.
        if (code != 1000) {
            reconnectionManager.onConnectionFailed()
        } else {
            reconnectionManager.disconnect()
        }
        
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_WECHAT_REPLY)
    }

    @Synchronized
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (destroyed || webSocket != mWebSocket) return
        LogUtils.e(TAG, "onFailure: ${t.message}, socket=${System.identityHashCode(webSocket)}", t)
        // Every pending timer job is dropped before the socket reference is cleared, so no PING or
        // echo check runs against the failed socket.
        heartbeatHandler?.removeCallbacksAndMessages(null)
        mWebSocket = null
        stopHeartbeat(true)
        
        if (response != null) {
            LogUtils.e(TAG, "onFailure code: ${response.code} "+" msg: ${response.message}")
        }
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_WECHAT_REPLY, AppStabilityDisConnCode.SERVER_ERROR)
        
        // Authorization errors end retrying. Any other error, including one with an empty message,
        // asks the manager for another attempt.
        if (shouldReconnect(t.message)) {
            reconnectionManager.onConnectionFailed()
        } else {
            reconnectionManager.disconnect()
        }
        
        try {
            // 1002 is the protocol-error close code; the boolean result of close is only logged.
            LogUtils.e(TAG, "onFailure close: ${webSocket.close(1002, "ws close")}")
        } catch (e: Exception) {
            LogUtils.e(TAG, "onFailure close failed: ${e.message}")
        }
    }
    
    /**
     * The first PING goes out one interval after open. A queued echo check is dropped so it cannot
     * fire against the new socket.
     */
    private fun startHeartbeat() {
        val handler = getHeartbeatHandler()
        if (handler.hasMessages(HANDLER_HEARTBEAT_CODE)) {
            handler.removeMessages(HANDLER_HEARTBEAT_CODE)
        }
        handler.removeMessages(HANDLER_CHECK_PONG_CODE)
        handler.sendMessageDelayed(
            Message.obtain().apply { 
                this.what = HANDLER_HEARTBEAT_CODE 
            }, 
            HEARTBEAT_INTERVAL
        )
    }

    private fun timerCheckInfo() {
        val handler = getHeartbeatHandler()
        if (handler.hasMessages(HANDLER_CHECK_STATE_CODE)) {
            handler.removeMessages(HANDLER_CHECK_STATE_CODE)
        }
        // With checkCount at 1, the first state log fires 10,000 × 6 × 1 = 60,000 ms after open.
        checkCount = 1
        handler.sendMessageDelayed(
            Message.obtain().apply { 
                this.what = HANDLER_CHECK_STATE_CODE 
            }, 
            HEARTBEAT_INTERVAL * 6 * checkCount
        )
    }

    @Synchronized
    private fun sendHeartMsg() {
        val sock = mWebSocket ?: return
        try {
            val enqueued = sock.send("PING")
            // The send time is stamped even when send returns false. In that case nothing is
            // rescheduled, so the PING chain stops until startHeartbeat runs on the next open.
            lastPingSentTime = SystemClock.elapsedRealtime()
            LogUtils.i(TAG, "PING" + if (!enqueued) " (enqueue fail, connection may be closed)" else "")
            if (enqueued) {
                val handler = getHeartbeatHandler()
                if (handler.hasMessages(HANDLER_HEARTBEAT_CODE)) {
                    handler.removeMessages(HANDLER_HEARTBEAT_CODE)
                }
                handler.sendMessageDelayed(
                    Message.obtain().apply { 
                        this.what = HANDLER_HEARTBEAT_CODE 
                    }, 
                    HEARTBEAT_INTERVAL
                )
                // Each new echo check replaces the previous one, so only the latest PING is
                // judged.
                handler.removeMessages(HANDLER_CHECK_PONG_CODE)
                handler.sendMessageDelayed(
                    Message.obtain().apply { 
                        this.what = HANDLER_CHECK_PONG_CODE 
                    }, 
                    PONG_TIMEOUT_MS
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "startHeartbeat exception: ${e.message}")
        }
    }

    // Cancelling the socket on a missed echo lets onFailure schedule a reconnect
    @Synchronized
    private fun checkPongTimeout() {
        val sock = mWebSocket ?: return
        // Example: with a PING at 100,000 and its echo at 100,300, lastPongTime is ahead and
        // nothing happens. With no echo, lastPongTime keeps an older value and the socket is
        // cancelled.
        if (lastPongTime < lastPingSentTime) {
            LogUtils.w(TAG, "心跳 Echo 超时(" + PONG_TIMEOUT_MS + "ms)，主动断开触发重连")
            try {
                sock.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "checkPongTimeout cancel err: ${e.message}")
            }
        }
    }

    @Synchronized
    private fun timerCheckState() {
        // The log reschedules itself only while a socket is live, so it stops once destroy or a
        // failure clears mWebSocket.
        if (destroyed || mWebSocket == null) return
        LogUtils.i(TAG, "连接后状态: ${getConnectionState()}")
        LogUtils.i(TAG, "是否正在工作: ${isWorking()}")
        LogUtils.i(TAG, "重连信息: ${getReconnectionInfo()}")
        var count = checkCount
        // Clamping caps the interval at 10,000 × 6 × 6 = 360,000 ms.
        if (count > 6) {
            count = 6
        }
        val handler = getHeartbeatHandler()
        if (handler.hasMessages(HANDLER_CHECK_STATE_CODE)) {
            handler.removeMessages(HANDLER_CHECK_STATE_CODE)
        }
        handler.sendMessageDelayed(
            Message.obtain().apply { 
                this.what = HANDLER_CHECK_STATE_CODE 
            }, 
            HEARTBEAT_INTERVAL * 6 * count
        )
    }
    
    /**
     * A failure leaves the state-check job queued, while a clean close clears every job. Neither
     * path stops the thread.
     */
    private fun stopHeartbeat(isFail: Boolean) {
        if (isFail) {
            heartbeatHandler?.removeMessages(HANDLER_HEARTBEAT_CODE)
            heartbeatHandler?.removeMessages(HANDLER_CHECK_PONG_CODE)
        } else {
            heartbeatHandler?.removeCallbacksAndMessages(null)
        }
    }

    @Synchronized
    fun start(isReconnect: Boolean = false) {
        // The three guards allow one connect at a time. A manual start is refused while the
        // manager is reconnecting, and a reconnect call is refused once the manager is no longer
        // reconnecting.
        if (mWebSocket != null) {
            return
        }
        if (isReconnect && !reconnectionManager.isReconnecting()) {
            return
        }
        if (!isReconnect && reconnectionManager.isReconnecting()) {
            return
        }
        
        destroyed = false
        val wxId = wechatApi.getUser()?.loginInfo?.wxid
        // Without a logged-in wxid, no socket is made and the manager is not told, so nothing
        // retries on its own.
        if (TextUtils.isEmpty(wxId)) {
            LogUtils.e(TAG, "start: wxid isEmpty")
            return
        }
        
        // Given the guards above, this branch runs only for a manual start, and it tells the
        // manager that a fresh connection cycle has begun.
        if (!reconnectionManager.isReconnecting() || !isReconnect) {
            reconnectionManager.startConnecting()
        } else if (reconnectionManager.isReconnecting() && isReconnect) {
            LogUtils.i(TAG, "Executing scheduled reconnect")
        }
        
        val url = if (EvnMgr.isTest()) {
            "ws://203.0.113.10:7080/ws/${wechatApi.getUser()?.loginInfo?.wxid}"
        } else {
            "ws://wechat-ws.example/ws/${wechatApi.getUser()?.loginInfo?.wxid}"
        }
        LogUtils.i(TAG, "start url: $url, isReconnect: $isReconnect")
        
        // The socket host follows the wk.server setting as the http clients do, in its ws form.
        val request = Request.Builder()
            .url(EvnMgr.redirect(url.replaceFirst("ws", "http")).replaceFirst("http", "ws"))
            .build()
        // The socket is stored while the lock is held, so onOpen and the later callbacks, which
        // wait on the same lock, can match it by identity.
        mWebSocket = WKHttpClient.aiClient.newWebSocket(request, this)
        LogUtils.i(TAG, "created socket=" + System.identityHashCode(mWebSocket))
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_WECHAT_REPLY)
    }
    
    @Synchronized
    fun destroy() {
        // Set first, so any callback already waiting on the lock ignores its socket.
        destroyed = true
        val sock = mWebSocket
        mWebSocket = null
        LogUtils.i(TAG, "destroy")
        reconnectionManager.disconnect()
        stopHeartbeat(false)
        heartbeatHandler?.removeCallbacksAndMessages(null)
        // quitSafely lets messages that are already due finish. The nulled fields make
        // getHeartbeatHandler build a fresh thread on the next start.
        heartbeatThread?.quitSafely()
        heartbeatHandler = null
        heartbeatThread = null
        msgHandler.removeCallbacksAndMessages(null)
        if (sock != null) {
            try {
                // cancel drops the connection at once, with no closing handshake. The onFailure
                // that follows is ignored by the destroyed and identity checks.
                sock.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "destroy err ", e)
            }
        }
        mWebSocket = null
    }

    private fun shouldReconnect(errMessage: String?): Boolean {
        if (TextUtils.isEmpty(errMessage)) {
            return true
        }
        
        // Matching is case-insensitive: "HTTP 403 Forbidden" gives false, while "timeout" gives
        // true.
        val lowerCase = errMessage!!.lowercase()
        return if (lowerCase.contains("unauthorized")) {
            false
        } else if (lowerCase.contains("forbidden")) {
            false
        } else {
            true
        }
    }
    
    /**
     * The manager reports to this instance only after this call, which registers it both as state
     * callback and as reconnect executor.
     */
    fun setConnectionCallback(callback: ConnectionCallback?) {
        this.connectionCallback = callback
        reconnectionManager.setConnectionStateCallback(this)
        reconnectionManager.setReconnectionExecutor(this)
    }
    
    fun getConnectionState(): ConnectionState {
        return reconnectionManager.currentState
    }
    
    fun isWorking(): Boolean {
        return reconnectionManager.currentState == ConnectionState.CONNECTED
    }
    
    fun getReconnectionInfo(): String {
        return "Retry: ${reconnectionManager.getRetryCount()}/${reconnectionManager.getMaxRetryCount()}, State: ${reconnectionManager.currentState}"
    }

    private fun handleOffline(text: String) {
        LogUtils.i(TAG, "handleOffline")
        var bean: MessageBean? = null
        try {
            bean = gson.fromJson(text, MessageBean::class.java)
        } catch (e: Exception) {
            LogUtils.e(TAG, "handleOffline err ", e)
        }
        // Only an "Offline" notice for the wxid that is logged in now is acted on; anything else
        // is ignored.
        if (bean == null || TextUtils.isEmpty(bean.TypeName) || bean.TypeName != "Offline" || bean.Wxid != wechatApi.getUser()?.loginInfo?.wxid) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Recovery goes in order. A reconnect answering "ok" ends it, and so does a login
                // state of 0; otherwise the account is logged out after 500 ms.
                if (wechatApi.reconnection() == "ok") {
                    return@launch
                }
                val loginState = wechatApi.getLoginState()
                if ((loginState as Number).toInt() == 0) {
                    return@launch
                }
                LogUtils.i(TAG, "offlineBean: 当前微信账号已离线")
                delay(500)
                logout()
            } catch (e: Exception) {
                delay(500)
                logout()
                LogUtils.e(TAG, "handleOffline reconnection err ", e)
            }
        }
    }

    override fun onConnectionStateChanged(state: ConnectionState) {
        LogUtils.d(TAG, "Connection state changed: $state")
        connectionCallback?.onConnectionStateChanged(state)
    }
    
    override fun onReconnectionAttempt(attempt: Int, maxAttempts: Int) {
        LogUtils.i(TAG, "Reconnection attempt: $attempt/$maxAttempts")
        connectionCallback?.onReconnectionAttempt(attempt, maxAttempts)
    }
    
    /**
     * This is the manager's retry path. start refuses it if a socket already exists or the manager
     * has left its reconnecting state.
     */
    override fun executeReconnection() {
        LogUtils.i(TAG, "执行重连: ${reconnectionManager.getRetryCount()}/${reconnectionManager.getMaxRetryCount()}")
        start(isReconnect = true)
    }
    
    override fun onReconnectionFailed() {
        LogUtils.w(TAG, "Reconnection failed after max attempts")
        connectionCallback?.onReconnectionFailed()
    }

    /**
     * The stored user is cleared before destroy, so a later start finds no wxid and stays idle
     * until a new login. The device service then receives logout state 1.
     */
    private fun logout() {
        wechatApi.clearUser()
        destroy()
        ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendLogoutState(1))
    }
    
    /**
     * Lets an outside listener follow state changes, retry attempts and final failure, which the
     * overrides above relay from the manager.
     */
    interface ConnectionCallback {
        fun onConnectionStateChanged(state: WSReconnectionMgr.ConnectionState)
        fun onReconnectionAttempt(attempt: Int, maxAttempts: Int)
        fun onReconnectionFailed()
    }
}
