/*
 * Picks a language id for an AI function by matching the device locale's language against the
 * supported-language list from the AI service, and falls back to a default id. getLanguageId
 * suspends while getLanguageList turns the callback-based request into a coroutine result.
 */
package com.tormeria.commponent.module.ai

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AiLanguageMgr {
    private const val TAG = "AiLanageMgr"

    private const val DEF_LANGUAGE_CODE = 83

    /**
     * Returns the id of the first entry whose languageCode contains the system language as a
     * substring, so "en" matches "en-US". A null languageCode is treated as empty. An empty or
     * null list, or no match, yields defLanguageId.
     */
    suspend fun getLanguageId(functionId: Int, defLanguageId: Int = DEF_LANGUAGE_CODE): Int {
        val list = getLanguageList(functionId)
        if (CollectionUtils.isEmpty(list)) return defLanguageId
        val systemCode = Locale.getDefault().language
        LogUtils.i(TAG, "getCurrentLanguage systemCode: $systemCode")
        LogUtils.i(TAG, "getCurrentLanguage list: $list")
        val language = list.firstOrNull { (it.languageCode ?: "").contains(systemCode) }
        return language?.languageId ?: defLanguageId
    }


    private suspend fun getLanguageList(functionId: Int): List<AiLanguage> {
        // The coroutine stays suspended until the service invokes the callback. The callback's
        // code argument is ignored, and the list is returned as received.
        return suspendCoroutine { coroutine ->
            ServiceManager.getAiService().requestSupportLan(functionId, object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    coroutine.resume(t)
                }

            })
        }

    }
}
