/*
 * Picks the AI service's numeric language id for the device locale by fetching the
 * supported-language list and returning the first entry whose code contains the system language.
 * getLanguageList turns the service callback into a suspending call. getLanguageId returns
 * DEF_LANGUAGE_CODE when the list is empty or nothing matches.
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

object GlassesLanguageMgr {
    private val DEF_LANGUAGE_CODE = 83
    private const val TAG = "GlassesLanguageMgr"

    suspend fun getLanguageId(): Int {
        val list = getLanguageList()
        if (CollectionUtils.isEmpty(list)) {
            return DEF_LANGUAGE_CODE
        }
        val systemCode = Locale.getDefault().language
        LogUtils.i(TAG, "getCurrentLanguage systemCode: $systemCode")
        LogUtils.i(TAG, "getCurrentLanguage list: $list")
        //第一个语言代码包含系统语言的条目
        val first = list.firstOrNull { (it.languageCode ?: "").contains(systemCode) }
        return first?.languageId ?: DEF_LANGUAGE_CODE
    }
    private suspend fun getLanguageList() = suspendCoroutine<List<AiLanguage>> {
        ServiceManager.getAiService().requestSupportLan(
            45,
            object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    // The coroutine resumes with whatever list arrives, whatever the code argument
                    // is.
                    it.resume(t)
                }
            })
    }
}
