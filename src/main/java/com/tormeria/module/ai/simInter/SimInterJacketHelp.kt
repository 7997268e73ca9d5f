/*
 * Runs a live interpretation session: start() creates a record with its audio and text paths,
 * rebuilds the speech stream port and starts it, and only when the port reports code 0 does
 * asrCallback start the recorder, whose audio chunks go back into the port. Results come back
 * through asrCallback, where they are appended to text files, passed to SoundPlayCallback, or
 * queued for speech unless muted. The isClickPause setter pauses and resumes the recorder and port
 * together. init() registers the device listener, which ends the session on disconnect and applies
 * language changes.
 */
package com.tormeria.module.ai.simInter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.JobQueue
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.TTSQueue
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.TxtStorage
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.ai.port.ASRStreamPortV1New
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.utils.TS_DIR
import com.tormeria.module.play.AllPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * desc   : 录音、语音识别翻译与TTS播放管理
 */
object SimInterJacketHelp {
    private const val TAG = "SimInterJacketHelp"
    /**
     * Limit in seconds, compared in checkTimeout with the seconds elapsed since startTime.
     */
    private const val MAX_RECORD_TIME = 2 * 3600 // 7200秒（2小时）

    /**
     * Set per session in start(); code 1 recognition results are appended here, while
     * afterTextPath receives code 2 translations.
     */
    var beforeTextPath = ""

    /**
     * Reset on each start() and set on the first timeout seen by the recorder callback, so the
     * timeout handling runs only once per session.
     */
    var isRecordTimeOut = false

    /**
     * Replaced on every start() and registered with HSRecordMgr before the port starts.
     */
    private var record: HSRecord? = null

    /**
     * writeTxt is a suspend function, so asrCallback submits its writes to this queue instead of
     * calling it directly.
     */
    private val writeQueue = JobQueue()

    /**
     * Every assignment runs pause() or resume(), even when the value is unchanged, so start()
     * assigning false calls resume() on the port that exists before start() replaces it.
     */
    var isClickPause: Boolean = false // 暂停状态，设置时同步暂停/恢复录音
        set(value) {
            LogUtils.d(TAG, "setClickPause: $value")
            field = value
            if (value) {
                pause()
            } else {
                resume()
            }
        }

    var afterTextPath = ""
    private var filePath = ""
    /**
     * Epoch seconds set by start(); zero means no session has started, and pageEvent then reports
     * nothing.
     */
    var startTime: Long = 0 // 秒

    /**
     * Codes passed to onRecordState; ENERGY_LESS is passed when the port reports code -2.
     */
    const val LAUNCH_RECORD_INIT = 0
    const val LAUNCH_RECORD_FAILED = 1
    const val LAUNCH_RECORD_SUCCESS = 2

    const val ENERGY_LESS = -2

    /**
     * Sets mute and then calls destroy on the queue; code 7 results check isMute before anything
     * is queued.
     */
    fun setPlaySound(isMute: Boolean) {
        ttsQueue.setMute(isMute)
        ttsQueue.destroy()
    }

    /**
     * Reports the elapsed seconds as text, for example startTime 1000 and a current time of 1600
     * gives "600".
     */
    fun pageEvent() {
        if (startTime <= 0L) return
        val endDuration = System.currentTimeMillis() / 1000 - startTime // 秒
        LogUtils.i(TAG, "埋点结束时长：$endDuration")
        PageEventManager.get().onEventMessage(PageEventConstants.SOUND_SIMTER_DURATION, endDuration.toString())
    }

    fun stopRecord() {
        RecordManger.stopRecord()
    }

    fun isResume(): Boolean {
        return !RecordManger.isPause()
    }

    private var soundPlayCallback: SoundPlayCallback? = null
    /**
     * Replaced with a new instance by each start(), after the old one is destroyed.
     */
    private var port: ASRStreamPortV1New = AiPortFactory.createAsrStream(true)

    /**
     * Used to post recorder-thread events to the main thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val mResumeHandle: Handler = Handler(Looper.getMainLooper())

    private var from: AiLanguage = AiLanguage()
    private var to: AiLanguage = AiLanguage()

    /**
     * Unpauses the recorder first, then notifies the callback and resumes the port.
     */
    private fun resume() {
        LogUtils.d(TAG, "resume")
        RecordManger.setPause(false)
        soundPlayCallback?.onSoundResume()
        port.resume()
    }

    /**
     * Clears any pending messages on mResumeHandle before pausing the recorder, the callback and
     * the port.
     */
    private fun pause() {
        LogUtils.d(TAG, "pause")
        mResumeHandle.removeCallbacksAndMessages(null)
        RecordManger.setPause(true)
        soundPlayCallback?.onSoundPause()
        port.pause()
    }

