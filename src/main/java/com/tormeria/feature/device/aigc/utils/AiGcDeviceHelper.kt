/*
 * Records a spoken question, hands the recording to speech recognition in the device's language,
 * and streams text back to the device one character per 100 ms frame through
 * AigcDialOrder.sendSpeakResult, ending each stream with an end frame. State is shared in this
 * singleton. mMaxLength caps question frames, and tempBuffer, currIndex and steamFinish track a
 * stream driven by main-looper handler messages. Each recording starts a timer that stops it.
 * Descriptions are cached under two CacheManager keys, and both are cleared before each
 * recognition.
 */
package com.tormeria.feature.device.aigc.utils

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.feature.device.aigc.order.AigcDialOrder
import com.tormeria.module.play.AllPlayManager

/**
 * ai gc 音频丢给设备工具类
 */
object AiGcDeviceHelper {

    private const val TAG = "AiGcDeviceHelper"
    private const val AI_GC_INFO_KEY = "AI_GC_INFO"
    private const val AI_GC_CONTERT_KEY = "AI_GC_INFO_CONVERT"
    /**
     * Message what value that makes dispatchMessage advance the character stream.
     */
    private const val HANDER_MSG_STEAM_SEND = 0
    /**
     * Default cap on question frames; sendSteamFrame compares with this constant rather than
     * mMaxLength when setting the max flag.
     */
    private const val MAX_LENGTH = 30
    /**
     * Overwritten by every startRecordAudio call and passed as the last argument of every speak
     * result, so later frames use the most recent call's value.
     */
    internal var mMaxLength = MAX_LENGTH

    /**
     * Text streamed by sendSteamFrame, read from currIndex onward; nothing is sent while it is
     * empty.
     */
    private val tempBuffer: StringBuilder by lazy { StringBuilder() }
    private val timerUtil: RxTimerUtil by lazy { RxTimerUtil() }
    /**
     * Runs on the main looper, so frame sends and their 100 ms delays execute on the UI thread;
     * super.dispatchMessage runs first, then a message with the stream code advances one
     * character.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == HANDER_MSG_STEAM_SEND) {
                sendSteamFrame()
            }
        }
    }

    /**
     * Position of the next tempBuffer character to send; steamFinish blocks further frames once
     * the buffer is used up and is cleared only by startRecordAudio.
     */
    @Volatile
    private var currIndex = 0
    private var steamFinish = false

