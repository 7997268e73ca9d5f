/*
 * Runs one-way speech translation: it records from the phone microphone or from a connected
 * device, gets recognized and translated text back from two streaming ports, and can speak the
 * results through TTS. Device commands arrive through the OnEventListener that init registers, and
 * they drive the same start and stop paths that the app calls directly. Results go to the
 * AiOneTransCallback registered under currTag and, while mDeviceType is not the phone, also to the
 * device as BLE orders. init must run first so the listener, the stored languages, the mute state
 * and the TTS cache files are in place.
 */
package com.tormeria.module.ai.trans

import android.Manifest
import android.text.TextUtils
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
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.FlowBus
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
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
import com.tormeria.module.ai.AiLanguageMgr
import com.tormeria.module.ai.bean.OctStreamData
import com.tormeria.module.ai.port.ASRStreamPort
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.TSStreamPort
import com.tormeria.module.ai.subtitles.AiSubtitlesMgr
import com.tormeria.module.ai.subtitles.AiSubtitlesWindowMgr
import com.tormeria.module.play.AllPlayManager
import java.io.File

/**
 *desc：单程翻译帮助类
 */
object AiOneTransHelper {

    private const val TAG = "AiOneTransHelper"

    /**
     * mDeviceType takes these values; isFromDevice treats any value other than TYPE_PHONE as a
     * device session, which decides whether results are also sent over BLE.
     */
    private const val TYPE_PHONE = 0
    private const val TYPE_SOUND = 1

    /**
     * Set in realStart and cleared by stopRecord or by any recorder state that ends recording;
     * startRecord refuses to start while it is true.
     */
    private var isRecording = false
    private var mDeviceType = TYPE_PHONE
    /**
     * Holds the number last shown by the countdown, which is 61 minus the timer tick; realStart
     * zeroes it, and device sessions run no countdown, so it stays 0 for them.
     */
    var recordDuration = 0

    /**
     * Only the entry under currTag is notified; the ?. calls silently drop events when no callback
     * is registered under that tag.
     */
    private val callbackMap = mutableMapOf<String, AiOneTransCallback>()
    /**
     * A recording command from the device sets this to the last device MAC after the command runs,
     * so callbacks fired while that recording starts still go to the previous tag.
     */
    private var currTag = ""

    /**
     * Both ports report through transStreamCallback, so their result codes share one handler.
     */
    private val transStreamPort: ASRStreamPort = AiPortFactory.createASRStream()
    private val tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()

    /**
     * Drives the countdown for phone recordings only; stopRecord and every recorder state that
     * ends recording cancel it.
     */
    private val timerUtil: RxTimerUtil by lazy { RxTimerUtil() }
    /**
     * Length limit sent to the device along with source text and results; each device recording
     * command overwrites it with its "maxNum" value.
     */
    private var maxLength = 500

    /**
     * Latest recognized and translated text; realStart clears both, and an empty transStr makes
     * startPlayOrStopTts do nothing.
     */
    private var sourceStr = ""
    private var transStr = ""

    private var sourceLan = AiLanguage()
    private var transLan = AiLanguage()

    /**
     * The recorder writes here and the ASR port is given the same path; realStart deletes the file
     * before each recording.
     */
    private val savePath = "${AppPath.getVoiceExternalPath()}/record/encode.pcm"

    /**
     * Persisted TTS switch; it is always mirrored as the inverse mute flag on both ports.
     */
    private var isBroadcast = true

