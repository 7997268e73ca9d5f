/*
 * Runs a live speech-translation session: it records microphone audio, streams it to an ASR port,
 * shows and stores source and translated text, and can speak translations through a TTS queue. The
 * flow starts with init(), which registers for device events. start() then opens the port, and
 * only when the port reports code 0 does startRecord() begin feeding recorder bytes into it. ASR
 * results pause the recorder while the queue speaks, and the TTS callback resumes it 300 ms later
 * unless the user has paused. All state lives in this singleton and is shared by the device-event,
 * ASR, TTS and recorder callbacks.
 */
package com.tormeria.module.ai.simInter

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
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
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.TTSQueue
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.TxtStorage
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.utils.TS_DIR
import com.tormeria.module.play.AllPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SoundPlayHelp {

    private const val TAG = "SoundPlayHelp"

    /**
     * Runs the text-file appends submitted from the ASR callback, so that lines for one record are
     * written one after another.
     */
    private val writeQueue = JobQueue()
    /**
     * Per-session text files, reassigned in start() from the new record id; results are appended
     * here as they arrive.
     */
    var beforeTextPath = ""
    var afterTextPath = ""
    private var filePath = ""

    /**
     * Posts the timeout and record-success notifications to the main thread; other callbacks are
     * invoked directly from the calling thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the delayed tempResume posted after TTS finishes; pause() clears it so a pending
     * resume cannot undo a user pause.
     */
    private val mResumeHandle = Handler(Looper.getMainLooper())
    /**
     * Either TYPE_PHONE or TYPE_SOUND; only TYPE_SOUND turns Bluetooth SCO on and off and sends
     * the timeout order to the device.
     */
    private var mDeviceType = 0
    /**
     * Session start in epoch seconds; it drives both checkTimeout() and the duration sent by
     * pageEvent().
     */
    var startTime = 0L
    /**
     * Once set, it makes the device's resume and pause commands no-ops until start() clears it.
     */
    var isRecordTimeOut = false
    /**
     * User-level pause flag; while true, the end of TTS playback does not resume the recorder.
     */
    private var isClickPause = false
    /**
     * Set in start() from the last device's productId, e.g. productId 7 gives 16, 2 gives 11 and
     * anything else 29; it is passed to the port, TTS and energy-check calls.
     */
    private var projectId = 0
    /**
     * Replaced in start() with a fresh stream after the old one is destroyed, so callbacks and
     * language always belong to the current session.
     */
    private var port = AiPortFactory.createAsrStream(true)
    private var record: HSRecord? = null

    private var from = AiLanguage()
    private var to = AiLanguage()
    private val ttsQueue = TTSQueue(AiPortFactory.createTTSStream())
    /**
     * Set to -1 when idle, 0 after a device resume/start command and 1 after a device pause
     * command.
     */
    var deviceState = -1

    /**
     * Also records the flag, so ttsCallback can tell a user pause from a temporary pause taken for
     * TTS playback.
     */
    fun setClickPause(isPause: Boolean) {
        LogUtils.d(TAG, "setClickPause: $isPause")
        isClickPause = isPause
        if (isPause) {
            pause()
        } else {
            resume()
        }
    }

    fun isClickPause() = isClickPause

    /**
     * Passing false mutes the TTS queue, and a muted queue also stops the ASR callback from
     * pausing the recorder for playback.
     */
    fun setPlaySound(isPlay: Boolean) {
        ttsQueue.setMute(!isPlay)
    }

    private var soundPlayCallback: SoundPlayCallback? = null

    fun setSoundPlayCallback(callback: SoundPlayCallback) {
        soundPlayCallback = callback
    }

    /**
     * Reports seconds since startTime, e.g. started at 1000 and called at 1600 gives "600"; it
     * does nothing if no session ever started.
     */
    fun pageEvent() {
        if (startTime <= 0) {
            return
        }
        val useTime = System.currentTimeMillis() / 1000 - startTime
        LogUtils.i(TAG, "埋点结束时长：$useTime")
        PageEventManager.get().onEventMessage(PageEventConstants.SOUND_SIMTER_DURATION, useTime.toString())
    }

    fun stopRecord() {
        RecordManger.stopRecord()
    }

    /**
     * Reflects only the recorder's pause flag, which both user pauses and TTS-driven temporary
     * pauses set.
     */
    fun isResume(): Boolean = !RecordManger.isPause()

    /**
     * Unpauses the recorder and the ASR port together and notifies the UI; tempResume() touches
     * only the recorder.
     */
    private fun resume() {
        LogUtils.d(TAG, "resume")
        RecordManger.setPause(false)
        soundPlayCallback?.onSoundResume()
        port.resume()
    }

    private fun pause() {
        LogUtils.d(TAG, "pause")
        mResumeHandle.removeCallbacksAndMessages(null)
        RecordManger.setPause(true)
        soundPlayCallback?.onSoundPause()
        port.pause()
    }

    /**
     * Temporary pause and resume used around TTS playback; they leave the port running and send no
     * UI callback.
     */
    private fun tempResume() {
        LogUtils.d(TAG, "tempResume")
        RecordManger.setPause(false)
    }

    private fun tempPause() {
        LogUtils.d(TAG, "tempPause")
        RecordManger.setPause(true)
    }

    //录音操作回调
    private val callback = object : OnEventListener {
        // Routes device events: recording commands go to dealRecordState, any device state other
        // than connected ends and reports the session, and language changes are applied.
        override fun onEvent(type: EventType, code: Int, fromObj: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                dealRecordState(fromObj)
            } else if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    pageEvent()
                    destroy()
                }
            } else if (type == EventType.TYPE_AI_LANGUAGE) {
                if (fromObj == null)
                    return
                // A language event is handled only when the first value is 11 and both languages
                // are present; any other event is ignored.
                val triple = fromObj as Triple<Int, AiLanguage?, AiLanguage?>
                if (triple.first != 11)
                    return
                if (triple.second == null || triple.third == null)
                    return
                // The stored languages and the UI are updated only after the port reports a
                // successful switch.
                switchLanguage(triple.second!!, triple.third!!) {
                    if (!it) return@switchLanguage
                    setLanguageCode(triple.second!!, triple.third!!)
                    soundPlayCallback?.onRefreshLanguage(triple.second!!, triple.third!!)
                }
            }
        }
    }

    /**
     * Must be called before any device command or language event can reach this helper.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AI_LANGUAGE
        )
    }

    fun isMute(): Boolean {
        return !ttsQueue.isMute()
    }

    /**
     * Maps device commands: 0 resumes or starts, 1 pauses, 2 ends the session and 3 stops the
     * recorder; any other value is ignored.
     */
    private fun operateRecord(state: Int) {
        LogUtils.i(TAG, "operateRecord state = $state")
        when (state) {
            0 -> {
                if (isRecordTimeOut) {
                    return
                }
                deviceState = 0
                if (RecordManger.isWorking()) {
                    setClickPause(false)
                } else {
                    // A device-initiated start always uses TYPE_SOUND, which enables Bluetooth
                    // SCO.
                    start(TYPE_SOUND)
                }
            }
            1 -> {
                if (isRecordTimeOut) {
                    return
                }
                deviceState = 1
                setClickPause(true)
            }
            // Sends the duration first, then tears down the port, TTS and recorder but keeps the
            // callback, unlike destroy().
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
     * Expects a map with "type" and "state" and acts only on type 5.
     */
    private fun dealRecordState(fromObj: Any?) {
        try {
            val typeMap: MutableMap<String, Int> = fromObj as MutableMap<String, Int>
            val type = typeMap["type"]
            // A missing "state" throws here, even before the type is checked, and ends up in the
            // catch block, which only logs.
            val state = typeMap["state"]!!
            if (type == null)
                return
            if (type != 5)
                return
            operateRecord(state)
        } catch (ex: Exception) {
            LogUtils.e(TAG, "record operate err")
        }

    }

    /**
     * Prepares one recording session; the recorder itself starts later, when the port reports code
     * 0 to asrCallback.
     */
    fun start(deviceType: Int = 0) {
        isClickPause = false
        // Without the permission the session is not started; granting it does nothing here, so
        // start() must be called again.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {}
                override fun onDenied() {
                    ToastUtils.showToast(
                        BaseApplication.getContext().getString(R.string.tip37)
                    )
                }
            }, Manifest.permission.RECORD_AUDIO)
            return
        }
        // If another recorder is busy, the refusal is reported both to the device (5, 255) and to
        // the UI.
        if (RecordAudioUtil.isWorking() || RecordManger.isWorking()) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendQuestionSteamResult(
                    5,
                    255,
                    0, 0, ""
                )
            )
            soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
            LogUtils.i(TAG, "other record is working")
            return
        }


        // Timing and timeout state are reset only on this path, not on the permission or busy
        // returns.
        startTime = System.currentTimeMillis() / 1000
        isRecordTimeOut = false
        mDeviceType = deviceType
        projectId = 29
        DeviceDao.getLastDevice()?.let {
            projectId = when (it.productId) {
                7 -> 16
                2 -> 11
                else -> 29
            }
        }
        LogUtils.i(TAG, "start projectId: $projectId")
        // Any earlier speech and other playback are stopped so they do not overlap with the new
        // session.
        ttsQueue.destroy()
        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
        }
        AllPlayManager.onPause()
        soundPlayCallback?.onRecordState(LAUNCH_RECORD_INIT)
        // One record per session; its audio and text paths share the same id, e.g. id 42 gives
        // audio_42.pcm, before_42.txt and after_42.txt under TS_DIR.
        val id = HSRecord.generateId()
        record = HSRecord(id, 1, System.currentTimeMillis() / 1000)

        filePath = TS_DIR + "audio_" + id + ".pcm"

        beforeTextPath = TS_DIR + "before_" + id + ".txt"

        afterTextPath = TS_DIR + "after_" + id + ".txt"

        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath
        HSRecordMgr.addRecord(record!!)
        // The callbacks must be attached before port.start(), since that call leads to the code-0
        // callback that starts the recorder.
        port.destroy()
        port = AiPortFactory.createAsrStream(true)
        port.setCallback(asrCallback)
        ttsQueue.setCallBack(ttsCallback)

        from = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        to = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        // The source and target languages are read from the AI service under the "soundPlay" key
        // each time a session starts.
        port.start(from.languageId, to.languageId, projectId, true)
        soundPlayCallback?.onSoundStart()
    }

    /**
     * 启动录音
     */
    private fun startRecord() {
        // Refuses to start if the recorder is already busy; SCO is started first for TYPE_SOUND so
        // capture goes through the headset link.
        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")
        if (RecordManger.isWorking()) {
            soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
            return
        }
        if (mDeviceType == TYPE_SOUND) {
            ScoControl.startBluetoothSco()
        }
        LogUtils.i(TAG, "start launch record...")
        // On every chunk the callback checks the 2-hour limit once; on timeout it notifies the
        // device, pauses, stops, tells the UI and drops that chunk.
        RecordManger.startRecord(
            split = 5,
            BaseApplication.getContext(),
            filePath = filePath
        ) { state, decibel, byteArray ->
            if (!isRecordTimeOut && checkTimeout()) {
                isRecordTimeOut = true
                sendTimeout()
                setClickPause(true)
                RecordManger.stopRecord()
                mHandler.post {
                    soundPlayCallback?.onRecordTimeout()
                }
                return@startRecord
            }
            // Recorder state 2 is reported to the UI as LAUNCH_RECORD_SUCCESS; each chunk's
            // decibel level is reported directly, without posting.
            when (state) {
                2 -> {
                    mHandler.post {
                        soundPlayCallback?.onRecordState(LAUNCH_RECORD_SUCCESS)
                    }
                }
            }
            soundPlayCallback?.onDecibel(decibel.toInt())
            // Audio reaches the port only through this line, so nothing is recognized while the
            // recorder is paused.
            byteArray?.let {
                port.sendData(it)
            }
        }
    }

    /**
     * Handles port events by code; a code not listed here is ignored.
     */
    private val asrCallback = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {
            when (code) {
                // Code 1 is a finished source sentence: it is appended to the before file and sent
                // to the UI with flag 1.
                1 -> {
                    val index = t.first
                    val text = t.second
                    LogUtils.i(TAG, "asr result: $index $text")
                    if (!TextUtils.isEmpty(text)) {
                        LogUtils.i(TAG, "asr isResume() ${isResume()}")
                        // When speech output is on, the recorder pauses so the device does not
                        // record its own playback; ttsCallback resumes it.
                        if (!ttsQueue.isMute()) {
                            tempPause() //暂停录音器 录音 直到TTS排完队列 说完话
                            if (mDeviceType == TYPE_SOUND) {
                                ScoControl.stopBluetoothSco()
                            }
                        }
                        writeQueue.submit {
                            writeTxt(index, text, beforeTextPath)
                        }
                        soundPlayCallback?.onAsrResult(1, text)
                    }
                }
                2 -> {
                    val index = t.first
                    val text = t.second
                    LogUtils.i(TAG, "trans result: $index $text ${to.languageId}")
                    if (!TextUtils.isEmpty(text)) {
                        writeQueue.submit {
                            writeTxt(index, text, afterTextPath)
                        }
                        soundPlayCallback?.onTransResult(1, text)
                    }
                }
                // Code 7 carries the language id and text to speak, which are queued for TTS.
                7 -> {
                    val languageId = t.first
                    val result = t.second
                    LogUtils.i(TAG, "languageId: $languageId ; result: $result")
                    ttsQueue.start(result, languageId.toString(), projectId)
                }
                // Codes 5 and 6 are shown with flag 0 and are not written to the text files.
                5 -> {
                    val result = t.second
                    LogUtils.i(TAG, "asr result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        LogUtils.i(TAG, "asr isResume() ${isResume()}")
                        soundPlayCallback?.onAsrResult(0, result)
                    }
                }
                6 -> {
                    val result = t.second
                    LogUtils.i(TAG, "asr result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        LogUtils.i(TAG, "asr isResume() ${isResume()}")
                        soundPlayCallback?.onTransResult(0, result)
                    }
                }
                3 -> {
                    soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
                }
                -1 -> {
                    soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
                }
                // The port is ready, so recording starts only now.
                0 -> {
                    startRecord()
                }
                -2 -> {
                    // Publishes the product id and projectId so listeners can react to the energy
                    // shortfall, then reports state -2 and requests an energy check.
                    EventMgr.getAiEnergyArrears()
                        .post(Pair(DeviceDao.getDevice(DeviceDao.getLastDeviceMac())?.productId ?: 0, projectId))
                    soundPlayCallback?.onRecordState(-2)
                    ServiceManager.getAiPayService().sendEnergyCheck(projectId, false)
                }
                -3 -> {
                    // Port-side timeout follows the same steps as the local timeout but leaves
                    // isRecordTimeOut false, so device commands still work.
                    setClickPause(true)
                    sendTimeout()
                    RecordManger.stopRecord()
                    mHandler.post {
                        soundPlayCallback?.onRecordTimeout()
                    }
                }
            }
        }
    }

    /**
     * Codes 10 and 13 are ignored; any other code counts as the end of playback and may resume
     * recording.
     */
    private val ttsCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            LogUtils.i(TAG,"ttsCallback $code; isClickPause = $isClickPause")
            when (code) {
                10 -> {
                    return
                }
                13 -> {
                    return
                }
            }
            // A user pause wins: playback ending must not restart a recording the user paused.
            if (isClickPause)
                return
            if (mDeviceType == TYPE_SOUND) {
                ScoControl.startBluetoothSco()
            }
            //给300ms 的恢复缓存时间
            mResumeHandle.postDelayed({
                // The 300 ms delay gives recovery time before capture resumes; pause() cancels it
                // if the user pauses first.
                tempResume()
            }, 300)
        }
    }

    /**
     * Works in seconds: with startTime 1000, the limit is reached at 8200, since 8200 - 1000 =
     * 7200.
     */
    private fun checkTimeout(): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        return currentTime - startTime >= MAX_RECORD_TIME
    }

    /**
     * Each call appends one line built from the index and text, on the IO dispatcher.
     */
    private suspend fun writeTxt(index: Int, txt: String, path: String) = withContext(Dispatchers.IO) {
        FileUtils.writeFileFromStringLine(path, TxtStorage(index, txt).toString(), true)
    }

    /**
     * Only sound devices are told about the timeout; phone sessions only get the UI callback.
     */
    private fun sendTimeout(){
        if (mDeviceType != TYPE_SOUND) {
            return
        }
        ServiceManager.getDeviceService().sendData(SimIntOrder.sendRecordTimeOut())
    }

    /**
     * Does nothing if both language ids match the stored ones; otherwise it stores them and
     * updates the port.
     */
    fun setLanguageCode(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "from = ${from.languageId} ; to = ${to.languageId}")
        if (!isChangeLan(from, to))
            return

        this.from = from
        this.to = to
        port.setLanguage(from.languageId, to.languageId)
    }

    /**
     * The callback always runs: with false at once when nothing changed, otherwise with whatever
     * result the port gives.
     */
    fun switchLanguage(from: AiLanguage, to: AiLanguage, function: (Boolean) -> Unit) {
        if (!isChangeLan(from, to)) {
            function.invoke(false)
            return
        }
        port.switchLanguage(from.languageId, to.languageId, function)
    }

    /**
     * Only the language ids are compared, so two AiLanguage objects with the same ids count as
     * unchanged.
     */
    private fun isChangeLan(from: AiLanguage, to: AiLanguage): Boolean {
        return this.from.languageId != from.languageId || this.to.languageId != to.languageId
    }

    /**
     * Also drops the UI callback, so setSoundPlayCallback must be called again before the next
     * session.
     */
    fun destroy() {
        removePortAndTts()
        soundPlayCallback = null
    }

    /**
     * Resets the recorder, destroys the port and TTS queue, and marks the device state idle (-1).
     */
    private fun removePortAndTts() {
        RecordManger.resetRecord()
        port.destroy()
        ttsQueue.destroy()
        deviceState = -1
    }

    /**
     * Two hours, in seconds, compared against the values in startTime.
     */
    private const val MAX_RECORD_TIME = 2 * 60 * 60
    private const val TYPE_PHONE = 0
    private const val TYPE_SOUND = 1
    const val LAUNCH_RECORD_INIT = 0
    const val LAUNCH_RECORD_FAILED = 1
    const val LAUNCH_RECORD_SUCCESS = 2


}