    // tts队列
    private val ttsQueue = TTSQueue(AiPortFactory.createTTSStream())

    /**
     * Must be called before device-state and language events can reach the listener.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AI_LANGUAGE)
    }

    /**
     * If another recorder is already busy, this reports LAUNCH_RECORD_FAILED and returns, but
     * soundPlayCallback stays set.
     */
    fun start(callback: SoundPlayCallback) {
        soundPlayCallback = callback
        isClickPause = false
        if (RecordAudioUtil.isWorking() || RecordManger.isWorking()) {
            soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
            LogUtils.i(TAG, "other record is working")
            return
        }
        startTime = System.currentTimeMillis() / 1000
        isRecordTimeOut = false
        LogUtils.i(TAG, "start projectId: ${getProjectId()}")
        // Clears queued speech and stops other playback so it is not picked up by the recording.
        ttsQueue.destroy()
        // 如果正在播放TTS，先停止
        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
        }
        AllPlayManager.onPause()
        soundPlayCallback?.onRecordState(LAUNCH_RECORD_INIT) // 启动录音中
        // One id names all three files, for example audio_<id>.pcm, before_<id>.txt and
        // after_<id>.txt under TS_DIR.
        val id = HSRecord.generateId()
        record = HSRecord(id, 1, System.currentTimeMillis() / 1000)
        filePath = "${TS_DIR}audio_$id.pcm"
        beforeTextPath = "${TS_DIR}before_$id.txt"
        afterTextPath = "${TS_DIR}after_$id.txt"
        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath
        HSRecordMgr.addRecord(record!!)

        // The callback is attached before port.start so that code 0 reaches asrCallback, which is
        // what starts recording.
        port.destroy()
        port = AiPortFactory.createAsrStream(true)
        port.setCallback(asrCallback)
        ttsQueue.setCallBack(ttsCallback)

        from = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        to = ServiceManager.getAiService().getTransAiLanguage("soundPlay")

