/*
 * Queues text for an iFlytek SpeechSynthesizer and speaks it one entry at a time, and passes
 * recognition, lfaStart and socket playback on to AsrManger, LfaMgr, AliAsrMgr and TtsManager.
 * textArray and callbackArray are parallel queues that are always added to and removed from
 * together, and their head is the entry being spoken. playText enqueues text and starts speech
 * only when the synthesizer is idle; the listener's onCompleted pops the head, notifies if asked,
 * and starts the next entry. Nothing is spoken until the asynchronous setup in init has set
 * hasInit.
 */
package com.tormeria.module.tts

import android.content.Context
import android.os.Bundle
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.api.TtsService
import com.tormeria.module.tts.ali.AliAsrMgr
import com.tormeria.module.tts.asr.AsrManger
import com.tormeria.module.tts.lfa.LfaMgr
import com.tormeria.module.tts.socket.TtsManager
import java.io.File
import java.security.SignatureException

class TtsServiceImpl: TtsService {
    private val TAG: String = "TtsServiceImpl"
    private var mTts: SpeechSynthesizer? = null
    private var callback: BaseCallback<Boolean>? = null

    private val textArray: ArrayList<String> = ArrayList()
    private val callbackArray: ArrayList<Boolean> = ArrayList()
    @Volatile private var hasInit: Boolean = false
    override fun init(context: Context) {
        // Only a finished, successful init returns early here; after a non-zero status hasInit
        // stays false, so calling init again creates the utility and synthesizer anew.
        if (hasInit) return
        val param = "appid=YOUR_IFLYTEK_APPID"
        SpeechUtility.createUtility(context, param)
        mTts = SpeechSynthesizer.createSynthesizer(context) { status ->
            if (status != 0) {
                LogUtils.i(TAG, "init fail: code: $status")
                return@createSynthesizer
            }
            LogUtils.i(TAG, "init success")
            // 设置语音合成参数
            mTts?.apply {
                // 设置使用云端引擎
                setParameter("engine_type", "cloud")
                // 设置发音人
                setParameter("voice_name", "xiaoyan")
                // 设置合成语速
                setParameter("speed", "60")
                // 设置合成音调
                setParameter("pitch", "60")
                 // 设置合成音量
                setParameter("volume", "100")
            }
            // This is set only after the parameters, so startPlayText refuses to speak before they
            // are applied.
            hasInit = true
        }
    }

    override fun playText(text: String, isCallback: Boolean) {
        textArray.add(text)
        callbackArray.add(isCallback)
        // A busy synthesizer leaves the text queued: with a queue of [a, b], finishing a removes
        // it and onCompleted starts b. If init has not finished, the entry also waits, and the
        // next playText speaks the head.
        if (mTts?.isSpeaking == true) return
        mTts?.let { startPlayText(it) }
    }

    override fun stopPlay() {
        AliAsrMgr.release()
        TtsManager.stop()
        mTts?.stopSpeaking()
        // The queues are emptied after stopping, so any later onCompleted finds them empty and
        // starts nothing.
        textArray.clear()
        callbackArray.clear()
    }

    override fun registerCallback(callback: BaseCallback<Boolean>?) {
        this.callback = callback
    }

    override fun removeCallback() {
        callback = null
        // While speaking, the head entry stays so that its onCompleted removes it and not newer text.
        val keep = if (mTts?.isSpeaking == true) minOf(1, textArray.size, callbackArray.size) else 0
        textArray.subList(keep, textArray.size).clear()
        callbackArray.subList(keep, callbackArray.size).clear()
        // The kept head is marked false so that, even if a new callback is registered before it
        // finishes, its completion notifies nobody.
        if (keep == 1) callbackArray[0] = false
    }

    private fun startPlayText(mTts: SpeechSynthesizer) {
        if (!hasInit) {
            LogUtils.e(TAG, "TTS 尚未初始化完成，无法朗读")
            return
        }
        mTts.startSpeaking(textArray[0], listener)
    }

