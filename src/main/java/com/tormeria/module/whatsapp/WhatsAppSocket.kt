package com.tormeria.module.whatsapp

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.network.host.Host
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * 中继 socket：连上 WhatsApp 中继服务的事件流（凭 events/token 换来的 token），
 * 把每条事件解析成 EventEnvelope 交给监听器。
 */
object WhatsAppSocket {
    private const val TAG = "WhatsAppSocket"
    private const val EVENTS_PATH = "api/v1/events/ws"

    interface EventListener {
        fun onEvent(event: EventEnvelope)
        fun onConnected()
        fun onDisconnected(code: Int, reason: String)
        fun onError(t: Throwable)
    }

    private val listeners = CopyOnWriteArrayList<EventListener>()
    private var userId = ""
    private var deviceId = ""
    private var token = ""

    @Volatile
    private var socket: WebSocket? = null

    @Volatile
    private var connected = false

    fun configure(userId: String, deviceId: String, token: String) {
        this.userId = userId
        this.deviceId = deviceId
        this.token = token
    }

    fun addListener(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: EventListener) {
        listeners.remove(listener)
    }

    fun isConnected(): Boolean = connected

    @Synchronized
    fun connect() {
        if (socket != null) return
        // The relay's host follows the wk.server setting as the http clients do, in its ws form.
        val url = EvnMgr.redirect(Host.whatsapp).replaceFirst("http", "ws") + EVENTS_PATH
        val request = Request.Builder().url(url)
            .header("Authorization", "Bearer $token")
            .header("X-Owner-User-ID", userId)
            .header("X-Device-ID", deviceId)
            .build()
        socket = WKHttpClient.aiClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                connected = true
                listeners.forEach { it.onConnected() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = try {
                    EventEnvelope.parse(text)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "bad event $text", e)
                    return
                }
                listeners.forEach {
                    try {
                        it.onEvent(event)
                    } catch (e: Exception) {
                        it.onError(e)
                    }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(webSocket)
                listeners.forEach { it.onDisconnected(code, reason) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                closed(webSocket)
                listeners.forEach { it.onError(t) }
            }
        })
    }

    @Synchronized
    fun disconnect() {
        socket?.close(1000, "disconnect")
        socket = null
        connected = false
    }

    @Synchronized
    private fun closed(webSocket: WebSocket) {
        if (socket === webSocket) {
            socket = null
            connected = false
        }
    }
}
