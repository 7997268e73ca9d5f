/*
 * Runs a device-driven real-time translation session. sendSimInter starts or stops it on a device
 * command. The listener registered in init passes incoming opus bytes through opusFrameSender into
 * the current port, and asrCallback accumulates final recognition and translation text. The port,
 * both language ids, both buffers and the frame sender are shared state that is reset on each
 * accepted start. destroy sends the accumulated translation to the device before closing the port,
 * while TTS playback runs on its own through the AI service.
 */
package com.tormeria.module.ai.simInter

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.aipay.getOneTransProjectId
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.bean.AudioConfig
import com.tormeria.module.ai.bean.AuthConfig
import com.tormeria.module.ai.bean.BusinessFunction
import com.tormeria.module.ai.bean.SpeechIdentifyCallbackData
import com.tormeria.module.ai.bean.StartConfig
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.SpeechIdentifyBilingualPort
import com.tormeria.module.ai.robot.WearFitAiMgr
import com.tormeria.module.ai.simInter.order.DeviceOneTransOrder
import com.tormeria.module.ai.utils.OpusFrameSender

/**
 * 设备侧同声翻译管理器
 *
 * 监听设备启停指令，从 OnEventListener 获取 opus 音频流，
 * 通过 port.sendAudio 转发给后端并把识别 / 翻译结果同步给设备
 */
object DeviceOneTransMgr {
    private const val TAG = "DeviceOneTransMgr"

    /**
     * Set from the latest accepted start command: asrId tags the recognition content sent to the
     * device, and transId tags the translation sent by destroy.
     */
    private var asrId: Int = 0
    private var transId: Int = 0
    /**
     * Replaced by recreatePort on every accepted start, so stream data and callbacks always go to
     * the newest instance.
     */
    private var port = AiPortFactory.createAsrTest(
        BusinessFunction.REAL_TIME_TRANSLATION,
        true
    )
    /**
     * asrBuffer grows with each final sentence and is resent in full each time; transBuffer is
     * sent only once, by destroy.
     */
    private val asrBuffer = StringBuilder()
    private val transBuffer = StringBuilder()
    private val opusFrameSender = OpusFrameSender()

    /**
     * A state of 0 stops the session and any other value starts one, so sendSimInter(1, 5, 7)
     * tries a start with source 5 and target 7.
     */
    fun sendSimInter(state: Int, asrId: Int, transId: Int) {
        if (state == 0) {
            destroy()
            return
        }

        // 判断当前页面是否处于忙碌状态
        val topActivity = ActivityUtils.getTopActivity()?.localClassName ?: ""
        LogUtils.d(TAG, "topActivity = $topActivity")
        // Matching is by substring, and a missing top activity yields an empty string that matches
        // nothing. This list and the checks below differ from AiBusyManager, which also covers the
        // meeting, live and session managers.
        val isBlockedPage = topActivity.contains("WearFitAiActivity") ||
                            topActivity.contains("WearFitAiHistoryActivity") ||
                            topActivity.contains("AiRobotActivity") ||
                            topActivity.contains("AiRobotHistoryActivity") ||
                            topActivity.contains("JacketRobotActivity") ||
                            topActivity.contains("JacketRobotHistoryActivity") ||
                            topActivity.contains("CommonSimInterActivity") ||
                            topActivity.contains("BreathMusicActivity") ||
                            topActivity.contains("WriteNoiseActivity") ||
                            topActivity.contains("WatchOneTransActivity")

        // When busy, the device receives the error order built with 4, and the port, buffers and
        // ids keep their earlier values.
        if (WearFitAiMgr.isWorking() || WearFitAiMgr.getConnectStatus() == 1 ||
                ServiceManager.getHealthService().isWorking() ||
                ServiceManager.getLiveService().isWorking() ||
                isBlockedPage) {
            LogUtils.d(TAG,"isWorking...")
            ServiceManager.getDeviceService().sendData(
                DeviceOneTransOrder.sendDeviceErr(4)
            )
            return
        }

        // 每次 start 前都重建 port，保证状态是新的
        recreatePort()
        // The ids must be stored before buildStartConfig reads them through this.
        this.asrId = asrId
        this.transId = transId
        asrBuffer.clear()
        transBuffer.clear()
        opusFrameSender.clear()

        // The callback is attached before start, so the new port reports to asrCallback.
        port.setCallback(asrCallback)
        port.start(buildStartConfig())
        LogUtils.i(TAG, "start")
    }

