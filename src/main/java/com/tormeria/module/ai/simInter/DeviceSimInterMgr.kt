/*
 * Runs a simultaneous-interpretation session for a connected device. Opus audio streamed from the
 * device goes through a VAD processor to a bilingual recognition port. Recognition and translation
 * text is sent back to the device as orders, and final translations are spoken through a TTS port
 * unless the session is muted. Call init first so that device events arrive; sendSimInter creates
 * the ports lazily and starts recognition. The recognition callback with code 1 starts TTS, and
 * destroySimInter tears down both ports when the device stops the session or disconnects. The
 * synchronized methods share the session flags and language ids.
 */
package com.tormeria.module.ai.simInter

import android.text.TextUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.aipay.getSimInterRuleContentType
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.bean.AudioConfig
import com.tormeria.module.ai.bean.BusinessFunction
import com.tormeria.module.ai.bean.PureTTSCallbackData
import com.tormeria.module.ai.bean.PureTTSOutputConfig
import com.tormeria.module.ai.bean.PureTTSStartConfig
import com.tormeria.module.ai.bean.SpeechIdentifyCallbackData
import com.tormeria.module.ai.bean.StartConfig
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.PureTTSWebSocketPort
import com.tormeria.module.ai.port.SpeechIdentifyBilingualPort
import com.tormeria.module.ai.simInter.order.DeviceSimInterOrder
import com.tormeria.module.ai.utils.VadAudioProcessor

object DeviceSimInterMgr {
    private const val TAG = "DeviceSimInterMgr"

    /**
     * Created by the first sendSimInter and never reassigned. Every other use is guarded by
     * isInitialized, or runs only after a start.
     */
    private lateinit var port: SpeechIdentifyBilingualPort

    /**
     * Created once on first start. Every later session calls start on this same instance,
     * including after destroySimInter has called destroy on it.
     */
    private lateinit var mTTsPort: PureTTSWebSocketPort

    /**
     * These ids are saved by sendSimInter and read later by buildTTsConfig when TTS starts.
     */
    private var asrId = 0
    private var transId = 0
    /**
     * isMuted blocks TTS for the current session. muteNextSession holds a mute that arrived while
     * no session was active, and it is used up by the next start.
     */
    private var isMuted = false
    private var isSessionActive = false
    private var muteNextSession = false

    /**
     * Raw Opus chunks are pushed in and the resulting frames go to port.sendAudio. Frames
     * therefore need port to exist, which means sendSimInter must already have run.
     */
    private val vadProcessor = VadAudioProcessor(
        name = "DeviceSimInterOpusVad",
        inputFormat = VadAudioProcessor.InputFormat.RawOpus(80, 1),
        sendFrame = { frame ->
            port.sendAudio(frame)
        },
        onError = ::handleVadError,
    )

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECEIVE_STREAM_START -> {
                    // Stream events with any code other than 4 are ignored, for start, data and
                    // end alike.
                    if (code != 4) return
                    vadProcessor.start()
                }

                EventType.TYPE_RECEIVE_STREAM -> {
                    if (code != 4) return
                    appendAndSendOpus(data as ByteArray)
                }

                EventType.TYPE_RECEIVE_STREAM_END -> {
                    if (code != 4) return
                    vadProcessor.finish()
                    LogUtils.d(TAG, "stream end")
                }

                EventType.TYPE_DEVICE_STATE -> {
                    // Any device state other than connected ends the session.
                    if (code != DeviceState.STATE_CONNECTED) {
                        destroySimInter()
                    }
                }

