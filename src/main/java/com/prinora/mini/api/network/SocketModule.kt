/*
 * Exposes WebSocket connect, send and close calls to the app and keeps each open socket in tasks
 * under its socket id, each with its own OkHttpClient. connectSocket builds the client and a
 * listener that forwards open, message, error and close events to the app as SocketTask.*
 * notifications tagged with the socketId. On close or failure the listener removes the task and
 * shuts down that client's dispatcher. sendSocketMessage and closeSocket find the task by id, or
 * by the last generated id when the caller passes an empty one, and onDestroy closes whatever is
 * still open.
 */
package com.prinora.mini.api.network

import android.util.Base64
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.toStringMap
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class SocketModule(context: ApiContext) : BaseApi(context) {

    /**
     * One entry per live socket: added by connectSocket and removed by onClosed, onFailure, a
     * failed connect or onDestroy. Listener callbacks on OkHttp's threads change it alongside the
     * API methods, hence the concurrent map.
     */
    private val tasks: ConcurrentHashMap<String, SocketTask> = ConcurrentHashMap()

    /**
     * Only the most recently generated id is kept, so with two anonymous sockets, empty-id calls
     * reach the newer one. It starts empty, so empty-id lookups find nothing until an anonymous
     * connect has happened.
     */
    private val anonymousId = AtomicReference("")

    companion object {
        private const val TAG = "SocketModule"
        private const val DATA_TYPE_STRING = "string"
        private const val DATA_TYPE_ARRAY_BUFFER = "ArrayBuffer"

        private const val ON_SOCKET_OPEN = "SocketTask.onOpen"
        private const val ON_SOCKET_ERROR = "SocketTask.onError"
        private const val ON_SOCKET_CLOSE = "SocketTask.onClose"
        private const val ON_SOCKET_MESSAGE = "SocketTask.onMessage"

        // Counted from tasks.size, so with five sockets open a sixth connect gets INTERNAL until
        // one closes or fails.
        private const val MAX_SOCKET_CONNECTIONS = 5
    }

    @Api
    fun connectSocket(@ApiVariable(name = "socketId") id: String, @ApiVariable(name = "url") url: String, @ApiVariable(name = "header") header: JSONObject, @ApiVariable(name = "protocols") protocols: JSONArray, @ApiVariable(name = "tcpNoDelay") tcpNoDelay: Boolean, @ApiVariable(name = "perMessageDeflate") perMessageDeflate: Boolean, @ApiVariable(name = "timeout", initLong = 20000L) timeout: Long, @ApiVariable(name = "forceCellularNetwork") forceCellularNetwork: Boolean): JSONObject {
        // Rejected before any id is generated, so anonymousId is left unchanged.
        if (url.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        if (tasks.size >= MAX_SOCKET_CONNECTIONS) {
            MiniSDK.e(TAG, "socket connections limited")
            return ApiError.INTERNAL
        }
        // A generated id is remembered so later calls without a socketId can address this socket
        (id.takeIf { e ->
            return@takeIf e.isNotEmpty()
        } ?: kotlin.run {
            return@run MiniSDK.uuid().also { id ->
                anonymousId.set(id)
            }
        }).also { id ->
            if (tasks.containsKey(id)) {
                // A caller-supplied id that is already open is rejected rather than replacing the
                // live socket.
                return ApiError.INVALID_REQUEST
            }
            // A separate client per socket, so shutting down its dispatcher affects only this
            // socket. The single timeout, 20000 ms by default, is applied to connect, call, read
            // and write alike.
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()
            // Set by onFailure, which can run on an OkHttp thread before the task below is stored,
            // when its own tasks.remove would find nothing.
            val failed = AtomicBoolean(false)
            val socket = httpClient.newWebSocket(
                Request.Builder().url(url).headers(header.toStringMap().toHeaders()).build(),
                object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        MiniSDK.d(TAG, "onOpen: $webSocket $response")
                        app.notifyServiceSubscribeHandler(ON_SOCKET_OPEN, JSONObject().apply {
                            this["socketId"] = id
                            // Headers iterate as name/value pairs, so toMap keeps only the last
                            // value when a header name repeats.
                            this["header"] = JSONObject(response.headers.toMap())
                        })
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        MiniSDK.d(TAG, "onClosing: $code $reason $webSocket")
                    }

                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        MiniSDK.d(TAG, "onClosed: $code $reason $webSocket")
                        // Removing first makes later send or close calls with this id return
                        // INVALID_REQUEST and frees a slot under the connection cap. The reported
                        // code and reason come from the task when set there, otherwise from the
                        // peer.
                        val task = tasks.remove(id)
                        app.notifyServiceSubscribeHandler(ON_SOCKET_CLOSE, JSONObject().apply {
                            this["socketId"] = id
                            this["code"] = task?.closeCode ?: code
                            this["reason"] = task?.closeReason ?: reason
                        })
                        task?.shutdown()
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        t.printStackTrace()
                        MiniSDK.d(TAG, "onFailure: ${t.message}")
                        app.notifyServiceSubscribeHandler(ON_SOCKET_ERROR, JSONObject().apply {
                            this["socketId"] = id
                            // A throwable with no message yields the text "null" here.
                            this["errMsg"] = t.message.toString()
                        })
                        failed.set(true)
                        val task = tasks.remove(id)
                        task?.shutdown()
                    }

                    // Text frames are passed through as-is with dataType "string".
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        MiniSDK.d(TAG, "message: $text")
                        app.notifyServiceSubscribeHandler(ON_SOCKET_MESSAGE, JSONObject().apply {
                            this["socketId"] = id
                            this["data"] = text
                            this["dataType"] = DATA_TYPE_STRING
                        })
                    }

                    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                        MiniSDK.d(TAG, "message: $bytes")
                        app.notifyServiceSubscribeHandler(ON_SOCKET_MESSAGE, JSONObject().apply {
                            this["socketId"] = id
                            // Binary frames travel as Base64 text with dataType ArrayBuffer, the
                            // same encoding sendSocketMessage decodes.
                            this["data"] = bytes.base64()
                            this["dataType"] = DATA_TYPE_ARRAY_BUFFER
                        })
                    }
                })
            // The task exists only after newWebSocket returns, so listener callbacks may already
            // have fired by now.
            val task = SocketTask(id, socket, httpClient)
            tasks[id] = task
            // Covers a failure that happened before tasks[id] was set. Since remove(id, task) is
            // atomic, exactly one of this line and onFailure removes the task, so shutdown is not
            // run twice for it.
            if (failed.get() && tasks.remove(id, task)) {
                task.shutdown()
            }
            socket.request()
            // OK means the connection was started; whether it opened is reported later through the
            // onOpen or onError events.
            return ApiError.OK
        }
    }

    @Api
    fun sendSocketMessage(@ApiVariable(name = "socketId") id: String, @ApiVariable(name = "data") data: String, @ApiVariable(name = "dataType", initString = "string") dataType: String): JSONObject {
        // Empty data is rejected for both text and binary messages.
        if (data.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        id.ifEmpty {
            anonymousId.get() ?: ""
        }.also { id ->
            val task = tasks[id] ?: return ApiError.INVALID_REQUEST
            // Any dataType other than "string" is treated as Base64 binary; for example "aGk="
            // decodes to two bytes and is sent as a binary frame.
            if (dataType == DATA_TYPE_STRING) {
                task.socket.send(data)
            } else {
                // A malformed Base64 string makes decode throw, which becomes INVALID_REQUEST.
                val bytes = try {
                    Base64.decode(data, Base64.DEFAULT)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                } ?: return ApiError.INVALID_REQUEST
                task.socket.send(bytes.toByteString(0, bytes.size))
            }
            return ApiError.OK
        }
    }

    @Api
    fun closeSocket(@ApiVariable(name = "socketId") id: String, @ApiVariable(name = "code", initInt = 1000) code: Int, @ApiVariable(name = "reason") reason: String): JSONObject {
        id.ifEmpty {
            anonymousId.get() ?: ""
        }.also { id ->
            val task = tasks[id] ?: return ApiError.INVALID_REQUEST
            // Starts the closing handshake only; the task stays in tasks until onClosed or
            // onFailure removes it, so a repeated closeSocket still finds it. The code defaults to
            // 1000.
            task.socket.close(code, reason)
            return ApiError.OK
        }
    }

    override fun onDestroy() {
        // Each socket is closed and its client shut down inside its own try, so one failure does
        // not stop the rest; the map is cleared only after the loop.
        tasks.entries.forEach {
            try {
                it.value.socket.close(1000, "")
                it.value.shutdown()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        tasks.clear()
        super.onDestroy()
    }

    /**
     * Pairs a socket with the client that owns it; onClosed reads closeCode and closeReason,
     * preferring them over the peer's values when not null.
     */
    class SocketTask(val id: String, val socket: WebSocket, val client: OkHttpClient) {

        var closeCode: Int? = null
        var closeReason: String? = null

        fun shutdown() {
            try {
                // The isShutdown check lets this run more than once, since onClosed, onFailure and
                // onDestroy can each reach the same task.
                if (!client.dispatcher.executorService.isShutdown) {
                    client.dispatcher.executorService.shutdown()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
