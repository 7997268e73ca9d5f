/*
 * Turns a spoken question from a connected device into an answer sent back to that device.
 * startRecordAudio checks the permission and busy state, opens Bluetooth SCO and records.
 * startConvertAudio recognises the speech, and startQuestion sends the prefixed text to
 * WeikeChatGpt. Answers go back either as one capped text or, when the cached stream code is at
 * least 1, one character at a time from tempBuffer through a main-looper handler. The singleton's
 * stream state is reset at each startQuestion, but isSupportSteam is set only in startRecordAudio,
 * and registered per-classify callbacks get every query event on the main thread.
 */
package com.tormeria.module.gpt.utils

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.entity.ChatGptEntity
import com.tormeria.module.gpt.order.GptOrder

object ChatDeviceHelper {

    private const val TAG = "ChatDeviceHelper"

    /**
     * Message what that triggers sendSteamFrame; callers check hasMessages first so a new chunk
     * does not start a second draining chain.
     */
    private const val HANDER_MSG_STEAM_SEND = 1

    private val timerUtil by lazy { RxTimerUtil() }

    /**
     * Index of the next tempBuffer character to send; reset to 0 by startQuestion.
     */
    @Volatile
    private var currIndex = 0
    /**
     * Set once both end frames are sent so later ticks do nothing.
     */
    private var steamFinish = false
    private var isSupportSteam = false

    /**
     * Set when the query reports code 1, which lets sendSteamFrame send the end frames once the
     * buffer is drained.
     */
    @Volatile
    private var isSendEnd = false


