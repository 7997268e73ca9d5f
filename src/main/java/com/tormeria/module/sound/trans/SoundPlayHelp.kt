/*
 * Runs a simultaneous-interpretation session from one shared singleton: app calls and device
 * events start, pause and stop it, and its state lives in the fields below. start checks
 * permission and busy recorders, creates an HSRecord with its file paths, and starts the ASR port.
 * When the port reports code 0, startRecord feeds microphone chunks into the port. Recognized text
 * and translations are appended to per-session text files, sent to the registered UI callbacks,
 * and translations are spoken through the TTS queue. While speech plays the recorder is paused,
 * and ttsCallback resumes it unless the user paused by hand.
 */
package com.tormeria.module.sound.trans

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.JobQueue
import com.tormeria.common.utils.ScoControl
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.TTSQueue
import com.tormeria.module.ai.asr.ASRFactory
import com.tormeria.module.ai.asr.ASRStreamPortV2
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.utils.TS_DIR
import com.tormeria.module.play.AllPlayManager
import com.tormeria.module.sound.R
import com.tormeria.module.sound.bean.TxtStorage
import com.tormeria.module.sound.order.SimIntOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 同传帮助类
 */
object SoundPlayHelp {
    private const val TAG = "SoundPlayHelp"

    /**
     * Values sent as the second argument to recordCallback; every refusal path sends
     * LAUNCH_RECORD_FAILED with code 1.
     */
    const val LAUNCH_RECORD_INIT = 0
    const val LAUNCH_RECORD_FAILED = 1
    const val LAUNCH_RECORD_SUCCESS = 2

    /**
     * 2 * 60 * 60 = 7200 seconds, checked against whole-second elapsed time in the startRecord
     * chunk callback.
     */
    private const val MAX_RECORD_TIME = 2 * 60 * 60//最长录音时间 单位秒s

    internal var timeOutCallback: BaseCallback<Boolean>? = null

    private var deviceCallback: BaseCallback<Int>? = null

    internal var decibelCallback: BaseCallback<Int>? = null

    private var asrViewCallback: BaseCallback<String>? = null

    private var tsCallback: BaseCallback<String>? = null

    private var soundPlayCallback: SoundPlayCallback? = null

    internal var recordCallback: BaseCallback<Int>? = null

    /**
     * Marks a pause as automatic. It is set when chunks are sent to the port and when a code-1
     * sentence arrives during recording, and ttsCallback resumes only while it is true.
     */
    var tempPause: Boolean = false

    /**
     * While true, resume() does nothing, so automatic resumes after TTS cannot override a pause
     * the user chose.
     */
    private var mManuallyPause: Boolean = false// 用于记录是否是手动暂停

    var isRecordTimeOut: Boolean = false

    /**
     * Session start in milliseconds for pageEvent; 0 means no session is timed, so pageEvent
     * reports nothing.
     */
    private var currentTimeMillis = 0L

    /**
     * Receives the transcript-append jobs from asrCallback; each job runs writeTxt, which switches
     * to Dispatchers.IO.
     */
    private val writeQueue = JobQueue()

    /**
     * Main-looper handler for delayed resumes, the delayed port restart and posting recorder
     * events to the UI; setClickPause(true) clears every pending post on it.
     */
    internal val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * One ASR stream port reused by every session; it is started, stopped and destroyed but never
     * recreated.
     */
    internal val port: ASRStreamPortV2 = ASRFactory.createStreamV2()

    internal var isFromApp: Boolean = false

    private var record: HSRecord? = null

    internal var startTime: Long = 0

    private var from = AiLanguage()
    private var to = AiLanguage()

    private val ttsQueue = TTSQueue(AiPortFactory.createTTSStream())

    /**
     * Rebuilt in start from the session id under TS_DIR and stored on the HSRecord.
     */
    var beforeTextPath = ""
    var afterTextPath = ""
    private var filePath = ""

