/*
 * Sends chat-completion requests to the endpoint from MoeAgiConfig, either as a server-sent-event
 * stream or as one blocking call. On the streaming path, streamChat opens an EventSource with this
 * object as its listener. OkHttp then calls onOpen, onEvent, onClosed and onFailure, which parse
 * each data payload and split the content into thinking text and answer text at the <think> tags.
 * The resulting chunks are posted to the current MoeAgiStreamListener on the main thread. The
 * routing buffer, the tag flag and the one-shot completion and log flags are shared by all
 * callbacks and are cleared before each new stream. chatStreamCollectSync blocks on that stream
 * until it ends, while chatSync makes a plain blocking request instead.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject

/**
 * One instance drives at most one stream at a time, because starting a new stream cancels the
 * current one. The factory creates the EventSource, and this class receives its callbacks.
 */
internal class MoeAgiChatClient(
    private val factory: EventSource.Factory
) : EventSourceListener() {

    private val tag = "MoeAgiChatClient"
    /**
     * Every listener callback is posted through this main-looper handler, so the listener runs on
     * the main thread rather than on the OkHttp thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    var isWorking: Boolean = false
        private set

    private var eventSource: EventSource? = null
    private var listener: MoeAgiStreamListener? = null
    /**
     * [DONE], finish_reason "stop" and onClosed can all arrive for one stream, so this flag makes
     * onComplete fire only once.
     */
    private var completed = false

    /**
     * A value of 0 means no request is timed, and elapsedSinceRequestStart then reports 0.
     */
    private var requestStartMs = 0L
    /**
     * This stays 0 until onOpen, onFailure or chatSync sets it. notifyCompleteIfNeeded counts 0 as
     * success.
     */
    private var httpCode = 0
    private var firstChunkLogged = false
    private var finishLogged = false

    /** 流式内容路由：区分 thinking 与 answer */
    private var contentRouterBuffer = StringBuilder()
    /**
     * This is true between a <think> and its matching </think>. It persists across chunks because
     * one tag can span several events.
     */
    private var insideThinkingTag = false
    /** 丢弃思考标签内内容，只推送 answer */
    private var forceAnswerOnly = false

    fun streamChat(
        messages: List<Map<String, Any>>,
        streamListener: MoeAgiStreamListener?,
        answerOnly: Boolean = false
    ) {
        // Cancels and detaches any previous stream before any new state is set.
        stop()
        resetStreamState()
        // This must come after resetStreamState, which sets the flag back to false.
        forceAnswerOnly = answerOnly
        isWorking = true
        listener = streamListener
        // The start time is set before the request is opened, so the open, first-chunk and finish
        // times are measured from here.
        requestStartMs = SystemClock.elapsedRealtime()
        DiabetesMoeAgiLog.logChatRequestStart(MoeAgiConfig.chatCompletionsUrl())

        val requestBody = buildRequestBody(messages, stream = true)
        val jsonBody = GsonUtils.toJson(requestBody)
        val body = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(MoeAgiConfig.chatCompletionsUrl())
            .post(body)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "text/event-stream")
            .withAuth()
            .build()

        // The request runs asynchronously, and the callbacks below arrive on an OkHttp thread.
        eventSource = factory.newEventSource(request, this)
    }

    /** 同步模式下消费整段流式响应 */
    fun chatStreamCollectSync(
        messages: List<Map<String, Any>>,
        answerOnly: Boolean = true,
        timeoutSeconds: Long = 180
    ): Result<String> {
        // Whichever of onComplete or onError runs first releases the latch, and resultRef carries
        // that outcome back to this thread.
        val latch = CountDownLatch(1)
        val resultRef = AtomicReference<Result<String>>()
        val answerBuilder = StringBuilder()
        // Only answer chunks are collected here, so thinking chunks never reach the result.
        val streamListener = object : MoeAgiStreamListener {
            override fun onOpen() = Unit
            override fun onAnswerChunk(chunk: String) {
                answerBuilder.append(chunk)
            }
            override fun onComplete() {
                resultRef.set(Result.success(MoeAgiThinkingFilter.strip(answerBuilder.toString())))
                latch.countDown()
            }
            override fun onError(message: String) {
                resultRef.set(Result.failure(Exception(message)))
                latch.countDown()
            }
        }
        streamChat(messages, streamListener, answerOnly = answerOnly)
        // On timeout, stop cancels the stream and clears the listener, so later callbacks can no
        // longer set a result.
        if (!latch.await(timeoutSeconds, TimeUnit.SECONDS)) {
            stop()
            return Result.failure(Exception("request timeout"))
        }
        // This covers a latch that was released without a result being stored.
        return resultRef.get() ?: Result.failure(Exception("empty response"))
    }

    fun stop() {
        // Clearing the listener first means runnables that were already posted find null when they
        // run and do nothing.
        listener = null
        eventSource?.cancel()
        eventSource = null
        isWorking = false
        resetStreamState()
    }

    /**
     * Makes a blocking non-streaming request on a client derived from WKHttpClient.aiClient, with
     * 180-second read and write timeouts. It returns the content of the first choice, passed
     * through MoeAgiThinkingFilter.strip.
     */
    fun chatSync(messages: List<Map<String, Any>>): Result<String> {
        val client = WKHttpClient.aiClient.newBuilder()
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .build()
        val startMs = SystemClock.elapsedRealtime()
        DiabetesMoeAgiLog.logChatRequestStart(MoeAgiConfig.chatCompletionsUrl())
        return try {
            val requestBody = buildRequestBody(messages, stream = false)
            val body = GsonUtils.toJson(requestBody).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val request = Request.Builder()
                .url(MoeAgiConfig.chatCompletionsUrl())
                .post(body)
                .addHeader("Content-Type", "application/json")
                .withAuth()
                .build()
            client.newCall(request).execute().use { response ->
                httpCode = response.code
                val elapsedMs = SystemClock.elapsedRealtime() - startMs
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    // Only the first 200 characters of the error body are logged.
                    DiabetesMoeAgiLog.logChatFinish(false, response.code, elapsedMs, text.take(200))
                    return Result.failure(Exception("request failed: ${response.code}"))
                }
                val root = JSONObject(text)
                val error = root.optJSONObject("error")
                // An error object with an empty message does not fail the call, and parsing
                // continues with choices.
                if (error != null) {
                    val message = error.optString("message").takeIf { it.isNotEmpty() }
                    if (message != null) {
                        DiabetesMoeAgiLog.logChatFinish(false, response.code, elapsedMs, message)
                        return Result.failure(Exception(message))
                    }
                }
                // A missing or empty choices array fails without a finish log entry.
                val choices = root.optJSONArray("choices") ?: return Result.failure(Exception("empty choices"))
                if (choices.length() < 1) return Result.failure(Exception("empty choices"))
                val message = choices.getJSONObject(0).optJSONObject("message")
                // Missing or null content produces an empty success rather than a failure.
                val content = message?.optNonNullString("content").orEmpty()
                DiabetesMoeAgiLog.logChatFinish(true, response.code, elapsedMs, "sync")
                Result.success(MoeAgiThinkingFilter.strip(content))
            }
        } catch (e: Exception) {
            val elapsedMs = SystemClock.elapsedRealtime() - startMs
            DiabetesMoeAgiLog.logChatFinish(false, 0, elapsedMs, e.message)
            Result.failure(e)
        }
    }

    /**
     * The stream flag is the only field that differs between the streaming and blocking requests.
     */
    private fun buildRequestBody(messages: List<Map<String, Any>>, stream: Boolean): Map<String, Any> =
        mapOf(
            "model" to "phanthy-lite",
            "stream" to stream,
            "messages" to messages,
            "expert_secrets" to listOf("expert-phanthy-diabetes_predict"),
            "language" to "zh"
        )

    private fun resetStreamState() {
        contentRouterBuffer = StringBuilder()
        insideThinkingTag = false
        completed = false
        requestStartMs = 0L
        httpCode = 0
        firstChunkLogged = false
        finishLogged = false
        // forceAnswerOnly is also cleared here, which is why streamChat sets it only after the
        // reset.
        forceAnswerOnly = false
    }

    private fun elapsedSinceRequestStart(): Long {
        if (requestStartMs <= 0L) return 0L
        return SystemClock.elapsedRealtime() - requestStartMs
    }

    /**
     * Blank data and the [DONE] sentinel do not count as the first content chunk.
     */
    private fun markFirstChunkIfNeeded(data: String) {
        if (firstChunkLogged || data.isBlank() || data == "[DONE]") return
        firstChunkLogged = true
        DiabetesMoeAgiLog.logChatFirstChunk(elapsedSinceRequestStart())
    }

    /**
     * Only the first finish outcome of a stream is logged, whether it is an error or a completion.
     */
    private fun logChatFinishIfNeeded(success: Boolean, message: String? = null) {
        if (finishLogged) return
        finishLogged = true
        DiabetesMoeAgiLog.logChatFinish(success, httpCode, elapsedSinceRequestStart(), message)
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        httpCode = response.code
        val elapsedMs = elapsedSinceRequestStart()
        LogUtils.i(tag, "onOpen code=${response.code}")
        DiabetesMoeAgiLog.logChatOpen(httpCode, elapsedMs)
        handler.post { listener?.onOpen() }
    }

    /**
     * Each data payload is either a JSON chunk or the [DONE] sentinel. Both end-of-stream paths
     * flush the held-back text before completing.
     */
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        markFirstChunkIfNeeded(data)
        if (data == "[DONE]") {
            isWorking = false
            flushPendingContent()
            notifyCompleteIfNeeded()
            return
        }
        try {
            val json = JSONObject(data)
            // An error with a non-empty message ends the stream with onError and returns without
            // calling notifyCompleteIfNeeded.
            json.optJSONObject("error")?.let { err ->
                err.optString("message").takeIf { it.isNotEmpty() }?.let { msg ->
                    isWorking = false
                    logChatFinishIfNeeded(false, msg)
                    handler.post { listener?.onError(msg) }
                    return
                }
            }
            val choices = json.optJSONArray("choices")
            if (choices != null && choices.length() >= 1) {
                val choiceObj = choices.getJSONObject(0)
                // The delta and message objects both go through processPayload, so streamed deltas
                // and whole messages are handled the same way.
                processPayload(choiceObj.optJSONObject("delta"))
                processPayload(choiceObj.optJSONObject("message"))
                if (choiceObj.optString("finish_reason") == "stop") {
                    isWorking = false
                    flushPendingContent()
                    notifyCompleteIfNeeded()
                }
            }
        } catch (e: Exception) {
            // A payload that fails to parse is logged and skipped, and the stream continues.
            LogUtils.e(tag, "parse event error: $data", e)
        }
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(tag, "onClosed")
        isWorking = false
        flushPendingContent()
        notifyCompleteIfNeeded()
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // Reading the body may throw on a broken response, so the failure falls back to null.
        val resp = try {
            response?.body?.string()
        } catch (_: Exception) {
            null
        }
        // Without a response, the code seen earlier by onOpen is kept.
        httpCode = response?.code ?: httpCode
        LogUtils.e(tag, "onFailure resp=$resp", t ?: Throwable("onFailure"))
        isWorking = false
        // The exception message is preferred, then the response body, then a fixed text.
        val msg = t?.message ?: resp ?: "network error"
        logChatFinishIfNeeded(false, msg)
        handler.post { listener?.onError(msg) }
    }

    private fun processPayload(json: JSONObject?) {
        if (json == null) return
        // reasoning_content is always thinking text and skips the tag router, while content may
        // carry <think> tags.
        json.optNonNullString("reasoning_content")?.let { emitThinking(it) }
        json.optNonNullString("content")?.let { routeContentChunk(it) }
    }

    private fun routeContentChunk(chunk: String) {
        if (forceAnswerOnly) {
            routeAnswerOnly(chunk)
        } else {
            contentRouterBuffer.append(chunk)
            drainContentRouter()
        }
    }

    /**
     * Strips tagged thinking text instead of emitting it. For example, with the buffer "Hi <thi"
     * no start tag is found, safeEmitPrefixLength returns 3, "Hi " is emitted and "<thi" is kept
     * for the next chunk. Once inside a tag, the buffer is cleared while no end tag has arrived.
     */
    private fun routeAnswerOnly(chunk: String) {
        contentRouterBuffer.append(chunk)
        while (true) {
            val text = contentRouterBuffer.toString()
            if (!insideThinkingTag) {
                val startIdx = text.indexOf(THINKING_START)
                if (startIdx < 0) {
                    val emitLen = safeEmitPrefixLength(text, THINKING_START)
                    if (emitLen > 0) {
                        emitAnswer(text.substring(0, emitLen))
                    }
                    contentRouterBuffer = StringBuilder(text.substring(emitLen))
                    return
                }
                if (startIdx > 0) {
                    emitAnswer(text.substring(0, startIdx))
                }
                contentRouterBuffer = StringBuilder(text.substring(startIdx + THINKING_START.length))
                insideThinkingTag = true
            } else {
                val endIdx = text.indexOf(THINKING_END)
                if (endIdx < 0) {
                    contentRouterBuffer = StringBuilder()
                    return
                }
                contentRouterBuffer = StringBuilder(text.substring(endIdx + THINKING_END.length))
                insideThinkingTag = false
            }
        }
    }

    /**
     * For example, "a<think>b</think>c" emits answer "a", thinking "b" and answer "c" on
     * successive passes. The loop returns only when no complete tag is left, holding back any
     * trailing text that could be the start of the next tag.
     */
    private fun drainContentRouter() {
        while (true) {
            val text = contentRouterBuffer.toString()
            if (!insideThinkingTag) {
                val startIdx = text.indexOf(THINKING_START)
                if (startIdx < 0) {
                    val emitLen = safeEmitPrefixLength(text, THINKING_START)
                    if (emitLen > 0) {
                        emitAnswer(text.substring(0, emitLen))
                    }
                    contentRouterBuffer = StringBuilder(text.substring(emitLen))
                    return
                }
                if (startIdx > 0) {
                    emitAnswer(text.substring(0, startIdx))
                }
                contentRouterBuffer = StringBuilder(text.substring(startIdx + THINKING_START.length))
                insideThinkingTag = true
            } else {
                val endIdx = text.indexOf(THINKING_END)
                if (endIdx < 0) {
                    val emitLen = safeEmitPrefixLength(text, THINKING_END)
                    if (emitLen > 0) {
                        emitThinking(text.substring(0, emitLen))
                    }
                    contentRouterBuffer = StringBuilder(text.substring(emitLen))
                    return
                }
                if (endIdx > 0) {
                    emitThinking(text.substring(0, endIdx))
                }
                contentRouterBuffer = StringBuilder(text.substring(endIdx + THINKING_END.length))
                insideThinkingTag = false
            }
        }
    }

    /**
     * At stream end, text held back as a possible partial tag is emitted to whichever side is
     * active. The tag state is then reset.
     */
    private fun flushPendingContent() {
        val remain = contentRouterBuffer.toString()
        contentRouterBuffer = StringBuilder()
        if (remain.isEmpty()) return
        if (insideThinkingTag) {
            emitThinking(remain)
        } else {
            emitAnswer(remain)
        }
        insideThinkingTag = false
    }

    /** 返回可安全推送的前缀长度：保留可能是被拆分标签开头的最长后缀 */
    private fun safeEmitPrefixLength(text: String, token: String): Int {
        // Only suffixes shorter than the token are checked, from longest to shortest, because a
        // full token would already have been found by indexOf. For example, "ab</th" against
        // "</think>" returns 2. Text with no matching suffix, including empty text, returns its
        // own length.
        for (i in maxOf(0, text.length - token.length + 1) until text.length) {
            val suffix = text.substring(i)
            if (token.startsWith(suffix)) {
                return i
            }
        }
        return text.length
    }

    private fun emitThinking(chunk: String) {
        // Empty pieces, such as those left between adjacent tags, are dropped instead of being
        // posted.
        if (chunk.isEmpty()) return
        handler.post { listener?.onThinkingChunk(chunk) }
    }

    private fun emitAnswer(chunk: String) {
        if (chunk.isEmpty()) return
        handler.post { listener?.onAnswerChunk(chunk) }
    }

    private fun notifyCompleteIfNeeded() {
        if (completed) return
        completed = true
        // A code that was never set, which is 0, also counts as success.
        logChatFinishIfNeeded(httpCode in 200..299 || httpCode == 0, "complete")
        handler.post { listener?.onComplete() }
    }

    companion object {
        private const val THINKING_START = "<think>"
        private const val THINKING_END = "</think>"

        /**
         * Returns null for a JSON null value or an empty string, so a JSON null never becomes the
         * text "null".
         */
        private fun JSONObject.optNonNullString(key: String): String? =
            if (isNull(key)) null else optString(key).takeIf { it.isNotEmpty() }
    }
}
