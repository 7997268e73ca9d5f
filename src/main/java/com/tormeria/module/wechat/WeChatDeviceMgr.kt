/*
 * Routes device events about voice recording and WeChat reply to local recorders, a streaming
 * speech recognizer and the WeChat helpers, then sends the results back over the device link. A
 * single listener registered in init dispatches by event type. Type-7 recording captures the
 * microphone and feeds the recognizer from a PCM file. Type-8 recording takes Opus audio streamed
 * from the device through OpusHandler, and WeChat reply codes go to WechatReplyMgr or
 * WechatMsgHandler. The mutable fields voiceType, maxLength, isRecording and recordShortTime carry
 * the current session between these callbacks.
 */
package com.tormeria.module.wechat

import android.os.Bundle
import android.text.TextUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.FlowBus
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.play.AudioPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils as BlankjFileUtils

/**
 * As a singleton, every field here is shared by all callers and callbacks, and init must run
 * before any device event reaches this code.
 */
object WeChatDeviceMgr {
    private const val TAG = "WeChatDeviceMgr"
    /**
     * Computed once when the object is first used; only the microphone text path writes here,
     * while startSilk uses a separate file under getVoicePath.
     */
    private val savePath = AppPath.getVoiceExternalPath() + "/record/encode.pcm"
    /**
     * Set true in startRecordAudio and cleared by stopRecord or by a recorder end state; the phone
     * and focus callbacks check it so they only stop a session that is live.
     */
    private var isRecording = false
    private val timerUtil: RxTimerUtil by lazy { RxTimerUtil() }
    /**
     * Stays 0 until the first recording event and is echoed as the first argument of every
     * sendQuestionSteamResult frame.
     */
    private var voiceType = 0
    /**
     * Start time in milliseconds; startSilk subtracts it to report duration, so a start at 10000
     * and a callback at 13500 report 3500.
     */
    private var recordShortTime = 0L
    /**
     * Taken from maxNum; 0 selects the voice-message path instead of text recognition, otherwise
     * results longer than it are flagged, e.g. 250 characters against 200 sends flag 1.
     */
    private var maxLength = 200

    /**
     * One recognizer instance shared by the microphone and Opus paths, so a stop from either path
     * stops whichever recognition is running.
     */
    private val tsPort = AiPortFactory.createASRStream2()

    private val scope = MainScope()
    /**
     * Tracks only the microphone-path launch so stopRecord can cancel a language lookup still in
     * flight; the launch in start() is not kept.
     */
    private var startJob: Job? = null

    private val opusHandler = OpusHandler()

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECEIVE_STREAM -> {
                    // Only code 3 streams are forwarded; other codes are dropped silently.
                    if (code == 3) {
                        val bytes = data as ByteArray
                        opusHandler.sendData(bytes)
                    }
                }

                EventType.TYPE_RECEIVE_STREAM_START -> {
                    if (code == 3) {
                        val bundle = data as? Bundle
                        if (bundle != null) {
                            // Falls back to -1 when the bundle has no streamId entry.
                            opusHandler.streamId = bundle.getInt("streamId", -1)
                        }
                    }
                }

