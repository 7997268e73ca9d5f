/*
 * Uploads a local audio file as multipart form data for speech-to-text, then polls for the
 * transcript until it is ready, fails or is cancelled. submitFile drives the flow. The upload goes
 * through audioFileToText, and queryTask polls through queryFileToTextStatus every 10 seconds.
 * Each outcome is reported as a status code from the companion object, plus text, to callback. The
 * volatile taskCancel flag can be set from another thread to stop polling.
 */
package com.tormeria.module.ai.port

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.BigFileAsrTaskBean
import com.tormeria.commponent.module.ai.DeviceChannel
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 用于完成长录音的提交和转文本
 */
class BigFileAsrPort {

    private val TAG = "BigFileAsrPort"

    /**
     * Only read at the start of each queryTask poll, so a cancel can wait up to 10 seconds to take
     * effect; it is reset once honored, and a flag set while nothing polls cancels the next
     * queryTask call.
     */
    @Volatile
    var taskCancel = false

    /**
     * Must be assigned before submitFile, since a null callback silently drops every status
     * report.
     */
    var callback: BaseCallback<String>? = null

    suspend fun submitFile(projectId: Int, filePath: String, languageId: Int) {

        val asrTask = audioFileToText(projectId, languageId, filePath)
        // Null means the account was in arrears or the upload threw, and either way no polling
        // starts.
        if (asrTask == null) {
            callback?.callback(FILE_UP_STATUS_ERR, null)
        } else {
            // Reports an accepted upload with an empty string, unlike the final result whose text
            // may be null.
            callback?.callback(FILE_UP_STATUS_SUCCESS, "")
            val taskResult = queryTask(projectId, asrTask)
            callback?.callback(taskResult.first, taskResult.second)
        }
    }

    private suspend fun audioFileToText(projectId: Int, languageId: Int, filePath: String): BigFileAsrTaskBean? {
        try {
            val url = DeviceChannel.postBigFileAsrUrl()
            val params = DeviceChannel.getHeads(projectId).toMutableMap()
            val file: File = File(filePath)
            val requestBody: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val baseResult = RetrofitManager.getInstance().apiWkAiSign.speechBigFileToText2(url, params, languageId, part)
            // Arrears is handled by its code alone; any other code falls through to data!!, and a
            // null data throws and is caught below as a failure.
            if (baseResult.code == FILE_UP_STATUS_ARREARS) {
                return null
            }
            LogUtils.i(TAG, "audioFileToText success traceId: ${baseResult.data!!.traceId}, taskId: ${baseResult.data!!.bigFileSpeechTaskId}")
            return baseResult.data
        } catch (e: Exception) {
            LogUtils.i(TAG, "audioFileToText err ${e.message}")
            return null
        }
    }

    /**
     * 返回长录音的转文本结果
     */
    suspend fun queryTask(projectId: Int, asrTask: BigFileAsrTaskBean): Pair<Int, String?> {
        if (taskCancel) {
            taskCancel = false
            LogUtils.i(TAG, "queryTask 任务已取消")
            return Pair(FILE_UP_STATUS_CANCEL, null)
        }

        val result = queryFileToTextStatus(projectId, asrTask)
        // Maps the internal 0/1/-1 result to COMPLETE with text, another poll, or ERR.
        return when (result.first) {
            0 -> {
                LogUtils.i(TAG, "queryTask success")
                Pair(FILE_UP_STATUS_COMPLETE, result.second)
            }
            1 -> {
                LogUtils.i(TAG, "queryTask again")
                // Each pending result waits 10 s then recurses, so a transcript ready on the third
                // poll arrives after about 20 s of delay.
                delay(10000)
                queryTask(projectId, asrTask)
            }
            else -> {
                LogUtils.i(TAG, "queryTask fail")
                Pair(FILE_UP_STATUS_ERR, null)
            }
        }
    }

    /**
     * 获取文件的转文本结果
     */
    private suspend fun queryFileToTextStatus(projectId: Int, asrTask: BigFileAsrTaskBean): Pair<Int, String?> {
        try {
            val url = DeviceChannel.getBigFileAsrResult()
            val params = DeviceChannel.getHeads(projectId).toMutableMap()
            val baseResult = RetrofitManager.getInstance().apiWkAiSign.getBigFileAsrResult(url, params, asrTask)
            // HTTP-style 200 yields the full text, 100013 means still processing, and any other
            // code is final failure.
            return when (baseResult.code) {
                200 -> Pair(0, baseResult.data!!.fullText)
                100013 -> Pair(1, null)
                else -> Pair(-1, null)
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "queryTask fail e ${e.message}")
            return Pair(-1, null)
        }
    }

    /**
     * SUCCESS (0) only means the upload was accepted, while COMPLETE (5) carries the finished
     * transcript.
     */
    companion object {
        /**欠费*/
        const val FILE_UP_STATUS_ARREARS = 100012

        /**错误*/
        const val FILE_UP_STATUS_ERR = 1

        /**任务取消*/
        const val FILE_UP_STATUS_CANCEL = 2

        /**任务提交成功*/
        const val FILE_UP_STATUS_SUCCESS = 0

        /**任务完成*/
        const val FILE_UP_STATUS_COMPLETE = 5
    }
}
