/*
 * Runs a push-to-talk voice assistant. Device commands or UI calls record to a cached PCM file,
 * hand that file to a streaming ASR port, send the recognized text to an LLM client, and forward
 * streamed replies and TTS state to the currently selected WearFitAiCallback. Shared flags gate
 * re-entry: isRecording, isWorking, and the two record flags guarded by recordLock. A main-looper
 * Handler arms 30-second timeouts that each streamed chunk clears or re-arms. init() must run
 * first to wire the listeners, start() connects the LLM client, and stop() tears everything down.
 */
package com.tormeria.module.ai.robot

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bravalia.module.ai.chat.WearFitAiCallback
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.FlowBus
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ai.AiLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.SetLanguageUtil
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.bean.ChannelType
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.ZeroClient
import com.tormeria.module.ai.port.ZeroTTSClient
import com.tormeria.module.play.AllPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * All state below lives in this singleton, so every registered callback and caller shares the same
 * recording and connection flags.
 */
object WearFitAiMgr {
    private const val TAG = "WearFitAiMgr"

    /**
     * Timeout in milliseconds for an LLM reply, the start of TTS audio and standalone TTS
     * playback. Stream callbacks clear or re-arm it, so it measures silence rather than total
     * duration.
     */
    private const val INTERVAL = 30000L

    private var isFromDevice = false
    private var isRecording = false
    private var isWorking: Boolean = false

    /**
     * Set by the ASR callback's code 0 and cleared by its terminal codes. isShouldStopRecord reads
     * it to decide whether a cancelled recording must also be reset.
     */
    @Volatile
    private var shouldStartRecord = false

    /**
     * Raised by stopRecord and cleared by startRecord. Recorder and ASR callbacks check it so that
     * a callback arriving after a release or cancel neither reports a start nor launches ASR.
     */
    @Volatile
    private var shouldStopRecord = false

    private val transStreamPort = AiPortFactory.createASRStream2()
    private val zeroClient = AiPortFactory.createZero()
    private val zeroTtsClient = AiPortFactory.createZeroTTS()

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * HashMap iteration order is not insertion order, so the "last" key that getCallback falls
     * back to depends on hashing.
     */
    private var mCallbackMap = HashMap<String, WearFitAiCallback>()

    /**
     * One fixed file reused by every recording. realStart deletes it first, and startAsr passes
     * the same path to the ASR port.
     */
    private val savePath = AppPath.getAppCache() + "/record/audio_WearFit_ai_chat.pcm"

    private val recordLock = Any()


    private val timerUtil by lazy {
        RxTimerUtil()
    }

    /**
     * startAsr launches on this scope so the ASR start runs on the main thread after the language
     * lookup has run on IO.
     */
    private val mScope = MainScope()

    //是否刷新
    private var isRefresh = true

    //是否深度思考
    private var isDeepThink: Boolean

    //当前tag
    private var mCurrentTag: String = ""


    init {
        // stop() also resets this to true, so deep think is the default after every stop.
        isDeepThink = true
    }

    /**
     * Must be called before recording or connecting, otherwise device commands are not received
     * and LLM and TTS events are not forwarded. Every network event calls reStartConnect, which
     * reconnects only when its own conditions hold.
     */
    fun init() {
        //注册录音指令监听
        ServiceManager.getDeviceService().registerListener(
            callback, EventType.TYPE_RECORDING_OPERATE
        )
        zeroTtsClient.setCallback(mTtsCallback)
        zeroClient.setCallback(llmCallback)
        EventMgr.getNetWorkEvent().subscribe(this) {
            reStartConnect()
        }

    }

    /**
     * Handles device recording commands. Only maps whose "type" is 3 are acted on. A missing
     * "state" or "maxNum" makes the !! throw, and the catch only logs it.
     */
    private val callback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            try {
                type.let {
                    //录音指令事件
                    if (it == EventType.TYPE_RECORDING_OPERATE) {
                        val datas = data as MutableMap<String, Int>
                        val operate = datas["type"]
                        if (operate == 3) {
                            val state = datas["state"]!!
                            maxLength = datas["maxNum"]!!
                            operateRecord(state)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "record operate err")
            }
        }
    }

    private var maxLength = 300

