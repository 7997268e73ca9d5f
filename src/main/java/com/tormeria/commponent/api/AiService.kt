/*
 * Declares an ARouter provider for AI language choice, speech playback and recognition. Source and
 * translation languages are read per tag and saved together by saveAiLanguage under one tag.
 * Language lookups and the supported-language lists are delivered through BaseCallback instead of
 * being returned.
 */
package com.tormeria.commponent.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.module.ai.DeviceChannel

interface AiService : IProvider {

    fun getTransAiLanguage(tag: String): AiLanguage
    fun getSourceAiLanguage(tag: String): AiLanguage
    fun saveAiLanguage(tag: String, sourceLanguage: AiLanguage, transLanguage: AiLanguage)
    fun getLanguageStr(mContext: Context,aiLanguage: AiLanguage): String

    fun getLanguageById(languageId: Int, function: Int, callback: BaseCallback<AiLanguage>)
    fun getLanguageChannelById(channel: DeviceChannel.LanguageChannel, projectId: Int, languageId: Int, callback: BaseCallback<AiLanguage>)

    /**
     * 请求当前产品支持的语言列表
     */
    fun requestSupportLan(function: Int, callback: BaseCallback<List<AiLanguage>>)

    /**
     * 请求指定通道支持的语言列表
     */
    fun requestLanguageChannelLan(
        channel: DeviceChannel.LanguageChannel,
        projectId: Int,
        callback: BaseCallback<List<AiLanguage>>
    )


    /**
     * AI 是否正在工作
     */
    fun isAiWorking(): Boolean

    /**
     * tts是否正在播放
     */
    fun isTtsPlaying(): Boolean


    /**
     * 播放文字
     * @param languageId: 语言
     * @param text: 要播放的文字
     * @param function: 功能类型
     */
    fun startPlayTts(languageId: String, text: String, function: Int)

    /**
     * 设备返回播放文字的结果
     */
    fun setTtsPlayCallback(callback: BaseCallback<String>)

    /**
     * Recognition for the device at mac; the detected language arrives through the callback as an
     * AiLanguage.
     */
    fun startAsrLan(
        mac: String,
        function: Int,
        callback: BaseCallback<AiLanguage>
    )

    /**
     * Counterpart of startPlayTts; it takes no arguments, so it acts on whatever playback is
     * current.
     */
    fun stopPlayTts()

    /**
     * APP 是否外放
     */
    fun setIsOutPlay(isOutPlay: Boolean)

    /**
     * 发送 App LLM 配置
     */
    fun sendAppLLMConfig(mac : String)
}
