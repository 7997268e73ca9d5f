/*
 * Gets a speech file for a text and keeps it under a name in the AI file directory, reporting
 * through callback codes. start reports 0 and checks the text. It reports 2 with the path at once
 * if the file already exists. Otherwise it downloads on the IO dispatcher and posts 2 or -1 to the
 * main thread. setCallback should run before start, or early codes go nowhere. stop cancels the
 * coroutine scope and reports 1, while destroy drops the callback and any pending posts.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.ai.DeviceChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TTSFilePort {
    internal val TAG = "TTSFilePort"
    internal val handler = Handler(Looper.getMainLooper())
    internal var callback: BaseCallback<String>? = null
    private val scope = MainScope()
    var isWorking = false
        private set

    fun start(text: String, name: String, languageId: String, function: Int) {
        isWorking = true
        // Code 0 is sent synchronously before validation, so callers see it even when the text is
        // empty.
        callback?.callback(0, "")
        if (TextUtils.isEmpty(text)) {
            LogUtils.i(TAG, "text isEmpty")
            isWorking = false
            callback?.callback(-1, "text isEmpty")
        } else {
            LogUtils.i(TAG, "start languageId $languageId text $text")
            val path = AppPath.getAiFileDir() + name
            // An existing file counts as already fetched: it is reported without a request, and
            // isWorking stays true.
            if (!FileUtils.isFileExists(path)) {
                requestFile(text, path, languageId, function)
            } else {
                callback?.callback(2, path)
            }
        }
    }

    private fun requestFile(text: String, path: String, languageId: String, function: Int) {
        val map = mapOf("text" to text, "format" to "4", "languageId" to languageId)
        val url = DeviceChannel.TTSFile
        val tokenMap = DeviceChannel.getHeads(function)
        scope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitManager.getInstance().apiWkAiSign.ttsFile(url, tokenMap, map)
                // Only status 200 writes the file and posts 2. Other status codes end the
                // coroutine without a callback.
                if (response.code() == 200) {
                    LogUtils.i(TAG, "requestFile success")
                    FileIOUtils.writeFileFromIS(path, response.body()?.byteStream())
                    handler.post { callback?.callback(2, path) }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "requestFile error = ${e.message}")
                isWorking = false
                handler.post { callback?.callback(-1, "") }
            }
        }
    }

    fun setCallback(callback: BaseCallback<String>) {
        this.callback = callback
    }

    fun stop() {
        LogUtils.d(TAG, "tts stop")
        isWorking = false
        // Cancelling a MainScope is permanent, so any requestFile launched after stop starts in a
        // cancelled scope.
        scope.cancel()
        callback?.callback(1, "")
    }

    fun destroy() {
        LogUtils.i(TAG, "destroy")
        callback = null
        // Clearing pending messages together with nulling the callback keeps already posted
        // results from reaching the old listener.
        handler.removeCallbacksAndMessages(null)
    }
}