    /**
     * Code 11 is reported to the device as true and any other code as false.
     */
    private val ttsPlayCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            LogUtils.i(TAG, "ttsPlayCallback code = $code")
            ServiceManager.getDeviceService().sendData(DeviceOneTransOrder.sendDeviceTtsState(code == 11))
        }
    }

    /**
     * The callback is registered and any current playback stopped before the new text starts, so
     * state reports belong to this text; the language id is passed as a string.
     */
    fun playDeviceText(languageId: Int, text: String) {
        ServiceManager.getAiService().setTtsPlayCallback(ttsPlayCallback)
        ServiceManager.getAiService().stopPlayTts()
        ServiceManager.getAiService().startPlayTts(languageId.toString(), text, getOneTransProjectId(1))
    }

    fun controlStopPlay() {
        ServiceManager.getAiService().stopPlayTts()
    }

    /**
     * Reflects only the current port, not the device stream or TTS.
     */
    fun isWorking(): Boolean = port.isWorking

    private fun buildStartConfig(): StartConfig {
        return StartConfig(
            fromLanguageId = this.asrId,
            toLanguageId = this.transId,
            authConfig = buildAuthConfig(),
            audioConfig = buildAudioConfig()
        )
    }

    private fun buildAuthConfig(): AuthConfig = SpeechIdentifyBilingualPort.buildDeviceAuthConfig(getOneTransProjectId(1))

    /** 设备侧使用默认音频参数 */
    private fun buildAudioConfig(): AudioConfig = AudioConfig()


    /**
     * Detaching the callback first keeps late results from the old port out of the buffers.
     */
    private fun recreatePort() {
        LogUtils.i(TAG, "recreate port oldState=${port.state}")
        port.setCallback(null)
        port.sendEndAndClose()
        port = AiPortFactory.createAsrTest(
            BusinessFunction.REAL_TIME_TRANSLATION,
            true
        )
    }

    /**
     * Stream events count only with code 19, and any device state other than connected ends the
     * session through destroy.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECEIVE_STREAM_START -> {
                    if (code == 19) {
                        opusFrameSender.clear()
                        LogUtils.i(TAG, "TYPE_RECEIVE_STREAM_START")
                    }
                }

                EventType.TYPE_RECEIVE_STREAM -> {
                    if (code == 19) {
                        appendAndSendOpus(data as ByteArray)
                    }
                }

                EventType.TYPE_RECEIVE_STREAM_END -> {
                    if (code == 19) {
                        // 流结束：清空剩余缓存
                        opusFrameSender.clear()
                        LogUtils.i(TAG, "stream end")
                    }
                }

                EventType.TYPE_DEVICE_STATE -> {
                    if (code != DeviceState.STATE_CONNECTED) {
                        destroy()
                    }
                }
                else -> Unit
            }
        }

    }

    /** 把收到的 opus 字节按帧切分后发送给 port */
    private fun appendAndSendOpus(bytes: ByteArray) {
        // Bytes pass through the frame sender, whose cached bytes are dropped at stream start and
        // end, before each frame goes to the port.
        opusFrameSender.appendAndSend(bytes) { frame ->
            port.sendAudio(frame)
            true
        }
    }

    private val asrCallback = object : BaseCallback<SpeechIdentifyCallbackData>() {
        override fun callback(code: Int, t: SpeechIdentifyCallbackData) {
            LogUtils.i(TAG, "asrCallback code:$code t:$t")
            // Callbacks without a result are ignored.
            val result = t.result ?: return
            when (code) {
                3 -> {
                    // Only final code-3 results count. A translation is kept even when its asr
                    // text is empty, but the device is sent content only for non-empty asr text:
                    // finals "hi" then "there" send "hi" and then "hithere".
                    if (!result.finalText) return
                    if (!TextUtils.isEmpty(result.translationText)) {
                        transBuffer.append(result.translationText)
                    }
                    if (TextUtils.isEmpty(result.asrText)) return
                    asrBuffer.append(result.asrText)
                    // 每句 asr final 都把累计的识别内容同步给设备
                    ServiceManager.getDeviceService().sendData(
                        DeviceOneTransOrder.sendDeviceContent(asrId, asrBuffer.toString())
                    )
                }
            }
        }
    }

    /**
     * Runs once, when the object is first accessed, and registers the single listener for all four
     * event types.
     */
    init {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECEIVE_STREAM_START,
            EventType.TYPE_RECEIVE_STREAM,
            EventType.TYPE_RECEIVE_STREAM_END,
            EventType.TYPE_DEVICE_STATE
        )
    }

    /**
     * The buffers are not cleared here, only on the next start. A stop before any start sends
     * transId 0 with empty text.
     */
    private fun destroy() {
        LogUtils.d(TAG, "destroy")
        ServiceManager.getDeviceService().sendData(
            DeviceOneTransOrder.sendDeviceTransContent(
                transId,
                transBuffer.toString()
            )
        )
        port.sendEndAndClose()
        opusFrameSender.clear()
    }
}
