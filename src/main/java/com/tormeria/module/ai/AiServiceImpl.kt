/*
 * Implements AiService by forwarding each call to the module's managers. Language queries go to
 * AiLanguageMgr or AiLanguageChannelMgr, speech playback goes to a single TTSQueue, and the busy
 * state comes from AiBusyManager. init starts AppLLM and the device-side managers, and it
 * registers three analyzers with the device service so that incoming device data reaches them. The
 * TTS queue is built once per instance from a stream supplied by AiPortFactory, and every playback
 * method acts on that same queue.
 */
package com.tormeria.module.ai

import android.content.Context
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AiService
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.AppLLMAnalyzer
import com.tormeria.module.ai.appllm.order.sendSearchStatus
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.robot.WearFitAiMgr
import com.tormeria.module.ai.simInter.AiBusyManager
import com.tormeria.module.ai.simInter.DeviceSimInterMgr
import com.tormeria.module.ai.simInter.order.DeviceOneTransAnalyzer
import com.tormeria.module.ai.simInter.order.DeviceSimInterAnalyzer
import com.tormeria.module.ai.trans.BluetoothAssistantHelper

class AiServiceImpl : AiService {

    /**
     * There is one queue per service instance, and start, stop, state, callback and the out-play
     * flag all work on it.
     */
    private val ttsQueue = TTSQueue(AiPortFactory.createTTSStream())

    override fun init(context: Context) {
        AppLLM.init()
        ServiceManager.deviceService.addAnalyzer(AppLLMAnalyzer())
        ServiceManager.deviceService.addAnalyzer(DeviceSimInterAnalyzer())
        ServiceManager.deviceService.addAnalyzer(DeviceOneTransAnalyzer())
        WearFitAiMgr.init()
        BluetoothAssistantHelper.init()
        DeviceSimInterMgr.init()
    }

    override fun startPlayTts(languageId: String, text: String, function: Int) {
        // The queue takes the text before the language id, which is the reverse of this method's
        // parameter order.
        ttsQueue.start(text, languageId, function)
    }

    override fun stopPlayTts() {
        // The same ttsQueue object stays in use for later startPlayTts calls after destroy.
        ttsQueue.destroy()
    }

    override fun isTtsPlaying(): Boolean = ttsQueue.isPlaying()

    override fun setTtsPlayCallback(callback: BaseCallback<String>) {
        ttsQueue.setCallBack(callback)
    }

    override fun startAsrLan(mac: String, function: Int, callback: BaseCallback<AiLanguage>) {
        AiLanguageMgr.startAsrLan(mac, function, callback)
    }

    override fun getLanguageById(languageId: Int, function: Int, callback: BaseCallback<AiLanguage>) {
        AiLanguageMgr.getLanguageById(languageId, function, callback)
    }

    override fun requestSupportLan(function:Int, callback: BaseCallback<List<AiLanguage>>) {
        // The supported languages here are the ASR list for the given function.
        AiLanguageMgr.requestAsrLangList(function, callback)
    }

    override fun requestLanguageChannelLan(
        channel: DeviceChannel.LanguageChannel,
        projectId: Int,
        callback: BaseCallback<List<AiLanguage>>
    ) {
        // Channel languages come from the cached vendor channel lookup and are delivered on the
        // main thread.
        AiLanguageChannelMgr.requestLanguageList(channel, projectId, callback)
    }

    override fun getLanguageChannelById(
        channel: DeviceChannel.LanguageChannel,
        projectId: Int,
        languageId: Int,
        callback: BaseCallback<AiLanguage>
    ) {
        AiLanguageChannelMgr.getLanguageById(channel, projectId, languageId, callback)
    }

    override fun getLanguageStr(mContext: Context, aiLanguage: AiLanguage): String {
        return AiLanguageMgr.getLanguageStr(mContext, aiLanguage)
    }

    override fun getSourceAiLanguage(tag: String): AiLanguage {
        return AiLanguageMgr.getSourceAiLanguage(tag)
    }

    override fun getTransAiLanguage(tag: String): AiLanguage {
        return AiLanguageMgr.getTransAiLanguage(tag)
    }

    override fun saveAiLanguage(
        tag: String,
        sourceLanguage: AiLanguage,
        transLanguage: AiLanguage
    ) {
        AiLanguageMgr.saveAiLanguage(tag, sourceLanguage, transLanguage)
    }

    override fun setIsOutPlay(isOutPlay: Boolean) {
        ttsQueue.setIsOutPlay(isOutPlay)
    }

    override fun sendAppLLMConfig(mac: String) {
        // The search switch is remembered per device MAC and counts as on until something stores
        // false under that key.
        val isOn = CacheManager.getBoolean("appLlm_search_status_" + mac, true)
        // The mac only selects the cached value, and the command goes out through the device
        // service without it.
        ServiceManager.deviceService.sendData(sendSearchStatus(isOn))
    }

    override fun isAiWorking(): Boolean = AiBusyManager.isBusy()

}
