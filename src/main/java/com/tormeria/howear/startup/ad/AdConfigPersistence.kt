/*
 * Stores the last fetched ad platform config and its save time through CacheManager, and replays a
 * stored copy through AdConfigApplier. save and clear always write both keys together.
 */
package com.tormeria.howear.startup.ad

import com.tormeria.common.network.entity.ad.AdPlatformInfoEntity
import com.tormeria.common.storage.CacheManager

internal object AdConfigPersistence {
    
    private const val KEY_ENTITY = "persist_ad_platform_config"
    private const val KEY_LAST_UPDATE_TIME = "persist_ad_config_time"
    
    fun save(entity: AdPlatformInfoEntity) {
        CacheManager.saveData(KEY_ENTITY, entity)
        CacheManager.saveLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())
    }
    
    fun restore(): AdPlatformInfoEntity? {
        return CacheManager.getData(KEY_ENTITY, AdPlatformInfoEntity::class.java)
    }
    
    /**
     * Reads and deserializes the whole entity just to test whether one is present.
     */
    fun hasCache(): Boolean = restore() != null
    
    fun cacheAgeMs(): Long {
        val lastUpdateTime = CacheManager.getLong(KEY_LAST_UPDATE_TIME)
        // Returns -1 when no time was saved or clear() reset it to 0; for example, saved at 1000
        // with now at 4000 gives 3000.
        return if (lastUpdateTime > 0) {
            System.currentTimeMillis() - lastUpdateTime
        } else {
            -1L
        }
    }
    
    fun apply(entity: AdPlatformInfoEntity) {
        AdConfigApplier.apply(entity)
    }
    
    /**
     * When restore() returns null nothing is applied and no fallback values are set here.
     */
    fun applyCachedOrDefault() {
        val entity = restore()
        if (entity != null) {
            apply(entity)
        }
    }
    
    fun clear() {
        CacheManager.saveString(KEY_ENTITY, "")
        CacheManager.saveLong(KEY_LAST_UPDATE_TIME, 0L)
    }
}