    /**
     * Loads the saved switch (default true) and the stored "oneTrans" languages, and gives each
     * port its own PCM cache file, which replayLastTts later depends on.
     */
    fun init() {
        ServiceManager.getDeviceService()
            .registerListener(callback, EventType.TYPE_RECORDING_OPERATE,EventType.TYPE_DEVICE_STATE,EventType.TYPE_AI_LANGUAGE)

        isBroadcast = CacheManager.getBoolean("sound_one_trans_broadcast_switch", true)
        transStreamPort.setMute(!isBroadcast)
        tsStreamPort.setMute(!isBroadcast)
        sourceLan = ServiceManager.getAiService().getSourceAiLanguage("oneTrans")
        transLan = ServiceManager.getAiService().getTransAiLanguage("oneTrans")
        //设置TTS缓存文件
        val cacheDir = File(AppPath.getVoiceExternalPath(), "tts_cache")
        transStreamPort.setCacheFile(File(cacheDir, "one_trans_asr.pcm"))
        tsStreamPort.setCacheFile(File(cacheDir, "one_trans_ts.pcm"))
    }

    private fun handleTtsStateForDevice(code: Int) {
        if (!isFromDevice()) return
        // Only TTS codes 10 to 13 reach here: 10 and 13 report state 1 and 11 and 12 report state
        // 0, so code 13 sends state 1.
        val state = if (code == 10 || code == 13) 1 else 0
        ServiceManager.getDeviceService()
            .sendData(AiTransOrder.sendTtsPlayState(getDeviceType(), 0, state))
    }

    fun stopPlayTts() {
        LogUtils.d(TAG, "stopPlayTts")
        transStreamPort.stopTts()
        tsStreamPort.stopTts()
    }

