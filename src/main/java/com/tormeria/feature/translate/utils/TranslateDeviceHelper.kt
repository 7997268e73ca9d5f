/*
 * Runs a record, recognize, translate and stream flow for a connected device, driven by recording
 * events from the device service. Device events start, stop or reset audio capture.
 * sendQuestionFrame streams a question string to the device one character every 100 ms and then
 * hands it to the translate service. Translation results fill a shared buffer that a main-looper
 * handler drains one character per frame. The buffer, index and finish flag are shared across
 * callbacks and are reset only in startRecordAudio. init must run first or no device event reaches
 * this code.
 */
package com.tormeria.feature.translate.utils

import android.Manifest
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import java.util.Locale
import unnamed.TranslateOrder

object TranslateDeviceHelper {

    /**
     * Message id that the handler routes to sendSteamFrame; also used to check whether a frame
     * chain is already pending.
     */
    private const val HANDER_MSG_STEAM_SEND = 0

    private const val TAG = "TranslateDeviceHelper"

    /**
     * Position of the next buffered translation character to send; set back to 0 at each recording
     * start.
     */
    @Volatile
    private var currIndex = 0

    /**
     * Set once the end frames have gone out, which stops further frames until the next recording
     * start.
     */
    private var steamFinish = false

    /**
     * Replaced by the "maxNum" value of each handled device event; sendQuestionFrame cuts the
     * question off once its index passes this.
     */
    private var maxLength = 30

    /**
     * Cap on how many translation characters the buffer keeps and streams.
     */
    private var resultMaxLength = 300

    /**
     * Collects translation results across callbacks so sendSteamFrame can stream them in order.
     */
    private val tempBuffer by lazy { StringBuilder() }

    fun init() {
        ServiceManager.getDeviceService()
            .registerListener(mStateListener, EventType.TYPE_RECORDING_OPERATE)
    }

    /**
     * Handles only maps whose "type" is 1. A missing "state" or "maxNum" throws through !!, and
     * the exception is only logged, so that event is dropped. maxLength is stored before
     * operateRecord so the new limit applies to this session.
     */
    private val mStateListener = (OnEventListener { type: EventType, code: Int, data: Any? ->
        if (type == EventType.TYPE_RECORDING_OPERATE) {
            try {
                val map = data as MutableMap<String, Int>
                if (map["type"] == 1) {
                    val state = map["state"]!!
                    maxLength = map["maxNum"]!!
                    operateRecord(state)
                }
            } catch (e: Exception) {
                LogUtils.e(
                    TAG, "record operate err: " + ThrowableUtils.getFullStackTrace(e)
                )
            }
        }
    })

    /**
     * State 0 starts recording, 1 stops it and keeps the audio, 2 resets it and starts again, and
     * 3 resets it without restarting; any other value does nothing.
     */
    private fun operateRecord(state: Int) {
        when (state) {
            0 -> {
                startRecordAudio()
            }

            1 -> {
                stopRecord(false)
            }

            2 -> {//reset
                RecordAudioUtil.resetRecord()
                startRecordAudio()
            }

            3 -> {
                stopRecord(true)
            }
        }
    }

    /**
     * Sends a different first code to the device for each outcome: 2 without the microphone
     * permission, 0xff when a translate, record or recording-manager job is busy, and 3 when
     * recording starts. SCO and the countdown start before the streaming state is cleared.
     */
    private fun startRecordAudio() {
        LogUtils.i(TAG, "startRecordAudio")
        stopPlay() //stop last play
        //check permission
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission ")
            ServiceManager.getDeviceService()
                .sendData(TranslateOrder.sendQuestionSteamResult(2, 0, 0, ""))
            return
        }
        if (ServiceManager.getTranslateService()
                .isWorking() || RecordAudioUtil.isWorking() || RecordManger.isWorking()
        ) {
            LogUtils.w(TAG, "handlerRecord  running ")
            ServiceManager.getDeviceService()
                .sendData(TranslateOrder.sendQuestionSteamResult(0xff, 0, 0, ""))
            return
        }
        //start bluetooth sco
        ScoControl.startBluetoothSco()
        //start count down
        recordCountDown()

