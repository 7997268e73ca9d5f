/*
 * Stores music lists per class id, each stamped with its save time, and a single AI audio entry
 * under one fixed key, all through CacheManager.
 */
package com.tormeria.feature.device.music

import com.tormeria.common.network.entity.baidu.AudioModel
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.storage.CacheManager

object AiAudioCacheMgr {

    private const val CACHE_AI_AUDIO_CLASS_ = "CACHE_AI_AUDIO_CLASS_"
    private const val CACHE_AI_AUDIO = "CACHE_AI_AUDIO"
    /**
     * The key is the prefix plus the id, so class 5 is stored under CACHE_AI_AUDIO_CLASS_5.
     */
    fun saveMusicByClassData(classId: Int, data: List<MusicLibraryEntity>) {
        CacheManager.saveData(
            CACHE_AI_AUDIO_CLASS_ + classId,
            CacheMusicByClassBean(System.currentTimeMillis(), data)
        )
    }

    fun getMusicByClassData(classId: Int): CacheMusicByClassBean? {
        return CacheManager.getData(CACHE_AI_AUDIO_CLASS_ + classId, CacheMusicByClassBean::class.java)
    }

    fun saveAiMusic(aiMusic: AudioModel) {
        CacheManager.saveData(CACHE_AI_AUDIO, aiMusic)
    }

    fun getAiMusic(): AudioModel? {
        return CacheManager.getData(CACHE_AI_AUDIO, AudioModel::class.java)
    }

    /**
     * This removes only the AI audio entry and leaves the per-class lists in place.
     */
    fun clearAiMusic() {
        CacheManager.remove(CACHE_AI_AUDIO)
    }

    /**
     * time is the epoch-millisecond moment the list was saved.
     */
    class CacheMusicByClassBean(val time: Long, val data: List<MusicLibraryEntity>)
}
