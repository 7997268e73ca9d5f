/*
 * Runs one-shot speech translation as a singleton. Speech comes from the phone or jacket
 * microphone and is streamed through an ASR stream port, or typed text goes through a TS stream
 * port. Results reach every registered AiOneTransCallback. startRecord checks permission and busy
 * state, then realStart resets state, starts the countdown, takes audio focus and starts
 * RecordManger, whose ready signal starts transStreamPort. Both ports report into one shared
 * transStreamCallback, which turns numeric codes into listener events, clipboard copies and TTS
 * route and focus changes. Audio focus and the phone-broadcast subscription are held and released
 * together under one flag, and init loads the persisted switches and languages.
 */
package com.tormeria.module.ai.trans

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.VibrateUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.FlowBus
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.bean.OctStreamData
import com.tormeria.module.ai.port.ASRStreamPort
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.TSStreamPort
import com.tormeria.module.ai.subtitles.AiSubtitlesMgr
import com.tormeria.module.ai.subtitles.AiSubtitlesWindowMgr
import com.tormeria.module.play.AllPlayManager
import java.io.File

object JacketTransHelper {

    /**
     * Only TYPE_PHONE is compared anywhere, so isFromDevice treats any non-zero device type as the
     * jacket.
     */
    const val TYPE_JACKET = 2
    const val TYPE_PHONE = 0
    private const val TAG = "JacketTransHelper"

    //是否来自耳机
    private var mDeviceType = TYPE_PHONE
    //是否正在录音
    private var isRecording = false
    /**
     * Only reaches the ports when applyTtsRoute runs; restoreTtsRoute resets the ports to false
     * but leaves this flag as it is.
     */
    private var isTtsForceSpeaker = false
    //翻译的说的时间
    var recordDuration = 0
    private var isWorking = false

    /**
     * registerTranCallback skips duplicates, and unregisterTranCallback tears down TTS playback
     * when the list becomes empty.
     */
    var mCallbacks = mutableListOf<AiOneTransCallback>()

    /**
     * The ASR port handles recorded audio and the TS port handles typed text; both are started
     * with transStreamCallback, so their codes go to the same handler.
     */
    private var transStreamPort: ASRStreamPort = AiPortFactory.createASRStream()
    private var tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()

    /**
     * Drives the recording countdown; stopRecord and the recorder's end codes cancel it.
     */
    private val timerUtil: RxTimerUtil by lazy { RxTimerUtil() }

    /**
     * realStart clears both strings for each recording; code 2 pairs the new translation with
     * whatever sourceStr code 1 or transferLang last stored.
     */
    private var sourceStr = ""
    private var transStr = ""

    private var sourceLan = AiLanguage()
    private var transLan = AiLanguage()

    private var isBroadcast = true
    private var mTransSwitch = true
    private var mDisplayTransSwitch = true
    private var mMutualTransSwitch = false

    /**
     * 1 for recorded speech and 0 for typed text; it is reported with each translation answer
     * point.
     */
    private var transType = 1
    private var mClipboardManager: ClipboardManager? = null

    /**
     * RecordManger writes this PCM file and transStreamPort reads it; realStart deletes it first
     * so each recording starts empty.
     */
    private val savePath = AppPath.getVoiceExternalPath() + "/record/encode.pcm"

    /**
     * Makes requestAudioFocus and abandonAudioFocus idempotent, so repeated TTS codes never
     * register the focus callback or broadcast subscription twice.
     */
    private var isAudioFocusHeld = false

    /**
     * Subscribed only while focus is held; value 1 during a recording stops it with isReset =
     * isFromDevice(), so jacket recordings are discarded and phone recordings are still processed.
     */
    private val phoneBroadcastCallback = object : FlowBus.Callback<Int> {
        override fun onAction(t: Int) {
            LogUtils.d(TAG, "phoneBroadcastEvent = $t ; isRecording = ${isRecording()}")
            if (t == 1 && isRecording()) {
                stopRecord(isFromDevice())
            }
        }
    }