    private fun operateRecord(state: Int) {
        LogUtils.d(TAG, "operateRecord state = $state")
        // State 2 resets the recorder and clears isRecording before starting again, because the
        // isRecording guard in startRecord would otherwise reject the restart; unknown states are
        // ignored.
        when (state) {
            0 -> {
                startRecord(TYPE_SOUND)
            }

            1 -> {
                // A plain stop keeps the recorded audio, so the ASR port can finish with it.
                stopRecord(false)
            }

            2 -> {
                RecordManger.resetRecord()
                isRecording = false
                startRecord(TYPE_SOUND)
            }
            3 -> {
                // isFromApp false makes stopRecord switch mDeviceType back to the phone before its
                // device check, so this reset sends no BLE error.
                stopRecord(true, false)
            }
        }
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                try {
                    // A wrong data type, or a missing "state" or "maxNum", throws here; the catch
                    // only logs it, so the command is dropped.
                    val map = (data as MutableMap<String, Any>)
                    val itemType = map["type"] as Int?
                    if (itemType != null && itemType == 6) {
                        val state: Int = map["state"] as Int
                        maxLength = map["maxNum"] as Int
                        operateRecord(state)
                        setCurrentTag(DeviceDao.getLastDeviceMac())
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG,"record operate err")
                }

            } else if (type == EventType.TYPE_DEVICE_STATE) {
                if (code == DeviceState.STATE_CONNECTED) {
                    //连接的是声卡或者手表
                    val model = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
                    // Languages are pushed without the watch language-id order, and not at all for
                    // product ids 7, 23, 12 and 11 or when no stored device matches the MAC.
                    if (model != null &&
                        (7 != model.productId &&
                                23 != model.productId &&
                                12 != model.productId &&
                                11 != model.productId )
                        ) {
                        LogUtils.d(TAG, "connect sound or watch")
                        sendTranLanguage(false)
                    }
                } else if (code == DeviceState.STATE_CONNECT_FAIL || code == DeviceState.STATE_NO_CONNECTION) {
                    //如果该蓝牙丢失的时候是录音中的任务那么就发送停止录音的信息,然后翻译或者其他的按钮都停止录音并且重置状态
                    if (isRecording) stopRecord(true, false)
                    // After the link is lost, both ports stop with reset and TTS stops, so nothing
                    // keeps running for a device that is gone.
                    if (transStreamPort.isWorking()) transStreamPort.stop(true)
                    if (tsStreamPort.isWorking()) tsStreamPort.stop(true)
                    transStreamPort.stopTts()
                    tsStreamPort.stopTts()
                }
            } else if (type == EventType.TYPE_AI_LANGUAGE && data != null) {
                // The first element is a type number, and type 17 is ignored; the second and third
                // elements are the source and target languages.
                val languageType = (data as Triple<*, *, *>)
                if ((languageType.first as Number).toInt() != 17){
                    if (languageType.second != null && languageType.third != null){
                        setAiLanguage(languageType.second as AiLanguage,languageType.third as AiLanguage)
                    }else{
                        //未携带语言时重新发送当前语言
                        LogUtils.i(TAG,"sendTranLanguage")
                        sendTranLanguage()
                    }
                }
            }
        }
    }

    /**
     * Saves the pair under "oneTrans", pushes it to the device with ids included, then refreshes
     * the current UI callback.
     */
    fun setAiLanguage(source: AiLanguage, trans: AiLanguage) {
        LogUtils.d(TAG, "sourceLan = $source ; transLan = $trans")
        sourceLan = source
        transLan = trans
        ServiceManager.getAiService().saveAiLanguage("oneTrans", sourceLan, transLan)
        sendTranLanguage()
        callbackMap[currTag]?.onRefreshLanguage(sourceLan, transLan)
    }

    fun getSourceLang(): AiLanguage {
        return sourceLan
    }

    fun getTransLang(): AiLanguage {
        return transLan
    }

    /**
     * Language names always go out; with isSend false the call returns before the order carrying
     * the numeric language ids.
     */
    fun sendTranLanguage(isSend:Boolean = true) {
        val context = BaseApplication.getContext()
        ServiceManager.getDeviceService()
            .sendData(AiTransOrder.sendSourceLan(AiLanguageMgr.getLanguageStr(context, sourceLan)))
        ServiceManager.getDeviceService()
            .sendData(AiTransOrder.sendTransLan(AiLanguageMgr.getLanguageStr(context, transLan)))
        if (!isSend){
            return
        }
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendTransLangId(
                getDeviceType(), 0,
                sourceLan.languageId,
                transLan.languageId
            )
        )
    }

    /**
     * 开始录音
     * @param deviceType 设备 0手机 1声卡
     */
    fun startRecord(deviceType: Int = TYPE_PHONE) {
        LogUtils.i(TAG, "startRecord deviceType = $deviceType")

        // Without microphone permission it reports failure and asks for the permission; a later
        // grant does not resume recording, so the caller has to start again. Device sessions get
        // failure code 2.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            callbackMap[currTag]?.onRecordFail("handlerRecord not Permission")
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onDenied() {
                    ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip37))
                }

                override fun onGranted() {

                }
            }, Manifest.permission.RECORD_AUDIO)
            if (deviceType != TYPE_PHONE) sendFailBle(2)
            return
        }

        // Busy means either port is working, another recorder is active or a recording is already
        // running; a device asking then gets code 255.
        if (isWorking() || isOtherWorking() || isRecording()) {
            LogUtils.d(TAG, "isWorking... mDeviceType = $mDeviceType")
            if (deviceType != TYPE_PHONE) sendFailBle(255)
            return
        }

        realStart(deviceType)
    }

    private fun stopAiSubtitlesIfNeeded(){
        if (AiSubtitlesMgr.status != 0) {
            LogUtils.d(TAG, "stop aiSubtitles")
            AiSubtitlesMgr.stop()
            AiSubtitlesWindowMgr.stop()
        }
    }

    /**
     * The order matters: subtitles stop and isRecording is set before anything else, and
     * mDeviceType is set before onRecordStart so the callback sees the new source. Phone sessions
     * start the countdown and device sessions start Bluetooth SCO instead.
     */
    private fun realStart(deviceType: Int = TYPE_PHONE) {
        stopAiSubtitlesIfNeeded()//关闭ai字幕
        isRecording = true
        if (deviceType == TYPE_PHONE){
            recordCountDown()
        }else{
            ScoControl.startBluetoothSco()
        }

        transStreamPort.stopTts()
        tsStreamPort.stopTts()
        AllPlayManager.onPause()//其他页面中播放音频也需要暂停
        mDeviceType = deviceType
        sourceStr = ""
        transStr = ""
        recordDuration = 0

        callbackMap[currTag]?.onRecordStart(isFromDevice())

        FileUtils.delete(savePath)
        requestAudioFocus()

        RecordManger.startRecord(
            6,
            BaseApplication.getContext(),
            savePath
        ) { state, value, bs ->
            val recordState = state.toInt()
            val recordValue = value.toInt()
            if (recordState == 2) {
                return@startRecord
            }

            if (recordState == 0) {
                if (bs == null) {
                    transStreamPort.start(
                        getProjectId(), sourceLan.languageId.toString(), transLan.languageId.toString(),
                        !isFromDevice(), isBroadcast, true, savePath,
                        callback = transStreamCallback
                    )
                    DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.ONE_TRANSLATE)
                }
                return@startRecord
            }

            timerUtil.cancel()
            callbackMap[currTag]?.onRecordCountDown("")

            isRecording = false

            //录音失败 不进行语音识别
            if (recordState == -1) {
                LogUtils.i(TAG, "handlerRecord record audio fail")
                callbackMap[currTag]?.onRecordFail("handlerRecord record audio fail")
                transStreamPort.stop(true)
                if (isFromDevice()) {
                    ServiceManager.getDeviceService()
                        .sendData(AiTransOrder.sendTransErrorState(1))
                    sendFailBle(0)
                }
                return@startRecord
            }
        }

    }

    /**
     * 停止录音
     * @param isFromApp 停止结果是否是从app中直接调用的
     */
    fun stopRecord(isReset: Boolean, isFromApp: Boolean = true) {
        // With isReset true the recording is discarded and the port is stopped with reset; with
        // false the recorder stops normally and port.stop(false) lets the stream finish. Either
        // way SCO stops, isRecording clears and audio focus is released.
        timerUtil.cancel()

        LogUtils.i(TAG, "stopRecord isReset: $isReset")

        callbackMap[currTag]?.onRecordCountDown("")
        callbackMap[currTag]?.onRecordFinish()

        ScoControl.stopBluetoothSco()

        // The device error check reads mDeviceType after the isFromApp branch, so only
        // app-initiated resets of a device session send error state 1 and code 0.
        if (isReset) {
            RecordManger.resetRecord()
            if (!isFromApp) {
                mDeviceType = 0
            }
            if (isFromDevice()) {
                ServiceManager.getDeviceService()
                    .sendData(AiTransOrder.sendTransErrorState(1))
                sendFailBle(0)
            }
        } else {
            RecordManger.stopRecord()
        }
        transStreamPort.stop(isReset)

        isRecording = false

        // Pairs with requestAudioFocus in realStart and also removes the phone-event subscription.
        abandonAudioFocus()
    }

    /**
     * 翻译
     */
    fun transferLang(content:String? = sourceStr) {
        transStreamPort.stopTts()
        tsStreamPort.stopTts()
        callbackMap[currTag]?.onTranStart()
        if (isFromDevice()) {
            ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransState(0))
        }
        tsStreamPort.start(
            getProjectId(),
            sourceLan.languageId.toString(),
            transLan.languageId.toString(),
            content ?: "",
            isTts = isBroadcast,
            callback = transStreamCallback)
        DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.ONE_TRANSLATE)
    }

    /**
     * The device is first told translation ended (state 1), then gets either error state 0 with
     * the result or error state 3 when the result is empty.
     */
    private fun dealTransResult(transResult: String) {

        if (isFromDevice()) {
            ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransState(1))
        }

        if (!TextUtils.isEmpty(transResult)) {
            transStr = transResult
            callbackMap[currTag]?.onTranSuccess(sourceStr, transStr)
            if (isFromDevice()) {
                ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransErrorState(0))
                ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransData(transStr, maxLength))
            }
        } else {
            callbackMap[currTag]?.onTranFail()
            if (isFromDevice()) {
                ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransErrorState(3))
            }
        }

    }

    /**
     * 播放或停止
     */
    fun startPlayOrStopTts() {
        // Works as a toggle: if either port is speaking, both stop. Otherwise playback needs the
        // switch on and a non-empty transStr, and the translation cache is tried before the
        // recognized-text cache, so the two are never played together.
        LogUtils.d(TAG, "startPlayOrStopTts isBroadcast = $isBroadcast")
        if(transStreamPort.isTtsPlaying() || tsStreamPort.isTtsPlaying()){
            transStreamPort.stopTts()
            tsStreamPort.stopTts()
            return
        }
        if(!isBroadcast){
            transStreamPort.stopTts()
            tsStreamPort.stopTts()
            return
        }
        if (TextUtils.isEmpty(transStr)){
            return
        }
        //优先播放结果，无结果才是播放原句，原句和结果不能同时播放
        if (tsStreamPort.hasTtsCache() && tsStreamPort.replayLastTts()){
            return
        }
        if (transStreamPort.hasTtsCache() && transStreamPort.replayLastTts()){
            return
        }//未有本地缓存data
        LogUtils.i(TAG, "startPlayOrStopTts no cache, ignore")
    }

    fun isWorking(): Boolean {
        return transStreamPort.isWorking() || tsStreamPort.isWorking()
    }

    fun isRecording(): Boolean {
        return isRecording
    }

    /**
     * Checks the other recording utilities, so a recording elsewhere in the app blocks
     * startRecord.
     */
    fun isOtherWorking(): Boolean {
        return RecordAudioUtil.isWorking() || RecordManger.isWorking()
    }

    fun isFromDevice(): Boolean {
        return mDeviceType != TYPE_PHONE
    }

    fun isBroadcastSwitch(): Boolean = isBroadcast

    /**
     * Turning the switch off here also cuts off current playback.
     */
    fun refreshBroadcastSwitch() {
        isBroadcast = !isBroadcast
        CacheManager.saveBoolean("sound_one_trans_broadcast_switch", isBroadcast)
        transStreamPort.setMute(!isBroadcast)
        tsStreamPort.setMute(!isBroadcast)
        if (!isBroadcast){
            transStreamPort.stopTts()
            tsStreamPort.stopTts()
        }
        callbackMap[currTag]?.onBroadcastSwitch()
    }

    /**
     * Same toggle and persistence as refreshBroadcastSwitch, except that playback already running
     * is not stopped.
     */
    fun refreshBroadcastMute() {
        isBroadcast = !isBroadcast
        CacheManager.saveBoolean("sound_one_trans_broadcast_switch", isBroadcast)
        transStreamPort.setMute(!isBroadcast)
        tsStreamPort.setMute(!isBroadcast)
        callbackMap[currTag]?.onBroadcastSwitch()
    }

    private fun recordCountDown() {
        // The label is 61 minus the tick and recording stops once the tick is 1 or less; for
        // example tick 1 shows "60s", sets recordDuration to 60 and stops without reset.
        val countDownTimes = 61
        timerUtil.interval(0, countDownTimes) {
            callbackMap[currTag]?.onRecordCountDown("" + (countDownTimes - it.toInt()) + "s")
            recordDuration = (countDownTimes - it.toInt())
            if (it <= 1) {
                stopRecord(false)
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    private val phoneBroadcastCallback = object : FlowBus.Callback<Int> {
        override fun onAction(phoneBroadcastEvent: Int) {
            LogUtils.d(TAG, "phoneBroadcastEvent = $phoneBroadcastEvent ; isRecording = ${isRecording()}")
            // Only event value 1 acts: it stops a running recording, discarding it only for device
            // sessions.
            if (phoneBroadcastEvent == 1) {
                if (isRecording()) stopRecord(isFromDevice(), false)
            }
        }
    }

    /**
     * 请求音频焦点
     */
    private fun requestAudioFocus() {
        // Subscribed with this object as owner so that abandonAudioFocus can unsubscribe by the
        // same key.
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    /**
     * 释放音频焦点
     */
    private fun abandonAudioFocus() {
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    private val mAudioFocusCallback = object : AudioFocusCallback{
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            // Losing focus ends recording, with reset for device sessions and a normal stop for
            // phone sessions.
            if (isRecording) stopRecord(isFromDevice(), false)
        }

        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    private val transStreamCallback = object :
        SimpleCallback<AiOneTransHelper, OctStreamData>(AiOneTransHelper) {
        // Code 1 carries recognized text, 2 the translation, -2 not enough energy, -1 failure, and
        // 10 to 13 TTS playback states; other codes are only logged.
        override fun onCallback(code: Int, t: OctStreamData?) {
            LogUtils.d(TAG, "transStreamCallback $code ; $t")
            when(code){
                1 -> {
                    val text = t?.text ?: ""
                    // Empty recognized text counts as a recording failure, and sourceStr keeps its
                    // previous value.
                    if (TextUtils.isEmpty(text)){
                        callbackMap[currTag]?.onRecordFail("")
                        if (isFromDevice()) sendFailBle(0)
                        return
                    }
                    sourceStr = text
                    callbackMap[currTag]?.onRecordSuccess(sourceStr)
                    if (isFromDevice()) {
                        ServiceManager.getDeviceService().sendData(
                            BleOrderManager.getWatchService().sendQuestionSteamResult(
                                6,
                                1,
                                1,
                                if (sourceStr.length > maxLength) 1 else 0,
                                sourceStr
                            )
                        )
                        ServiceManager.getDeviceService().sendData(AiTransOrder.sendSourceData(sourceStr, maxLength))
                    }
                }
                2 -> {
                    dealTransResult(t?.text ?: "")
                }
                -2 -> {
                    callbackMap[currTag]?.onEnergyLess()
                    if (isFromDevice()){
                        sendFailBle(0)
                        // Device sessions also report the energy shortage to the pay service with
                        // the project id.
                        ServiceManager.getAiPayService().sendEnergyCheck(getProjectId(), false)
                    }
                }
                -1 -> {
                    callbackMap[currTag]?.onTranFail()
                    if (isFromDevice()){
                        sendFailBle(0)
                    }
                }
                10,
                11,
                12,
                13 ->{
                    LogUtils.i(TAG, "tts callback code = $code")
                    handleTtsStateForDevice(code)
                }
            }
        }
    }

    /**
     * Replaces any callback already stored under the same tag; it does not change currTag.
     */
    fun registerCallback(tag: String, callback: AiOneTransCallback) {
        callbackMap[tag] = callback
    }

    fun unregisterCallback(tag: String) {
        callbackMap.remove(tag)
        //最后一个callback移除时释放播放器
        if (callbackMap.isEmpty()) {
            transStreamPort.stopTts()
            tsStreamPort.stopTts()
            transStreamPort.destroyPlayer()
            tsStreamPort.destroyPlayer()
        }
    }

    fun setCurrentTag(tag: String) {
        currTag = tag
    }

    /**
     * Reports a failed result with the given code and an empty payload; this class uses code 0 for
     * general failure, 2 for missing permission and 255 for busy.
     */
    private fun sendFailBle(code: Int) {
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendQuestionSteamResult(
                6,
                code,
                0,0,""
            )
        )
    }

    /**
     * Maps the last device's productId: 7 to 17, 0 to 21, 23 to 88006, 17 to 82000; no device or
     * any other id gives 12.
     */
    private fun getProjectId(): Int {
        val entity = DeviceDao.getLastDevice()
        if (entity == null) return 12
        return when (entity.productId) {
            7 -> 17
            0 -> 21
            23 -> 88006
            17 -> 82000
            else -> 12
        }
    }

    /**
     * Returns 0 only for project id 21, that is productId 0; this is separate from TYPE_PHONE and
     * TYPE_SOUND used for mDeviceType.
     */
    private fun getDeviceType(): Int {
        if (getProjectId() == 21) return 0
        return 1
    }

}