    /**
     * Every device state starts recording with isFrom true, so audio goes through Bluetooth SCO
     * with no on-screen countdown. State 1 releases and keeps the audio for ASR, while state 3
     * cancels and resets.
     */
    private fun operateRecord(state: Int) {
        LogUtils.d(TAG, "operateRecord state = $state")
        when (state) {
            //长按开始录音
            0 -> startRecord("", true)
            //释放录音，结束
            1 -> stopRecord(false)
            2 -> {
                RecordManger.resetRecord()
                // The recorder was just reset, so the flag is cleared by hand; otherwise the
                // duplicate-start guard in startRecord would reject the restart.
                isRecording = false
                startRecord("", true)
            }
            //长按,中指上滑到取消区域
            3 -> stopRecord(true)
            else -> {}
        }
    }


    /**
     * Returns early when the connect status is 1. Otherwise it fetches the LLM config
     * asynchronously for the last device's MAC, language id and code, using an empty code when
     * none exists. A null config shows a toast and reports status -1.
     */
    fun start() {
        val status = zeroClient.getConnectStatus()
        if (status == 1) return
        val last = DeviceDao.getLastDevice()
        val code = last?.code
        val language = SetLanguageUtil.getLanguageIdV2().toString()
        DeviceChannel.getAppLLMConfig(
            DeviceDao.getLastDeviceMac(),
            language,
            if (!TextUtils.isEmpty(code)) code!! else ""
        ) {
            if (it == null) {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_1026_1))
                getCallback()?.onConnectStatusChange(-1)
                return@getAppLLMConfig
            }
            val mac = DeviceDao.getLastDeviceMac()
            // The !! throws if no last device MAC is stored.
            zeroClient.start(it, isDeepThink = isDeepThink, isRefresh = isRefresh, mac = mac!!, channelType = getChannel(mac))
            // Cleared after the first successful start, so later reconnects do not refresh until
            // stop(true) sets it again.
            isRefresh = false
        }
    }

    /**
     * Cancels every pending timeout and stops TTS, LLM, recorder and ASR. isReset false keeps
     * isRefresh unchanged, which lets switchDeepThink restart without a refresh.
     */
    fun stop(isReset: Boolean = true) {
        mHandler.removeCallbacksAndMessages(null)
        zeroTtsClient.stop()
        zeroClient.stop()
        RecordManger.stopRecord()
        transStreamPort.stop(true)
        isRecording = false
        isWorking = false
        isDeepThink = true
        if (isReset) {
            isRefresh = true
        }
    }

    /**
     * Clears any earlier stop request first so this recording's callbacks are not suppressed. An
     * empty tag makes getCallback fall back to the last map key. A missing permission reports
     * failure before the busy guard is checked.
     */
    fun startRecord(tag: String, isFrom: Boolean) {
        LogUtils.i(TAG, "startRecord = $tag")
        synchronized(recordLock) {
            this.shouldStopRecord = false
        }
        mCurrentTag = tag
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            getCallback()?.onRecordFail()
            return
        }

        //避免重复点击
        if (isRecording() || isOtherWorking() || isWorking()) {
            LogUtils.d(TAG, "isWorking...")
            return
        }
        realStart(isFrom)
    }

    /**
     * Raises the stop flag so pending recorder and ASR callbacks bail out. isReset true cancels:
     * it resets the recorder and reports finish. isReset false releases: it reports onAsrStart if
     * ASR or the recorder is still running, then stops the recorder normally. Either way audio
     * focus and phone-state listening end here.
     */
    fun stopRecord(isReset: Boolean) {
        synchronized(recordLock) {
            this.shouldStopRecord = true
        }
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        getCallback()?.onRecordCountDown("")
        ScoControl.stopBluetoothSco()
        if (isReset) {
            RecordManger.resetRecord()
            getCallback()?.onRecordFinish()
        } else {
            if (transStreamPort.isWorking || RecordManger.isWorking()) getCallback()?.onAsrStart()
            RecordManger.stopRecord()
        }
        transStreamPort.stop(isReset)
        isRecording = false
        abandonAudioFocus()
    }

    /**
     * A device start uses Bluetooth SCO, and an app start shows the countdown instead. Other
     * playback and TTS are paused before recording so they are not captured.
     */
    private fun realStart(isFromDevice: Boolean) {
        isRecording = true
        //蓝牙录音
        if (isFromDevice) {
            ScoControl.startBluetoothSco()
        } else {
            recordCountDown()
        }
        ServiceManager.getAiService().stopPlayTts()
        AllPlayManager.onPause()
        this.isFromDevice = isFromDevice
        FileUtils.delete(savePath)
        requestAudioFocus()
        RecordManger.startRecord(
            106, BaseApplication.getContext(), savePath
        ) { code, _, bytes ->
            //开始录音
            if (code == 2) {
                if (isShouldStopRecord()) {
                    return@startRecord
                }
                getCallback()?.onRecordStart()
            } else {
                //录音结束
                if (code == 0) {
                    if (isShouldStopRecord()) {
                        return@startRecord
                    }
                    // A code 0 that carries bytes does nothing here; only a null-bytes code 0
                    // launches ASR.
                    if (bytes == null) {
                        startAsr()
                    }
                } else {
                    timerUtil.cancel()
                    getCallback()?.onRecordCountDown("")
                    isRecording = false
                    if (code == -1) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        getCallback()?.onRecordFail()
                        transStreamPort.stop(true)
                    }
                }
            }
        }
    }

    /**
     * When a stop is pending and ASR has already reported code 0, the recorder is also reset.
     * stopRecord re-enters recordLock, which works because JVM monitors are reentrant.
     */
    private fun isShouldStopRecord(): Boolean {
        synchronized(recordLock) {
            if (this.shouldStopRecord) {
                LogUtils.d(TAG, "Record cancelled")
                if (shouldStartRecord) stopRecord(true)
                return true
            }
            return false
        }
    }

    //开始识别
    private fun startAsr() {
        // The stop flag is checked again after the IO hop, because a release or cancel can arrive
        // while the language id is being looked up.
        mScope.launch(Dispatchers.Main) {
            val languageId = withContext(Dispatchers.IO) {
                AiLanguageMgr.getLanguageId(12, 175)
            }
            if (isShouldStopRecord()) {
                getCallback()?.onRecordFinish()
                return@launch
            }
            transStreamPort.start(
                12, languageId.toString(), savePath, transStreamCallback
            )
        }


    }

    fun startPlayTts(text: String) {
        zeroTtsClient.start(text)
    }

    fun stopPlayTts() {
        zeroTtsClient.stop()
    }

    /**
     * Each tick shows 61 minus the tick value, in seconds. Once the tick value is at most 1,
     * recording is released with stopRecord(false), so the audio still reaches ASR, and a timeout
     * is reported.
     */
    private fun recordCountDown() {
        timerUtil.cancel()
        timerUtil.interval(0L, 61) { time ->
            val remainTime = 61 - time.toInt()
            getCallback()?.onRecordCountDown("${remainTime}s")
            //剩余1s时结束录音
            if (time <= 1) {
                stopRecord(false)
                getCallback()?.onRecordTimeout()
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    /**
     * The first callback registered for a tag wins; later registrations under the same tag are
     * ignored.
     */
    fun registerCallback(tag: String, callback: WearFitAiCallback) {
        if (!mCallbackMap.containsKey(tag)) {
            mCallbackMap[tag] = callback
        }
    }

    fun unregisterCallback(tag: String) {
        if (mCallbackMap.containsKey(tag)) {
            mCallbackMap.remove(tag)
        }
    }

    fun setTag(tag: String) {
        this.mCurrentTag = tag
    }

    /**
     * Returns null when nothing is registered, or when the current tag has no entry. Every
     * getCallback()?. call then silently does nothing.
     */
    private fun getCallback(): WearFitAiCallback? {
        if (mCallbackMap.isEmpty()) {
            return null
        }
        return if (TextUtils.isEmpty(mCurrentTag)) {
            mCallbackMap[mCallbackMap.keys.last()]
        } else {
            mCallbackMap[mCurrentTag]
        }
    }

    /**
     * isWorking stays true until onLLMResult or the timeout clears it, and startRecord refuses new
     * recordings meanwhile.
     */
    fun sendData(content: String) {
        zeroClient.sendText(content)
        //设置超时的超时时间
        mHandler.postDelayed(mLLmRunnable, INTERVAL)
        isWorking = true
    }

    fun switchDeepThink() {
        // The old value is captured before stop(), because stop resets isDeepThink to true. For
        // example, true is captured, stop sets true, the flag becomes false, and start connects
        // without deep think.
        val deep = isDeepThink
        stop(false)
        isDeepThink = !deep
        start()
    }


    /**
     * ASR codes: 0 marks ASR as started. 1 carries the final text: non-empty text is shown and
     * sent to the LLM, and empty text counts as a failure. -1, -2 and -5 report a problem, and 3
     * only clears the started mark.
     */
    private val transStreamCallback = object : BaseCallback<TSTBean>() {
        override fun callback(code: Int, bean: TSTBean?) {
            LogUtils.i("WearFitAiMgr", "transStreamCallback $code ; $bean")
            when (code) {
                0 -> {
                    synchronized(recordLock) {
                        shouldStartRecord = true
                    }
                }
                1 -> {
                    val text = bean?.asr_results?.text ?: ""
                    if (!TextUtils.isEmpty(text)) {
                        getCallback()?.onAsrResult(text)
                        sendData(text)
                    } else {
                        getCallback()?.onRecordFail()
                    }
                }
                -1 -> {
                    LogUtils.i(TAG, "ASR_STATUS_ERR")
                    getCallback()?.onRecordFail()
                    synchronized(recordLock) {
                        shouldStartRecord = false
                    }
                }
                -2 -> {
                    getCallback()?.onEnergyLess()
                    synchronized(recordLock) {
                        shouldStartRecord = false
                    }
                }
                3 -> {
                    synchronized(recordLock) {
                        shouldStartRecord = false
                    }
                }
                -5 -> {
                    LogUtils.i(TAG, "ASR_STATUS_CANCEL")
                    getCallback()?.onRecordFail()
                    synchronized(recordLock) {
                        shouldStartRecord = false
                    }
                }
            }
        }
    }

    /**
     * Fires 30 seconds after the last send or LLM chunk. Clearing isWorking lets a new recording
     * start.
     */
    private val mLLmRunnable = Runnable {
        LogUtils.d(TAG, "llm超时")
        getCallback()?.onLLMTimeout()
        isWorking = false
    }
    /**
     * Armed by onTtsStart and cleared by the first TTS chunk or by onTtsEnd. It only reports the
     * timeout and does not stop playback.
     */
    private val mTtsRunnable = Runnable {
        LogUtils.d(TAG, "tts超时")
        getCallback()?.onTtsTimeout()
    }

    /**
     * Used for standalone startPlayTts playback; unlike mTtsRunnable it also stops the TTS client.
     */
    private val mPlayTtsRunnable = Runnable {
        LogUtils.d(TAG, "单独播报Tts超时")
        zeroTtsClient.stop()
        getCallback()?.onTtsTimeout()
    }

    private val mTtsCallback = object : ZeroTTSClient.OnTtsCallback {
        override fun onStatusChange(status: Int) {
            LogUtils.d(TAG, "ttsCallback onStatusChange: $status")
            if (status == -1) {
                getCallback()?.onTtsPlayChange(false)
            }
        }

        override fun onPlayChange(isPlaying: Boolean) {
            LogUtils.d(TAG, "ttsCallback onPlayChange: $isPlaying ")
            // The old timeout is removed before a new one is posted, so only one is ever pending.
            // Stopping playback just cancels it.
            mHandler.removeCallbacks(mPlayTtsRunnable)
            getCallback()?.onTtsPlayChange(isPlaying)
            //如果在30秒内没有收到流式数据，则超时
            if (isPlaying) {
                mHandler.postDelayed(mPlayTtsRunnable, INTERVAL)
            }
        }

        override fun onTtsStream() {
           //收到流式数据后，移除播报时的超时
            mHandler.removeCallbacks(mPlayTtsRunnable)
        }
    }

    private val llmCallback = object : ZeroClient.OnLLMCallback {
        // A status of -1 (disconnected) triggers a reconnect attempt after the status has been
        // forwarded.
        override fun onStatusChange(status: Int) {
            LogUtils.d(TAG, "onStatusChange status: $status")
            getCallback()?.onConnectStatusChange(status)
            if (status == 0) {

            } else if (status == -1) {
                //连接断开
                reStartConnect()
            }
        }

        override fun onAsrStream(text: String) {
            LogUtils.d(TAG, "onAsrStream text: $text")
        }

        override fun onAsrResult(text: String) {
            LogUtils.d(TAG, "onAsrResult text: $text")
        }

        override fun onLLMStream(text: String) {
            LogUtils.d(TAG, "onLLMStream text: $text")
            // Re-armed on every chunk. For example, chunks at 0 s and 25 s move the deadline to 55
            // s.
            mHandler.removeCallbacks(mLLmRunnable)
            getCallback()?.onLLMStream(text)
            mHandler.postDelayed(mLLmRunnable, INTERVAL)
        }

        override fun onLLMResult(text: String) {
            LogUtils.d(TAG, "onLLMResult text: $text")
            mHandler.removeCallbacks(mLLmRunnable)
            getCallback()?.onLLMResult(text)
            isWorking = false
        }

        override fun onTtsStart() {
            // Once TTS starts, the LLM timeout is replaced by the TTS timeout.
            mHandler.removeCallbacks(mLLmRunnable)
            mHandler.postDelayed(mTtsRunnable, INTERVAL)
            getCallback()?.onTtsPlayChange(true)
        }

        override fun onTtsEnd() {
            mHandler.removeCallbacks(mLLmRunnable)
            mHandler.removeCallbacks(mTtsRunnable)
            getCallback()?.onTtsPlayChange(false)
        }

        override fun onTtsStream() {
            //收到流式数据后，移除播报时的超时
            mHandler.removeCallbacks(mTtsRunnable)
        }

        override fun onFunctionCall(funcName: String, payload: JSONObject) {
        }

        override fun onFail() {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_1026_1))
        }

        override fun onAsrStatus(isOpen: Boolean) {}
    }

    /**
     * Busy while waiting for the LLM, or while ASR is still running after recording has ended.
     */
    fun isWorking(): Boolean {
        return isWorking || (!isRecording && transStreamPort.isWorking)
    }

    fun isFromDevice(): Boolean {
        return isFromDevice
    }

    fun isRecording(): Boolean {
        return isRecording
    }

    fun isDeepThinking(): Boolean {
        return isDeepThink
    }

    fun getConnectStatus(): Int {
        return zeroClient.getConnectStatus()
    }

    fun isOtherWorking(): Boolean {
        return RecordAudioUtil.isWorking() || RecordManger.isWorking()
    }

    /**
     * 按住录音监听通话状态
     */
    private val phoneBroadcastEvent =
        object : FlowBus.Callback<Int> { override fun onAction(phoneBroadcastEvent: Int) {
            // An event value of 1 stops recording. Passing isFromDevice() as isReset cancels a
            // device recording but releases an app recording to ASR.
            LogUtils.d(TAG, "phoneBroadcastEvent = " + phoneBroadcastEvent + " ; isRecording = " + (isRecording()))
            if (phoneBroadcastEvent == 1) {
                if (isRecording()) {
                    stopRecord(isFromDevice())
                }
            }
        } }


    /**
     * Paired with abandonAudioFocus in stopRecord, so phone events and focus loss are only
     * observed while a recording is in progress.
     */
    private fun requestAudioFocus() {
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastEvent)
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    private val mAudioFocusCallback: AudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            // Uses the same cancel-or-release choice as the phone event handler.
            if (isRecording()) stopRecord(isFromDevice())
        }

        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    private fun abandonAudioFocus() {
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }


    /**
     * Reconnects only when the status is -1, a network is available, and the top activity's class
     * name contains "WearFitAiActivity". start() runs one second later.
     */
    private fun reStartConnect() {
        val className = ActivityUtils.getTopActivity()?.localClassName ?: ""
        val isNotConnect = zeroClient.getConnectStatus() == -1
        val net = SystemUtils.hasNetwork()
        val isOnWearFitAi = className.contains("WearFitAiActivity")
        LogUtils.d(TAG, "isNotConnect = " + isNotConnect + " ; net = " + net + " ; isOnWearFitAi = " + isOnWearFitAi)
        //断联重连
        if (isNotConnect && net && isOnWearFitAi) {
            mHandler.postDelayed({
                start()
            }, 1000)
        }
    }

    /**
     * Maps the stored device's productId to a channel code. For example, 23 gives HEADSET, while
     * an unknown device (-1) or any unlisted id gives APP.
     */
    private fun getChannel(mac: String): String {
        val device = DeviceDao.getDevice(mac)
        val productId = device?.productId ?: -1
        return when (productId) {
            //手表
            0 -> {
                ChannelType.WATCH.code
            }

            //耳机
            7, 23 -> {
                ChannelType.HEADSET.code
            }

            //音响
            2 -> {
                ChannelType.SOUND.code
            }

            //眼镜
            11 -> {
                ChannelType.GLASSES.code
            }

            else -> {
                ChannelType.APP.code
            }
        }
    }

}