    fun startRecordAudio(mac: String, classify: ChatGptClassify) {
        val supportCode = ChatGptCacheMgr.getSupportSteam(mac)
        LogUtils.i(TAG, "startRecordAudio code: $supportCode")
        // Codes 1 and 2 select per-character streaming; anything lower selects a single text
        // result.
        isSupportSteam = supportCode >= 1
        val deviceService = ServiceManager.getDeviceService()

        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_GUIDE_CHAT_DEVICE, mac)

        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission supportCode:$supportCode")
            // Without the record permission the first argument is 2 only for support code 2,
            // otherwise 0.
            deviceService.sendData(
                GptOrder.sendSpeechConversionResult(
                    if (supportCode == 2) 2 else 0, "0"
                )
            )
            return
        }
        // Any of the three engines being busy rejects the request, in the stream or non-stream
        // result format the device uses.
        if (WeikeChatGpt.isWorking() || RecordAudioUtil.isWorking() || RecordManger.isWorking()) {
            LogUtils.w(TAG, "handlerRecord  running ")
            if (isSupportSteam) {
                deviceService.sendData(GptOrder.sendQuestionSteamResult(255, "", 0, 0))
            } else {
                deviceService.sendData(GptOrder.sendSpeechConversionResult(0, "0"))
            }
            return
        }
        // SCO is opened before recording starts, and the countdown stops the recording if nothing
        // else does.
        ScoControl.startBluetoothSco();
        recordCountDown()
        val context: Context = BaseApplication.getContext()
        RecordAudioUtil.startRecord(
            100,
            context,
            object : BaseCallback<Boolean>() {
                override fun callback(code: Int, isSuccess: Boolean) {
                    if (!isSuccess) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        if (isSupportSteam) {
                            deviceService.sendData(
                                GptOrder.sendQuestionSteamResult(
                                    0, "", 2, 0
                                )
                            )
                        } else {
                            deviceService.sendData(GptOrder.sendSpeechConversionResult(0, "0"))
                        }
                        return
                    }
                    // Only reached after a successful recording; any exception thrown while
                    // starting recognition is reported as a failed conversion.
                    try //开始识音
                    {
                        startConvertAudio(mac, classify)
                    } catch (e: Exception) {
                        LogUtils.i(TAG, "handlerRecord record audio error:")
                        deviceService.sendData(GptOrder.sendSpeechConversionResult(0, "0"))
                    }
                }
            })
    }

    internal fun startConvertAudio(mac: String, classify: ChatGptClassify) {
        LogUtils.i(TAG, "start audioConvert $classify")
        val deviceService = ServiceManager.getDeviceService()
        val settingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        val ttsService = ServiceManager.getTtsService()
        // language!! throws when the setting has no language, and the try block in the record
        // callback turns that into a failure result.
        ttsService.startRecognition(settingModel.language!!, object : AsrCallback {
            override fun onComplete(result: String) {
                LogUtils.i(TAG, "audioConvert result: $result")
                // An empty recognition sends a failed conversion, and stream devices also get an
                // end frame.
                if (TextUtils.isEmpty(result)) {
                    deviceService.sendData(GptOrder.sendSpeechConversionResult(0, "0"))
                    if (isSupportSteam) {
                        deviceService.sendData(GptOrder.sendQuestionSteamResult(0, "", 2, 0))
                    }
                    return
                }
                if (isSupportSteam) {
                    sendQuestionFrame(0, result)
                } else {
                    // Truncation only affects what the device shows: a 45-character result sends
                    // its first 30 characters, while the full text goes into the query.
                    val question = if (result.length > 30) result.substring(0, 30) else result
                    deviceService.sendData(GptOrder.sendSpeechConversionResult(1, question))
                }
                // A pending temp option is appended after the spoken text; startQuestion clears it
                // so it applies to one question only.
                val tempOpt = ChatGptCacheMgr.getTempOpt()
                if (tempOpt != null && !TextUtils.isEmpty(tempOpt.opt)) {
                    LogUtils.i(TAG, "(classify) :" + createRealQuestion(classify))
                    startQuestion(
                        createRealQuestion(classify) + " " + result + " " + tempOpt.opt, classify
                    )
                    return
                }
                // The query is the classify prompt, a space and the spoken text; with no prompt
                // the query starts with a space.
                startQuestion(createRealQuestion(classify) + " " + result, classify)
            }

            override fun onProcess(text: String) {}
            override fun onFail(code: Int, msg: String) {
                LogUtils.i(TAG, "audioConvert result: 1")
                deviceService.sendData(GptOrder.sendSpeechConversionResult(0, "0"))
            }
        })
    }

    /**
     * Maps a classify to its prompt prefix string resource; null or any unlisted value gives an
     * empty prefix.
     */
    internal fun createRealQuestion(classify: ChatGptClassify?): String {
        when (classify) {
            ChatGptClassify.CLASSIFY_INSTAGRAM -> {
                return StringUtils.getString(R.string.chat_gpt_instagram_style)
            }
            ChatGptClassify.CLASSIFY_TRAVEL -> {
                return StringUtils.getString(R.string.chat_gpt_travel)
            }
            ChatGptClassify.CLASSIFY_VIDEO_SCRIPT -> {
                return StringUtils.getString(R.string.chat_gpt_short_video_script)
            }
            ChatGptClassify.CLASSIFY_RED_BOOK -> {
                return StringUtils.getString(R.string.chat_gpt_red_book_style)
            }
            ChatGptClassify.CLASSIFY_COMMERCE -> {
                return StringUtils.getString(R.string.chat_gpt_ecommerce)
            }
            ChatGptClassify.CLASSIFY_DIET -> {
                return StringUtils.getString(R.string.chat_gpt_health_diet)
            }
            ChatGptClassify.CLASSIFY_REPORTS -> {
                return StringUtils.getString(R.string.chat_gpt_weekly_daily_week)
            }
            ChatGptClassify.CLASSIFY_SPORT -> {
                return StringUtils.getString(R.string.gpt_create_sport_plan)
            }
            ChatGptClassify.CLASSIFY_TIKTOK_SCRIPT -> {
                return StringUtils.getString(R.string.chat_gpt_tiktok_script)
            }
            ChatGptClassify.CLASSIFY_FACEBOOK_WORDS -> {
                return StringUtils.getString(R.string.chat_gpt_facebook_ecommerce)
            }
            ChatGptClassify.CLASSIFY_TITLE -> {
                return StringUtils.getString(R.string.chat_gpt_title_home)
            }
            else -> return ""
        }
    }

    /**
     * 发送问题语音帧
     *
     * @param index
     */
    private fun sendQuestionFrame(index: Int, questionText: String) {
        // Runs on the main looper, one character every 100 ms; once the text is used up a final
        // frame with no character is sent.
        if (index >= questionText.length) {
            ServiceManager.getDeviceService()
                .sendData(GptOrder.sendQuestionSteamResult(1, "", 1, 0))
            return
        }
        val reply = questionText[index].toString()
        // Indices 0 to 30 go out as normal frames; for a 40-character text, index 31 is sent as
        // the final frame with the last argument 1, and indices 32 to 39 are never sent.
        val flag = index > 30
        if (flag) {
            LogUtils.i(TAG, "sendQuestionFrame is max")
            ServiceManager.getDeviceService().sendData(
                GptOrder.sendQuestionSteamResult(
                    1, reply, 1, if (flag) 1 else 0
                )
            )
            return
        }
        handler.postDelayed({
            ServiceManager.getDeviceService().sendData(
                GptOrder.sendQuestionSteamResult(
                    1, reply, 0, if (flag) 1 else 0
                )
            )
            sendQuestionFrame(index + 1, questionText)
        }, 100)
    }

    fun startQuestion(question: String, classify: ChatGptClassify) {
        val deviceService: DeviceManagerService = ServiceManager.getDeviceService()
        LogUtils.i(TAG, "sendQuestion start")
        // Only the chat engine is checked here, since the recorder may still be finishing when
        // recognition calls in.
        if (WeikeChatGpt.isWorking()) {
            LogUtils.w(TAG, "handlerRecord  running ")
            if (isSupportSteam) {
                deviceService.sendData(GptOrder.sendQuestionSteamResult(255, "", 0, 0))
            } else {
                deviceService.sendData(GptOrder.sendSpeechConversionResult(0, "0"))
            }
            return
        }

        // Clears per-question state so a new answer starts streaming from index 0 with an empty
        // buffer.
        ChatGptCacheMgr.clearTempOpt()
        tempBuffer.clear()
        currIndex = 0
        isSendEnd = false
        steamFinish = false

        val entity = ChatGptEntity(
            ChatGptEntity.generateId(), classify, question, question
        )
        ChatGptCacheMgr.saveLastEntity(entity)
        // The registered callback is told the question started before the first query result
        // arrives.
        sendEvent(classify, 9527, "")
        WeikeChatGpt.startQuery(getProjectId(), question, object : BaseCallback<String>() {
            override fun callback(code: Int, msg: String) {
                // Query codes as handled: 0 carries a chunk, 1 marks the end and -1 marks a
                // failure.
                when (code) {
                    1 -> {
                        isSendEnd = true
                        // Schedules a tick so the end frames go out even if the buffer is already
                        // drained or empty.
                        if (isSupportSteam && !handler.hasMessages(HANDER_MSG_STEAM_SEND)) {
                            handler.sendEmptyMessage(HANDER_MSG_STEAM_SEND)
                        }
                        // sendEndReply returns at once for stream devices, so only non-stream
                        // devices get the whole answer here.
                        sendEndReply(entity.answer ?: "")
                        entity.isComplete = true
                        ChatGptCacheMgr.saveLastEntity(entity)
                    }
                    0 -> {
                        // Chunks build up into the full answer, saved after each one so the cache
                        // always holds the latest partial text.
                        if (entity.answer == null) {
                            entity.answer = msg
                        } else {
                            entity.answer += msg
                        }
                        ChatGptCacheMgr.saveLastEntity(entity)
                        if (isSupportSteam) {
                            sendSteamReply(msg)
                        }
                    }
                    -1 -> {
                        // On failure, stream devices get an end frame and the cached answer
                        // becomes "-1"; other devices get a failed result.
                        if (!isSupportSteam) {
                            deviceService.sendData(GptOrder.sendChatGptResult(0, "0"))
                        } else {
                            entity.answer = "-1"
                            ChatGptCacheMgr.saveLastEntity(entity)
                            deviceService.sendData(
                                GptOrder.sendChatGptSteamResult(
                                    0, "", 1, 0
                                )
                            )
                        }
                    }
                }
                // Every code, including chunks, is passed on to any callback registered for this
                // classify.
                sendEvent(classify, code, msg)
            }
        })
    }

    /**
     * 流回复
     * @param result
     */
    internal fun sendSteamReply(result: String) {
        // Caps streamed text at 300 characters: with 280 buffered, a 50-character chunk adds only
        // its first 20, and later chunks are dropped while the cached answer keeps growing.
        if (tempBuffer.length >= 300) return  //直接过滤掉
        if (tempBuffer.length + result.length > 300) {
            val substring = result.substring(0, 300 - tempBuffer.length)
            tempBuffer.append(substring)
        } else {
            tempBuffer.append(result)
        }
        if (!handler.hasMessages(HANDER_MSG_STEAM_SEND)) {
            handler.sendEmptyMessage(HANDER_MSG_STEAM_SEND)
        }
    }

    private val tempBuffer by lazy { StringBuilder() }
    /**
     * Main-looper handler; dispatchMessage runs the normal message handling first, then starts a
     * stream tick for HANDER_MSG_STEAM_SEND.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            // Messages from post() carry what 0, so they do not reach sendSteamFrame.
            if (msg.what == HANDER_MSG_STEAM_SEND) {
                sendSteamFrame()
            }
        }
    }

    private fun sendSteamFrame() {
        // With nothing buffered and the query still running, the chain stops; the next chunk
        // schedules a new tick.
        if (tempBuffer.isEmpty() && !isSendEnd) return
        if (steamFinish) return
        // Each tick sends one character and schedules the next one 100 ms later, so 300 characters
        // take about 30 seconds.
        if (currIndex < tempBuffer.length) {
            val reply = tempBuffer[currIndex].toString()
            ServiceManager.getDeviceService()
                .sendData(GptOrder.sendChatGptSteamResult(1, reply, 0, 0))
            currIndex++
            handler.sendEmptyMessageDelayed(HANDER_MSG_STEAM_SEND, 100)
        } else if (isSendEnd) {
            // Two end frames follow, with third argument 1 and then 2; their last argument is 1
            // only when the 300-character cap was reached.
            steamFinish = true
            ServiceManager.getDeviceService().sendData(
                GptOrder.sendChatGptSteamResult(
                    1, "", 1, if (currIndex >= 300) 1 else 0
                )
            )
            ServiceManager.getDeviceService().sendData(
                GptOrder.sendChatGptSteamResult(
                    1, "", 2, if (currIndex >= 300) 1 else 0
                )
            )
        }
    }

    /**
     * Non-stream answers are cut to 300 characters and then whitespace-trimmed, so they may be
     * shorter than 300.
     */
    internal fun sendEndReply(result: String) {
        if (isSupportSteam) return
        var textReply: String = result
        if (textReply.length > 300) {
            textReply = textReply.substring(0, 300)
        }
        ServiceManager.getDeviceService()
            .sendData(GptOrder.sendChatGptResult(1, textReply.trim()))
    }

    /**
     * Holds one callback per classify, kept in insertion order.
     */
    private val callbackMap = LinkedHashMap<ChatGptClassify, BaseCallback<String>>()
    fun sendEvent(classify: ChatGptClassify, code: Int, str: String) {
        if (callbackMap.containsKey(classify)) {
            // The callback is looked up again when the runnable runs, so unregistering before then
            // drops the event.
            handler.post {
                val baseCallback = callbackMap[classify]
                baseCallback?.callback(code, str)
            }
        }
    }

    fun register(classify: ChatGptClassify, callback: BaseCallback<String>) {
        // The first registration wins, and later ones for the same classify are ignored until
        // unregister.
        if (callbackMap.containsKey(classify)) return
        callbackMap[classify] = callback
    }

    fun unregister(classify: ChatGptClassify) {
        callbackMap.remove(classify)
    }

    /**
     * Cancels the countdown and closes SCO; isReset chooses between resetting and stopping the
     * recorder.
     */
    fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        ScoControl.stopBluetoothSco()
        if (isReset) {
            RecordAudioUtil.resetRecord()
        } else {
            RecordAudioUtil.stopRecord()
        }
    }

    private fun recordCountDown() {
        // Stops the recording once the timer's tick value drops to 1 or below.
        timerUtil.interval(1, 61) { aLong: Long ->
            if (aLong <= 1) {
                stopRecord(false)
            }
        }
    }

    /**
     * Chooses the query project id from the last stored device: product 17 maps to 82001, while
     * any other product or no device maps to 22.
     */
    private fun getProjectId(): Int {
        val lastDevice = DeviceDao.getLastDevice()
            ?: return 22
        return if (lastDevice.productId == 17) {
            82001
        } else {
            22
        }
    }
}
