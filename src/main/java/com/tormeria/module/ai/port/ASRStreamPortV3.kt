/*
 * Streams audio to a speech-recognition endpoint in one POST. OkHttp writes the request body while
 * it reads the response as server-sent events. A session starts with startOpusStream or
 * startOpusFile. In stream mode, frames pushed through feedOpusFrame go into a bounded queue, and
 * the body's writeTo drains that queue. In file mode, the file is copied straight into the body.
 * finishOpusStream, stopOpusStream and stop enqueue an empty sentinel frame so a blocked writer
 * can exit. Parsed events become integer codes posted to the callback on the main thread: 0 for
 * start, 5 for throttled partial text, 1 for a final sentence or no result, 3 for the end, and
 * negative values for errors.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import com.tormeria.module.ai.bean.ASRResult
import com.tormeria.module.ai.bean.StreamAsrResp
import com.tormeria.module.ai.bean.StreamRecognitionResp
import com.tormeria.module.ai.bean.TSTBean
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okio.BufferedSink
import org.json.JSONObject

/**
 * The class is its own EventSource listener: each source created by factory in the start methods
 * reports back to the on* overrides below. Each start call overwrites callback and the per-session
 * fields.
 */
class ASRStreamPortV3(private val factory: EventSource.Factory) : EventSourceListener() {

    companion object {
        const val AUDIO_TYPE_PCM = 1
        const val AUDIO_TYPE_WAV = 2
        const val AUDIO_TYPE_OPUS = 5

        const val OPUS_DECODE_TYPE_16K = 1
        const val OPUS_DECODE_TYPE_32K = 2
        // 队列最多可缓存的帧数（满则丢帧）
        const val QUEUE_CAPACITY = 1024

        // 流式识别：partial(进行中)回调的最小派发间隔(ms)
        const val PARTIAL_MIN_INTERVAL_MS = 200L
        // 队列满时入队END_FRAME的超时(ms)
        const val OFFER_TIMEOUT_MS = 300L
        // 连接尚未建立(eventSource==null)时收到取消性stop，暂记取消意图；
        // 若随后在此时长内建立连接(handlePendingCancel)，则补发 cancel。
        const val CANCEL_PENDING_TTL_MS = 2000L

        // 流式识别事件类型
        const val EVENT_START = "start"

        const val EVENT_PROGRESS = "progress"

        const val EVENT_COMPLETE = "complete"

        const val EVENT_ERROR = "error"

        // 队列中的哨兵帧，标注流结束（finish/stop 时入队）
        val END_FRAME = ByteArray(0)
    }

    private val TAG = "ASRStreamPortV3"
    /**
     * Every callback invocation is posted through this main-looper handler, so listeners run on
     * the main thread and not on OkHttp's reader thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val gson = Gson()

    /**
     * Assigned only after factory.newEventSource returns and never cleared afterwards. It is null
     * only until the first start returns, which is the window the pending-cancel logic covers.
     */
    private var eventSource: EventSource? = null
    private var callback: BaseCallback<TSTBean>? = null

    private var isStart = true
    /**
     * Set true once the writer has put data on the wire or finished. Cleared on close, failure,
     * complete and error events; callers read it through isWorking().
     */
    private var isWorking = false
    /**
     * Becomes true on the first accepted final sentence. On complete, if it is still false, an
     * extra code 1 with null data reports that nothing was recognised.
     */
    private var hasResult = false
    /**
     * Time of the last dispatched partial, used for throttling. It is reset to 0 after a final so
     * the next sentence's first partial goes out at once.
     */
    private var lastPartialAt = 0L

    // 有界阻塞队列：生产(feedOpusFrame)与写出消费(writeTo线程)解耦。
    // 队列满时新帧被丢弃，避免无界内存堆积。
    private val audioQueue = ArrayBlockingQueue<ByteArray>(QUEUE_CAPACITY)
    // 上层是否已不再入帧（finish/file 结束）。置 true 后写出线程排空当前队列即结束。
    private val feedFinished = AtomicBoolean(false)

    // 取消性stop在连接尚未建立时记下的取消时刻（0=无挂起意图）。跨线程读写。
    @Volatile
    private var cancelPendingAt = 0L

    private var traceId: String = ""
    private var sentenceIndex = 0
    /**
     * Highest final index seen so far. Finals at or below it are treated as duplicates, and
     * partials at or below it are dropped as stale.
     */
    private var finalizedIndex = 0

