package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager

/**
 * Reports a watch's activation (OtherAnalyzer's 0x13/0x03 frame: the activation type and its
 * text) to the server's activation statistics (OtherService.deviceActive). The body's field names
 * are in no file: they are the names the frame's values have here. A failed report is only logged.
 */
suspend fun postDeviceActiveSuspend(mac: String, analyzer: OtherAnalyzer, type: Int, info: String) {
    try {
        RetrofitManager.getInstance().apiOther.deviceActive(mapOf("mac" to mac, "type" to type, "info" to info))
    } catch (e: Exception) {
        LogUtils.w(analyzer.TAG, "device active report failed: ${e.message}")
    }
}
