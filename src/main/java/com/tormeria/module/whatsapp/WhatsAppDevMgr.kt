/*
 * Routes device events for a WhatsApp feature through one listener and turns type-9 recordings
 * into either audio handling or speech recognition whose text is sent back to the watch over BLE.
 * Stream-start and stream events with state 7 feed Opus data into a shared handler. When a
 * text-mode recording ends, the ASR language is resolved from the current device's stored settings
 * on the IO dispatcher, then the recognition port is started on the main scope with the handler's
 * PCM path. Login, QR, messaging, avatar and logout states go to WhatsAppMgrQrRefresh. Nothing is
 * handled until init registers the listener.
 */
package com.tormeria.module.whatsapp

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.DeviceLanguageByAiLanguage
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.ASRStreamPortV2
import com.tormeria.module.ai.port.AiPortFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WhatsAppDevMgr {
    /**
     * Because this is the constant false, handlerOpusText always takes the startFile branch.
     */
    private const val USE_REALTIME_STREAM = false
    private val TAG = "WhatsAppDevMgr"
    /**
     * Starts at 0 and is set to 9 by the first type-9 recording operation; every result packet
     * sent to the watch carries it.
     */
    private var voiceType: Int = 0
    private val tsPort: ASRStreamPortV2 = AiPortFactory.createASRStream2()
    /**
     * Overwritten by maxNum on each type-9 operation; 0 selects audio handling, and any other
     * value is the text length above which a result is flagged as the end.
     */
    private var maxLength = 200
    private val opusHandler = WhatsOpusHandler()
    private val scope = MainScope()

    /**
     * Code 1 with text sends a result. Code 1 with empty text, and codes -1 and -2, send an
     * all-zero empty result. Code -5 is only logged, and any other code is ignored.
     */
    private val transStreamCallback = object : BaseCallback<TSTBean>() {

        override fun callback(code: Int, bean: TSTBean?) {
            LogUtils.i(TAG, "transStreamCallback $code ; $bean")
            when (code) {
                1 -> {
                    val text = bean?.asr_results?.text ?: ""
                    if (!TextUtils.isEmpty(text)) {
                        // With maxLength 200, a 201-character text sets the end flag to 1, while
                        // exactly 200 characters leaves it 0.
                        val isEnd = text.length > maxLength
                        ServiceManager.getDeviceService()
                            .sendData(
                                BleOrderManager.getWatchService().sendQuestionSteamResult(
                                    voiceType,
                                    1,
                                    1,
                                    if (isEnd) 1 else 0,
                                    text
                                )
                            )

                    } else {
                        // An empty recognition is reported to the watch with the same packet as an
                        // error.
                        ServiceManager.getDeviceService()
                            .sendData(
                                BleOrderManager.getWatchService()
                                    .sendQuestionSteamResult(voiceType, 0, 0, 0, "")
                            )
                    }

                }

                -2,
                -1 -> {
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager.getWatchService()
                                .sendQuestionSteamResult(voiceType, 0, 0, 0, "")
                        )
                }

                -5 -> {
                    LogUtils.i(TAG, "ASR_STATUS_CANCEL")
                }
            }
        }
    }

    private val callback = object : OnEventListener {
        override fun onEvent(eventType: EventType, state: Int, `object`: Any?) {
            when (eventType) {
                EventType.TYPE_RECEIVE_STREAM_START -> {
                    // Only state 7 is handled; with another state, or a payload that is not a
                    // Bundle, the stream id stays unchanged.
                    if (state == 7) {
                        val bundle = `object` as? Bundle ?: return
                        // A Bundle without the key passes -1.
                        opusHandler.setStreamId(bundle.getInt("streamId", -1))
                    }
                }

                EventType.TYPE_RECEIVE_STREAM -> if (state == 7) {
                    // The unchecked cast throws if the payload is not a ByteArray, and nothing in
                    // this branch catches it.
                    opusHandler.sendData(`object` as ByteArray)
                }

                EventType.TYPE_RECORDING_OPERATE -> try {
                    // The cast is unchecked, and the two !! reads throw if maxNum or state is
                    // absent; the catch below absorbs these, though by then voiceType may already
                    // be 9.
                    val map = `object` as MutableMap<String, Int>
                    val type = map["type"] as Int?
                    if (type == null || type != 9) {
                        return
                    }
                    voiceType = 9
                    maxLength = map["maxNum"]!!
                    val operateState = map["state"]!!
                    LogUtils.i(TAG, "09 record maxLength $maxLength ,state $operateState")
                    // A max length of 0 means the recording is handled as audio instead of text
                    if (maxLength == 0) {
                        opusHandler.handlerOpusAudio(operateState)
                    } else {
                        handlerOpusText(operateState)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "record operate err", e)
                }

                EventType.TYPE_STOP_STREAM_TEXT -> {
                    try {
                        // Only a stop for type 9 interrupts the recognition port; a non-Int
                        // payload is logged.
                        val type = `object` as Int
                        if (type == 9) {
                            onDestroy()
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "stop stream text error ${e.message}")
                    }
                }

                EventType.TYPE_WHATSAPP -> {
                    when (state) {
                        2 -> {
                            // Unlike the stream-start branch, this cast is unguarded, so a missing
                            // or non-Bundle payload throws here.
                            val bundle = `object` as Bundle
                            val msgType = bundle.getInt("msgType")
                            val content = bundle.getString("content") ?: ""
                            val toChatId = bundle.getString("toChatId") ?: ""
                            WhatsAppMgrQrRefresh.sendMessage(msgType, content, toChatId)
                        }

                        else -> {
                            // Every state except 2 resets first, so an unlisted state only resets.
                            WhatsAppMgrQrRefresh.reset()
                            when (state) {
                                0 -> WhatsAppMgrQrRefresh.loginState()
                                1 -> WhatsAppMgrQrRefresh.sendQrAndCheckLogin()
                                3 -> WhatsAppMgrQrRefresh.cancelLogin()
                                4 -> WhatsAppMgrQrRefresh.getAvatar()
                                5 -> WhatsAppMgrQrRefresh.logout()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Maps the recording state: 0 starts, 1 ends and starts recognition, 2 resets, 3 cancels; any
     * other value does nothing.
     */
    private fun handlerOpusText(operateState: Int) {
        when (operateState) {
            0 -> {
                opusHandler.operateStart()
            }

            1 -> {
                // Ending comes before the size log and the recognition start, which both read
                // opusConvertPcmPath.
                opusHandler.operateEnd()
                LogUtils.i(
                    TAG,
                    "handlerOpusText opus size ${FileUtils.getSize(opusHandler.opusConvertPcmPath)}"
                )
                if (USE_REALTIME_STREAM) {
                    startStream()
                } else {
                    startFile()
                }
            }

            2 -> {
                opusHandler.operateReset()
            }

            3 -> {
                opusHandler.operateCancel()
            }
        }
    }

    /**
     * Passes the same code, language and path as startFile but without its two trailing arguments.
     */
    private fun startStream() {
        scope.launch(Dispatchers.Main) {
            val result = resolveLanguageId()
            LogUtils.i(
                TAG,
                "asr language source=${result.source}, languageId=${result.languageId}, code=${result.matchedCode}"
            )
            tsPort.start(
                40004,
                result.languageId.toString(),
                opusHandler.opusConvertPcmPath,
                transStreamCallback
            )
        }
    }

    private fun startFile() {
        scope.launch(Dispatchers.Main) {
            val result = resolveLanguageId()
            LogUtils.i(
                TAG,
                "asr language source=${result.source}, languageId=${result.languageId}, code=${result.matchedCode}"
            )
            // The language id comes from the suspended lookup, so the port starts only after the
            // settings read finishes.
            tsPort.start(
                40004,
                result.languageId.toString(),
                opusHandler.opusConvertPcmPath,
                transStreamCallback,
                1,
                true
            )
        }
    }

    /**
     * Reads the current device's settings on the IO dispatcher and resumes the caller on its own
     * dispatcher with the source, id and matched code used for logging and start.
     */
    private suspend fun resolveLanguageId(): DeviceLanguageByAiLanguage.ResolveResult {
        return withContext(Dispatchers.IO) {
            val settingModel = DeviceSettingDao.getDeviceSettingModel(
                ServiceManager.getDeviceService().currentDeviceMac
            )
            DeviceLanguageByAiLanguage.resolve(settingModel.language)
        }
    }

    private fun onDestroy() {
        val interrupt = true
        // The stop always interrupts, since the flag is fixed to true.
        tsPort.stop(interrupt)
    }

    fun init() {
        LogUtils.i(TAG, "init")
        // One listener covers all five event types; events of other types never reach it.
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_WHATSAPP,
            EventType.TYPE_RECEIVE_STREAM_START,
            EventType.TYPE_RECEIVE_STREAM,
            EventType.TYPE_RECORDING_OPERATE,
            EventType.TYPE_STOP_STREAM_TEXT
        )
    }
}