    // 已发总字节数
    private val sendBytes = AtomicLong(0L)


    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "onOpen httpCode = ${response.code}")
        // 流式识别连接成功，用于统计流式识别连接健全度
        AppStabilityPointMgr.connectSuccessPoint(pointType())
    }


    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "onClosed, hasResult = $hasResult")
        isWorking = false
        handler.post {
            callback?.callback(3, null)
        }
        AppStabilityPointMgr.disconnectPoint(pointType())
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "onEvent type = $type ; data = $data")
        handleStreamAsrEvent(type, data)
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // The response body can be read only once, so it is captured here before the branches
        // below inspect it.
        val errSourceErrorString = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $errSourceErrorString")
        isWorking = false
        // Clears any queued audio and enqueues the sentinel, so a writer blocked in poll stops
        // instead of waiting on a dead call.
        releaseWriteThread()
        // A failure carrying one of OkHttp's cancel messages and no body counts as a user cancel.
        // It posts -5 and returns before any disconnect point is recorded.
        var errCode = 0
        // 用户取消且无响应内容：回调 -5
        if ((t?.message == "Canceled" || t?.message == "stream was reset: CANCEL") && errSourceErrorString == null) {
            handler.post {
                callback?.callback(-5, null)
            }
            return
        }
        // The body is parsed as JSON for its "code". 100012 maps to -2 and an insufficient-energy
        // disconnect. Anything else, including a parse failure that leaves errCode at 0, maps to
        // -1 and a server error.
        if (!errSourceErrorString.isNullOrEmpty()) {
            try {
                errCode = JSONObject(errSourceErrorString).optInt("code")
            } catch (e: Exception) {
                LogUtils.e(TAG, "response error: ${e.message}")
            }
        }
        handler.post {
            callback?.callback(if (errCode == 100012) -2 else -1, null)
        }
        AppStabilityPointMgr.disconnectPoint(
            pointType(),
            if (errCode == 100012) AppStabilityDisConnCode.INSUFFICIENT_ENERGY
            else AppStabilityDisConnCode.SERVER_ERROR
        )
    }

    /**
     * 开始流式识别，音频由队列持续写出
     */
    fun startOpusStream(
        function: Int,
        languageId: Int,
        callback: BaseCallback<TSTBean>? = null,
        audioType: Int = AUDIO_TYPE_OPUS,
        opusDecodeType: Int = OPUS_DECODE_TYPE_32K
    ) {
        LogUtils.i(TAG, "startOpusStream languageId = $languageId ; audioType = $audioType ; opusDecodeType = $opusDecodeType")

        this.callback = callback
        // Must run before newEventSource: the body's writeTo may start on OkHttp's thread as soon
        // as the call begins, and it reads the queue and feedFinished.
        resetSessionState()

        // writeTo runs on OkHttp's thread and blocks there, streaming queued frames until the
        // sentinel or the finish condition is seen.
        val body = object : RequestBody() {
            override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                writeQueueTo(sink)
            }
        }

        val request =
            createStreamAsrRequest(function, languageId, audioType, opusDecodeType, body)
        eventSource = factory.newEventSource(request, this)

        AppStabilityPointMgr.startPoint(pointType())

        // 连接建立前已请求取消时，补发 cancel
        eventSource?.let { handlePendingCancel(it) }
    }

    /**
     * 发送opus文件
     */
    fun startOpusFile(
        function: Int,
        languageId: Int,
        filePath: String,
        callback: BaseCallback<TSTBean>? = null,
        audioType: Int = AUDIO_TYPE_OPUS,
        opusDecodeType: Int = OPUS_DECODE_TYPE_32K
    ) {
        LogUtils.i(TAG, "startOpusFile languageId = $languageId ; path = $filePath ; opusDecodeType = $opusDecodeType")

        this.callback = callback
        // 文件模式不经队列入帧，直接标记输入结束
        resetSessionState(fileModeFinished = true)

        // Each writeTo call reopens the file from the start and copies it whole; the queue is not
        // used.
        val body = object : RequestBody() {
            override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                writeFileTo(sink, filePath)
            }
        }

        val request =
            createStreamAsrRequest(function, languageId, audioType, opusDecodeType, body)
        eventSource = factory.newEventSource(request, this)

        AppStabilityPointMgr.startPoint(pointType())

        // 连接建立前已请求取消时，补发 cancel
        eventSource?.let { handlePendingCancel(it) }
    }

    /**
     * 音频帧入队（非阻塞，满队列时丢帧）
     */
    fun feedOpusFrame(bytes: ByteArray) {
        // Once finish or stop has set the flag, late frames are refused, so nothing is queued
        // after the sentinel.
        if (feedFinished.get()) {
            LogUtils.w(TAG, "feedOpusFrame after finish, ignore")
            return
        }
        // 空帧是“流结束”哨兵，不入队（容错）
        if (bytes.isEmpty()) return

        // A non-blocking offer: with QUEUE_CAPACITY 1024, a frame arriving while 1024 unsent
        // frames wait is logged and lost.
        if (!audioQueue.offer(bytes)) {
            LogUtils.w(TAG, "audioQueue full(${audioQueue.size}), drop frame ${bytes.size}B")
        }
    }

    /**
     * 输入结束：标记不再入帧，并入队结束帧
     */
    @Throws(InterruptedException::class)
    fun finishOpusStream() {
        LogUtils.i(TAG, "finishOpusStream, cached frames = ${audioQueue.size}")
        // The flag is set before the sentinel. The writer therefore also exits on "flag set and
        // queue empty", even if the sentinel never gets in.
        feedFinished.set(true)
        enqueueEndFrame()
    }

    /**
     * @param isCancel 为 true 时取消请求；连接尚未建立时记下取消意图
     */
    @Throws(InterruptedException::class)
    fun stopOpusStream(isCancel: Boolean) {
        LogUtils.i(TAG, "stopOpusStream cancel = $isCancel")
        feedFinished.set(true)
        // Unlike finishOpusStream, this clears the queue first, so audio not yet sent is discarded
        // instead of drained.
        releaseWriteThread()
        if (isCancel) {
            val source = eventSource
            // No source yet: the time is recorded, and the next start cancels its new source if it
            // comes within CANCEL_PENDING_TTL_MS.
            if (source == null) {
                cancelPendingAt = System.currentTimeMillis()
                return
            }
            try {
                source.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "stopOpusStream cancel error ${e.message}")
            }
        }
    }

    fun isWorking() = isWorking

    private fun resetSessionState(fileModeFinished: Boolean = false) {
        audioQueue.clear()
        // In file mode the flag starts true, so feedOpusFrame refuses frames. cancelPendingAt is
        // not touched here, so a pending cancel survives into handlePendingCancel.
        feedFinished.set(fileModeFinished)
        sendBytes.set(0)
        isStart = true
        isWorking = false
        traceId = ""
        sentenceIndex = 0
        finalizedIndex = 0
        lastPartialAt = 0
        hasResult = false
    }

    /**
     * 连接建立前收到取消性stop，且仍在有效期内时，立即取消
     */
    private fun handlePendingCancel(eventSource: EventSource) {
        val at = cancelPendingAt
        // Example: cancel marked at t=1000 and a start at t=2500 gives 1500 < 2000, so the source
        // is cancelled and the mark cleared. A start at t=3500 gives 2500, so nothing happens and
        // the mark is left as is.
        if (at != 0L && System.currentTimeMillis() - at < CANCEL_PENDING_TTL_MS) {
            cancelPendingAt = 0L
            LogUtils.w(TAG, "canceled before connected, cancel it now")
            try {
                eventSource.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "handlePendingCancel error ${e.message}")
            }
        }
    }

    @Throws(IOException::class)
    private fun writeQueueTo(sink: BufferedSink) {
        LogUtils.d(TAG, "opus stream writeTo start")

        try {
            while (true) {
                // 结束条件：上层已不再入帧 且 队列已排空
                if (feedFinished.get() && audioQueue.isEmpty()) break

                // poll returns null on timeout; the loop then goes back to re-check the finish
                // condition.
                val frame = audioQueue.poll(1, TimeUnit.SECONDS) ?: continue

                // 哨兵帧：finish/stop 标注流结束，排空后退出
                if (frame.isEmpty()) break

                // Flushing after every frame pushes each one into the chunked body at once, so the
                // server receives audio as it is produced.
                sink.write(frame)
                sink.flush()
                sendBytes.addAndGet(frame.size.toLong())
                // 已有帧发出
                isWorking = true
            }
        } catch (e: InterruptedException) {
            // 被中断时恢复中断标志
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            LogUtils.e(TAG, "opus stream writeTo error: ${e.message}")
            // Other errors are rethrown so OkHttp fails the call, which surfaces through
            // onFailure.
            throw e
        } finally {
            // 把缓冲中残留的数据发出
            try {
                sink.flush()
            } catch (e: Exception) {
                LogUtils.e(TAG, "opus stream flush error: ${e.message}")
            }
        }

        // 未发出任何帧即结束
        if (!isWorking) {
            LogUtils.w(TAG, "opus stream finished with no frame sent")
            isWorking = true
        }
        LogUtils.d(TAG, "opus stream writeTo end, sent = ${sendBytes.get()}B")
    }

    /**
     * 发本地opus文件
     */
    @Throws(IOException::class)
    private fun writeFileTo(sink: BufferedSink, path: String) {
        LogUtils.d(TAG, "opus file writeTo start path = $path")

        val buf = ByteArray(8 * 1024)

        try {
            // The path is created first if absent, so a missing file is opened as an empty file.
            FileUtils.createOrExistsFile(path)
            FileInputStream(File(path)).use { fis ->
                var len: Int
                // Copies the file in 8 KiB chunks, flushing and counting each chunk. isWorking
                // turns true with the first chunk.
                while (fis.read(buf).also { len = it } != -1) {
                    sink.write(buf, 0, len)
                    sink.flush()
                    sendBytes.addAndGet(len.toLong())
                    isWorking = true
                }
            }
        } finally {
            try {
                sink.flush()
            } catch (e: Exception) {
                LogUtils.e(TAG, "opus file flush error: ${e.message}")
            }
        }

        LogUtils.d(TAG, "opus file writeTo end, sent = ${sendBytes.get()}B")
    }

    /**
     * If the queue is full, the oldest frame is dropped to make room, and one more offer is tried.
     * The last try waits up to OFFER_TIMEOUT_MS; its result is not checked.
     */
    @Throws(InterruptedException::class)
    private fun enqueueEndFrame() {
        // 满队列则丢最老一帧腾位，仍失败再短等一次
        if (!audioQueue.offer(END_FRAME)) {
            audioQueue.poll()
            if (!audioQueue.offer(END_FRAME)) {
                audioQueue.offer(END_FRAME, OFFER_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            }
        }
    }

    @Throws(InterruptedException::class)
    private fun releaseWriteThread() {
        // Clearing first puts the sentinel at the head, so the writer exits on its next poll
        // without sending older frames.
        audioQueue.clear()
        // 入队结束帧，使等待中的 writeTo 退出
        enqueueEndFrame()
    }

    private fun createStreamAsrRequest(
        function: Int,
        languageId: Int,
        audioType: Int,
        opusDecodeType: Int,
        body: RequestBody
    ): Request {
        // The token comes from UserDao, and Device-Mac falls back to an empty value when no device
        // is stored. Per-function headers from DeviceChannel are added last.
        val headers = Headers.Builder()
            .add("Accept", "text/event-stream")
            .add("Transfer-Encoding", "chunked")
            .add("Content-Type", "application/octet-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", UserDao.getToken())
            .add("Device-Mac", DeviceDao.getLastDeviceMac() ?: "")
            .addAll(DeviceChannel.getHeads(function).toHeaders())
            .build()
        val url = DeviceChannel.getStreamAsrRecognitionUrl(languageId, audioType, opusDecodeType)
        LogUtils.d(TAG, "streamAsr url = $url")
        // 日志中隐去 token
        LogUtils.d(TAG, "streamAsr headers = ${headers.newBuilder().set("token", "***").build()}")
        // POSTs the streaming body to a URL built from language, audio type and decode type; the
        // response is consumed as an event stream.
        return Request.Builder().url(url).headers(headers).post(body).build()
    }

    /**
     * Synchronized so that events update traceId and the index fields one at a time.
     */
    @Synchronized
    private fun handleStreamAsrEvent(type: String?, raw: String) {
        // A parse failure yields null. A start event with null is ignored silently, a progress
        // event with null posts -1, and an error event with null reports code -1.
        val resp = try {
            gson.fromJson(raw, StreamAsrResp::class.java)
        } catch (e: Exception) {
            LogUtils.e(TAG, "streamAsr parse error: ${e.message}")
            null
        }

        when (type) {
            EVENT_START -> {
                if (resp != null) {
                    // traceId is recorded before the code check, so failed starts are still logged
                    // with it.
                    traceId = resp.traceId ?: ""
                    if (resp.code != 200) {
                        onStreamAsrError(resp.code, resp.msg)
                        return
                    }
                    LogUtils.i(TAG, "streamAsr start traceId = $traceId")
                    AppStabilityPointMgr.receiveFirstPoint(pointType())
                    handler.post { callback?.callback(0, null) }
                }
            }

            EVENT_PROGRESS -> {
                // The first-receive point is recorded on start and again on every progress event.
                AppStabilityPointMgr.receiveFirstPoint(pointType())
                if (resp == null) {
                    handler.post { callback?.callback(-1, null) }
                    return
                }
                if (resp.code != 200) {
                    onStreamAsrError(resp.code, resp.msg)
                    return
                }
                handleProgress(resp.data)
            }

            EVENT_COMPLETE -> {
                // Posts 1 with null when no final arrived, then 3 to mark the end; onClosed may
                // post its own 3 afterwards.
                isWorking = false
                LogUtils.i(TAG, "streamAsr complete traceId = $traceId, sent = ${sendBytes.get()}B, sentence = $finalizedIndex, hasResult = $hasResult")
                // 无识别结果
                if (!hasResult) {
                    handler.post { callback?.callback(1, null) }
                }
                // 流式识别结束
                handler.post { callback?.callback(3, null) }
                AppStabilityPointMgr.disconnectPoint(pointType())
            }

            EVENT_ERROR -> {
                isWorking = false
                onStreamAsrError(resp?.code ?: -1, resp?.msg)
            }

            else -> {
                LogUtils.w(TAG, "unknown streamAsr event: $type")
            }
        }
    }

    /**
     * 处理 progress.data：final=false 为进行中结果（覆盖显示），final=true 为确定句
     */
    private fun handleProgress(data: StreamRecognitionResp?) {
        data ?: return

        // Example: finals 1 and 2 are dispatched, and a repeated final 2 is ignored. A partial
        // with index 2 after final 2 is dropped, while a partial with index 3 is dispatched.
        val index = data.index
        val text = data.asrText ?: ""
        if (data.finalFlag) {
            if (text.isEmpty()) {
                // 带 final 标志但文本为空，忽略
                LogUtils.d(TAG, "ignore empty final marker, index = $index")
                // 取较大值，避免索引回退
                finalizedIndex = maxOf(finalizedIndex, index)
                return
            }
            if (index <= finalizedIndex) {
                // 去重：重复或倒序的 final
                LogUtils.w(TAG, "duplicated final, index = $index, ignore")
                return
            }
            finalizedIndex = index
            sentenceIndex = index
            hasResult = true
            // Resetting the throttle lets the first partial of the next sentence through at once.
            lastPartialAt = 0

            LogUtils.d(TAG, "sentence $index final = $text")
            handler.post {
                callback?.callback(1, buildAsrBean(index, text, true))
            }
        } else {
            // non-final
            if (index > finalizedIndex) {
                if (index != sentenceIndex) {
                    sentenceIndex = index
                    LogUtils.d(TAG, "sentence $index partial start")
                }
                dispatchPartial(index, text)
            }
        }
    }

    private fun dispatchPartial(index: Int, text: String) {
        if (text.isEmpty()) return
        val now = System.currentTimeMillis()
        // Example: a partial at 1000 ms is sent, one at 1150 ms is dropped (150 < 200), and one at
        // 1210 ms is sent. Dropped partials are not replayed; the final carries the full text.
        if (now - lastPartialAt < PARTIAL_MIN_INTERVAL_MS) return
        lastPartialAt = now
        handler.post {
            callback?.callback(5, buildAsrBean(index, text, false))
        }
    }

    /**
     * Uses the same code mapping as onFailure: 100012 becomes -2 with insufficient energy, and any
     * other code becomes -1 with a server error.
     */
    private fun onStreamAsrError(code: Int, msg: String?) {
        LogUtils.e(TAG, "streamAsr error code = $code ; msg = $msg")
        handler.post {
            callback?.callback(if (code == 100012) -2 else -1, null)
        }
        AppStabilityPointMgr.disconnectPoint(
            pointType(),
            if (code == 100012) AppStabilityDisConnCode.INSUFFICIENT_ENERGY
            else AppStabilityDisConnCode.SERVER_ERROR
        )
    }

    private fun buildAsrBean(
        index: Int,
        text: String? = "",
        final: Boolean = false
    ): TSTBean {
        // Only the text, the final flag and the index change between beans; every other
        // constructor argument is fixed.
        val asr = ASRResult(0.0, 0.0, text ?: "", final, index)
        return TSTBean(
            1,
            "",
            "",
            0, 0,
            index,
            0,
            asr,
            null, null,
            200
        )
    }

    /**
     * All stability points for this class are recorded under one type.
     */
    private fun pointType(): AppStabilityType = AppStabilityType.TYPE_STREAM_ASR_RECOGNITION

    /**
     * 停止流式识别：isCancel 为 true 时取消请求；随后入队结束帧释放写出线程
     */
    @Throws(InterruptedException::class)
    fun stop(isCancel: Boolean) {
        // Unlike stopOpusStream, this neither sets feedFinished nor records a pending cancel. With
        // a null eventSource the cancel is simply skipped.
        isStart = false
        if (isCancel) {
            try {
                eventSource?.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "cancel error ${e.message}")
            }
        }
        // Runs after the cancel, so the writer thread is released whether or not a source existed.
        releaseWriteThread()
    }

}
