/*
 * Wraps the AI backend calls for meeting recordings: it submits an uploaded audio file for
 * transcription and polls for the result, requests a text summary, and downloads a summary as a
 * .doc or xmind file. submitFile drives transcription. It posts the file through audioFileToText,
 * reports the task id through callback, then suspends in queryTask, which keeps calling
 * queryFileToTextStatus until it gets a final status. Each request takes headers from
 * DeviceChannel.getHeads(projectId) and uses the apiWkAiSign service from RetrofitManager. The
 * caller sets callback before submitFile, and may set taskCancel from elsewhere to end polling at
 * the next loop turn.
 */
package com.tormeria.module.ai.port

import android.text.TextUtils

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.FileToTextResultBean
import com.tormeria.common.network.entity.meeting.Content
import com.tormeria.common.network.entity.meeting.CreateSummaryBean
import com.tormeria.common.network.entity.meeting.CreateSummaryToWordBean
import com.tormeria.common.network.entity.meeting.SummaryTextReq
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.ai.DeviceChannel

import kotlinx.coroutines.delay

/**
 * desc   :会议任务相关接口
 */
class MeetPort {
    /**
     * Status codes sent to callback and returned by queryTask. ARREARS is the server's own
     * response code; COMPLETE and CANCEL are only produced locally.
     */
    companion object {
        const val FILE_UP_STATUS_SUCCESS = 0 //任务执行成功 或者 转写文件成功
        const val FILE_UP_STATUS_ERR = 1 //任务执行失败
        const val FILE_UP_STATUS_CANCEL = 2 //任务取消成功 此标识为自定义，用于停止轮询任务

        const val FILE_UP_STATUS_COMPLETE = 5 //一次性完成回调
        const val FILE_UP_STATUS_ARREARS = 100012 // ai余量不足

    }

    /**
     * Volatile so that a write from another thread is seen by the polling loop. queryTask resets
     * it to false when it acts on it, so one cancel ends one poll. A true left over from earlier
     * also ends the next poll on its first turn.
     */
    @Volatile
    var taskCancel: Boolean = false

    private val TAG = "MeetPort"
    /**
     * Receives ARREARS or ERR if submission fails; otherwise it gets SUCCESS with a placeholder
     * bean holding only the task id, then the queryTask result (COMPLETE, ERR or CANCEL).
     */
    var callback: BaseCallback<FileToTextResultBean>? = null


    suspend fun submitFile(projectId: Int, fileUrl: String, id: String) {
        val params = mapOf("fileUrl" to fileUrl, "languageId" to id)
        val deviceSdkModel: Pair<Int, String?> = audioFileToText(projectId, params)
        val taskId=deviceSdkModel.second
        // Checked before the task id, because audioFileToText returns a null id for arrears, which
        // would otherwise be reported as ERR.
        if (deviceSdkModel.first == FILE_UP_STATUS_ARREARS) {
            callback?.callback(FILE_UP_STATUS_ARREARS, null)
            return
        }
        // A network exception (code -1) or any response without a task id ends here.
        if (TextUtils.isEmpty(taskId)) {
            callback?.callback(FILE_UP_STATUS_ERR, null)
            return
        }

        // This first SUCCESS only announces the task id; transcription is not finished yet.
        callback?.callback(
            FILE_UP_STATUS_SUCCESS,
            FileToTextResultBean(null, 0, "", taskId!!, 0, "", 0L, "")
        )
        // Suspends until polling reaches a final status, then sends the second callback.
        val result = queryTask(projectId, taskId)
        callback?.callback(result.first, result.second)
    }

    /**
     * Returns (server code, task id); for arrears the id is null, and any exception becomes (-1,
     * null).
     */
    private suspend fun audioFileToText(
        projectId: Int,
        body: Map<String, String>
    ): Pair<Int, String?> {
        return try {
            val audioFileToTextUrl = DeviceChannel.postAudioUrl()
            val headers = DeviceChannel.getHeads(projectId).toMutableMap()
            val apiWkAiSign = RetrofitManager.getInstance().apiWkAiSign
            val resAudioFileBean = apiWkAiSign.speechBigFileToText(
                audioFileToTextUrl, headers, body
            )
            if (resAudioFileBean.code == FILE_UP_STATUS_ARREARS) {
                return Pair(resAudioFileBean.code, null)

            }
            LogUtils.i(TAG, "audioFileToText success id ${resAudioFileBean.data.taskId}")
            Pair(resAudioFileBean.code, resAudioFileBean.data.taskId)
        } catch (e: Exception) {
            LogUtils.i(TAG, "audioFileToText err ${e.message}")
            Pair(-1, null)
        }
    }


