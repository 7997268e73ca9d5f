package com.tormeria.module.ai.port

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AICreateMusicBean
import com.tormeria.common.network.entity.ai.CreateMusicBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Makes songs from a text prompt (text to music). The server answers the songs it has begun; they
 * are kept as the pending cache and asked for by id until each has its audio. Listeners get 1 with
 * the pending songs, 2 with the finished ones, -1 when making or asking fails.
 */
class MusicPort {
    private val TAG = "MusicPort"
    private val scope = MainScope()
    private val gson = Gson()
    private val listeners = mutableListOf<BaseCallback<MutableList<AICreateMusicBean>?>>()
    private var isCreating = false

    fun registerListener(listener: BaseCallback<MutableList<AICreateMusicBean>?>) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregisterListener(listener: BaseCallback<MutableList<AICreateMusicBean>?>) {
        listeners.remove(listener)
    }

    fun isCreating(): Boolean = isCreating

    /** The songs begun and not finished yet. */
    fun getCache(): List<AICreateMusicBean> {
        val json = CacheManager.getString(cacheKey())
        if (TextUtils.isEmpty(json)) return emptyList()
        return runCatching {
            gson.fromJson<List<AICreateMusicBean>>(json, object : TypeToken<List<AICreateMusicBean>>() {}.type)
        }.getOrNull() ?: emptyList()
    }

    fun createMusic(text: String) {
        if (isCreating) return
        isCreating = true
        scope.launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    RetrofitManager.getInstance().apiWkAiSign.getTextToMusic(
                        DeviceChannel.getTtmUrl(), DeviceChannel.getHeads(FUNCTION),
                        CreateMusicBean(text, FUNCTION.toString())
                    )
                }
                val songs = res.data
                if (!res.isSuccess || songs.isNullOrEmpty()) {
                    LogUtils.e(TAG, "createMusic fail: ${res.msg}")
                    fail()
                    return@launch
                }
                saveCache(getCache() + songs)
                notify(1, getCache().toMutableList())
                poll()
            } catch (e: Exception) {
                LogUtils.e(TAG, "createMusic error ${e.message}")
                fail()
            }
        }
    }

    /** Asks again for the pending songs, as after a restart. */
    fun queryCache() {
        if (isCreating || getCache().isEmpty()) return
        isCreating = true
        scope.launch {
            try {
                poll()
            } catch (e: Exception) {
                LogUtils.e(TAG, "queryCache error ${e.message}")
                fail()
            }
        }
    }

    private suspend fun poll() {
        repeat(POLL_TIMES) {
            val pending = getCache()
            if (pending.isEmpty()) {
                isCreating = false
                return
            }
            val res = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiWkAiSign.getTextToMusicById(
                    DeviceChannel.getTtmByIdUrl(), DeviceChannel.getHeads(FUNCTION),
                    pending.joinToString(",") { it.id }
                )
            }
            if (!res.isSuccess) {
                fail()
                return
            }
            val done = res.data.orEmpty().filter { !TextUtils.isEmpty(it.audioUrl) }
            if (done.isNotEmpty()) {
                val ids = done.map { it.id }
                saveCache(getCache().filter { !ids.contains(it.id) })
                notify(2, done.toMutableList())
            }
            if (getCache().isEmpty()) {
                isCreating = false
                return
            }
            delay(POLL_INTERVAL)
        }
        fail()
    }

    private fun fail() {
        isCreating = false
        notify(-1, null)
    }

    private fun notify(code: Int, data: MutableList<AICreateMusicBean>?) {
        listeners.toList().forEach { it.callback(code, data) }
    }

    private fun saveCache(list: List<AICreateMusicBean>) {
        CacheManager.saveString(cacheKey(), gson.toJson(list))
    }

    private fun cacheKey() = "ai_music_create_cache_" + UserDao.getUid()

    companion object {
        // the channel code of music making, as the device's music flow uses it
        private const val FUNCTION = 14
        private const val POLL_TIMES = 30
        private const val POLL_INTERVAL = 10_000L
    }
}