        port.start(from.languageId, to.languageId, getProjectId(), true)
        soundPlayCallback?.onSoundStart()
    }

    /**
     * Runs only after the port reports code 0; if the recorder is busy by then, it reports failure
     * instead.
     */
    private fun startRecord() {
        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")
        if (RecordManger.isWorking()) {
            soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
            return
        }
        LogUtils.i(TAG, "start launch record...")
        RecordManger.startRecord(5, BaseApplication.getContext(), filePath) { stateCode, decibelLevel, data ->
            if (!isRecordTimeOut && checkTimeout()) {
                isRecordTimeOut = true
                isClickPause = true
                RecordManger.stopRecord()
                mHandler.post {
                    soundPlayCallback?.onRecordTimeout()
                }
                return@startRecord
            }
            // State 2 is forwarded as success on the main thread, while decibel and audio data are
            // handled on the recorder callback's own thread for every chunk.
            if (stateCode == 2) {
                mHandler.post { soundPlayCallback?.onRecordState(LAUNCH_RECORD_SUCCESS) }
            }
            soundPlayCallback?.onDecibel(decibelLevel)
            data?.let { data1 -> port.sendData(data1) }
        }
    }

    // 检查录音超时
    private fun checkTimeout(): Boolean {
        // For example, startTime 1000 and a current time of 8200 gives 7200, which meets the
        // limit.
        return System.currentTimeMillis() / 1000 - startTime >= MAX_RECORD_TIME
    }

    private val ttsCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            LogUtils.i(TAG, "ttsCallback $code")
        }
    }

    /**
     * Pair.first carries an index for codes 1 and 2 and a language id for code 7, and Pair.second
     * carries the text.
     */
    private val asrCallback = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {
            if (code == 0) { // 启动成功，开始录音
                startRecord()
            } else if (code == -2) { // 能量不足
                // Uses the last device's product id, or 0 if there is none, together with the
                // project id.
                val deviceModel=DeviceDao.getDevice( DeviceDao.getLastDeviceMac())
                var productId=deviceModel?.productId?:0
                EventMgr.getAiEnergyArrears().post(Pair(productId,getProjectId()))
                soundPlayCallback?.onRecordState(ENERGY_LESS)
            } else if (code == -1 || code == 3) { // 出错
                soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
            } else if (code == 1) { // 识别语音的结果
                LogUtils.i(TAG, "asr result: ${t.first} ${t.second}")
                // Empty results are neither written to file nor forwarded.
                if (!TextUtils.isEmpty(t.second)) {
                    val result = t.second
                    // Each line stores the index with its text through TxtStorage, appended to the
                    // file.
                    writeQueue.submit {
                        writeTxt(t.first, result, beforeTextPath)
                    }
                    soundPlayCallback?.onAsrResult(1, result)
                }
            } else if (code == 2) { // 识别语音翻译的结果
                LogUtils.i(TAG, "trans result: ${t.first} ${t.second} ${to.languageId}")
                if (!TextUtils.isEmpty(t.second)) {
                    val result = t.second
                    writeQueue.submit {
                        writeTxt(t.first, result, afterTextPath)
                    }
                    soundPlayCallback?.onTransResult(1, result)
                }
            } else if (code == 7) {// 识别语音翻译的结果,用于播放
                LogUtils.i(TAG, "languageId: ${t.first} ; result: ${t.second}")
                // Muted sessions drop code 7 text; otherwise the language id is passed as a
                // string.
                if (ttsQueue.isMute()) return // 静音时不播放
                ttsQueue.start(t.second, t.first.toString(), getProjectId())
            } else if (code == -3) { // 录音超时
                // Timeout reported by the port is handled like the local timeout, but
                // isRecordTimeOut is not set.
                isClickPause = true
                RecordManger.stopRecord()
                mHandler.post {
                    soundPlayCallback?.onRecordTimeout()
                }
            } else if (code == 5) { // 返回成段识别结果
                LogUtils.i(TAG, "asr result: ${t.second}")
                if (!TextUtils.isEmpty(t.second)) {
                    LogUtils.i(TAG, "asr isResume() ${isResume()}")
                    // Segment results are forwarded with flag 0, unlike code 1 and 2 results (flag
                    // 1), and are not written to file.
                    soundPlayCallback?.onAsrResult(0, t.second)
                }
            } else if (code == 6) { // 返回成段识别翻译结果
                LogUtils.i(TAG, "asr result: ${t.second}")
                if (!TextUtils.isEmpty(t.second)) {
                    LogUtils.i(TAG, "asr isResume() ${isResume()}")
                    soundPlayCallback?.onTransResult(0, t.second)
                }
            }

        }
    }

    /**
     * Appends one line per result on the IO dispatcher.
     */
    internal suspend fun writeTxt(index: Int, txt: String, path: String) = withContext(Dispatchers.IO) {
        val data = TxtStorage(index, txt)
        FileUtils.writeFileFromStringLine(path, data.toString(), true)
    }

    /**
     * Does nothing when both language ids match the stored ones; otherwise it updates from and to
     * and then tells the port.
     */
    fun setLanguageCode(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "from = ${from.languageId} ; to = ${to.languageId}")
        if (!isChangeLan(from, to)) return
        this.from = from
        this.to = to
        port.setLanguage(from.languageId, to.languageId)
    }

    /**
     * Leaves from and to unchanged; the listener calls setLanguageCode only after the port reports
     * true.
     */
    fun switchLanguage(from: AiLanguage, to: AiLanguage, callback: (Boolean) -> Unit) {
        if (!isChangeLan(from, to)) {
            LogUtils.d(TAG, "isChangeLan")
            callback(false)
            return
        }
        port.switchLanguage(from.languageId, to.languageId, callback)
    }

    private fun isChangeLan(from: AiLanguage, to: AiLanguage): Boolean {
        return (this.from.languageId != from.languageId || this.to.languageId != to.languageId)
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any device state other than connected ends the session and reports its duration.
                if (code != DeviceState.STATE_CONNECTED) {
                    pageEvent()
                    destroy()
                }
            } else if (type == EventType.TYPE_AI_LANGUAGE) {
                if (data == null) return
                val (event, from, to) = data as Triple<*, *, *>
                // Only events whose first element equals 29 and whose languages are both non-null
                // are acted on.
                if ((event as Number).toInt() != 29) return
                if (from == null || to == null) return
                from as AiLanguage
                to as AiLanguage
                switchLanguage(from, to) {
                    if (!it) return@switchLanguage
                    setLanguageCode(from, to)
                    soundPlayCallback?.onRefreshLanguage(from, to)
                }
            }
        }
    }

    /**
     * Leaves the listener registered by init() in place.
     */
    fun destroy() {
        removePortAndTts()
        soundPlayCallback = null
    }

    private fun removePortAndTts() {
        RecordManger.resetRecord()
        port.destroy()
        ttsQueue.destroy()
    }

    // 根据设备产品ID选择项目ID
    private fun getProjectId(): Int {
        // Maps the last device's product id to a project id, for example 25 gives 88104; no device
        // or an unlisted id gives 29.
        return when (DeviceDao.getLastDevice()?.productId ?: return 29) {
            7 -> 16
            25 -> 88104
            11 -> 57
            12 -> 39
            14 -> 80003
            15 -> 81003
            else -> 29
        }
    }
}