                EventType.TYPE_RECORDING_OPERATE -> {
                    // The unchecked map cast and the !! reads throw on malformed data; catching
                    // here logs them instead of letting the listener crash.
                    try {
                        val map = data as MutableMap<String, Int>
                        // voiceType is set before operateRecord so that every later result frame
                        // from this session is tagged 7.
                        if (map["type"] == 7) {
                            voiceType = 7
                            val state = map["state"]!!
                            maxLength = map["maxNum"]!!
                            LogUtils.i(TAG, "07 record maxLength $maxLength")
                            operateRecord(state)
                        } else if (map["type"] == 8) {
                            voiceType = 8
                            maxLength = map["maxNum"]!!
                            val state = map["state"]!!
                            LogUtils.i(TAG, "08 record maxLength $maxLength ,state $state")

                            // Zero means OpusHandler handles the audio itself; any other value
                            // decodes Opus to PCM and runs text recognition on it.
                            if (maxLength == 0) {
                                opusHandler.handlerOpusAudio(state)
                            } else {
                                handlerOpusText(state)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "record operate err", e)
                    }
                }

                EventType.TYPE_STOP_STREAM_TEXT -> {
                    try {
                        val value = data as Int
                        // Only values 7 or 8 trigger teardown; any other value is ignored.
                        if (value == 7 || value == 8) {
                            onDestroy()
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "stop stream text error ${e.message}")
                    }
                }

                EventType.TYPE_WECHAT_REPLY -> {
                    // Codes 0 and 2 are handled whatever the device supports; all other codes
                    // first require feature 221.
                    when (code) {
                        0 -> {
                            getWechatReplyState(data as Bundle)
                        }

                        2 -> {
                            val bundle = data as Bundle
                            val msgType = bundle.getInt("msgType")
                            val title = bundle.getString("title") ?: ""
                            val content = bundle.getString("content") ?: ""
                            val toWxId = bundle.getString("toWxId") ?: ""
                            WechatMsgHandler.handlerSendMsg(msgType, title, content, toWxId)
                        }

                        else -> {
                            if (!DeviceDao.isSupport(221)) {
                                return
                            }
                            // Reset runs before dispatch, so an unlisted code such as 8 still
                            // resets the manager and does nothing else.
                            WechatReplyMgr.reset()
                            when (code) {
                                1 -> {
                                    WechatReplyMgr.sendQrAndCheckLogin()
                                    return
                                }

                                3 -> {
                                    WechatReplyMgr.cancelLogin()
                                    return
                                }

                                6 -> {
                                    val bundle = data as Bundle
                                    // This local string shadows the outer event code inside this
                                    // branch.
                                    val code = bundle.getString("code") ?: ""
                                    WechatReplyMgr.verificationCode(code, 1, null)
                                    return
                                }

                                5 -> {
                                    WechatReplyMgr.logout()
                                    return
                                }

                                4 -> {
                                    WechatReplyMgr.sendAvatar()
                                    return
                                }

                                9 -> {
                                    val bundle = data as Bundle
                                    val longExtra = bundle.getLong("msgId")
                                    WechatReplyMgr.playVoiceByMsgId(longExtra)
                                    return
                                }

                                7 -> {
                                    WechatReplyMgr.updateLoginQr()
                                    return
                                }
                            }
                        }
                    }

                }

                else -> {}
            }
        }
    }

    private val phoneBroadcastCallback = object : FlowBus.Callback<Int> {
        override fun onAction(t: Int) {
            LogUtils.i(TAG, "phoneBroadcastEvent = $t ; isRecording = $isRecording")
            // A value of 1 ends the active recording without reset, so the audio captured so far
            // is finalised rather than discarded.
            if (t == 1 && isRecording) {
                stopRecord(false)
            }
        }
    }

    private val transStreamCallback = object : BaseCallback<TSTBean>() {
        override fun callback(code: Int, bean: TSTBean?) {
            LogUtils.i(TAG, "transStreamCallback $code ; $bean")
            when (code) {
                1 -> {
                    // Empty or missing text is reported with the same all-zero frame used for
                    // errors; otherwise the fourth argument marks text longer than maxLength.
                    val content = bean?.asr_results?.text ?: ""
                    if (!TextUtils.isEmpty(content)) {
                        ServiceManager.getDeviceService().sendData(
                            BleOrderManager.getWatchService().sendQuestionSteamResult(
                                voiceType, 1, 1, if (content.length > maxLength) 1 else 0, content
                            )
                        )
                    } else {
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(voiceType, 0, 0, 0, ""))
                    }
                }

                -5 -> {
                    // Cancel needs no reply here, since cancels come from local stop calls that
                    // have already handled the session.
                    LogUtils.i(TAG, "ASR_STATUS_CANCEL")
                }

                -2, -1 -> {
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().sendQuestionSteamResult(
                            voiceType, 0, 0, 0, ""
                        )
                    )
                }
            }
        }
    }

    private val mAudioFocusCallback: AudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            // Focus loss ends recording just like a phone call; ducking is only logged.
            if (isRecording) {
                stopRecord(false)
            }
        }

        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    /**
     * States follow operateRecord: 0 start, 1 end, 2 reset, 3 cancel. On end, recognition starts
     * only after operateEnd calls back, because it reads the converted PCM file.
     */
    private fun handlerOpusText(state: Int) {
        when (state) {
            0 -> {
                opusHandler.operateStart()
            }

            1 -> {
                opusHandler.operateEnd(object : BaseCallback<Int>() {
                    override fun callback(code: Int, t: Int) {
                        LogUtils.i(TAG, "handlerOpusText length ${BlankjFileUtils.getSize(opusHandler.opusConvertPcmPath)}")
                        start()
                    }
                })
            }

            2 -> {
                opusHandler.operateReset()
                // Resetting or cancelling the Opus stream also stops the recognizer with reset.
                tsPort.stop(true)
            }

            3 -> {
                opusHandler.operateCancel()
                tsPort.stop(true)
            }
        }
    }

    fun init() {
        LogUtils.i(TAG, "init")
        // Without this registration none of the event handlers above ever run.
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE,
            EventType.TYPE_STOP_STREAM_TEXT,
            EventType.TYPE_WECHAT_REPLY,
            EventType.TYPE_RECEIVE_STREAM_START,
            EventType.TYPE_RECEIVE_STREAM
        )
    }

    // operateRecord 0--开始录音 1--结束录音 2--重录 3--取消
    fun operateRecord(state: Int) {
        LogUtils.i(TAG, "operateRecord state = $state")
        when (state) {
            0 -> {
                startRecordAudio()
            }

            1 -> {
                if (System.currentTimeMillis() - recordShortTime < 1000) {
                    LogUtils.i(TAG, "stopRecord $recordShortTime")
                    stopRecord(false)
                } else {
                    stopRecord(false)
                }
            }

            // Re-record discards the current capture with a reset stop, then starts a fresh one.
            2 -> {
                stopRecord(true)
                startRecordAudio()
            }

            3 -> {
                stopRecord(true)
            }
        }
    }

    private fun startRecordAudio() {
        LogUtils.i(TAG, "startRecordAudio")
        // If either recorder is busy, a failure frame is sent and the method returns without
        // touching isRecording, the timer or SCO.
        if (RecordManger.isWorking() || RecordAudioUtil.isWorking()) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(voiceType, 0, 0, 0, ""))
            return
        }
        // 如果在播放音乐，就暂停播放
        if (AudioPlayManager.isPlaying()) {
            AudioPlayManager.playPause()
        }
        recordShortTime = System.currentTimeMillis()
        isRecording = true
        ScoControl.startBluetoothSco()

        // The countdown starts before the path split, so both voice and text capture are
        // time-limited.
        recordCountDown()
        if (maxLength == 0) {
            startSilk()
            return
        }

        // The language lookup runs on IO and recording starts back on Main; a stopRecord arriving
        // before the lookup finishes cancels this job, so recording never starts.
        startJob = scope.launch(Dispatchers.Main) {
            val languageId = withContext(Dispatchers.IO) {
                AiLanguageMgr.getLanguageId(62, 175)
            }
            start(languageId)
        }
    }

    private fun start(languageId: Int) {
        val path = savePath
        // The old file is removed so the recognizer reads only audio from this capture.
        FileUtils.delete(path)
        requestAudioFocus()
        RecordManger.startRecord(7, BaseApplication.getContext(), path) { state, error, msg ->
            if (state == 2) {
                return@startRecord
            }
            when (state) {
                0 -> {
                    if (msg == null) tsPort.start(62, languageId.toString(), path, transStreamCallback)
                }

                else -> {
                    timerUtil.cancel()
                    // SCO and focus are released only if isRecording is still set, so a teardown
                    // that stopRecord already did is not repeated.
                    if (isRecording) {
                        ScoControl.stopBluetoothSco()
                        abandonAudioFocus()
                    }
                    isRecording = false
                    if (state == -1) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        tsPort.stop(true)
                    }
                }
            }
        }
    }

    private fun startSilk() {
        // This path differs from savePath, so the voice-message and text recordings never share a
        // file.
        val path = AppPath.getVoicePath() + "/record/encode.pcm"
        FileUtils.delete(path)
        requestAudioFocus()
        RecordAudioUtil.startRecord(7, BaseApplication.getContext(), object : BaseCallback<Boolean>() {
            override fun callback(code: Int, isSuccess: Boolean) {
                LogUtils.i(TAG, "startSilk isSuccess $isSuccess")
                // Success hands the file and the elapsed milliseconds since recordShortTime to
                // WechatReplyMgr; failure sends the all-zero frame.
                if (!isSuccess) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(voiceType, 0, 0, 0, ""))
                } else {
                    WechatReplyMgr.sendWechatVoiceStep2(path, System.currentTimeMillis() - recordShortTime)
                }
            }
        })
    }

    /**
     * The phone subscription is keyed by this object, and abandonAudioFocus unsubscribes with the
     * same key, so the two must stay paired.
     */
    private fun requestAudioFocus() {
        // 注册电话广播通知
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        // 注册音频焦点抢占通知
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    private fun abandonAudioFocus() {
        // 取消订阅
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        // 取消抢占通知
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    private fun recordCountDown() {
        // Any earlier countdown is cancelled first so that only one runs; the tick handler stops
        // recording without reset once the value it gets drops to 1 or below.
        timerUtil.cancel()
        timerUtil.interval(1, 61) { lon ->
            if (lon <= 1L) {
                stopRecord(false)
            }
        }
    }

    private fun stopRecord(isReset: Boolean) {
        // The timer and pending start job are cancelled first so that neither can stop again or
        // begin recording after this teardown.
        timerUtil.cancel()
        startJob?.cancel()
        isRecording = false
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        ScoControl.stopBluetoothSco()
        // Both recorders are told regardless of which one is active. isReset discards the capture,
        // otherwise it is finalised, and the same flag goes to the recognizer.
        if (isReset) {
            RecordManger.resetRecord()
            RecordAudioUtil.resetRecord()
        } else {
            RecordManger.stopRecord()
            RecordAudioUtil.stopRecord()
        }
        tsPort.stop(isReset)
        abandonAudioFocus()
    }

    /**
     * 获取安卓端微信回复状态
     * 0：正常，1：通知监听未开启，2：Android Auto未安装
     */
    private fun getWechatReplyState(bundle: Bundle) {
        val deviceService = ServiceManager.getDeviceService()
        val context = BaseApplication.getContext()
        // State 1 is sent only when the device lacks feature 252 and notification listener access
        // is off.
        if (!DeviceDao.isSupport(252) && !NotificationsUtils.isNotificationListenersEnabled(context)) {
            deviceService.sendData(WechatMsgOrder.sendState(1))
        } else {
            val type = bundle.getInt("version")
            // Version 2 queries the login state and records a feature-use point; any other version
            // only checks whether the package is installed.
            if (type == 2) {
                WechatReplyMgr.getWechatLoginState()
                DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.WECHAT_RELAY)
            } else {
                if (!CommonUtil.hasInstall(context, "com.google.android.projection.gearhead")) {
                    deviceService.sendData(WechatMsgOrder.sendState(2))
                } else {
                    deviceService.sendData(WechatMsgOrder.sendState(0))
                }
            }
        }
    }

    /**
     * This overload serves the Opus text path, feeding the recognizer the PCM file OpusHandler
     * converted, with the extra arguments 0 and true that the microphone path does not pass.
     */
    private fun start() {
        scope.launch(Dispatchers.Main) {
            val languageId = withContext(Dispatchers.IO) {
                AiLanguageMgr.getLanguageId(62, 175)
            }
            tsPort.start(
                62,
                languageId.toString(),
                opusHandler.opusConvertPcmPath,
                transStreamCallback,
                0,
                true
            )
        }
    }

    private fun onDestroy() {
        // The recognizer is always stopped, but only RecordManger is checked, so stopRecord runs
        // only when that recorder is working.
        tsPort.stop(true)
        if (RecordManger.isWorking()) {
            stopRecord(true)
        }
    }
}
