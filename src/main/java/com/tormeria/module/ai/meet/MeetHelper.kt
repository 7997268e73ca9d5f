/*
 * Runs a live meeting-translation session: it opens a bilingual speech port, records microphone
 * PCM to a file, and feeds the recorded bytes through a VAD processor whose frames go to the port.
 * Port events are posted to the main thread and dispatched by code. Recognition and translation
 * results go to UI callbacks and are appended to per-session text files. Recording starts only
 * when the port reports it has started, unless source is 1. A language switch made while the port
 * works is kept as pending state until the port acknowledges or rejects operation type 6. start
 * must run before results arrive, because it sets the file paths and registers the port callback.
 */
package com.tormeria.module.ai.meet

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.utils.AudioUtil
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.JobQueue
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.aipay.getMeetingProjectId
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.bean.ASRState
import com.tormeria.module.ai.bean.AudioConfig
import com.tormeria.module.ai.bean.BusinessFunction
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.SpeechIdentifyCallbackData
import com.tormeria.module.ai.bean.StartConfig
import com.tormeria.module.ai.bean.SwitchLanguageFieldMode
import com.tormeria.module.ai.bean.TxtStorage
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.SpeechIdentifyBilingualPort
import com.tormeria.module.ai.utils.TS_DIR
import com.tormeria.module.ai.utils.VadAudioProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MeetHelper {

    private const val TAG = "MeetHelper"
    /**
     * Measured in seconds, 3 * 3600 = 10800, and compared against whole seconds elapsed since
     * startTime.
     */
    private const val MAX_RECORD_TIME = 3 * 3600

    private var from = AiLanguage()
    private var to = AiLanguage()
    /**
     * All three paths are rebuilt by start from the new record id. filePath stays empty before the
     * first start, so getDuration returns 0.
     */
    var beforeTextPath = ""
    var afterTextPath = ""
    var filePath = ""

    /**
     * Makes the timeout callback fire only once per recording; startRecord and removePortAndTts
     * reset it.
     */
    private var isRecordTimeOut = false
    private var startTime = 0L

    /**
     * Passed to getMeetingProjectId for auth. A value of 1 stops the port's started event from
     * launching the recorder.
     */
    private var source = 0
    private var record: HSRecord? = null

    // Speech identification callback
    private var asrViewCallback: BaseCallback<String>? = null
    private var tsCallback: BaseCallback<String>? = null
    private var recordCallback: BaseCallback<Int>? = null

    /**
     * The three pending fields are set together by switchLanguage and cleared together by
     * clearPendingLanguageSwitch. isSwitchOperationSent stops an operation-4 ack from sending the
     * same switch twice.
     */
    private var pendingSwitchFrom: AiLanguage? = null
    private var pendingSwitchTo: AiLanguage? = null
    private var pendingSwitchCallback: ((Boolean) -> Unit)? = null
    private var isSwitchOperationSent = false

    private val mHandler = Handler(Looper.getMainLooper())
    private val writeQueue = JobQueue()

    // Bilingual ASR port for meeting translation.
    private val port: SpeechIdentifyBilingualPort =
        AiPortFactory.createAsrTest(
            BusinessFunction.MEETING_TRANSLATION,
            true,
        )

    /**
     * Bytes from the recorder are pushed in and each emitted frame goes to port.sendAudio. A
     * failure goes to handleVadError, which tears the session down.
     */
    private val pcmVad = VadAudioProcessor(
        name = "MeetPcmVad",
        inputFormat = VadAudioProcessor.InputFormat.Pcm16Mono16k,
        sendFrame = { frame ->
            port.sendAudio(frame)
        },
        onError = ::handleVadError,
    )

    /**
     * Forwards port callbacks to the main thread.
     */
    private val asrCallback = object : BaseCallback<SpeechIdentifyCallbackData>() {
        // Posting moves each event onto the main looper, so the state that handlePortCallback
        // changes is only touched there.
        override fun callback(code: Int, t: SpeechIdentifyCallbackData) {
            mHandler.post { handlePortCallback(code, t) }
        }
    }

    private fun handlePortCallback(code: Int, data: SpeechIdentifyCallbackData) {
        // Code -2 reports record state 5, -1 is an error, 1 means the port started, 2 is an
        // operation ack and 3 carries a result; other codes are ignored.
        when (code) {
            -2 -> recordCallback?.callback(5, 1)
            -1 -> handlePortError(data)
            1 -> {
                if (source != 1) {
                    startRecord()
                } else {
                    recordCallback?.callback(2, 0) ?: return
                }
            }

            2 -> handleOperationAck(data)
            3 -> handleResult(data)
        }
    }

    private fun handleOperationAck(data: SpeechIdentifyCallbackData) {
        // Operation 4 reports 96 and then sends a pending switch that has not gone out yet.
        // Operation 6 commits the switch and unpauses the recorder. Operation 2 reports 98.
        when (data.operationType) {
            4 -> {
                recordCallback?.callback(96, 0)
                if (hasPendingLanguageSwitch() && !isSwitchOperationSent) {
                    sendPendingLanguageSwitch()
                }
            }

            6 -> {
                finishPendingLanguageSwitch(true)
                RecordManger.setPause(false)
            }

            2 -> {
                recordCallback?.callback(98, 0)
            }
        }
    }

    private fun handlePortError(data: SpeechIdentifyCallbackData) {
        val error = data.error
        // Errors tagged with operation type 4, 6 or 2 are handled here and return early.
        // Everything else is sorted by error code, and anything unmatched, including a null error,
        // ends in callback(-1, 1).
        when (error?.operationType) {
            4 -> {
                recordCallback?.callback(97, 0)
                if (hasPendingLanguageSwitch()) {
                    finishPendingLanguageSwitch(false)
                    RecordManger.setPause(false)
                }
                return
            }

            6 -> {
                finishPendingLanguageSwitch(false)
                RecordManger.setPause(false)
                // After a rejected switch the port is told to start again, as resume does, in
                // addition to unpausing the recorder.
                port.sendStart()
                return
            }

            2 -> {
                recordCallback?.callback(99, 0)
                return
            }
        }

        when (error?.code) {
            -1001, -1000 -> {
                if (error?.code == -1000) {
                    LogUtils.w(TAG, "asr link dead, reconnect")
                    port.reconnect()
                }
                return
            }

            100012 -> {
                stopRecord()
                recordCallback?.callback(-2, 0)
                return
            }

            100021, 100024, 100016 -> {
                recordCallback?.callback(3, 0)
                return
            }
        }

        recordCallback?.callback(-1, 1)
    }

    private fun handleResult(data: SpeechIdentifyCallbackData) {
        // Partial results only update the UI with code 0. Final results are also appended to the
        // files and sent to the UI with code 1. Empty texts are skipped separately, so a final
        // result can write only one of the two files.
        val result = data.result ?: return
        val index = result.sentenceIndex.toInt()
        val asrText = result.asrText
        val translationText = result.translationText

        if (!result.finalText) {
            if (!TextUtils.isEmpty(asrText)) {
                asrViewCallback?.callback(0, asrText)
            }
            if (!TextUtils.isEmpty(translationText)) {
                tsCallback?.callback(0, translationText)
            }
        } else {
            if (!TextUtils.isEmpty(asrText)) {
                // writeTxt switches to Dispatchers.IO, so the file append does not block the main
                // thread that runs this handler.
                writeQueue.submit {
                    writeTxt(index, asrText.toString(), beforeTextPath)
                }
                asrViewCallback?.callback(1, asrText)
            }
            LogUtils.i(TAG, "trans result: $index $translationText ${to.languageId}")
            if (!TextUtils.isEmpty(translationText)) {
                writeQueue.submit {
                    writeTxt(index, translationText.toString(), afterTextPath)
                }
                tsCallback?.callback(1, translationText)
            }
        }
    }

    /**
     * Appends one line per final sentence: the TxtStorage string built from the sentence index and
     * the text.
     */
    private suspend fun writeTxt(index: Int, txt: String, path: String) = withContext(Dispatchers.IO) {
        val storage = TxtStorage(index, txt)
        FileUtils.writeFileFromStringLine(path, storage.toString(), true)
    }

    fun setAsrViewCallback(callback: BaseCallback<String>) {
        this.asrViewCallback = callback
    }

    fun setTsCallback(callback: BaseCallback<String>) {
        this.tsCallback = callback
    }

    /**
     * Pause and resume change the local recorder flag and the port together, so isResume reflects
     * only the recorder side.
     */
    fun resume() {
        RecordManger.setPause(false)
        port.sendStart()
    }

    fun pause() {
        RecordManger.setPause(true)
        port.sendPause()
    }

    fun isResume(): Boolean {
        return !RecordManger.isPause()
    }

    fun setRecordState(callback: BaseCallback<Int>) {
        recordCallback = callback
    }

    /**
     * Reports (1, 1) and returns if the recorder is already busy. Otherwise it starts the VAD
     * before the recorder so the first bytes have somewhere to go.
     */
    private fun startRecord() {
        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")

        if (RecordManger.isWorking()) {
            recordCallback?.callback(1, 1)
            return
        }
        isRecordTimeOut = false
        pcmVad.start()
        LogUtils.i(TAG, "start launch record...")
        RecordManger.startRecord(
            103,
            BaseApplication.getContext(),
            filePath
        ) { code, type, bytes ->
            if (!isRecordTimeOut && System.currentTimeMillis() / 1000 - startTime >= MAX_RECORD_TIME) {
                isRecordTimeOut = true
                mHandler.post { recordCallback?.callback(3, 0) }
            }
            // Recorder code 2 is passed on as record state 2.
            if (code == 2) {
                mHandler.post { recordCallback?.callback(2, 0) }
            }
            bytes?.let { pcmVad.push(it) }
        }
    }

    /**
     * Refuses with (1, 1) if another recorder is working. Otherwise it reports (0, 1), creates a
     * new HSRecord and its three paths, and starts the port. Recording itself begins later, when
     * port code 1 arrives.
     */
    fun start(source: Int = 0) {
        if (RecordAudioUtil.isWorking()) {
            recordCallback?.callback(1, 1)
            LogUtils.i(TAG, "other record is working")
            return
        }
        this.source = source
        recordCallback?.callback(0, 1)
        val id = HSRecord.generateId()
        record = HSRecord(id, 5, System.currentTimeMillis() / 1000)
        filePath = "${TS_DIR}audio_$id.pcm"
        beforeTextPath = "${TS_DIR}before_$id.txt"
        afterTextPath = "${TS_DIR}after_$id.txt"
        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath

        port.setCallback(asrCallback)
        port.start(
            buildStartConfig(
                fromLanguageId = from.languageId,
                toLanguageId = if (to.languageId == 0) {
                    // An unset target falls back to 175, or to 83 when the source is 175's
                    // fallback pair 83. For example, from 83 gives to 175, and from 10 gives to
                    // 83.
                    if (from.languageId == 83) 175 else 83
                } else {
                    to.languageId
                },
            )
        )
        // Taken after port.start, so the three-hour limit counts from the moment the port was
        // asked to start.
        startTime = System.currentTimeMillis() / 1000
    }

    /**
     * Only languageId is compared; other AiLanguage fields do not count as a change.
     */
    private fun isChangeLan(from: AiLanguage, to: AiLanguage): Boolean {
        return this.from.languageId != from.languageId || this.to.languageId != to.languageId
    }

    fun setLanguageCode(from: AiLanguage, to: AiLanguage, isReset: Boolean = false) {
        LogUtils.d(TAG, "from = ${from.languageId} ; to = ${to.languageId}")

        // Stores the pair only and never touches the port, so a change made here takes effect at
        // the next start.
        if (!isChangeLan(from, to)) {
            LogUtils.i(TAG, "没有改变语言， 不初始化")
            return
        }

        this.from = from
        this.to = to

    }

    fun switchLanguage(from: AiLanguage, to: AiLanguage, callback: (Boolean) -> Unit) {
        // An unchanged pair answers false at once. An idle port takes the new pair and answers
        // true at once. Otherwise the recorder is paused and the answer arrives later, through the
        // operation-6 ack or error.
        if (!isChangeLan(from, to)) {
            callback(false)
            return
        }

        if (!port.isWorking) {
            this.from = from
            this.to = to
            callback(true)
            return
        }

        pendingSwitchFrom = from
        pendingSwitchTo = to
        pendingSwitchCallback = callback
        isSwitchOperationSent = false
        RecordManger.setPause(true)
        sendPendingLanguageSwitch()
    }


    fun isPortConnecting(): Boolean {
        return port.state == ASRState.CONNECTING
    }

    /**
     * Stops the recorder and the port, then after 200 ms asks the port to switch to the current
     * pair. Here an unset target always becomes 175, unlike the fallback in start.
     */
    fun restartPort() {
        LogUtils.i(TAG, "port state: ${port.state}")
        stopRecord()
        port.stop()
        val targetLanguage = if (to.languageId == 0) 175 else to.languageId
        mHandler.postDelayed({
            port.switchLanguage(from.languageId, targetLanguage)
        }, 200L)
    }

    fun stopRecord() {
        RecordManger.stopRecord()
        pcmVad.finish()
    }

    /**
     * Any pending switch callback receives false through removePortAndTts before the UI callbacks
     * are dropped.
     */
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        removePortAndTts()
        asrViewCallback = null
        tsCallback = null
        recordCallback = null
    }

    private fun removePortAndTts() {
        // Resets the recorder and cancels the VAD before closing the port, so no more frames are
        // sent into a closing port.
        RecordManger.resetRecord()
        pcmVad.cancel()
        port.sendEndAndClose()
        isRecordTimeOut = false
        clearPendingLanguageSwitch(success = false)
    }

    fun getDuration(): Int {
        // The duration is truncated by toInt before it is scaled by 1000; for example, 12 becomes
        // 12000.
        return if (TextUtils.isEmpty(filePath)) 0 else AudioUtil.getRecordPcmDuration(filePath).toInt() * 1000
    }

    /**
     * Sends bytes straight to the port without going through pcmVad, and returns whatever the port
     * reports.
     */
    fun sendVadFrame(data: ByteArray): Boolean {
        return port.sendAudio(data)
    }


    fun isWorking() = port.isWorking

    private fun buildStartConfig(fromLanguageId: Int, toLanguageId: Int): StartConfig {
        // Auth uses the project id for the current source, so start must set source before this
        // runs.
        return StartConfig(
            fromLanguageId = fromLanguageId,
            toLanguageId = toLanguageId,
            authConfig = SpeechIdentifyBilingualPort.buildDeviceAuthConfig(getMeetingProjectId(source)),
            audioConfig = buildAudioConfig(),
        )
    }

    private fun buildAudioConfig(): AudioConfig {
        return AudioConfig(
            streamType = 1,
            inAudioType = 4,
            inStreamProtocol = 1,
        )
    }

    private fun hasPendingLanguageSwitch(): Boolean {
        return pendingSwitchFrom != null &&
            pendingSwitchTo != null &&
            pendingSwitchCallback != null
    }

    /**
     * Marks the switch as sent before calling the port, so an operation-4 ack arriving meanwhile
     * will not resend it. If the port refuses, the switch resolves false and the recorder is
     * unpaused.
     */
    private fun sendPendingLanguageSwitch() {
        val from = pendingSwitchFrom
        val to = pendingSwitchTo
        if (from == null || to == null) {
            clearPendingLanguageSwitch(success = false)
            return
        }
        isSwitchOperationSent = true
        val sent = port.switchLanguage(
            fromLanguageId = from.languageId,
            toLanguageId = to.languageId,
            fieldMode = SwitchLanguageFieldMode.BOTH,
        )
        if (!sent) {
            finishPendingLanguageSwitch(success = false)
            RecordManger.setPause(false)
        }
    }

    private fun finishPendingLanguageSwitch(success: Boolean) {
        // On success the pending pair becomes the active pair before the callback runs, so the
        // callback sees the new languages.
        if (success) {
            pendingSwitchFrom?.let { from = it }
            pendingSwitchTo?.let { to = it }
        }
        clearPendingLanguageSwitch(success)
    }

    private fun clearPendingLanguageSwitch(success: Boolean) {
        // The callback is invoked once and then nulled, so a later clear, for example from
        // destroy, gives no second answer.
        val callback = pendingSwitchCallback
        callback?.invoke(success)
        pendingSwitchCallback = null
        pendingSwitchFrom = null
        pendingSwitchTo = null
        isSwitchOperationSent = false
    }

    /**
     * Tears down the recorder and port in the same way as removePortAndTts, but leaves any pending
     * switch untouched. It reports (1, 1) through mHandler, like the other state callbacks.
     */
    private fun handleVadError(error: Throwable) {
        LogUtils.e(TAG, "PCM VAD processing failed", error)
        RecordManger.resetRecord()
        port.sendEndAndClose()
        mHandler.post { recordCallback?.callback(1, 1) }
    }
}
