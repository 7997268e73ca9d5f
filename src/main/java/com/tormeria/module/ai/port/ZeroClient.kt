package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AppLLMPromptConfig
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.utils.PcmPlayer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * One conversation with the app's LLM over a WebSocket at the address the server's config names
 * (AppLLMPromptConfig.url). Every message is a JSON event with a "type", as the function call outputs
 * of AppLLMTask are ("conversation.item.create"). The session is set up from the config (prompt,
 * tools, voice); the answer comes back as text deltas and as PCM speech (16 kHz, 16 bit, mono, in
 * base64), which is played here. Connect status: 0 connecting, 1 connected, -1 closed.
 */
class ZeroClient(private val client: OkHttpClient) {
    private val TAG = "ZeroClient"
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private var callback: OnLLMCallback? = null
    private var webSocket: WebSocket? = null
    private var player: PcmPlayer? = null
    private val llmText = StringBuilder()
    private var ttsStarted = false

    @Volatile
    private var connectStatus = -1

    interface OnLLMCallback {
        fun onStatusChange(status: Int)
        fun onAsrStream(text: String)
        fun onAsrResult(text: String)
        fun onLLMStream(text: String)
        fun onLLMResult(text: String)
        fun onTtsStart()
        fun onTtsEnd()
        fun onTtsStream()
        fun onFunctionCall(funcName: String, payload: JSONObject)
        fun onFail()
        fun onAsrStatus(isOpen: Boolean)
    }

    fun setCallback(callback: OnLLMCallback) {
        this.callback = callback
    }

    fun getConnectStatus(): Int = connectStatus

