/*
 * Calls the TTS service's lfaStart on the file with "cn" and logs the result, or logs a failure if
 * it throws.
 */
package com.tormeria.howear.view.app.setting

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import java.io.File

suspend fun startTts(file: File, model: TestViewModel) {
    try {
        val result = ServiceManager.ttsService.lfaStart(file, "cn")
        LogUtils.e(model.TAG, "start result: $result")
    } catch (e: Exception) {
        LogUtils.e(model.TAG, "start fail")
    }
}
