package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.base.BaseCallback
import java.io.File
import java.security.SignatureException

interface TtsService : IProvider {
    fun startRecognition(language: String, callback: AsrCallback)

    /**
     * Recognizes from the given file path; unlike the overload above, the callback may be null.
     */
    fun startRecognition(language: String, filePath: String, callback: AsrCallback?)

    /**
     * isCallback defaults to false.
     */
    fun playText(text: String, isCallback: Boolean = false)

    /**
     * 播放文本内容，发送socket数据
     * @param text: 要播放的文本内容
     * @param languageCode: 语言代码
     * @param tag: 标签
     * @param callback: 回调
     */
    fun playTextSocket(
        text: String,
        languageCode: String,
        tag: String = "tag",
        callback: BaseCallback<String>? = null
    )

    /**
     * 是否正在语音识别
     */
    fun isRecognitionWorking(): Boolean

    // 获取识别语言代码
    fun getRecognitionCode(language: String): String
    /**
     * Takes one callback at a time, which removeCallback clears.
     */
    fun registerCallback(callback: BaseCallback<Boolean>?)
    fun removeCallback()

    fun stopPlay()

    fun isSupportTTS(code: String):Boolean

    /**
     * Counterpart of playTextSocket, which sends its text over a socket.
     */
    fun releaseTextSocket()

    /**
     * suspend 语音转文本
     * @param file 音频文件
     * @param language 语言
     * @return 转换后的文本内容
     */
    @Throws(SignatureException::class)
    suspend fun lfaStart(file: File, language: String): String?

    fun isTtsPaying(): Boolean
}
