/*
 * Runs one simultaneous-interpretation session as a singleton. start() checks record permission
 * and other recorders, creates an HSRecord with its file paths, closes any previous ports, then
 * starts the ASR port. ASR code 1 starts the TTS port, and TTS code 1 starts the recorder, whose
 * PCM frames pass through the VAD processor into asrPort. Final results go to the UI, are appended
 * to the before/after text files through writeQueue, and are optionally sent to TTS. Device events
 * arrive through the listener registered by init(), and they map to start, pause, resume and stop,
 * all sharing the from/to, deviceType and pause flags held here.
 */
package com.tormeria.module.ai.simInter

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.JobQueue
import com.tormeria.common.utils.ScoControl
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.aipay.simInterRuleContentType
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.bean.AudioConfig
import com.tormeria.module.ai.bean.AuthConfig
import com.tormeria.module.ai.bean.BusinessFunction
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.PureTTSCallbackData
import com.tormeria.module.ai.bean.PureTTSOutputConfig
import com.tormeria.module.ai.bean.PureTTSStartConfig
import com.tormeria.module.ai.bean.SpeechIdentifyCallbackData
import com.tormeria.module.ai.bean.StartConfig
import com.tormeria.module.ai.bean.TxtStorage
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.PureTTSWebSocketPort
import com.tormeria.module.ai.port.SpeechIdentifyBilingualPort
import com.tormeria.module.ai.utils.TS_DIR
import com.tormeria.module.ai.utils.VadAudioProcessor
import com.tormeria.module.play.AllPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SimInterSessionMgr {

    const val LAUNCH_RECORD_INIT = 0 // 初始状态
    const val LAUNCH_RECORD_FAILED = 1 // 录音失败
    const val LAUNCH_RECORD_SUCCESS = 2 // 录音成功
    /**
     * Passed to onRecordState when the ASR error handler takes the energy-arrears branch.
     */
    const val ENERGY_LESS = -2 // 能量不足

    /**
     * Stored in deviceType; only TYPE_SOUND toggles Bluetooth SCO and sends orders back to the
     * device.
     */
    const val TYPE_PHONE = 0
    const val TYPE_SOUND = 1

    /**
     * handleAsrResult submits its text-file appends here; writeTxt itself moves the write to
     * Dispatchers.IO.
     */
    private val writeQueue = JobQueue() // 队列-写
    private const val TAG = "SimInterSessionMgr"
    /**
     * While true, TTS code 22 does not resume recording, so a user pause stays in effect; start
     * and a successful restart clear it.
     */
    private var isClickPause = false // 点击暂停
    /**
     * Final translations are sent to ttsPort only while this is true.
     */
    private var isEnabled = false
    /**
     * Seconds since the epoch; pageEvent reports nothing while it is zero or below.
     */
    var startTime = 0L // 同传的开始时间
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept apart from handler so that pause() can drop pending tempResume posts with
     * removeCallbacksAndMessages(null) without dropping UI posts.
     */
    private val resumeHandler = Handler(Looper.getMainLooper())

    // 录音本地存储
    private var record: HSRecord? = null
    private var asrPort: SpeechIdentifyBilingualPort =
        AiPortFactory.createAsrTest(
            BusinessFunction.SIMULTANEOUS_INTERPRETATION,
            true
        )
    private var ttsPort: PureTTSWebSocketPort =
        AiPortFactory.createPureTTS(true)
    /**
     * The sendFrame lambda reads asrPort at call time. The processor is started in startRecord,
     * finished in stopRecord and cancelled in removePortAndTts, and its failures go to
     * handleVadError.
     */
    private val vadProcessor = VadAudioProcessor(
        name = "SimInterPcmVad",
        inputFormat = VadAudioProcessor.InputFormat.Pcm16Mono16k,
        sendFrame = { audio -> asrPort.sendAudio(audio) },
        onError = ::handleVadError,
    )
    private var deviceType = 0
    private var from = AiLanguage()
    private var to = AiLanguage()
    private var soundPlayCallback: SoundPlayCallback? = null
    private var filePath = ""
    /**
     * Set per session by createRecord; the text files hold recognised source text and
     * translations, one line per final sentence.
     */
    var beforeTextPath = ""
    var afterTextPath = ""
    /**
     * Becomes 0 after a device start/resume order, 1 after a device pause order and -1 whenever
     * the ports are removed.
     */
    var deviceState = -1

    private val callback = object : OnEventListener {

        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECORDING_OPERATE -> dealRecordState(data)

                // Any state other than connected ends the session: the duration is reported first,
                // then everything is torn down.
                EventType.TYPE_DEVICE_STATE ->
                    if (code != DeviceState.STATE_CONNECTED) {
                        pageEvent()
                        destroy()
                    }

                EventType.TYPE_AI_LANGUAGE -> {
                    // Expects Triple(content type as Number, source AiLanguage, target
                    // AiLanguage); other content types and null languages are ignored.
                    val triple = data as? Triple<*, *, *> ?: return
                    val contentType = (triple.first as Number).toInt()
                    if (contentType != simInterRuleContentType) return

                    val from = triple.second as AiLanguage? ?: return
                    val to = triple.third as AiLanguage? ?: return
                    // switchLanguage calls back at once, with false when the ids are unchanged. On
                    // success it has already stored the languages, and restart then asks the ASR
                    // port to switch to them.
                    switchLanguage(from, to) { success ->
                        if (!success) return@switchLanguage

                        setLanguageCode(from, to)

                        restart()

                        soundPlayCallback?.onRefreshLanguage(from, to)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Maps TTS port codes: 1 starts the recorder, 22 and 20 resume or pause the microphone on
     * sound devices, and -1 goes to handleTtsError.
     */
    private val ttsCallback = object : BaseCallback<PureTTSCallbackData>() {
        override fun callback(code: Int, t: PureTTSCallbackData) {
            when (code) {

                1 -> startRecord()

                22 -> {
                    if (isClickPause) return

                    if (deviceType == TYPE_SOUND) {
                        ScoControl.startBluetoothSco()
                        // The resume runs 300 ms after SCO is started; pause() removes it if the
                        // user pauses first.
                        resumeHandler.postDelayed({
                            tempResume()
                        }, 300)
                    }
                }

                20 -> {
                    if (deviceType == TYPE_SOUND) {
                        tempPause()
                        ScoControl.stopBluetoothSco()
                    }
                }

                -1 -> handleTtsError(t)
            }
        }
    }

    /**
     * -1000 reconnects the TTS socket, -1001 is only logged, and any other code, including null,
     * does nothing.
     */
    private fun handleTtsError(t: PureTTSCallbackData) {
        when (t.error?.code) {
            -1000 -> {
                LogUtils.w(TAG, "tts link dead, reconnect: ${t.error?.msg}")
                ttsPort.reconnect()
            }

            -1001 -> {
                LogUtils.w(TAG, "tts protocol error, ignored: ${t.error?.msg}")
            }
        }
    }

    private val asrCallback =
        object : BaseCallback<SpeechIdentifyCallbackData>() {
            override fun callback(
                code: Int,
                t: SpeechIdentifyCallbackData
            ) {
                // Code 3 carries recognition results and is left out of the debug log.
                if (code != 3) {
                    LogUtils.d(TAG, "asrCallback code: $code")
                }

                when (code) {
                    -2 -> soundPlayCallback?.onRecordState(1)

                    // The TTS port starts only after the ASR port reports code 1, because
                    // buildTTsConfig reads asrPort.meetingId.
                    1 -> {
                        ttsPort.setCallback(ttsCallback)
                        ttsPort.start(buildTTsConfig())
                    }

                    -1 -> handleAsrError(t)

                    3 -> handleAsrResult(t)
                }
            }
        }

    /**
     * Must be called before device events can drive the session.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AI_LANGUAGE,
        )
    }

    fun setSoundPlayCallback(soundPlayCallback: SoundPlayCallback?) {
        this.soundPlayCallback = soundPlayCallback
    }

    /**
     * type defaults to TYPE_PHONE.
     */
    fun start(type: Int = 0) {
        isClickPause = false // 开始录音，重置点击暂停状态

        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "start without record permission")
            PermissionsManager.queryPermission(
                object : PermissionsManager.Callback() {
                    // Nothing runs on grant, so start must be called again once permission is
                    // given.
                    override fun onGranted() {}

                    override fun onDenied() {
                        ToastUtils.showToast(
                            BaseApplication.getContext()
                                .getString(R.string.tip37),
                        )
                    }
                },
                Manifest.permission.RECORD_AUDIO,
            )
            return
        }

        // 检查其他录音是否正在录音
        if (RecordAudioUtil.isWorking() || RecordManger.isWorking()) {
            // The busy notice reaches the device only when deviceType is TYPE_SOUND, and
            // deviceType still holds the previous session's value at this point.
            notifyRecordBusy()
            soundPlayCallback?.onRecordState(1)
            LogUtils.i(TAG, "other record is working")
            return
        }

        // Recorded before anything can fail, so pageEvent measures from here.
        startTime = System.currentTimeMillis() / 1000
        deviceType = type

        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
        }

        AllPlayManager.onPause()

        soundPlayCallback?.onRecordState(0)

        // Must run before the recorder starts because it sets filePath, which startRecord passes
        // to RecordManger.
        createRecord()

        // Closes the previous ASR/TTS streams and resets the recorder before the ASR port is
        // started again.
        recreatePorts()

        asrPort.setCallback(asrCallback)

        // Reloads both languages from the AI service, overwriting any values stored earlier
        // through setLanguageCode.
        from = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        to = ServiceManager.getAiService().getTransAiLanguage("soundPlay")

        asrPort.start(buildStartConfig(from.languageId, to.languageId))

        soundPlayCallback?.onSoundStart()
    }

    /**
     * Asks the ASR port to switch to the stored from/to. Only on success are the recorder
     * unpaused, the UI told and the pause flag cleared; on failure the session stays paused.
     */
    fun restart() {
        val isOk =
            asrPort.switchLanguage(from.languageId, to.languageId)
        LogUtils.i(TAG, "restart isOk: $isOk")
        if (isOk) {
            RecordManger.setPause(false)
            soundPlayCallback?.onSoundResume()
            isClickPause = false
        }
    }

    /**
     * 设置点击状态，包括暂停和恢复
     */
    fun setClickPause(isPause: Boolean) {
        LogUtils.i(TAG, "setClickPause: $isPause")
        isClickPause = isPause
        if (isPause) {
            pause()
        } else {
            // If the languages changed while paused, the port is switched through restart;
            // otherwise resume sends a plain start to the port.
            if (from.languageId != asrPort.currentFromLanguageId() ||
                to.languageId != asrPort.currentToLanguageId()
            ) {
                restart()
            } else {
                resume()
            }
        }
    }

    /**
     * 获取当前点击暂停状态
     */
    fun isClickPause(): Boolean = isClickPause

    /**
     * 获取是否启用文本转语音功能
     */
    fun isTtsEnabled(): Boolean = isEnabled

    /**
     * 设置TTS（文本转语音）功能是否启用
     *
     * @param enableTts 设置是否启用文本转语音功能的布尔值
     */
    fun setSwitchEnableTts(enableTts: Boolean) {
        isEnabled = enableTts
        // Turning TTS off stops current playback; turning it on only affects sentences finalised
        // afterwards.
        if (!enableTts && ttsPort.isWorking()) {
            ttsPort.stopPlayback()
        }
    }

    /**
     * 页面事件
     */
    fun pageEvent() {
        if (startTime <= 0) return

        // Whole seconds: with startTime 1000 and a clock of 1075 s, "75" is reported.
        val duration = (System.currentTimeMillis() / 1000 - startTime)
        LogUtils.i(TAG, "sim inter duration: $duration")
        PageEventManager.get().onEventMessage(
            PageEventConstants.SOUND_SIMTER_DURATION,
            duration.toString(),
        )
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        RecordManger.stopRecord()
        // Lets the VAD processor end its stream after the recorder stops; the ASR port itself is
        // not closed here.
        vadProcessor.finish()
    }

    fun isResume() = !RecordManger.isPause()

    fun isWorking() = asrPort.isWorking

    fun setLanguageCode(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "from = ${from.languageId} ; to = ${to.languageId}")
        // Identical ids leave the stored languages untouched.
        if (!isChangeLan(from, to)) return

        this.from = from
        this.to = to
    }

    fun switchLanguage(from: AiLanguage, to: AiLanguage, callback: (Boolean) -> Unit) {
        if (!isChangeLan(from, to)) {
            callback(false)
            return
        }

        this.from = from
        this.to = to
        callback(true)
    }

    /**
     * Clearing soundPlayCallback makes later port and recorder callbacks reach no UI.
     */
    fun destroy() {
        removePortAndTts()
        ttsPort.destroy()
        soundPlayCallback = null
    }

    /**
     * Ties the TTS stream to the running ASR meeting and the current language pair.
     */
    private fun buildTTsConfig() =
        PureTTSStartConfig(
            relatedBusinessFunction = BusinessFunction.SIMULTANEOUS_INTERPRETATION,
            relatedMeetingId = asrPort.meetingId.toString(),
            asrLanguageId = from.languageId,
            translationLanguageId = to.languageId,
            authConfig = buildAuthConfig(),
            outputConfig = PureTTSOutputConfig(),
        )

    private fun createRecord() {
        // One id names all three files, e.g. id 42 gives audio_42.pcm, before_42.txt and
        // after_42.txt under TS_DIR.
        val id = HSRecord.generateId()
        record = HSRecord(id, 1, System.currentTimeMillis() / 1000)
        filePath = TS_DIR + "audio_$id.pcm"
        beforeTextPath = TS_DIR + "before_$id.txt"
        afterTextPath = TS_DIR + "after_$id.txt"
        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath

        HSRecordMgr.addRecord(record!!)
    }

    private fun recreatePorts() {
        removePortAndTts()
    }

    /**
     * Handles ASR error codes: energy arrears, two timeout codes, failure states, dead link,
     * protocol error, and a reconnect for anything else, including a null code.
     */
    private fun handleAsrError(t: SpeechIdentifyCallbackData) {
        when (t.error?.code) {
            100012 -> {
                // Falls back to product id 0 when no last device is stored.
                val productId = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())?.productId ?: 0
                val rule = simInterRuleContentType
                EventMgr.getAiEnergyArrears().post(productId to rule)
                ServiceManager.getAiPayService().sendEnergyCheck(rule, false)
                soundPlayCallback?.onRecordState(ENERGY_LESS)
            }

            100021,
            100024 -> {
                // The timeout path pauses first (which also sends pause to the port), tells a
                // sound device, stops the recorder, then notifies the UI on the main thread.
                setClickPause(true)
                sendTimeout()
                stopRecord()
                // 在主线程回调
                handler.post {
                    soundPlayCallback?.onRecordTimeout()
                }
            }

            -2,
            -1,
            100003 -> soundPlayCallback?.onRecordState(1)

            -1000 -> {
                LogUtils.w(TAG, "asr link dead, reconnect: ${t.error?.msg}")
                asrPort.reconnect()
            }

            -1001 -> {
                LogUtils.w(
                    TAG,
                    "asr protocol error, ignored: ${t.error?.msg}",
                )
            }

            else -> asrPort.reconnect()
        }
    }

    /**
     * Partial results go to the UI with kind 0, final results with kind 1. An empty source text
     * drops the whole result, even when a translation exists, and a missing translation is shown
     * as "".
     */
    private fun handleAsrResult(t: SpeechIdentifyCallbackData) {
        t.result?.let { result ->
            val index = result.sentenceIndex.toInt()
            val txt = result.asrText
            val translation = result.translationText

            if (!result.finalText) {
                if (!txt.isNullOrEmpty()) {
                    soundPlayCallback?.onResult(
                        0,
                        index,
                        txt,
                        if (translation.isNullOrEmpty()) {
                            ""
                        } else {
                            translation
                        },
                    )
                }
            } else {
                // 文本处理
                if (!txt.isNullOrEmpty()) {
                    soundPlayCallback?.onResult(
                        1,
                        index,
                        txt,
                        if (translation.isNullOrEmpty()) {
                            ""
                        } else {
                            translation
                        },
                    )

                    // For final sentence 3, "hello" is appended as TxtStorage(i=3, c="hello") to
                    // the before file, and the translation goes to the after file.
                    writeQueue.submit { writeTxt(index, txt, beforeTextPath) }

                    if (!translation.isNullOrEmpty()) {
                        writeQueue.submit { writeTxt(index, translation, afterTextPath) }
                        if (isEnabled) {
                            // The result's own meeting, language and function ids are forwarded
                            // rather than the session's current ones.
                            ttsPort.sendText(
                                text = translation,
                                sentenceIndex = result.sentenceIndex,
                                relatedMeetingId = result.meetingId,
                                asrLanguageId = result.asrLanguageId,
                                translationLanguageId = result.translationLanguageId,
                                relatedBusinessFunction = result.businessFunction,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike tempResume, this also updates the UI and restarts the ASR stream.
     */
    private fun resume() {
        LogUtils.i(TAG, "resume")
        RecordManger.setPause(false)
        soundPlayCallback?.onSoundResume()
        asrPort.sendStart()
    }

    private fun pause() {
        LogUtils.i(TAG, "pause")
        // Clears any delayed tempResume first so that a TTS-triggered resume cannot reopen the
        // microphone after a user pause.
        resumeHandler.removeCallbacksAndMessages(null)
        RecordManger.setPause(true) // 停止源语言录音

        soundPlayCallback?.onSoundPause()

        asrPort.sendPause()
    }

    /**
     * Only toggles the recorder; the ASR stream and UI state are left as they are, for pauses
     * around TTS playback.
     */
    private fun tempResume() {
        LogUtils.i(TAG, "tempResume")
        RecordManger.setPause(false)
    }

    private fun tempPause() {
        LogUtils.i(TAG, "tempPause")
        RecordManger.setPause(true) // 停止源语言录音
    }

    private fun buildStartConfig(idFrom: Int, idTo: Int): StartConfig =
        StartConfig(
            fromLanguageId = idFrom,
            toLanguageId = idTo,
            authConfig = buildAuthConfig(),
            audioConfig = buildAudioConfig(),
        )

    private fun buildAuthConfig(): AuthConfig =
        SpeechIdentifyBilingualPort.buildDeviceAuthConfig(simInterRuleContentType)

    private fun buildAudioConfig() =
        AudioConfig(
            streamType = 1,
            inAudioType = 4,
            inStreamProtocol = 1,
        )

    /**
     * A busy recorder reports state 1 and returns before the VAD processor or SCO are started.
     */
    private fun startRecord() {
        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")

        if (RecordManger.isWorking()) {
            soundPlayCallback?.onRecordState(1)
            return
        }

        vadProcessor.start()
        if (deviceType == TYPE_SOUND) {
            ScoControl.startBluetoothSco()
        }

        LogUtils.i(TAG, "start launch record...")
        val context: Context = BaseApplication.getContext()
        RecordManger.startRecord(5, context, filePath) { state, volume, frameBuffer ->

            if (state == 2) {
                // 在主线程回调
                handler.post {
                    soundPlayCallback?.onRecordState(2)
                }
            }

            soundPlayCallback?.onDecibel(volume)

            frameBuffer?.let { vadProcessor.push(it) }
        }
    }

    /**
     * Closes the ASR stream at once, then stops the recorder and reports state 1 on the main
     * thread.
     */
    private fun handleVadError(throwable: Throwable) {
        LogUtils.e(TAG, "PCM VAD processing failed", throwable)
        asrPort.sendEndAndClose()
        handler.post {
            RecordManger.stopRecord()
            soundPlayCallback?.onRecordState(1)
        }
    }

    /**
     * Appends one line per call and yields FileUtils' write result.
     */
    private suspend fun writeTxt(index: Int, text: String, fileName: String): Boolean =
        withContext(Dispatchers.IO) {
            // 序列化为字符串并按行追加写入文件
            val json = TxtStorage(i = index, c = text).toString()
            FileUtils.writeFileFromStringLine(fileName, json, true)
        }

    private fun sendTimeout() {
        // Only sound devices receive the timeout order.
        if (deviceType != TYPE_SOUND) return

        ServiceManager.getDeviceService().sendData(SimIntOrder.sendRecordTimeOut())
    }

    private fun notifyRecordBusy() {
        if (deviceType != TYPE_SOUND) return

        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendQuestionSteamResult(
                5,
                255,
                0,
                0,
                "",
            ),
        )
    }

    /**
     * Device orders: 0 resumes a running recorder or starts a new sound session, 1 pauses, 2 ends
     * the session and reports its duration, 3 only stops the recorder; other states are ignored.
     */
    private fun operateRecord(state: Int) {
        LogUtils.i(TAG, "operateRecord state = $state")
        when (state) {
            0 -> {
                deviceState = 0
                if (RecordManger.isWorking()) {
                    setClickPause(false)
                } else {
                    start(TYPE_SOUND)
                }
            }

            1 -> {
                deviceState = 1
                setClickPause(true)
            }

            2 -> {
                pageEvent()
                removePortAndTts()
                soundPlayCallback?.onSoundStop()
            }

            3 -> {
                stopRecord()
            }

        }
    }

    /**
     * Expects a map with "type" and "state"; only type 5 is handled. A missing state or a wrong
     * data type throws, and the exception is logged rather than propagated.
     */
    private fun dealRecordState(data: Any?) {
        try {
            @Suppress("UNCHECKED_CAST")
            val map = data as MutableMap<String, Int>
            val type = map["type"]
            val state = map["state"]!!.toInt()

            when (type) {
                5 -> operateRecord(state)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "record operate err", e)
        }
    }

    /**
     * 比较当前语言配置与指定的新语言配置是否有变化
     *
     * @param from 新的源语言
     * @param to 新的目标语言
     * @return 如果语言配置有变化则返回true，否则返回false
     */
    private fun isChangeLan(from: AiLanguage, to: AiLanguage): Boolean =
        this.from.languageId !=
                from.languageId ||
                this.to.languageId !=
                to.languageId

    /**
     * Shared teardown for start, destroy and device order 2: resets the recorder, discards VAD
     * state, ends the ASR stream and aborts TTS.
     */
    private fun removePortAndTts() {
        RecordManger.resetRecord()
        vadProcessor.cancel()
        asrPort.sendEndAndClose()
        ttsPort.abortAndClose()
        deviceState = -1
    }
}