    /**
     * On focus loss, an active recording is stopped by the same reset rule; otherwise TTS playing
     * on either port is stopped and the speaker route restored.
     */
    private val mAudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            if (isRecording()) {
                stopRecord(isFromDevice())
            } else if (transStreamPort.isTtsPlaying() || tsStreamPort.isTtsPlaying()) {
                transStreamPort.stopTts()
                tsStreamPort.stopTts()
                restoreTtsRoute()
            }
        }

        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    /**
     * A connection of a last device with productId 4 re-sends the language pair. AI language
     * events must carry a Triple (the cast throws otherwise), and only a first value of 30 with
     * both languages present is applied.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    if (code == DeviceState.STATE_CONNECTED) {
                        val device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
                        if (device != null && 4 == device.productId) {
                            LogUtils.d(TAG, "connect jacket")
                            sendTranLanguage()
                        }
                    }
                }
                EventType.TYPE_AI_LANGUAGE -> {
                    if (data != null) {
                        val pair = data as Triple<*, *, *>
                        if ((pair.first as Number).toInt() == 30 && pair.second != null && pair.third != null) {
                            setAiLanguage(pair.second as AiLanguage, pair.third as AiLanguage)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Codes: 0 start, 1 recognised text, 2 translated text, -1 failure, -2 low energy, 10 to 13
     * TTS state. Any other code is ignored.
     */
    private val transStreamCallback = object :
        SimpleCallback<JacketTransHelper, OctStreamData>(this) {

        override fun onCallback(code: Int, t: OctStreamData?) {
            LogUtils.d(TAG, "transStreamCallback $code ; $t")
            when (code) {
                0 -> {
                    mCallbacks.forEach { it.onTranStart() }
                }
                1 -> {
                    val str = t?.text ?: ""
                    // An empty recognition result is reported as a failure with an empty reason,
                    // and sourceStr keeps its previous value.
                    if (TextUtils.isEmpty(str)) {
                        mCallbacks.forEach { it.onRecordFail("") }
                    } else {
                        sourceStr = str
                        mCallbacks.forEach { it.onRecordSuccess(sourceStr) }
                    }
                }
                2 -> {
                    val str = t?.text ?: ""
                    if (!TextUtils.isEmpty(str)) {
                        transStr = str
                        mCallbacks.forEach { it.onTranSuccess(sourceStr, transStr) }
                        // Clipboard copy happens only after listeners get the pair, and only for a
                        // non-empty translation.
                        copyContent(sourceStr, transStr)
                        DeviceBuryPointMgr.sendOneTransAnswerClick(
                            transType, sourceLan.languageId, transLan.languageId, transStr.length
                        )
                    } else {
                        mCallbacks.forEach { it.onTranFail() }
                    }
                }
                -1 -> {
                    // Failure releases focus and the forced speaker route before listeners hear of
                    // it, so neither stays held after an aborted session.
                    abandonAudioFocus()
                    restoreTtsRoute()
                    mCallbacks.forEach { it.onTranFail() }
                }
                10, 11, 12, 13 -> {
                    handleTtsState(code)
                }
                -2 -> {
                    abandonAudioFocus()
                    restoreTtsRoute()
                    mCallbacks.forEach { it.onEnergyLess() }
                }
            }
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // Registers for device state and AI language events, then restores the persisted switches
        // (display, broadcast and translation default on, mutual off) and the saved language pair.
        ServiceManager.getDeviceService().registerListener(
            callback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AI_LANGUAGE
        )
        mTransSwitch =
            CacheManager.getBoolean("jacket_one_trans_switch", true)
        isBroadcast =
            CacheManager.getBoolean("one_trans_broadcast_switch", true)
        mDisplayTransSwitch =
            CacheManager.getBoolean("jacket_one_trans_display_switch", true)
        mMutualTransSwitch =
            CacheManager.getBoolean("jacket_one_trans_mutual_trans_switch", false)
        sourceLan = ServiceManager.getAiService().getSourceAiLanguage("oneTrans")
        transLan = ServiceManager.getAiService().getTransAiLanguage("oneTrans")
        // This local savePath shadows the field: the ports' cache files live under tts_cache,
        // apart from the recording file.
        val savePath = File(AppPath.getVoiceExternalPath(), "tts_cache")
        transStreamPort.setCacheFile(File(savePath, "jacket_trans_asr.pcm"))
        tsStreamPort.setCacheFile(File(savePath, "jacket_trans_ts.pcm"))
    }

    /**
     * Turning forcing off restores the route immediately; turning it on only takes effect at the
     * next applyTtsRoute call.
     */
    fun setTtsForceSpeaker(forceSpeaker: Boolean) {
        isTtsForceSpeaker = forceSpeaker
        LogUtils.i(TAG, "setTtsForceSpeaker forceSpeaker=$forceSpeaker")
        if (!forceSpeaker) {
            restoreTtsRoute()
        }
    }

    /**
     * Persists the pair under the same key init reads, pushes it to the device over BLE and
     * notifies listeners.
     */
    fun setAiLanguage(source: AiLanguage, trans: AiLanguage) {
        LogUtils.d(TAG, "sourceLan = $source ; transLan = $trans")
        sourceLan = source
        transLan = trans
        ServiceManager.getAiService()
            .saveAiLanguage("oneTrans", sourceLan, transLan)
        sendTranLanguage()
        mCallbacks.forEach { it.onRefreshLanguage(sourceLan, transLan) }
    }

    fun getSourceLang(): AiLanguage {
        return sourceLan
    }

    fun getTransLang(): AiLanguage {
        return transLan
    }

    /**
     * 开始录音
     */
    fun startRecord(deviceType: Int = TYPE_PHONE) {
        LogUtils.i(TAG, "startRecord deviceType = $deviceType")
        //判定是否有权限
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            mCallbacks.forEach { it.onRecordFail("handlerRecord not Permission") }
            //获取权限
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {

                }

                override fun onDenied() {
                    ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip37))
                }

            }, Manifest.permission.RECORD_AUDIO)
            return
        }

        // Returns silently if either port is working, another recorder is active or a recording is
        // already running.
        if (isWorking() || isOtherWorking() || isRecording()) {
            LogUtils.d(TAG, "isWorking... mDeviceType = $mDeviceType")
            return
        }
        openPage()

        // Live subtitles are stopped whenever their status is non-zero, before recording begins.
        stopAiSubtitlesIfNeeded()
        realStart(deviceType)
    }

    private fun stopAiSubtitlesIfNeeded() {
        if (AiSubtitlesMgr.status != 0) {
            LogUtils.d(TAG, "stop aiSubtitles")
            AiSubtitlesMgr.stop()
            AiSubtitlesWindowMgr.stop()
        }
    }

    /**
     * 正式开始录音
     */
    private fun realStart(deviceType: Int = TYPE_PHONE) {
        isRecording = true
        recordDuration = 0
        transType = 1
        recordCountDown()
        transStreamPort.stopTts()
        tsStreamPort.stopTts()
        restoreTtsRoute()
        AllPlayManager.onPause()
        mDeviceType = deviceType
        sourceStr = ""
        transStr = ""
        mCallbacks.forEach { it.onRecordStart(isFromDevice()) }
        FileUtils.delete(savePath)
        requestAudioFocus()
        val context = BaseApplication.getContext()
        // Recorder code 2 is ignored, and code 0 with null data starts streaming. Any other code
        // ends the recording and resets the countdown label, and -1 also reports failure and stops
        // the ASR port in reset mode.
        RecordManger.startRecord(
            6, context, savePath
        ) { i, format, data ->
            when (i) {
                2 -> {}

                0 -> {
                    if (data == null) {
                        // The route is forced only when broadcasting and translation are both on,
                        // the same condition passed to the port as its broadcast flag.
                        if (isBroadcast && mTransSwitch) {
                            //翻译播报时设置tts播放路由
                            applyTtsRoute()
                        }
                        transStreamPort.start(
                            getProjectId(),
                            sourceLan.languageId.toString(),
                            transLan.languageId.toString(),
                            mTransSwitch, isBroadcast && mTransSwitch, mMutualTransSwitch,
                            savePath, callback = transStreamCallback
                        )
                        DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.ONE_TRANSLATE)
                    }
                }

                else -> {
                    timerUtil.cancel()
                    mCallbacks.forEach { it.onRecordCountDown("") }
                    isRecording = false
                    if (i == -1) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        mCallbacks.forEach {
                            it.onRecordFail("handlerRecord record audio fail")
                        }
                        transStreamPort.stop(true)
                    }
                }
            }
        }
        // Only jacket recordings vibrate, for 300 ms, after recording has been requested.
        if (mDeviceType == TYPE_JACKET) VibrateUtils.vibrate(300)
    }

    /**
     * 结束录音
     * stopRecord 进行数据处理，resetRecord 停止录音不解析数据
     * @param isReset 是否是停止录音不解析数据
     */
    fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        mCallbacks.forEach { it.onRecordCountDown("") }
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        mCallbacks.forEach { it.onRecordFinish() }
        if (isReset) {
            RecordManger.resetRecord()
        } else {
            RecordManger.stopRecord()
        }
        transStreamPort.stop(isReset)
        isRecording = false
        abandonAudioFocus()
        if (isReset) {
            restoreTtsRoute()
        }
    }

    /**
     * Empty text is ignored. Focus and route are taken up front only when the result will be
     * spoken, and the port gets false where the ASR path passes mTransSwitch.
     */
    fun transferLang(content: String) {
        if (TextUtils.isEmpty(content)) return
        mCallbacks.forEach { it.onTranStart() }
        isWorking = true
        sourceStr = content
        transType = 0
        if (isBroadcast && mTransSwitch) {
            applyTtsRoute()
            requestAudioFocus()
        }
        tsStreamPort.start(
            getProjectId(), sourceLan.languageId.toString(), transLan.languageId.toString(),
            content, false, isBroadcast && mTransSwitch, mMutualTransSwitch,
            callback = transStreamCallback
        )
        DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.ONE_TRANSLATE)
    }

    /**
     * Reads the two ports' states, not the isWorking field.
     */
    fun isWorking(): Boolean {
        return transStreamPort.isWorking() || tsStreamPort.isWorking()
    }

    fun isRecording(): Boolean {
        return isRecording
    }

    /**
     * 如果有录音在进行
     */
    fun isOtherWorking(): Boolean {
        return RecordAudioUtil.isWorking() || RecordManger.isWorking()
    }

    /**
     * 什么设备进行的录音
     */
    fun isFromDevice(): Boolean {
        return mDeviceType != TYPE_PHONE
    }

    /**
     * Each tick value l is shown as 61 - l seconds and stored in recordDuration; for example l =
     * 11 shows "50s". Once l is 1 or less the recording is stopped and processed.
     */
    private fun recordCountDown() {
        timerUtil.interval(0, 61) { l ->
            mCallbacks.forEach { it.onRecordCountDown("${61 - l.toInt()}s") }
            recordDuration = 61 - l.toInt()
            if (l <= 1) {
                stopRecord(false)
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    /**
     * 注册翻译回调
     */
    fun registerTranCallback(callback: AiOneTransCallback) {
        if (!mCallbacks.contains(callback))
            mCallbacks.add(callback)
    }

    /**
     * 注销回调
     */
    fun unregisterTranCallback(callback: AiOneTransCallback) {
        mCallbacks.remove(callback)
        if (mCallbacks.isEmpty()) {
            transStreamPort.stopTts()
            tsStreamPort.stopTts()
            abandonAudioFocus()
            restoreTtsRoute()
            transStreamPort.destroyPlayer(false)
            tsStreamPort.destroyPlayer(false)
        }
    }

    fun isTransSwitch() = mTransSwitch

    fun isMutualTransSwitch() = mMutualTransSwitch

    fun isBroadcastSwitch() = isBroadcast

    fun isDisplayTransSwitch() = mDisplayTransSwitch

    /**
     * Notifies all four switch listeners because broadcasting and the copied text both depend on
     * this switch; turning it off also stops TTS and releases focus.
     */
    fun refreshTransSwitch() {
        mTransSwitch = !mTransSwitch
        CacheManager.saveBoolean("jacket_one_trans_switch", mTransSwitch)
        if (!mTransSwitch) {
            transStreamPort.stopTts()
            tsStreamPort.stopTts()
            abandonAudioFocus()
            restoreTtsRoute()
        }
        mCallbacks.forEach {
            it.onTransSwitch()
            it.onDisplayTransSwitch()
            it.onBroadcastSwitch()
            it.onMutualTransSwitch()
        }
    }

    /**
     * Toggles and persists mutual translation; the new value is used when the next stream starts.
     */
    fun refreshMutualTransSwitch() {
        mMutualTransSwitch = !mMutualTransSwitch
        CacheManager.saveBoolean(
            "jacket_one_trans_mutual_trans_switch", mMutualTransSwitch
        )
        mCallbacks.forEach { it.onMutualTransSwitch() }
    }

    /**
     * Toggles and persists the display switch, which also changes what copyContent puts on the
     * clipboard.
     */
    fun refreshDisplayTransSwitch() {
        mDisplayTransSwitch = !mDisplayTransSwitch
        CacheManager.saveBoolean(
            "jacket_one_trans_display_switch", mDisplayTransSwitch
        )
        mCallbacks.forEach { it.onDisplayTransSwitch() }
    }

    /**
     * Turning broadcasting off stops current TTS at once, releases focus and restores the route.
     */
    fun refreshBroadcastSwitch() {
        isBroadcast = !isBroadcast
        CacheManager.saveBoolean("one_trans_broadcast_switch", isBroadcast)
        if (!isBroadcast) {
            transStreamPort.stopTts()
            tsStreamPort.stopTts()
            abandonAudioFocus()
            restoreTtsRoute()
        }
        mCallbacks.forEach { it.onBroadcastSwitch() }
    }

    fun refreshWindowSwitch() {
        mCallbacks.forEach { it.onWindowSwitch() }
    }

    /**
     * 10 forces the route and takes focus, 11 and 12 release both, and 13 takes focus only.
     */
    private fun handleTtsState(code:Int) {
        LogUtils.i(TAG, "tts callback code = $code")
        when (code) {
            10 -> {
                applyTtsRoute()
                requestAudioFocus()
            }

            11, 12 -> {
                abandonAudioFocus()
                restoreTtsRoute()
            }

            13 -> {
                requestAudioFocus()
            }
        }
    }

    /**
     * Both ports get the same setting because a session may play TTS from either one.
     */
    private fun applyTtsRoute() {
        LogUtils.i(TAG, "applyTtsRoute forceSpeaker=$isTtsForceSpeaker")
        transStreamPort.setForceSpeaker(isTtsForceSpeaker)
        tsStreamPort.setForceSpeaker(isTtsForceSpeaker)
    }

    private fun restoreTtsRoute() {
        LogUtils.i(TAG, "restoreTtsRoute")
        transStreamPort.setForceSpeaker(false)
        tsStreamPort.setForceSpeaker(false)
    }

    /**
     * The phone-broadcast subscription lives exactly as long as focus, so broadcasts are only
     * handled while the helper is active.
     */
    private fun requestAudioFocus() {
        if (isAudioFocusHeld) return
        isAudioFocusHeld = true
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    private fun abandonAudioFocus() {
        if (!isAudioFocusHeld) return
        isAudioFocusHeld = false
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    /**
     * Runs only when the cached window switch is on. The source text is included when display or
     * translation is off, and the translation is appended on a new line when present and
     * translation is on. Example: display off, translation on gives "source\ntranslation"; both on
     * gives only the translation.
     */
    private fun copyContent(sourceContent: String, transContent: String = "") {
        val isCopy =
            CacheManager.getBoolean("jacket_one_trans_window_switch", false)
        if (!isCopy) return
        val copyBuffer = StringBuilder()
        if (!isDisplayTransSwitch() || !isTransSwitch()) {
            copyBuffer.append(sourceContent)
        }
        if (!TextUtils.isEmpty(transContent) && isTransSwitch()) {
            if (!TextUtils.isEmpty(copyBuffer.toString())) copyBuffer.append("\n")
            copyBuffer.append(transContent)
        }
        LogUtils.d(TAG, "copy buffer = $copyBuffer")
        try {
            if (null == mClipboardManager) {
                mClipboardManager = BaseApplication.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }
            // The old clip is cleared first: clearPrimaryClip exists from API 28, so older
            // versions get an empty plain-text clip instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mClipboardManager?.clearPrimaryClip()
            } else {
                mClipboardManager?.setPrimaryClip(ClipData.newPlainText("", ""))
            }
            val clipData = ClipData.newPlainText(null, copyBuffer.toString())
            mClipboardManager?.setPrimaryClip(clipData)
        } catch (e: Exception) {
            LogUtils.e(TAG, "ClipboardManager error: ${e.message}")
        }
        // The BLE paste command and toast are sent even if the clipboard write threw, because they
        // sit outside the try block.
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendContentPaste())
        ToastUtils.showToast(
            BaseApplication.getContext()
                .getString(R.string.string_cpoy_clipboard_tip)
        )
    }

    /**
     * Navigates to the one-shot translation page only when it is not already the top activity and
     * the app is in the foreground.
     */
    private fun openPage() {
        val localClassName = ActivityUtils.getTopActivity().localClassName
        LogUtils.d(TAG, "topActivity = $localClassName")
        if (!localClassName.contains("OneTransActivity")) {
            if (AppUtils.isAppForeground()) {
                val context = BaseApplication.getContext()
                Navigator.start(context, "/jacket/oneTrans")
            }
        }
    }

    /**
     * Always sends TYPE_JACKET with the current language ids, whatever device type started the
     * recording.
     */
    fun sendTranLanguage() {
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendTransLangId(
                TYPE_JACKET,
                0,
                sourceLan.languageId,
                transLan.languageId
            )
        )
    }

    /**
     * Maps the last device's productId to the project id passed to both ports; no stored device or
     * an unlisted productId gives 30.
     */
    private fun getProjectId():Int {
        val device = DeviceDao.getLastDevice() ?: return 30
        return when (device.productId) {
            23 -> 88006
            25 -> 88105
            11 -> 58
            12 -> 40
            14 -> 80004
            15 -> 81004
            else -> 30
        }
    }


}