    fun start(config: AppLLMPromptConfig, isDeepThink: Boolean, isRefresh: Boolean, mac: String, channelType: String) {
        if (connectStatus != -1) return
        val url = if (TextUtils.isEmpty(config.url)) DeviceChannel.getAppLlmDefAiDomain() else config.url!!
        setStatus(0)
        val request = Request.Builder().url(url)
            .addHeader("token", UserDao.getToken() ?: "")
            .apply { DeviceChannel.getHeads(FUNCTION).forEach { (k, v) -> addHeader(k, v) } }
            .build()
        LogUtils.i(TAG, "start url = $url")
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                send(sessionUpdate(config, isDeepThink, isRefresh, mac, channelType))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (this@ZeroClient.webSocket !== webSocket) return
                onEvent(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                LogUtils.e(TAG, "onFailure: ${t.message}")
                closed(webSocket)
            }
        })
    }

    private fun sessionUpdate(
        config: AppLLMPromptConfig, isDeepThink: Boolean, isRefresh: Boolean, mac: String, channelType: String,
    ): Map<String, Any> {
        val session = linkedMapOf<String, Any>(
            "instructions" to (config.system_prompt ?: ""),
            "tools" to parseArray(config.tools),
            "offline_tools" to parseArray(config.offLineTools),
            "mcp_server_config" to parseArray(config.mcp_server_config),
            "asr_language" to (config.asrLanguageCode ?: ""),
            "voice" to (config.ttsVoiceCode ?: ""),
            "asr_chinese_convert" to (config.asr_chinese_convert ?: ""),
            "tts_chinese_convert" to (config.tts_chinese_convert ?: ""),
            "deep_think" to isDeepThink,
            "refresh" to isRefresh,
            "device_mac" to mac,
            "channel_type" to channelType
        )
        return mapOf("type" to "session.update", "session" to session)
    }

    private fun parseArray(json: String?): List<Any?> {
        if (TextUtils.isEmpty(json)) return emptyList()
        return runCatching { gson.fromJson(json, List::class.java) as List<Any?> }.getOrDefault(emptyList())
    }

    private fun onEvent(text: String) {
        val event = runCatching { JSONObject(text) }.getOrNull() ?: return
        val type = event.optString("type")
        if (type != "response.audio.delta") LogUtils.i(TAG, "onEvent: $text")
        when (type) {
            "session.created", "session.updated" -> setStatus(1)
            "input_audio_buffer.speech_started" -> post { it.onAsrStatus(true) }
            "input_audio_buffer.speech_stopped" -> post { it.onAsrStatus(false) }
            "conversation.item.input_audio_transcription.delta" -> {
                val delta = event.optString("delta")
                post { it.onAsrStream(delta) }
            }
            "conversation.item.input_audio_transcription.completed" -> {
                val transcript = event.optString("transcript")
                post { it.onAsrResult(transcript) }
            }
            "response.text.delta", "response.audio_transcript.delta" -> {
                val delta = event.optString("delta")
                llmText.append(delta)
                post { it.onLLMStream(delta) }
            }
            "response.text.done", "response.audio_transcript.done" -> {
                val all = event.optString(if (type == "response.text.done") "text" else "transcript")
                    .ifEmpty { llmText.toString() }
                llmText.setLength(0)
                post { it.onLLMResult(all) }
            }
            "response.audio.delta" -> playAudio(event.optString("delta"))
            "response.audio.done" -> player?.markPlaybackEnd()
            "response.function_call_arguments.done" -> {
                val name = event.optString("name")
                post { it.onFunctionCall(name, event) }
            }
            "error" -> post { it.onFail() }
        }
    }

    private fun playAudio(base64: String) {
        val data = runCatching { Base64.decode(base64, Base64.DEFAULT) }.getOrNull() ?: return
        if (data.isEmpty()) return
        val current = player ?: PcmPlayer().also { created ->
            created.setOnPlaybackCompletionListener {
                ttsStarted = false
                post { it.onTtsEnd() }
            }
            created.setOnErrorListener {
                ttsStarted = false
                post { it.onTtsEnd() }
            }
            player = created
        }
        if (!ttsStarted) {
            ttsStarted = true
            post { it.onTtsStart() }
        }
        current.play(data)
        post { it.onTtsStream() }
    }

    /** The user's text, then a request for the answer. */
    fun sendText(text: String) {
        send(mapOf(
            "type" to "conversation.item.create",
            "item" to mapOf(
                "type" to "message",
                "role" to "user",
                "content" to listOf(mapOf("type" to "input_text", "text" to text))
            )
        ))
        send(mapOf("type" to "response.create"))
    }

    /** A chunk of the user's speech (PCM 16 kHz, 16 bit, mono). */
    fun sendAudio(data: ByteArray) {
        send(mapOf("type" to "input_audio_buffer.append", "audio" to Base64.encodeToString(data, Base64.NO_WRAP)))
    }

    /** The user stopped speaking: the speech so far is one turn. */
    fun commitAudio() {
        send(mapOf("type" to "input_audio_buffer.commit"))
    }

    /** A question about a picture (a JPEG), then a request for the answer. */
    fun sendImage(question: String, data: ByteArray) {
        send(mapOf(
            "type" to "conversation.item.create",
            "item" to mapOf(
                "type" to "message",
                "role" to "user",
                "content" to listOf(
                    mapOf("type" to "input_text", "text" to question),
                    mapOf("type" to "input_image", "image" to Base64.encodeToString(data, Base64.NO_WRAP))
                )
            )
        ))
        send(mapOf("type" to "response.create"))
    }

    /** Sends one event as it is, such as a function call's output. */
    fun send(event: Map<String, Any>): Boolean {
        val socket = webSocket ?: return false
        return socket.send(JSONObject(event).toString())
    }

    /** Stops the speech being played, as when the user interrupts. */
    fun stopTts() {
        player?.stopPlayback()
        if (ttsStarted) {
            ttsStarted = false
            post { it.onTtsEnd() }
        }
    }

    fun isTtsPlaying(): Boolean = player?.isPlaying() == true

    fun stop() {
        val socket = webSocket
        webSocket = null
        socket?.close(1000, "stop")
        player?.destroy()
        player = null
        ttsStarted = false
        llmText.setLength(0)
        if (connectStatus != -1) setStatus(-1)
    }

    private fun closed(socket: WebSocket) {
        if (webSocket !== socket) return
        webSocket = null
        player?.stopPlayback()
        setStatus(-1)
    }

    private fun setStatus(status: Int) {
        connectStatus = status
        post { it.onStatusChange(status) }
    }

    private fun post(run: (OnLLMCallback) -> Unit) {
        handler.post { callback?.let(run) }
    }

    companion object {
        // the app LLM's channel code, as its config request uses it
        private const val FUNCTION = 1
    }
}