    /**
     * 轮询任务状态，直到完成、失败或取消
     * @param taskId 任务id
     */
    suspend fun queryTask(
        projectId: Int,
        taskId: String?,
    ): Pair<Int, FileToTextResultBean?> {
        // Cancel is checked before each request, so it takes effect within at most one 10 second
        // wait plus one request.
        while (true) {
            if (taskCancel) {
                taskCancel = false
                LogUtils.i(TAG, "queryTask 任务已取消")
                return Pair(FILE_UP_STATUS_CANCEL, null)
            }
            if (TextUtils.isEmpty(taskId)) {
                LogUtils.i(TAG, " queryTask  taskId isEmpty")
                return Pair(FILE_UP_STATUS_ERR, null)
            }
            val deviceSdkModel = queryFileToTextStatus(projectId, taskId!!)
            val serviceStatus = deviceSdkModel.first
            val resultBean = deviceSdkModel.second
            // ERR here means the server answered code 100013, which is treated as still
            // processing. The loop retries every 10 seconds with no limit until success, another
            // status or cancel.
            if (serviceStatus == FILE_UP_STATUS_ERR) {
                LogUtils.i(TAG, "queryTask again")
                delay(10 * 1000)
            } else if (serviceStatus == FILE_UP_STATUS_SUCCESS) { //查询任务完成，转写文件
                LogUtils.i(TAG, "queryTask success")
                // Success is turned into COMPLETE so the callback can tell the final result from
                // the earlier task-id notice.
                return Pair(FILE_UP_STATUS_COMPLETE, resultBean)
            } else {
                LogUtils.i(TAG, "queryTask fail")
                return Pair(FILE_UP_STATUS_ERR, null)
            }
        }
    }

    /**
     * Maps server codes: 200 gives SUCCESS with data, 100013 gives ERR with data (retried by
     * queryTask), and any other code or an exception gives -1, which queryTask treats as failure.
     */
    private suspend fun queryFileToTextStatus(
        projectId: Int,
        taskId: String
    ): Pair<Int, FileToTextResultBean?> {

        return try {
            val url: String = DeviceChannel.getAudioResult()
            val stringStringMap: MutableMap<String, String> =
                DeviceChannel.getHeads(projectId).toMutableMap()
            val apiWkAiSign = RetrofitManager.getInstance().apiWkAiSign

            val identifyFileToText =
                apiWkAiSign.getIdentifyFileToText(
                    url,
                    stringStringMap,
                    taskId
                )
            if (identifyFileToText.code == 200) {
                Pair(FILE_UP_STATUS_SUCCESS, identifyFileToText.data)
            } else {
                if (identifyFileToText.code == 100013) {
                    return Pair(FILE_UP_STATUS_ERR, identifyFileToText.data)
                }
                Pair(-1, null)

            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "queryTask fail e ${e.message}")
            return Pair(-1, null)
        }
    }

    /**
     * Returns the summary data when the body code is 0 or 200, and null for any other code or an
     * exception.
     */
    suspend fun summary(
        projectId: Int,
        lanId: Int,
        content: String,
        summaryLanId: Int,
        cacheTraceId: String?,
        firmwareFlag: Boolean = false
    ): CreateSummaryBean? {
        try {
            // 1是多线程总结，2是单线程总结，这里传2
            val newCacheTraceId: String? =
                if (cacheTraceId == null || TextUtils.isEmpty(cacheTraceId)) {
                    null
                } else {
                    cacheTraceId
                }
            val summaryReq = SummaryTextReq(
                lanId,
                content,
                summaryLanId,
                newCacheTraceId,
                2,
                firmwareFlag
            )

            val url: String = DeviceChannel.getNewSummaryUrl()
            val stringStringMap: MutableMap<String, String> =
                DeviceChannel.getHeads(projectId).toMutableMap()
            // Request time header in epoch milliseconds; Device-Mac is sent as an empty string
            // when no device MAC is stored.
            stringStringMap["X-Req-Time-UTC"] = System.currentTimeMillis().toString()
            val lastDeviceMac = DeviceDao.getLastDeviceMac()
            stringStringMap["Device-Mac"] = lastDeviceMac ?: ""
            val apiWkAiSign =
                RetrofitManager.getInstance().apiWkAiSign

            val response =
                apiWkAiSign.getNewSummary(
                    url,
                    stringStringMap,
                    summaryReq
                )
            // code 为 0 或 200 都视为成功
            if (response.code != 0 && response.code != 200) {
                LogUtils.w(TAG, "summary fail code:${response.code} msg:${response.msg}")
                return null
            } else {
                return response.data
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "summary fail e ${e.message}")
            return null
        }
    }