                else -> Unit
            }
        }
    }

    private val ttsCallback = object : BaseCallback<PureTTSCallbackData>() {
        override fun callback(code: Int, t: PureTTSCallbackData) {
            when (code) {
                -1 -> {
                    // Error -1000 reconnects the TTS link, and -1001 is only logged. Other error
                    // codes are dropped without a log.
                    if (t.error?.code == -1000) {
                        LogUtils.w(TAG, "tts link dead, reconnect: ${t.error?.msg}")
                        if (::mTTsPort.isInitialized) {
                            mTTsPort.reconnect()
                        }
                    } else if (t.error?.code == -1001) {
                        LogUtils.w(TAG, "tts protocol error, ignored: ${t.error?.msg}")
                    }
                }

                20 -> {
                    LogUtils.i(TAG, "tts start")
                    // Code 20 sends TTS state false to the device, and code 22 sends true.
                    ServiceManager.getDeviceService().sendData(
                        DeviceSimInterOrder.sendDeviceSimInterTtsState(false)
                    )
                }

                22 -> {
                    LogUtils.i(TAG, "tts end")
                    ServiceManager.getDeviceService().sendData(
                        DeviceSimInterOrder.sendDeviceSimInterTtsState(true)
                    )
                }
            }
        }
    }

    private val simInterCallBack = object : BaseCallback<SpeechIdentifyCallbackData>() {
        override fun callback(code: Int, t: SpeechIdentifyCallbackData) {
            when (code) {
                -1 -> handleError(t)
                1 -> {
                    // Code 1 tells the device state 0, then starts TTS if the session is active
                    // and unmuted.
                    ServiceManager.getDeviceService().sendData(
                        DeviceSimInterOrder.sendDeviceSimInterState(0)
                    )
                    startTtsIfNeeded()
                }
                3 -> handleResult(t)
            }
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // Only these four event types reach callback.
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECEIVE_STREAM_START,
            EventType.TYPE_RECEIVE_STREAM,
            EventType.TYPE_RECEIVE_STREAM_END,
            EventType.TYPE_DEVICE_STATE
        )
    }

    /**
     * 开始或结束同声传译
     * @param state 0 结束，其他值开始
     * @param asrId 识别语言
     * @param transId 翻译语言
     */
    @Synchronized
    fun sendSimInter(state: Int, asrId: Int, transId: Int) {
        if (state == 0) {
            destroySimInter()
            return
        }
        // A busy rejection reports state 1 and clears any pending mute, so the mute does not carry
        // over to a later start.
        if (AiBusyManager.isBusy()) {
            muteNextSession = false
            LogUtils.d(TAG, "isWorking...")
            ServiceManager.getDeviceService().sendData(
                DeviceSimInterOrder.sendDeviceSimInterState(1)
            )
            return
        }
        if (!::port.isInitialized) {
            port = AiPortFactory.createAsrTest(
                BusinessFunction.SIMULTANEOUS_INTERPRETATION,
                true
            )
        }
        if (!::mTTsPort.isInitialized) {
            mTTsPort = AiPortFactory.createPureTTS(true)
        }
        this.asrId = asrId
        this.transId = transId
        // A pending mute applies only on the step from inactive to active, and a repeat start
        // during a session keeps the current isMuted. For example, muteSimInter with no session
        // sets muteNextSession to true. The next sendSimInter then sets isMuted to true and clears
        // muteNextSession, so the later callback 1 skips TTS.
        if (!isSessionActive) {
            isMuted = muteNextSession
            muteNextSession = false
        }
        isSessionActive = true
        // Cancels any VAD run left over from a previous stream before recognition restarts.
        vadProcessor.cancel()
        // The callback is set before start so that callbacks fired during start are handled.
        port.setCallback(simInterCallBack)
        port.start(buildStartConfig(asrId, transId))
        LogUtils.d(TAG, "start simInter, muted=$isMuted")
    }

    @Synchronized
    private fun startTtsIfNeeded() {
        // mTTsPort is used without an isInitialized check because this runs only from the
        // recognition callback, which follows sendSimInter.
        if (!isSessionActive || isMuted) return
        mTTsPort.setCallback(ttsCallback)
        mTTsPort.start(buildTTsConfig())
    }

    @Synchronized
    fun muteSimInter() {
        if (!isSessionActive) {
            muteNextSession = true
            LogUtils.i(TAG, "mute pending simInter")
            return
        }
        // A mute only turns on here; only destroySimInter clears isMuted.
        if (isMuted) return
        isMuted = true
        LogUtils.i(TAG, "mute current simInter")
        if (::mTTsPort.isInitialized) {
            mTTsPort.stop()
        }
    }

    fun setRecordState(state: Int) {
        LogUtils.i(TAG, "setRecordState: $state")
        // Only state 1 acts, and it stops playback without closing the TTS session.
        if (state == 1) {
            if (::mTTsPort.isInitialized) {
                LogUtils.i(TAG, "record started, stop tts playback")
                mTTsPort.stopPlayback()
            }
        }
    }

    fun isWorking(): Boolean {
        // Returns false until the first sendSimInter creates the port.
        if (!::port.isInitialized) return false
        return port.isWorking
    }

    // 将识别错误码映射为发送给设备的状态
    private fun handleError(t: SpeechIdentifyCallbackData) {
        // Codes 100021, 100024 and 100003 map to 3, and 100012 maps to 4. -1000 reconnects and
        // maps to 2, and -1001 sends nothing. Any other code, or a null error, maps to 2.
        val state = when (t.error?.code) {
            100021, 100024, 100003 -> 3
            100012 -> 4
            -1000 -> {
                if (::port.isInitialized) {
                    port.reconnect()
                }
                2
            }

            -1001 -> return
            else -> 2
        }
        ServiceManager.getDeviceService().sendData(
            DeviceSimInterOrder.sendDeviceSimInterState(state)
        )
    }

    @Synchronized
    private fun handleResult(t: SpeechIdentifyCallbackData) {
        // Results that arrive after destroySimInter are dropped.
        if (!isSessionActive) return
        val result = t.result ?: return
        val sentenceIndex = result.sentenceIndex.toInt()
        // The first flag is true for interim text and false for final text. The second flag is
        // true for recognized text and false for translation.
        if (!result.finalText) {
            if (!TextUtils.isEmpty(result.asrText)) {
                ServiceManager.getDeviceService().sendData(
                    DeviceSimInterOrder.sendDeviceSimInterContent(true, true, result.asrText)
                )
            }
            return
        }
        if (!TextUtils.isEmpty(result.asrText)) {
            LogUtils.i(TAG, "asr result: $sentenceIndex ${result.asrText}")
            ServiceManager.getDeviceService().sendData(
                DeviceSimInterOrder.sendDeviceSimInterContent(false, true, result.asrText)
            )
        }
        if (!TextUtils.isEmpty(result.translationText)) {
            LogUtils.i(TAG, "trans result: $sentenceIndex ${result.translationText}")
            ServiceManager.getDeviceService().sendData(
                DeviceSimInterOrder.sendDeviceSimInterContent(false, false, result.translationText)
            )
            // When muted, the translation is still shown on the device but not spoken.
            if (isMuted) return
            mTTsPort.sendText(
                result.translationText,
                result.sentenceIndex,
                result.meetingId,
                result.asrLanguageId,
                result.translationLanguageId,
                result.businessFunction
            )
        }
    }

    @Synchronized
    private fun destroySimInter() {
        LogUtils.d(TAG, "destroySimInter")
        // Cleared first so that handleResult and startTtsIfNeeded ignore callbacks that arrive
        // during teardown.
        isSessionActive = false
        if (::port.isInitialized) {
            port.sendEndAndClose()
        }
        if (::mTTsPort.isInitialized) {
            mTTsPort.abortAndClose()
            mTTsPort.destroy()
        }
        vadProcessor.cancel()
        // Both mute flags are reset, so the next session starts unmuted unless muteSimInter is
        // called before it.
        isMuted = false
        muteNextSession = false
    }

    private fun buildStartConfig(from: Int, to: Int) = StartConfig(
        fromLanguageId = from,
        toLanguageId = to,
        authConfig = SpeechIdentifyBilingualPort.buildDeviceAuthConfig(
            ruleContentType = getSimInterRuleContentType()
        ),
        audioConfig = AudioConfig(
            streamType = 1,
            inAudioType = 4,
            inStreamProtocol = 1
        )
    )

    private fun buildTTsConfig() = PureTTSStartConfig(
        relatedBusinessFunction = BusinessFunction.SIMULTANEOUS_INTERPRETATION,
        relatedMeetingId = "${port.meetingId}",
        asrLanguageId = this.asrId,
        translationLanguageId = this.transId,
        authConfig = SpeechIdentifyBilingualPort.buildDeviceAuthConfig(
            ruleContentType = getSimInterRuleContentType()
        ),
        outputConfig = PureTTSOutputConfig()
    )

    private fun appendAndSendOpus(bytes: ByteArray) {
        vadProcessor.push(bytes)
    }

    private fun handleVadError(error: Throwable) {
        LogUtils.e(TAG, "Opus VAD processing failed", error)
        // A VAD failure closes the recognition port and reports state 2, but it does not reset the
        // session flags. isSessionActive stays true until destroySimInter runs.
        if (::port.isInitialized) {
            port.sendEndAndClose()
        }
        ServiceManager.getDeviceService().sendData(
            DeviceSimInterOrder.sendDeviceSimInterState(2)
        )
    }

}
