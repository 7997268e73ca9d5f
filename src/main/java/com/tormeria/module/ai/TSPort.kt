/*
 * Wraps the translation endpoints. The list of supported languages is fetched once and kept in
 * memory. A from/to/text request can be sent as a suspend call that returns the translated string,
 * or as a subscribed stream that reports through a callback. Every request goes through the shared
 * Retrofit api with headers from DeviceChannel. Failures are logged and become an empty result or
 * a -1 code rather than an exception.
 */
package com.tormeria.module.ai

import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.ai.TransferLang
import com.tormeria.commponent.module.ai.DeviceChannel

class TSPort {
    private val TAG = "TSPort"
    private var langList: List<AiLanguage> = emptyList()

    /**
     * 获取翻译语言列表接口
     */
    suspend fun getLangList(): List<AiLanguage> {
        // Only a non-empty list counts as cached, so an empty answer or a failed fetch makes the
        // next call ask the server again.
        if (langList.isNotEmpty()) {
            LogUtils.i(TAG, "getLangList have cache: $langList")
            return langList
        }
        try {
            val apiList = RetrofitManager.getInstance().apiWkAiSign.transferLangList(
                DeviceChannel.tsListUrl,
                DeviceChannel.getHeads(25).toMutableMap(),
                "1"
            )
            langList = apiList.data.toList()
        } catch (e: Exception) {
            // The exception is swallowed, and the method then returns whatever langList held,
            // which is still empty at this point.
            LogUtils.i(TAG, "getLangList onFail: ${ThrowableUtils.getFullStackTrace(e)}")
        }
        return langList
    }

    /**
     * 开始翻译(同步)
     */
    fun startTransferSync(fromLang: String, toLang: String, text: String, projectId: Int, callback: (Int, TransferLang.Response?) -> Unit) {
        RetrofitManager.getInstance().apiWkAiSign.transferLangSync(
            DeviceChannel.tsUrl,
            DeviceChannel.getHeads(projectId).toMutableMap(),
            TransferLang.Request(fromLang, toLang, text)).compose(
            NetworkScheduler.compose()).subscribe(object : BaseObserver<TransferLang.Response>() {
            // Callback contract: code 0 with the parsed response on success, -1 with null on any
            // failure.
            override fun onSuccess(data: TransferLang.Response) {
                LogUtils.i(TAG, "getLangList onSuccess")
                callback.invoke(0, data)
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.i(TAG, "getLangList onFail code:$code, msg: $msg")
                callback.invoke(-1, null)
            }
        })
    }

    /**
     * 开始翻译
     */
    suspend fun startTransfer(
        fromLang: String, toLang: String, text: String, projectId: Int
    ): String {
        try {
            val result = RetrofitManager.getInstance().apiWkAiSign.transferLang(
                DeviceChannel.tsUrl,
                DeviceChannel.getHeads(projectId).toMutableMap(),
                TransferLang.Request(fromLang, toLang, text))
            return result.data.transContent
        } catch (e: Exception) {
            LogUtils.i(TAG, "startTransfer onFail:  ${ThrowableUtils.getFullStackTrace(e)}")
        }
        return ""
    }
}