    /**
     * 合成回调监听。
     */
    private val listener: SynthesizerListener = object : SynthesizerListener {
        override fun onSpeakBegin() {
        }

        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {

        }

        // A pause discards the head entry and stops speech without starting the next entry, which
        // waits for a later playText.
        override fun onSpeakPaused() {
            if (callbackArray.isNotEmpty()) {
                callbackArray.removeAt(0)
            }
            if (textArray.isNotEmpty()) {
                textArray.removeAt(0)
            }
            mTts?.stopSpeaking()
        }

        override fun onSpeakResumed() {

        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {

        }

        override fun onCompleted(error: SpeechError?) {
            if (error != null) {
                LogUtils.e(TAG, "TTS error = $error")
            }
            // 队列可能已被清空（停止播放或移除回调）
            if (callbackArray.isEmpty() || textArray.isEmpty()) return
            // Code 0 with true goes only to entries queued with isCallback true; an error is only
            // logged, and the entry is still consumed and the queue advances.
            if (callbackArray[0]) {
                callback?.callback(0, true)
            }
            callbackArray.removeAt(0)
            textArray.removeAt(0)
            if (textArray.size > 0) {
                mTts?.let { startPlayText(it) }
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {

        }
    }

    override fun startRecognition(language: String, callback: AsrCallback) {
        AsrManger.startRecognition(language, callback)
    }

    override fun startRecognition(
        language: String,
        filePath: String,
        callback: AsrCallback?
    ) {
        AsrManger.startRecognition(language, filePath, callback)
    }

    override fun isRecognitionWorking(): Boolean {
        return AsrManger.isWorking()
    }

    private val ttsCodeList: List<String> = listOf("zh", "en", "ar", "ru", "fr")
    /**
     * This is an exact, case-sensitive match against the five listed codes.
     */
    override fun isSupportTTS(code: String): Boolean {
        return ttsCodeList.contains(code)
    }

    override fun getRecognitionCode(language: String): String {
        // The input is lowercased first, and results keep the casing listed, so "EN" gives
        // "en_us"; any code not listed falls back to "zh_cn".
        return when (language.lowercase()) {
            "ja" -> "ja_jp"        // 日语
            "de" -> "de_DE"       // 德语
            "th" -> "th_TH"        // 泰语
            "ru" -> "ru-ru"        // 俄语
            "id" -> "id_ID"        // 印度尼西亚语
            "en" -> "en_us"        // 英语
            "zh" -> "zh_cn"        // 中文
            "ko" -> "ko_kr"        // 韩语
            "fr" -> "fr_fr"        // 法语
            "es" -> "es_es"        // 西班牙语
            "vi" -> "vi_VN"        // 越南语
            "ar" -> "ar_il"        // 阿拉伯语
            "in" -> "hi_in"         // 印地语
            "bg" -> "bg_bg"        // 保加利亚语
            else -> "zh_cn"
        }
    }

    @Throws(SignatureException::class)
    override suspend fun lfaStart(file: File, language: String): String {
        return LfaMgr.start(file, language)
    }

    override fun playTextSocket(text: String, languageCode: String, tag: String, callback: BaseCallback<String>?) {
        // Both socket engines are released first, so only one socket playback runs at a time. The
        // callback gets code 0 with the tag before synthesis starts. Then en and zh go to
        // AliAsrMgr, and every other code goes to TtsManager.
        TtsManager.release()
        AliAsrMgr.release()
        callback?.callback(0, tag)
        if (languageCode == "en" || languageCode == "zh") {
            AliAsrMgr.startTts(languageCode, text, callback)
        } else {
            TtsManager.startTts(text, languageCode, callback)
        }
    }

    override fun isTtsPaying(): Boolean {
        return AliAsrMgr.isPlaying() || TtsManager.isPlaying()
    }

    override fun releaseTextSocket() {
        TtsManager.release()
        AliAsrMgr.release()
    }
}
