/*
 * Suspending wrapper that fetches a download URL string from apiWake.
 */
package com.tormeria.feature.course.model

import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

suspend fun downloadUrlRequest(): IBaseResponse<String> {
    // Sends only the language part of the system locale, read again on each call.
    return RetrofitManager.getInstance().apiWake.downloadUrl(
        LanguageUtils.getSystemLanguage().language
    )
}