    /**
     * 开始录音
     */
    fun startRecordAudio(mac:String,maxLength: Int) {
        // The cap is stored before any early return because the refusal frames below also carry
        // it.
        mMaxLength = maxLength
        steamFinish = false
        LogUtils.i(TAG,"startRecordAudio")
        val deviceService = ServiceManager.getDeviceService()
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_GUIDE_CHAT_DEVICE, mac)
        // Without record permission the device gets a result whose first argument is 2 and the
        // permission request is started; recording is not retried here.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)){
            LogUtils.i(TAG,"handlerRecord not Permission")
            deviceService.sendData(
                AigcDialOrder.sendSpeakResult(
                    2,
                    1,
                    "0",
                    0,
                    mMaxLength
                )
            )
            PermissionsManager.queryPermission(RecordPermissionCallback(),Manifest.permission.RECORD_AUDIO)
            return
        }
        // Refuse when either recorder is already busy instead of starting a second recording.
        if (RecordManger.isWorking()||RecordAudioUtil.isWorking()) {
            deviceService.sendData(AigcDialOrder.sendSpeakResult(0, 1, "0", 0, mMaxLength))
            return
        }
        // Order: open the Bluetooth SCO link, start the countdown that will stop recording, pause
        // playback, then record.
        ScoControl.startBluetoothSco()
        recordCountDown()
        AllPlayManager.onPause()
        RecordAudioUtil.startRecord(0, BaseApplication.getContext(), object : BaseCallback<Boolean>() {
            override fun callback(code: Int, isSuccess: Boolean) {
                if (!isSuccess) {
                    LogUtils.i(TAG,"handlerRecord record audio fail")
                    deviceService.sendData(
                        AigcDialOrder.sendSpeakResult(0, 1, "", 0, mMaxLength)
                    )
                    return
                }
                // startConvertAudio reads the device language with !!, so a missing language
                // throws here and is reported to the device as a failed result.
                try {
                    //录音成功，开始转换音频为文字
                    startConvertAudio(mac)
                } catch (e: Exception) {
                    LogUtils.i(TAG,"handlerRecord record audio error:")
                    deviceService.sendData(
                        AigcDialOrder.sendSpeakResult(
                            0,
                            1,
                            "",
                            0,
                            mMaxLength
                        )
                    )
                }
            }
        })
    }

    /**
     * 开始转换音频录音文件
     */
    internal fun startConvertAudio(mac:String) {
        LogUtils.i(TAG,"start audioConvert")
        //开始转
        //清空缓存Key
        saveAiGcDes("")
        saveAiGcConvertDes("")
        val deviceService = ServiceManager.getDeviceService()
        val language = DeviceSettingDao.getDeviceSettingModel(mac).language
        ServiceManager.getTtsService().startRecognition(language!!, ConvertAudioAsrCallback(deviceService))
    }

    /**
     * Sends the whole question in one frame followed by the end frame, unlike the per-character
     * sendQuestionFrame.
     */
    private fun sendTotal(questionText: String) {
        ServiceManager.getDeviceService()
            .sendData(AigcDialOrder.sendSpeakResult(1, 0, questionText, 0, mMaxLength))
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendSpeakResult(1, 1, "", 0, mMaxLength))
    }

    /**
     * 问题单独发送
     */
    internal fun sendQuestionFrame(index: Int, questionText: String) {
        // Each call sends one character and schedules the next index 100 ms later, so a
        // 10-character question with a cap of 30 takes 10 frames, then an end frame with max flag
        // 0. The length check comes first, so a question of exactly mMaxLength characters also
        // ends with flag 0.
        if (index >= questionText.length) {
            ServiceManager.getDeviceService().sendData(AigcDialOrder.sendSpeakResult(1, 1, "", 0, mMaxLength))
            return
        }
        val questionChar = questionText[index].toString()
        var isMax = 0
        // Only indexes below mMaxLength are sent. For a longer question, index mMaxLength
        // sends the end frame with the max flag set to 1 and stops.
        if (index >= mMaxLength) {
            isMax = 1
        }
        if (isMax == 1) {
            LogUtils.i(TAG,"sendQuestionFrame is max")
            //发送最大val
            ServiceManager.getDeviceService()
                .sendData(AigcDialOrder.sendSpeakResult(1, 1, "", isMax, mMaxLength))
            return
        }
        val configMax = isMax
        handler.postDelayed({
            ServiceManager.getDeviceService()
                .sendData(
                    AigcDialOrder.sendSpeakResult(
                        1,
                        0,
                        questionChar,
                        configMax,
                        mMaxLength
                    )
                )
            sendQuestionFrame(index + 1, questionText)
        }, 100)
    }

    /**
     * ai发散，逐字发送缓存文本
     */
    private fun sendSteamFrame() {
        // An empty buffer returns without scheduling another message, which ends the chain.
        if (tempBuffer.isEmpty()) {
            return
        }
        if (steamFinish) {
            return
        }
        // After the last character the end frame is sent once; with 35 buffered characters
        // currIndex reaches 35, at least MAX_LENGTH 30, so the max flag is 1.
        if (currIndex >= tempBuffer.length) {
            steamFinish = true
            ServiceManager.getDeviceService().sendData(
                AigcDialOrder.sendSpeakResult(1, 1, "", if (currIndex >= MAX_LENGTH) 1 else 0, mMaxLength)
            )
            return
        }
        val textChar: String = java.lang.String.valueOf(tempBuffer[currIndex])
        ServiceManager.getDeviceService()
            .sendData(AigcDialOrder.sendSpeakResult(1, 0, textChar, 0, mMaxLength))
        // Advance before scheduling so the next message sends the following character.
        currIndex++
        handler.sendEmptyMessageDelayed(HANDER_MSG_STEAM_SEND, 100)
    }

    /**
     * ai风格(中文) 给设备显示风格
     */
    fun getAiGcStyle(): String = AiGcManager.getLocationDefault().name

    /**
     * ai风格(对应英文)
     */
    fun getAiGcStyleCode(): String = AiGcManager.getLocationDefault().style

    /**
     * ai风格(关键字)
     */
    fun getAiGcKeyword(): String = AiGcManager.getLocationDefault().keyword ?: ""

    /**
     * 翻译用于设置当前的描述词
     */
    internal fun startTranslate(content: String, language: String) {
        // The original content is given to the callback as well as to the translate service.
        ServiceManager.getTranslateService().textTranslate(content, language, TranslateCallback(content))
    }

    /**
     * 缓存转换后的描述词
     */
    internal fun saveAiGcConvertDes(aiGcDes: String) {
        CacheManager.saveString(AI_GC_CONTERT_KEY, aiGcDes)
    }

    /**
     * 获取缓存保存转换后的描述词
     */
    val aiGcConvertDes: String
        get() = CacheManager.getString(AI_GC_CONTERT_KEY)

    /**
     * 缓存描述词
     */
    internal fun saveAiGcDes(aiGcDes: String) {
        CacheManager.saveString(AI_GC_INFO_KEY, aiGcDes)
    }

    /**
     * 获取缓存描述词
     */
    val aiGcDes: String
        get() = CacheManager.getString(AI_GC_INFO_KEY)

    /**
     * 停止录音
     */
    fun stopRecord(isReset: Boolean) {
        // Cancel the countdown first so it cannot call stopRecord again; isReset chooses
        // resetRecord over stopRecord.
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
        // The timer is given 1 and 21 (15 + 5 + 1); once the number it reports is 1 or below,
        // recording stops without reset.
        timerUtil.interval(1, 15 + 5 + 1
        ) { number: Long ->
            if (number <= 1) {
                stopRecord(false)
            }
        }
    }
}