    /**
     * Returns true only when the HTTP status is 200 and the stream is written to disk. Unlike
     * summary, this checks the HTTP status, not a body code.
     */
    suspend fun summaryToWord(projectId: Int, fileName: String, content: List<Content>): Boolean {
        try {
            // ".doc" is appended here, and the same name is used for the local file in
            // AppPath.getAiLocalFileDir().
            val requestBody = CreateSummaryToWordBean(
                "$fileName.doc", content
            )

            val url: String = DeviceChannel.getSummaryToWordUrl()
            val stringStringMap: MutableMap<String, String> =
                DeviceChannel.getHeads(projectId).toMutableMap()

            val apiWkAiSign = RetrofitManager.getInstance().apiWkAiSign
            val response =
                apiWkAiSign.getSummaryToWord(url, stringStringMap, requestBody)


            var isDownLoadSuccess = false

            // On any other status nothing is written and false is returned.
            if (response.code() == 200) {
                isDownLoadSuccess = FileIOUtils.writeFileFromIS(
                    AppPath.getAiLocalFileDir() + "$fileName.doc",
                    response.body()?.byteStream()
                )
            }
            return isDownLoadSuccess
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "summaryToWord error: ${e.message}")
            return false
        }
    }


    /**
     * 总结生成 xmind
     * @param fileName example: xxx.xmind
     * @param content 总结数据
     * @param language 识别的语种
     * @param  summaryLanguageId: 总结的语种
     */
    suspend fun generateXMind(
        projectId: Int,
        fileName: String,
        content: String,
        language: Int,
        summaryLanguageId: Int,
        cacheTraceId: String?
    ): Pair<Boolean, String> {
        // Returns (file written, trace id). fileName is used as given, so the caller supplies the
        // extension.
        return try {
            val url: String = DeviceChannel.generateNewXMindUrl()
            val stringStringMap: MutableMap<String, String> =
                DeviceChannel.getHeads(projectId).toMutableMap()


            val requestBody = mutableMapOf(
                "text" to content,
                "textLanguageId" to "$language",
                "summaryLanguageId" to "$summaryLanguageId"
            )


            // cacheTraceId is added to the body only when it is non-empty.
            if (!TextUtils.isEmpty(cacheTraceId)) {
                requestBody["cacheTraceId"] = cacheTraceId!!
            }
            val apiWkAiSign = RetrofitManager.getInstance().apiWkAiSign
            val response = apiWkAiSign.generateXMind(url, stringStringMap, requestBody)
            if (response.code() == 200) {
                // The trace id is read from the response header and returned as an empty string
                // when the header is absent.
                val traceId = response.headers()["x-trace-id"]

                val filePath = AppPath.getAiLocalFileDir() + fileName
                // Creates the target file if it does not exist before the body is streamed into
                // it.
                FileUtils.createOrExistsFile(filePath)
                LogUtils.i(TAG, "generateXMind ok traceId:$traceId")
                val writeFileFromIS =
                    FileIOUtils.writeFileFromIS(filePath, response.body()?.byteStream())
                // The first value is the write result, so a 200 response whose write fails still
                // returns the trace id, paired with false.
                Pair(writeFileFromIS, if (traceId == null) "" else traceId)
            } else { // 分析失败，退出
                LogUtils.w(TAG, "generateXMind error2 : ${response.message()}")
                Pair(false, "")
            }


        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "generateXMind error: ${e.message}")
            Pair(false, "")
        }

    }


}
