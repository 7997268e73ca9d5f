/*
 * Fetches the languages a vendor language channel supports and caches them in memory. Both public
 * methods run on a GlobalScope IO coroutine and share the private getLanguageList. They hand its
 * result to the callback on the main thread with code 0. getLanguageList answers from languageMap
 * when a non-empty list is cached; otherwise it posts to the channel URL and stores whatever data
 * comes back.
 */
package com.tormeria.module.ai

import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.module.ai.DeviceChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 厂家通道语言管理
 */
object AiLanguageChannelMgr {

    private const val TAG = "AiLanguageChannelMgr"
    /**
     * Keyed by getCacheKey. Only a non-empty list counts as a hit, so failed or empty fetches are
     * retried on the next call.
     */
    private val languageMap = HashMap<String, MutableList<AiLanguage>>()

    private fun getEmptyJsonBody(): RequestBody {
        val emptyJson = "{}"
        return emptyJson.toByteArray().toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * 获取通道语言，对外的调用方法
     */
    fun requestLanguageList(
        channel: DeviceChannel.LanguageChannel, projectId: Int, callback: BaseCallback<List<AiLanguage>>) {
        //处理逻辑代码（异步加载）
        GlobalScope.launch(Dispatchers.IO) {
            val resp = getLanguageList(channel, projectId)
            LogUtils.d(TAG, "requestLanguageList channel = $channel, size = ${resp.size}")
            //切换到UI线程处理
            withContext(Dispatchers.Main) {
                // The code is 0 whether or not the fetch worked, and a failure reaches the caller
                // only as an empty list.
                callback.callback(0, resp)
            }
        }
    }

    /**
     * 通过Id获取语言
     */
    fun getLanguageById(
        channel: DeviceChannel.LanguageChannel,
        projectId: Int,
        languageId:Int,
        callback: BaseCallback<AiLanguage>) {
        //处理逻辑代码（异步加载）
        GlobalScope.launch(Dispatchers.IO) {
            val languages = getLanguageList(channel, projectId)
            val select = languages.firstOrNull{ it.languageId == languageId }
            //切换到UI线程处理
            withContext(Dispatchers.Main) {
                // select is null when the list is empty or when no entry has this languageId.
                callback.callback(0, select)
            }
        }
    }

    /**
     * 获取通道支持的所有语言
     */
    private suspend fun getLanguageList(
        channel: DeviceChannel.LanguageChannel, projectId: Int): MutableList<AiLanguage> {
        val cacheKey = getCacheKey(channel, projectId)
        var resp = languageMap[cacheKey] ?: ArrayList()
        if (resp.isNotEmpty()){
            LogUtils.i(TAG, "getLanguageList have cache: channel = $channel, size = ${resp.size}")
            return resp
        }
        try {
            // This is a copy of the project's shared headers, so adding the time and MAC entries
            // leaves the source map untouched.
            val map = DeviceChannel.getHeads(projectId).toMutableMap()
            // 获取当前UTC毫秒戳
            map["X-Req-Time-UTC"] = System.currentTimeMillis().toString() // 转字符串

            val lastDeviceMac = DeviceDao.getLastDeviceMac()
            // With no remembered device, the header is sent as an empty string rather than left
            // out.
            map["Device-Mac"] = lastDeviceMac?: ""

            val url = DeviceChannel.getLanguageListUrl(channel)
            val body = getEmptyJsonBody()
            val result = RetrofitManager.instance.apiWkAiSign.transferChannelLangList(url, map, body)
            if (result.data != null) {
                // resp is a fresh empty list here, because a cached non-empty list would have
                // returned earlier.
                resp.addAll(result.data!!)
                languageMap[cacheKey] = resp
            }
        }catch (ex:Exception) {
            // Any failure is only logged, and the caller then receives whatever resp holds,
            // normally an empty list.
            LogUtils.i("AiLanguageChannelMgr", "getLanguageList onFail: ${ThrowableUtils.getFullStackTrace(ex)}")
        }
        return resp
    }

    /**
     * Product and channel ids are part of the key, so switching either one reads a separate entry.
     * For example, channel name A, project 3, product 7 and channel 2 give A_3_7_2.
     */
    private fun getCacheKey(channel: DeviceChannel.LanguageChannel, projectId: Int) = channel.name + "_" + projectId + "_" + DeviceChannel.productId + "_" + DeviceChannel.channelId
}
