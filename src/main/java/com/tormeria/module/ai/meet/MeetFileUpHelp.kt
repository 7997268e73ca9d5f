/*
 * Sends a meeting recording's request body to a speech-to-text endpoint on an IO coroutine, then
 * polls a second endpoint with the returned task id until the result is final. Two CacheManager
 * keys record progress: "meetFileBody" holds the upload request's JSON while that request runs,
 * and "meetFileUp" holds the task id while polling. queryCache and the two getters read these keys
 * so a caller can resume the upload or the polling. Callbacks get code 0 on success and 1 on
 * failure.
 */
package com.tormeria.module.ai.meet

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.FileToTextResultBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 上传会议录音文件 转换为文字
 */
object MeetFileUpHelp {
    private const val TAG = "MeetFileUpHelp"

    /**
     * Volatile so that a write from another thread is seen by the next poll. It is checked and
     * reset at the start of getAudioIdentifyResult, so one cancel stops one pending poll.
     */
    @Volatile
    var taskCancel: Boolean = false

    fun postSpeechBigFileToText(body: Map<String, String>, callback: BaseCallback<String?>?) {
        val json = Gson().toJson(body)
        // Saved before the launch, so queryCache returns 2 while the request runs. Both the
        // success and failure branches remove it.
        CacheManager.saveString("meetFileBody",json)

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val postAudioUrl = DeviceChannel.postAudioUrl()
                val baseHeadMap =
                    DeviceChannel.getHeads(27).toMutableMap()
                val wkAiSign = RetrofitManager.getInstance().apiWkAiSign
                val speechToTextBeanResponse =
                    wkAiSign.speechBigFileToText(postAudioUrl, baseHeadMap, body)
                LogUtils.i(TAG, "postSpeechBigFileToText success")

                CacheManager.remove("meetFileBody")
                // The returned task id is what getAudioIdentifyResult expects as its taskId.
                callback?.callback(0, speechToTextBeanResponse.data.taskId)
            } catch (e: Exception) {
                CacheManager.remove("meetFileBody")

                LogUtils.i(TAG, "postSpeechBigFileToText err " + e.message)
                callback?.callback(1, "")
            }
        }
    }

    fun getAudioIdentifyResult(
        taskId: String,
        callback: BaseCallback<FileToTextResultBean?>?
    ) {
        // On cancel, the saved task id is cleared and the callback is never called.
        if (taskCancel){
            taskCancel=false
            LogUtils.i(TAG, "getAudioIdentifyResult 任务已取消")
            CacheManager.remove("meetFileUp")
            return
        }

        // An empty id returns without calling the callback and without changing the cache.
        if (TextUtils.isEmpty(taskId)) {
            LogUtils.i(TAG, " getAudioIdentifyResult  taskId isEmpty")
            return
        }
        // Saved again on every poll, so queryCache can return 1 while polling goes on.
        CacheManager.saveString("meetFileUp", taskId)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val postAudioUrl = DeviceChannel.getAudioResult()
                val baseHeadMap =
                    DeviceChannel.getHeads(27).toMutableMap()
                val wkAiSign = RetrofitManager.getInstance().apiWkAiSign
                val speechToTextResultBeanResponse =
                    wkAiSign.getIdentifyFileToText(postAudioUrl, baseHeadMap, taskId)

                val statusCode: Int = speechToTextResultBeanResponse.data.statusCode
                // Either of these two codes means the task is not final. The method waits 10
                // seconds and calls itself, which rechecks taskCancel and launches a new
                // coroutine. Polling ends only on another code, an exception or a cancel.
                if (statusCode == 21050001 || statusCode == 21050002) {
                    //10秒后重新查询
                    LogUtils.i(TAG, "getAudioIdentifyResult again")
                    delay(10000)
                    getAudioIdentifyResult(taskId, callback)
                } else if (statusCode == 21050000) {
                    LogUtils.i(TAG, "getAudioIdentifyResult success")
                    CacheManager.remove("meetFileUp")
                    callback?.callback(0, speechToTextResultBeanResponse.data)
                } else {
                    LogUtils.i(TAG, "getAudioIdentifyResult fail")
                    CacheManager.remove("meetFileUp")
                    callback?.callback(1, null)
                }
            } catch (e: Exception) {
                LogUtils.i(TAG, "getAudioIdentifyResult fail e " + e.message)
                CacheManager.remove("meetFileUp")
                callback?.callback(1, null)
            }
        }
    }

    fun getCacheTask(): MutableMap<String, String>? {
        val json = CacheManager.getString("meetFileBody")
        if (!TextUtils.isEmpty(json)) {
            // The JSON was written from a Map<String, String> in postSpeechBigFileToText, so Gson
            // reads the values back as strings.
            return Gson().fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String, String>?
        }
        return null
    }

    fun getCacheTaskId(): String? {
        return CacheManager.getString("meetFileUp")
    }

    /**
     * 查询是否有缓存 可继续恢复
     */
    fun queryCache(): Int {
        //0 无缓存 1 有缓存的任务ID 2 有缓存的上传请求
        var type = 0

        // The body key is checked first, so if both keys are set the result is 2.
        val json = CacheManager.getString("meetFileBody")
        if (!TextUtils.isEmpty(json)) {
            type = 2
        } else {
            val taskId = CacheManager.getString("meetFileUp")
            if (!TextUtils.isEmpty(taskId)) {
                type = 1
            }
        }
        return type
    }

}
