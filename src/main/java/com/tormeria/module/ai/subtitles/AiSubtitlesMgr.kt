/*
 * Runs one live-subtitle session as a singleton, linking a streaming speech-recognition port with
 * a screen-audio capture service. start() saves the capture permission result and opens the port.
 * When the port connects (code 0), startRecord() launches CaptureAudioService. Audio chunks from
 * recordCallback go to the port only while status is STATUS_START. Recognition and translation
 * results update the last entry of beans, and each registered Callback is told the changed index;
 * pause, resume, timeout and stop move the shared status that gates both directions.
 */
package com.tormeria.module.ai.subtitles

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.aipay.getAiSubtitlesProjectId
import com.tormeria.module.ai.port.ASRStreamPortV1New
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.record.CaptureAudioService
import java.util.concurrent.ConcurrentHashMap

object AiSubtitlesMgr {

    private const val TAG = "AiSubtitlesMgr"

    /**
     * STATUS_TIMEOUT differs from STATUS_IDLE in one way: start() accepts both, but only a restart
     * from STATUS_TIMEOUT keeps the existing beans.
     */
    const val STATUS_IDLE = 0
    const val STATUS_START = 1
    const val STATUS_PAUSE = 2
    const val STATUS_TIMEOUT = 3

    /**
     * Used only to post onStart(true) to the main thread; all other callbacks run on whatever
     * thread delivers the port or record event.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Created once when the object initialises and reused by every session; stop() and timeout
     * stop it, and start() starts it again.
     */
    private val port: ASRStreamPortV1New = AiPortFactory.createAsrStream(true)

    @Volatile
    var status: Int = STATUS_IDLE
        private set

    /**
     * Stored by start() and read later by startRecord(), which dereferences resultData with !!, so
     * the port must not report a connection before start() has run.
     */
    private var resultCode: Int = 0
    private var resultData: Intent? = null

    /**
     * Keyed by tag, so registering again with the same tag replaces the earlier listener rather
     * than adding a second one.
     */
    private val callbacks = ConcurrentHashMap<String, Callback>()

    /**
     * Each entry is one utterance; port results only ever change the last entry or append a new
     * one, and getBeans() hands out this same live list.
     */
    private val beans = mutableListOf<AiSubtitlesBean>()