    /**
     * -1 when idle; 0 or 1 after the device sent a start or pause through operateRecord.
     */
    var deviceState = -1

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECORDING_OPERATE -> {
                    try {
                        // A payload that is not a map, or one missing "state", throws and is only
                        // logged by the catch below.
                        val map = data as MutableMap<String, Int>
                        val operate = map["type"]
                        val state = map["state"]!!
                        // Only operate 5 is acted on. For example, {type=5, state=1} clears
                        // tempPause, forwards 1 to deviceCallback, then pauses through
                        // operateRecord.
                        if (operate != null && operate == 5) {
                            LogUtils.i(TAG, "接受到0x05信息")
                            tempPause = false
                            deviceCallback?.callback(0, state)
                            operateRecord(state)
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "record operate err")
                    }
                }
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected ends the session. The duration is reported
                    // first, while currentTimeMillis is still set, and destroy then zeroes it and
                    // drops all callbacks.
                    if (code != DeviceState.STATE_CONNECTED) {
                        pageEvent()
                        destroy()
                    }
                }
                EventType.TYPE_BLUETOOTH_ASSISTANT_KEY -> {
                    try {
                        // Key events act only when the recorder type is 5, the type startRecord
                        // uses, or -1.
                        if (RecordManger.getRecordType() == 5 || RecordManger.getRecordType() == -1) {
                            when (code) {
                                // Key 1 toggles pause. The manual flag is cleared before resume()
                                // so that resume is not blocked by the flag's own check.
                                1 -> {
                                    if (!RecordManger.isWorking()) {
                                        LogUtils.d(TAG, "soundPlay is no working")
                                        return
                                    }
                                    if (isResume()) {
                                        mManuallyPause = true
                                        pause()
                                        soundPlayCallback?.onSoundPause()
                                    } else {
                                        mManuallyPause = false
                                        resume()
                                        soundPlayCallback?.onSoundResume()
                                    }
                                }
                                // Key 2 stops a running session with the operateRecord(2)
                                // teardown, or otherwise starts one as if from the device, which
                                // brings SimInterActivity to the front.
                                2 -> {
                                    if (RecordManger.isWorking()) {
                                        operateRecord(2)
                                        soundPlayCallback?.onSoundStop()
                                    } else {
                                        start(false, true)
                                    }
                                }
                            }
                        } else {
                            LogUtils.d(TAG, "is not record simInter")
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "bluetooth assistant err = ${e.message}")
                    }
                }
                else -> {}
            }
        }
    }

    fun init() {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_BLUETOOTH_ASSISTANT_KEY
        )
    }

    /**
     * Maps device states: 0 starts, 1 pauses manually, 2 reports the duration and tears down while
     * keeping the callbacks, 3 stops only the recorder. Other values are ignored.
     */
    private fun operateRecord(state: Int) {
        LogUtils.d(TAG, "operateRecord state = $state")
        when (state) {
            0 -> {
                deviceState = 0
                start(false)
            }
            1 -> {
                deviceState = 1
                pause()
                // Set after pause so that later TTS-driven resumes are ignored until start or a
                // key-1 press clears it.
                mManuallyPause = true
            }
            2 -> {
                pageEvent()
                removePortAndTts()
            }
            3 -> {
                stopRecord()
            }
        }
    }

    fun start(isFromApp: Boolean, isFromJacket: Boolean = false) {
        mManuallyPause = false
        // Without microphone permission it only requests it and returns; onGranted does nothing,
        // so start must be called again.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {}
                override fun onDenied() {
                    ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip37))
                }
            }, Manifest.permission.RECORD_AUDIO)
            return
        }
        // Another audio recorder is busy, so the device is told through a stream result and the
        // launch is reported as failed.
        if (RecordAudioUtil.isWorking()) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendQuestionSteamResult(5, 255, 0, 0, "")
            )// 通知设备录音失败
            recordCallback?.callback(1, LAUNCH_RECORD_FAILED)
            LogUtils.i(TAG, "other record is working")
            return
        }
        // A session is already recording; it is resumed if paused, but the launch is still
        // reported as failed.
        if (RecordManger.isWorking()) {
            if (!isResume()) resume()
            recordCallback?.callback(1, LAUNCH_RECORD_FAILED)
            LogUtils.i(TAG, "record is working")
            return
        }
        // 从设备端启动时，确保同传页面在前台
        if (isFromJacket) {
            val topActivity = ActivityUtils.getTopActivity().localClassName
            LogUtils.d(TAG, "topActivity = $topActivity")
            if (!topActivity.contains("SimInterActivity")) {
                Navigator.start(BaseApplication.getContext(), "/sound/simInter")
            }
        }
        // Clears speech left from a previous session and stops any TTS the AI service is playing
        // before the new session begins.
        ttsQueue.destroy()
        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
        }

        AllPlayManager.onPause()

        recordCallback?.callback(0, 1)
        currentTimeMillis = System.currentTimeMillis()
        this.isFromApp = isFromApp

        // One id names all three files; for id X the paths are TS_DIR + "audio_X.pcm",
        // "before_X.txt" and "after_X.txt".
        val id = HSRecord.generateId()
        record = HSRecord(id, 1, System.currentTimeMillis() / 1000)
        filePath = TS_DIR + "audio_" + id + ".pcm"
        beforeTextPath = TS_DIR + "before_" + id + ".txt"
        afterTextPath = TS_DIR + "after_" + id + ".txt"
        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath
        HSRecordMgr.addRecord(record!!)

        port.setCallback(asrCallback)
        ttsQueue.setCallBack(ttsCallback)
        // App-started sessions keep the pair set through setLanguageCode, while device-started
        // ones read the watch's pair.
        if (!isFromApp) {
            val watchLan = getWatchLan()
            from = watchLan.first
            to = watchLan.second
        }
        // Recording does not begin here; it begins only when the port reports code 0 to
        // asrCallback.
        port.start(from.languageCode, to.languageCode)
        if (isFromJacket) {
            soundPlayCallback?.onSoundStart()
        }
    }


    /**
     * A no-op while the user's manual pause is in force.
     */
    fun resume() {
        LogUtils.d(TAG, "resume")
        if (mManuallyPause) {
            LogUtils.d(TAG, "is manuallyPause")
            return
        }
        RecordManger.setPause(false)
    }

    fun pause() {
        LogUtils.d(TAG, "pause")
        RecordManger.setPause(true)
    }

    /**
     * Passing true also cancels pending handler posts, including a delayed resume from ttsCallback
     * and a delayed port restart.
     */
    fun setClickPause(isPause: Boolean) {
        LogUtils.d(TAG, "setClickPause: $isPause")
        mManuallyPause = isPause
        if (isPause) mHandler.removeCallbacksAndMessages(null)
    }

    fun isClickPause(): Boolean {
        return mManuallyPause
    }

    fun isResume(): Boolean {
        return !RecordManger.isPause()
    }

    /**
     * Muting also changes asrCallback: while muted, a new sentence no longer pauses the recorder.
     */
    fun setPlaySound(isPlay: Boolean) {
        ttsQueue.setMute(!isPlay)
    }

    /**
     * Unlike removePortAndTts alone, this also drops every callback, so the UI must register again
     * before the next session.
     */
    fun destroy() {
        removePortAndTts()
        deviceCallback = null
        asrViewCallback = null
        tsCallback = null
        decibelCallback = null
        timeOutCallback = null
        recordCallback = null
        soundPlayCallback = null
    }

    /**
     * Resets the recorder, port, TTS and all session flags. Zeroing currentTimeMillis makes any
     * later pageEvent report nothing.
     */
    private fun removePortAndTts() {
        RecordManger.resetRecord()
        port.destroy()
        ttsQueue.destroy()
        tempPause = false
        mManuallyPause = false
        deviceState = -1
        isRecordTimeOut = false
        currentTimeMillis = 0L
    }

    /**
     * 设置监听器
     */
    fun setDeviceCallback(callback: BaseCallback<Int>) {
        this.deviceCallback = callback
    }

    fun setAsrViewCallback(callback: BaseCallback<String>) {
        this.asrViewCallback = callback
    }

    fun setTsCallbacl(callback: BaseCallback<String>) {
        this.tsCallback = callback
    }

    fun setTimeOutCallback(callback: BaseCallback<Boolean>) {
        this.timeOutCallback = callback
    }

    fun setRecordState(callback: BaseCallback<Int>) {
        this.recordCallback = callback
    }

    fun setDecibelCallback(callback: BaseCallback<Int>) {
        this.decibelCallback = callback
    }

    fun setSoundPlayCallback(callback: SoundPlayCallback) {
        this.soundPlayCallback = callback
    }

    /**
     * The port is restarted only when the language ids differ from the stored pair; an identical
     * pair is ignored.
     */
    fun setLanguageCode(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "from = ${from.languageCode} ; to = ${to.languageCode}")
        if (!isChangeLan(from, to)) {
            LogUtils.i(TAG, "没有改变语言， 不初始化")
            return
        }
        this.from = from
        this.to = to
        startPort()
    }

    /**
     * On any non-zero code, if the pause was automatic and not manual, SCO is restarted for device
     * sessions and the recorder resumes 300 ms later.
     */
    private val ttsCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            LogUtils.i(TAG, "ttsCallback $code $tempPause ; mManuallyPause = $mManuallyPause")
            if (code != 0 && tempPause && !mManuallyPause) {
                if (!isFromApp) {
                    ScoControl.startBluetoothSco()
                }
                mHandler.postDelayed({ resume() }, 300)
            }
        }
    }

    /**
     * Dispatches port codes: 0 starts recording, 5 sends text to the view only, 1 also stores
     * source text, 2 handles translations, and 3 or -1 report a failed launch.
     */
    private val asrCallback = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {
            when (code) {
                0 -> {
                    startRecord()
                    if (!isFromApp) {
                        ToastUtils.showToast(
                            BaseApplication.getContext().getString(R.string.sound_play_start_tip)
                        )
                    }
                }
                5 -> {
                    val it = t.second
                    LogUtils.i(TAG, "asr result: $it")
                    if (!TextUtils.isEmpty(it)) {
                        LogUtils.i(TAG, "asr isResume() ${isResume()}")
                        asrViewCallback?.callback(0, it)
                    }
                }
                1 -> {
                    val index = t.first
                    val it = t.second
                    LogUtils.i(TAG, "asr result: $index $it")
                    if (!TextUtils.isEmpty(it)) {
                        LogUtils.i(TAG, "asr isResume() ${isResume()}")
                        // Marks this pause as automatic so that ttsCallback will undo it.
                        if (isResume()) {
                            tempPause = true
                        }

                        // When speech output is on, the recorder is paused and, for device
                        // sessions, SCO is stopped; ttsCallback restores both.
                        if (!ttsQueue.isMute()) {
                            pause()
                            if (!isFromApp) ScoControl.stopBluetoothSco()
                        }
                        // The index is kept so that each stored line stays paired with its
                        // sentence in TxtStorage.
                        writeQueue.submit {
                            writeTxt(index, it, beforeTextPath)
                        }
                        asrViewCallback?.callback(1, it)
                    }
                }
                2 -> {
                    val index = t.first
                    val it = t.second
                    LogUtils.i(TAG, "trans result: $index $it ${to.id}")
                    if (!TextUtils.isEmpty(it)) {
                        writeQueue.submit {
                            writeTxt(index, it, afterTextPath)
                        }
                        tsCallback?.callback(0, it)
                        // Speaks the translation with the target language id; 11 is passed through
                        // as is.
                        ttsQueue.start(it, to.id.toString(), 11)
                    }
                }
                3, -1 -> {
                    recordCallback?.callback(1, LAUNCH_RECORD_FAILED)
                }
            }
        }
    }

    /**
     * Refuses to start a second recording on top of a running one and reports failure instead.
     */
    private fun startRecord() {
        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")
        if (RecordManger.isWorking()) {
            recordCallback?.callback(1, LAUNCH_RECORD_FAILED)
            return
        }
        startTime = System.currentTimeMillis() / 1000
        isRecordTimeOut = false
        if (!isFromApp) ScoControl.startBluetoothSco()
        LogUtils.i(TAG, "start launch record...")
        // Recorder type 5 is the type the key handler checks, and audio is written to this
        // session's pcm path.
        RecordManger.startRecord(
            5,
            BaseApplication.getContext(),
            filePath
        ) { code, decibel, bytes ->
            if (!isRecordTimeOut && System.currentTimeMillis() / 1000 - startTime >= MAX_RECORD_TIME) {
                //录音最长2小时
                isRecordTimeOut = true
                // Fires once per recording, guarded by isRecordTimeOut. With startTime 1000, a
                // chunk at second 8200 gives 7200 ≥ 7200 and triggers it; only device sessions
                // notify the watch.
                if (!isFromApp) recordTimeout()
                // Chunks may arrive off the main thread, so the UI callback is posted to the main
                // handler.
                mHandler.post { timeOutCallback?.callback(0, true) }
            }
            // Recorder code 2 reaches the UI as recordCallback code 2.
            if (code == 2) mHandler.post { recordCallback?.callback(2, 0) }

            decibelCallback?.callback(0, decibel)

            // Each chunk marks the pause state as automatic before being streamed to the ASR port.
            bytes?.let {
                tempPause = true
                port.sendData(it)
            }
        }
    }

    /**
     * 写入转录
     */
    internal suspend fun writeTxt(index: Int, txt: String, path: String) =
        withContext(Dispatchers.IO) {
            // Appends one line, the TxtStorage text of index and sentence, because the append flag
            // is true.
            FileUtils.writeFileFromStringLine(
                path,
                TxtStorage(index, txt).toString(),
                true
            )
        }

    fun resetRecord() {
        RecordManger.resetRecord()
    }

    fun stopRecord() {
        // Stops only the recorder; the port and TTS keep running, unlike the state-2 teardown.
        RecordManger.stopRecord()
    }

    /**
     * 超过最大录音时长 发送给手表
     */
    fun recordTimeout() {
        // Sends the SimIntOrder timeout packet to the connected device.
        ServiceManager.getDeviceService().sendData(SimIntOrder.sendRecordTimeOut())
    }

    private fun startPort() {
        val portStart = port.isPortStart()
        LogUtils.i(TAG, "port state: $portStart")
        // Stops the port unless it reports -1. The restart 200 ms later reads from and to at run
        // time, so the latest pair is used.
        if (portStart != -1) {
            port.stop()
        }
        mHandler.postDelayed({ port.start(from.languageCode, to.languageCode) }, 200)
    }

    /**
     * 判断用户是否改变了语音语言对
     */
    private fun isChangeLan(from: AiLanguage, to: AiLanguage): Boolean {
        // Compares only the ids, so languages with the same ids count as unchanged.
        if (this.from.id != from.id || this.to.id != to.id) {
            return true
        }
        return false
    }

    /**
     * 获取手表的主被动语言
     */
    private fun getWatchLan(): Pair<AiLanguage, AiLanguage> {
        // Both languages are looked up under the "soundPlay" key.
        val from = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        val to = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        return Pair(from, to)
    }

    fun pageEvent() {
        // Reports whole seconds; for example, 95,400 ms elapsed is sent as "95".
        if (currentTimeMillis > 0) {
            val duration = System.currentTimeMillis() - currentTimeMillis
            LogUtils.i(TAG, "埋点结束时长：${duration / 1000}")
            PageEventManager.get()
                .onEventMessage(PageEventConstants.SOUND_SIMTER_DURATION, "${duration / 1000}")
        }
    }
}