        ServiceManager.getDeviceService()
            .sendData(TranslateOrder.sendQuestionSteamResult(3, 0, 0, ""))
        // Clears the previous translation stream so old characters are not sent again in this
        // session.
        tempBuffer.clear()
        currIndex = 0
        steamFinish = false
        //start record
        RecordAudioUtil.startRecord(1,
            BaseApplication.getContext(),
            object : BaseCallback<Boolean>() {
                // On failure the device gets code 0; on success recognition starts, and any
                // exception it throws is only logged.
                override fun callback(code: Int, isSuccess: Boolean) {
                    if (!isSuccess) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        ServiceManager.getDeviceService()
                            .sendData(TranslateOrder.sendQuestionSteamResult(0, 0, 0, ""))
                        return
                    }
                    try {
                        startConvertAudio()
                    } catch (e: Exception) {
                        LogUtils.i(TAG, "handlerRecord record audio error:")
                    }
                }
            })
    }

    /**
     * Passes the stored source language id, which defaults to 0, as a string.
     */
    private fun startConvertAudio() {
        LogUtils.i(TAG, "startConvertAudio")
        ServiceManager.getTtsService()
            .startRecognition(getCurrentLanguageId().toString(),
                ConvertAudioCallback(ServiceManager.getDeviceService()))
    }

     /**
      * Sends one character per call and schedules the next index after 100 ms on the handler. For
      * "hi" with maxLength 30: 'h' goes out, then 'i', then index 2 ≥ length sends the end frame
      * (1, 2, 0) and translates "hi". Empty data goes straight to the end frame.
      */
     fun sendQuestionFrame(index: Int, data: String) {
        if (index >= data.length) {
            ServiceManager.getDeviceService()
                .sendData(TranslateOrder.sendQuestionSteamResult(1, 2, 0, ""))
            startTranslate(data)
            return
        }
        val str = data[index].toString()

        // The check is strictly greater, so indices 0 through maxLength are sent normally. With
        // maxLength 30 and a 40-character string, index 31 sends its character with flag 1 and
        // translates the whole string.
        val isMax = index > maxLength
        if (isMax) {
            LogUtils.i(TAG, "sendQuestionFrame is max")
            ServiceManager.getDeviceService()
                .sendData(TranslateOrder.sendQuestionSteamResult(1, 1, if (isMax) 1 else 0, str))
            startTranslate(data)
            return
        }
        handler.postDelayed({
            ServiceManager.getDeviceService()
                .sendData(
                    TranslateOrder.sendQuestionSteamResult(
                        1,
                        0,
                        if (isMax) 1 else 0,
                        str
                    )
                )
            sendQuestionFrame(index + 1, data)
        }, 100)


    }

    /**
     * Looks up the target id, which defaults to 1, i.e. "en". An id without an entry sends the
     * error frame (0, 2) and skips translation.
     */
    private fun startTranslate(data: String) {
        val translateLanguageId = getTranslateLanguageId()
        if (TextUtils.isEmpty(baiduCode[translateLanguageId])) {
            LogUtils.i(TAG, "start err baiduCode " + translateLanguageId + " ")
            ServiceManager.getDeviceService()
                .sendData(TranslateOrder.sendSteamResult(0, 2, 0, ""))

            return
        }
        ServiceManager.getTranslateService()
            .startTranslate(data, baiduCode[translateLanguageId]!!, translateCallback)

    }

    /**
     * Code -1 sends the error frame, code 0 is ignored, and any other code treats str as a result
     * chunk to stream and cache.
     */
    private val translateCallback: BaseCallback<String> = object : BaseCallback<String>() {
        override fun callback(code: Int, str: String) {
            if (code == -1) {
                LogUtils.i(TAG, "translateCallback code " + code + "  str " + str + " ")
                ServiceManager.getDeviceService()
                    .sendData(TranslateOrder.sendSteamResult(0, 2, 0, ""))

                return
            }
            if (code == 0) {
                return
            }
            //start steam
            LogUtils.i(TAG, "translateCallback " + str + " ")
            sendSteamReply(str)
            saveTranslateResult(str)

        }
    }


    /**
     * Truncates so the buffer never exceeds resultMaxLength. With 290 buffered and a 20-character
     * result, only the first 10 characters are appended. A new frame chain starts only when none
     * is pending, so one chain drains the buffer.
     */
    private fun sendSteamReply(result: String) {
        if (tempBuffer.length >= resultMaxLength) {
            return
        }
        if (tempBuffer.length + result.length > resultMaxLength) {
            tempBuffer.append(result.substring(0, resultMaxLength - tempBuffer.length))
        } else {
            tempBuffer.append(result)
        }

        if (!handler.hasMessages(HANDER_MSG_STEAM_SEND)) {
            handler.sendEmptyMessage(HANDER_MSG_STEAM_SEND)
        }


    }


    /**
     * Sends the character at currIndex and schedules itself again after 100 ms. Once it catches up
     * with the buffer, it sends the two end frames (1, 1) and (1, 2) and sets steamFinish. Text
     * appended after that point is not sent until the next start.
     */
    private fun sendSteamFrame() {
        if (tempBuffer.isEmpty()) {
            return
        }
        if (steamFinish) {
            return
        }
        if (currIndex >= tempBuffer.length) {
            steamFinish = true
            ServiceManager.getDeviceService()
                .sendData(
                    TranslateOrder.sendSteamResult(
                        1,
                        1,
                        if (currIndex >= resultMaxLength) 1 else 0,
                        ""
                    )
                )
            ServiceManager.getDeviceService()
                .sendData(
                    TranslateOrder.sendSteamResult(
                        1,
                        2,
                        if (currIndex >= resultMaxLength) 1 else 0,
                        ""
                    )
                )
            return
        }

        val str = tempBuffer[currIndex].toString()

        ServiceManager.getDeviceService().sendData(TranslateOrder.sendSteamResult(1, 0, 0, str))
        currIndex++
        handler.sendEmptyMessageDelayed(HANDER_MSG_STEAM_SEND, 100)

    }

    /**
     * Cancels the countdown and stops SCO on both paths. A reset discards the recording through
     * resetRecord instead of stopping it.
     */
    private fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: " + isReset)
        //stop bluetooth sco
        ScoControl.stopBluetoothSco()
        if (isReset) {
            RecordAudioUtil.resetRecord()
            return
        }
        //stop record audio
        RecordAudioUtil.stopRecord()
    }

    private val timerUtil: RxTimerUtil by lazy { RxTimerUtil() }

    /**
     * Stops recording once the value passed by the timer drops to 1 or below.
     */
    private fun recordCountDown() {
        timerUtil.interval(1, 61) {
            if (it <= 1) {
                stopRecord(false)
            }
        }
    }

    /**
     * Device language id to the string resource holding that language's name; iteration follows
     * this insertion order.
     */
    private val languageDeviceIds: Map<Int, Int> = mapOf(
        0 to R.string.language_zh,
        1 to R.string.language_en,
        5 to R.string.language_ru,
        11 to R.string.language_ar,
        3 to R.string.language_es,
        15 to R.string.language_id,
        8 to R.string.language_de,
        24 to R.string.language_vi,
        6 to R.string.language_ja,
        9 to R.string.language_ko
    )


    /**
     * Speaks the last cached translation. Only ids 0, 1, 11, 5 and 13 have speech codes; other ids
     * are logged and skipped.
     */
    fun playTranslate() {
        val translate = getTranslateLanguage()
        if (TextUtils.isEmpty(translate)) {
            LogUtils.i(TAG, "playTranslate translate isEmpty")
            return
        }
        val translateLanguageId = getTranslateLanguageId()
        if (TextUtils.isEmpty(languageCode[translateLanguageId])) {
            LogUtils.i(TAG, "playTranslate languageCode " + languageCode + " ")
            return
        }
        ServiceManager.getTtsService()
            .playTextSocket(translate!!, languageCode[translateLanguageId]!!, callback = afterPlayCallback)
    }


    /**
     * Any code other than 0 tells the device playback has ended.
     */
    private val afterPlayCallback: BaseCallback<String> = object : BaseCallback<String>() {
        override fun callback(code: Int, s: String) {
            if (code == 0) {
                return
            }
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendPlayerEnd())
        }
    }



    fun stopPlay() {
        ServiceManager.getTtsService().stopPlay()
    }


    fun sendLanguage(mac: String) {
        val supportLanguage = getSupportLanguage(mac)
        ServiceManager.getDeviceService().sendData(TranslateOrder.sendSupportLanguage(supportLanguage))
    }

    /**
     * An empty stored abbreviation falls back to English, and "zh_tw" maps to Traditional Chinese.
     * The copied Configuration localizes the names without changing the application's own
     * configuration. Each name gets a trailing comma.
     */
    private fun getSupportLanguage(mac: String): MutableList<Pair<Int, String>> {
        val deviceSettingDao = DeviceSettingDao.getDeviceSettingModel(mac)
        val languageAbbreviation = deviceSettingDao.languageAbbreviation
        LogUtils.i(TAG, "getSupportLanguage " + languageAbbreviation)
        val locale: Locale = if (TextUtils.isEmpty(languageAbbreviation)) {
            Locale("en")
        } else {
            if (languageAbbreviation == "zh_tw") {
                Locale.TRADITIONAL_CHINESE
            } else {
                Locale(languageAbbreviation)
            }

        }

        val list = mutableListOf<Pair<Int, String>>()
        val configuration = Configuration(BaseApplication.getApplication().resources.configuration)
        configuration.setLocale(locale)
        for ((key, value) in languageDeviceIds) {
            val context = BaseApplication.getApplication().createConfigurationContext(configuration)
            val str = context.getResources().getString(value)
            list.add(Pair(key, str + ","))
        }
        LogUtils.i(TAG, "getSupportLanguage " + list)
        return list
    }

    fun saveCurrentLanguageId(currentId: Int) {
        CacheManager.saveInt("currentId", currentId)
    }

    /**
     * Defaults to 0 when nothing has been saved.
     */
    private fun getCurrentLanguageId(): Int {
        return CacheManager.getInt("currentId", 0)
    }

    fun saveTranslateLanguageId(translateId: Int) {
        CacheManager.saveInt("translateId", translateId)
    }


    /**
     * Defaults to 1 when nothing has been saved.
     */
    private fun getTranslateLanguageId(): Int {
        return CacheManager.getInt("translateId", 1)
    }

    private val languageCode: Map<Int, String> = mapOf(
        0 to "zh",
        1 to "en",
        11 to "ar",
        5 to "ru",
        13 to "fr"
    )

    /**
     * Overwrites the cache with each chunk, so playTranslate speaks the latest chunk rather than
     * the whole buffer.
     */
    private fun saveTranslateResult(translate: String) {
        CacheManager.saveString("translate", translate)
    }

    /**
     * Target codes passed to the translate service, keyed by the same device ids as
     * languageDeviceIds.
     */
    private val baiduCode: Map<Int, String> = mapOf(
        0 to "zh",
        1 to "en",
        5 to "ru",
        11 to "ara",
        3 to "spa",
        15 to "id",
        8 to "de",
        24 to "vie",
        6 to "jp",
        9 to "kor"
    )

    private fun getTranslateLanguage(): String? {
        return CacheManager.getString("translate")
    }

    /**
     * Bound to the main looper, so buffer frames run on the main thread. Normal dispatch runs
     * first, then the steam message id triggers sendSteamFrame.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == HANDER_MSG_STEAM_SEND) {
                sendSteamFrame()
            }
        }
    }
}