    private val asrCallback = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {
            when (code) {

                -3 -> {
                    LogUtils.i(TAG, "port timeout")
                    AiSubtitlesMgr.pause()
                    status = STATUS_TIMEOUT
                    port.stop()
                    AiSubtitlesWindowMgr.isHideAiSubWindow(true)
                    callbacks.forEach {
                        it.value.onTimeOut()
                    }
                }

                -2 -> {
                    LogUtils.i(TAG, "port 欠费不能使用")
                }

                -1 -> {
                    LogUtils.i(TAG, "port error = ${t.first} ; ${t.second}")
                }

                0 -> {
                    LogUtils.i(TAG, "port connect success")
                    //连接成功 开启录制
                    startRecord()
                }

                /*单个识别*/
                1 -> {
                    if (status == STATUS_START) {
                        LogUtils.i(TAG, "asr result: ${t.second}")
                        beans.lastOrNull()?.isASrEnd = true
                        beans.lastOrNull()?.asr = t.second
                        callbacks.forEach {
                            it.value.onOutput(beans.size - 1)
                        }
                    }
                }

                /*单个翻译*/
                2 -> {
                    if (status == STATUS_START) {
                        LogUtils.i(TAG, "trans result: ${t.second}")
                        beans.lastOrNull()?.isTranEnd = true
                        beans.lastOrNull()?.trans = t.second
                        callbacks.forEach {
                            it.value.onOutput(beans.size - 1)
                        }
                    }
                }

                /*流式识别*/
                5 -> {
                    //语音识别结果
                    if (status == STATUS_START) {
                        LogUtils.i(TAG, "asr stream result: ${t.second}")
                        // && binds tighter than ||, so a new bean starts when the list is empty or
                        // the last bean has both its final recognition (code 1) and final
                        // translation (code 2). Example: after codes 1 and 2 close bean 0, the
                        // next code 5 appends bean 1 and fires onNewMsg(1); until then each
                        // partial text overwrites bean 0.
                        if (beans.lastOrNull() == null || beans.last().isASrEnd && beans.last().isTranEnd) {
                            beans.add(AiSubtitlesBean(asr = t.second, trans = ""))
                            callbacks.forEach {
                                it.value.onNewMsg(beans.size - 1)
                            }
                        } else {
                            beans.last().asr = t.second
                            callbacks.forEach {
                                it.value.onOutput(beans.size - 1)
                            }
                        }
                    }
                }

                /*流式翻译*/
                6 -> {
                    // Streaming translation overwrites the last bean's text without marking it
                    // finished; only code 2 sets isTranEnd.
                    if (status == STATUS_START) {
                        LogUtils.i(TAG, "trans stream result: ${t.second}")
                        beans.lastOrNull()?.trans = t.second
                        callbacks.forEach {
                            it.value.onOutput(beans.size - 1)
                        }
                    }
                }
            }
        }
    }

    private val recordCallback = object : BaseCallback<ByteArray>() {
        override fun callback(code: Int, t: ByteArray) {
            when (code) {
                0 -> {
                    LogUtils.i(TAG, "record start")
                    // Status reaches STATUS_START only here or in startRecord(), so the else
                    // branch below drops audio until the recorder reports it has begun.
                    status = STATUS_START
                    handler.post {
                        callbacks.forEach {
                            it.value.onStart(true)
                        }
                    }
                }

                -1 -> {
                    LogUtils.i(TAG, "record error")
                    callbacks.forEach {
                        it.value.onStart(false)
                    }
                }

                2 -> {
                    LogUtils.i(TAG, "record stop")
                }

                else -> {
                    // Any other code carries an audio chunk; chunks that arrive while paused or
                    // timed out are dropped, not buffered.
                    if (status == STATUS_START) { //仅在开始录音时传递数据
                        port.sendData(t)
                    }
                }
            }
        }
    }

    /**
     * Calls made while STATUS_START or STATUS_PAUSE are ignored. The callback is set after
     * port.start(), so the port's connect event must arrive after this method returns for
     * startRecord() to run.
     */
    fun start(resultCode: Int, resultData: Intent, from: Int, to: Int) {
        if (status == STATUS_IDLE || status == STATUS_TIMEOUT) {
            LogUtils.i(TAG, "start: $status")
            AiSubtitlesMgr.resultCode = resultCode
            AiSubtitlesMgr.resultData = resultData

            port.start(from, to, getAiSubtitlesProjectId(), true)
            port.setCallback(asrCallback)

            if (status != STATUS_TIMEOUT) {
                beans.clear()
            }
        }
    }

    //切换语言
    fun switchLanguage(from: Int, to: Int, callback: (Boolean) -> Unit) {
        port.switchLanguage(from, to, callback)
    }

    //开启录音
    private fun startRecord() {
        if (CaptureAudioService.isRunning) {
            LogUtils.i(TAG, "startRecord isRunning")
            status = STATUS_START
            return
        }
        val context = BaseApplication.getContext()
        CaptureAudioService.start(context, resultCode, resultData!!, recordCallback)
    }

    fun pause() {
        if (status != STATUS_START) return
        LogUtils.i(TAG, "pause")
        status = STATUS_PAUSE
        callbacks.forEach { cb ->
            cb.value.onPause()
        }
    }

    fun resume() {
        if (status != STATUS_PAUSE) return
        LogUtils.i(TAG, "resume")
        status = STATUS_START
        callbacks.forEach { cb ->
            cb.value.onResume()
        }
    }

    /**
     * Runs from any state, leaves beans intact and sends no callback to listeners.
     */
    fun stop() {
        LogUtils.i(TAG, "stop")
        status = STATUS_IDLE
        port.stop()
        CaptureAudioService.stop()
    }

    /**
     * Sets status directly, skipping the state checks and listener notifications of pause() and
     * resume().
     */
    fun setState(state: Int) {
        status = state
    }

    fun getBeans(): List<AiSubtitlesBean> {
        return beans
    }

    fun registerCallback(tag: String, callback: Callback) {
        callbacks[tag] = callback
    }

    fun unregisterCallback(tag: String) {
        callbacks.remove(tag)
    }

    interface Callback {
        fun onStart(isSuccess: Boolean)
        fun onPause()
        fun onResume()
        fun onOutput(index: Int)
        fun onNewMsg(index: Int)
        fun onTimeOut()
    }


}
