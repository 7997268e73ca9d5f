/*
 * Stores and reads the album's maximum size as one integer in CacheManager, under a single fixed
 * key.
 */
package com.tormeria.feature.device.aiAlbum.utils

import com.tormeria.common.storage.CacheManager

object AigcAlbumDeviceHelper{

    private const val AI_GC_ALBUM_MAX_KEY = "AI_GC_ALBUM_MAX_KEY"

    /**
     * A later save under the same key overwrites the earlier value.
     */
    fun saveAiGcAlbumMaxSize(maxSize : Int){
        CacheManager.saveInt(AI_GC_ALBUM_MAX_KEY, maxSize)
    }

    fun getAiGcAlbumMaxSize() : Int{
        return CacheManager.getInt(AI_GC_ALBUM_MAX_KEY)
    }
}
