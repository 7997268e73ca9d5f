package com.dortelor.clouddiag.manager

import android.util.Log

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

private suspend fun CloudDiagManager.uploadOfflineLogsAfterConnect() {
    // 等待一秒
    delay(1000)
            
    // 上传离线日志
    try {
        val (successCount, failCount) = uploadOfflineLogFilesInternal()
        if (successCount > 0 || failCount > 0) {
            Log.i("CloudDiagManager", "离线日志上传完成: 成功=$successCount, 失败=$failCount")
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (e: Exception) {
        Log.e("CloudDiagManager", "离线日志上传失败", e)
    }
}
