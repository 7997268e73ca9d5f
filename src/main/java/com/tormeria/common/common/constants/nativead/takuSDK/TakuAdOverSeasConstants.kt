/*
 * Holds the overseas Taku configuration using the same mechanism as TakuAdConstants, but with its
 * own separate map and eight slot codes: cold, hot and hot-cache splash, one banner, an
 * interstitial and three feed slots. initAdConfig resets the map to these defaults and then
 * overlays app_id, app_key and the server's slot list. Getters fall back to their own constants.
 * getPlacementId tries the map, then the caller's fallback, then a per-code default that throws on
 * unknown codes. The cold and hot splash defaults hold the same string, so until the server
 * overrides one of them, both slots request the same placement.
 */
package com.tormeria.common.common.constants.nativead.takuSDK

import com.tormeria.common.network.entity.ad.TakuOrZhenshuInfoEntity

/**
 * 国外taku广告常量类
 */
object TakuAdOverSeasConstants {
    // 应用ID (仅内部使用)
    private const val DEFAULT_APP_ID = "YOUR_TAKU_OVERSEAS_APP_ID"

    // 应用密钥 (仅内部使用)
    private const val DEFAULT_APP_KEY = "YOUR_TAKU_OVERSEAS_APP_KEY"
    
    /**
     * 冷启动广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_SPLASH_COLD = "b1f64mbv5t39cn"
    
    /**
     * 热启动广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT = "b1f64mbv5t39cn"
    
    /**
     * banner广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER = "b1f64mbv5t3emd"
    
    /**
     * 插屏广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_INSERT = "b1f64mbv5t2vp1"
    
    /**
     * 信息流视频2广告的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO = "b67777e8b660af"
    
    /**
     * 信息流视频4广告的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR = "b691c11aee01f2"
    
    /**
     * 信息流视频6广告的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX = "b691c11af9dd73"

    /**
     * 热启动缓存广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT_CACHE = "b1hijpblfo1eth"
    
    /**
     * 广告来源
     */
    const val SOURCE_AD_TAKU = "takuad"
    
    // 运行时配置存储集合，用于存储初始化时从远程配置中获取的广告位ID
    private val placementMap = mutableMapOf<String, String>()

    /**
     * 初始化广告位配置，从TakuOrZhenshuInfoEntity中获取配置
     * 如果配置中没有某个广告位，将使用默认值
     * @param takuOrZhenshuInfo 包含广告配置信息的实体
     */
    fun initAdConfig(takuOrZhenshuInfo: TakuOrZhenshuInfoEntity?) {
        // 清空现有配置
        placementMap.clear()
        
        // 设置默认值
        setDefaultPlacements()
        
        // 如果有配置信息，覆盖默认值
        takuOrZhenshuInfo?.let { info ->
            placementMap["app_id"] = info.appId ?: DEFAULT_APP_ID
            // With a null entity the map holds only the eight slot defaults, and app_id and
            // app_key come from the getters' constant fallbacks.
            placementMap["app_key"] = info.appKey ?: DEFAULT_APP_KEY
            
            // 处理广告位列表
            info.adverInfoList?.forEach { advertInfo ->
                val conventionCode = advertInfo.appConventionCode
                // Later list entries with the same code overwrite earlier ones.
                val spaceCode = advertInfo.advertisingSpaceCode
                
                // Entries with a null code on either side are skipped and leave that slot at its
                // default. Codes outside the eight defaults are stored too, and getPlacementId
                // returns them, but isUsingDefaultValue throws for them.
                if (conventionCode != null && spaceCode != null) {
                    // Example: appConventionCode open_screen_hot_cache with space code Z makes
                    // getID_AT_PLACEMENT_SPLASH_HOT_CACHE() return Z. An entry coded open_screen,
                    // the domestic spelling, is stored under that key and does not fill the cold
                    // slot here.
                    placementMap[conventionCode] = spaceCode
                }
            }
        }
    }
    
    /**
     * 设置默认Placement值
     */
    private fun setDefaultPlacements() {
        // These keys differ from TakuAdConstants ('open_screen_cold' versus 'open_screen',
        // 'banner' versus the per-page banners). One server list therefore fills different slots
        // in each object. feed2, feed4 and feed6 appear here and in getDefaultPlacementId.
        // Without a caller fallback, getPlacementId for them therefore still works before
        // initAdConfig has run.
        placementMap["open_screen_cold"] = DEFAULT_ID_AT_PLACEMENT_SPLASH_COLD
        // This default is the same value as the cold entry above, because both default constants
        // are identical.
        placementMap["open_screen_hot"] = DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT
        // The hot-cache splash slot has its own code and default, and the domestic object has no
        // such key.
        placementMap["open_screen_hot_cache"] = DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT_CACHE
        // This is the only banner key in this object. The domestic per-page banner codes are not
        // defaults here, so getPlacementId("banner_mine") throws unless the server list or the
        // caller supplies it.
        placementMap["banner"] = DEFAULT_ID_AT_PLACEMENT_BANNER
        // insert_screen has no counterpart in the domestic object.
        placementMap["insert_screen"] = DEFAULT_ID_AT_PLACEMENT_INSERT
        placementMap["feed2"] = DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO
        placementMap["feed4"] = DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR
        // After this call the map holds eight entries.
        placementMap["feed6"] = DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX
    }
    
    /**
     * 获取应用ID (对外接口)
     * 如果没有从接口获取，返回默认值
     */
    fun getAPP_ID(): String = placementMap["app_id"] ?: DEFAULT_APP_ID
    
    /**
     * 获取应用密钥 (对外接口)
     * 如果没有从接口获取，返回默认值
     */
    fun getAPP_KEY(): String = placementMap["app_key"] ?: DEFAULT_APP_KEY
    
    /**
     * 获取冷启动广告位ID
     */
    fun getID_AT_PLACEMENT_SPLASH_COLD(): String = placementMap["open_screen_cold"] ?: DEFAULT_ID_AT_PLACEMENT_SPLASH_COLD
    
    /**
     * 获取热启动广告位ID
     */
    fun getID_AT_PLACEMENT_SPLASH_HOT(): String = placementMap["open_screen_hot"] ?: DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT
    
    /**
     * 获取热启动缓存广告位ID
     */
    fun getID_AT_PLACEMENT_SPLASH_HOT_CACHE(): String = placementMap["open_screen_hot_cache"] ?: DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT_CACHE
    
    /**
     * 获取banner广告位ID
     */
    fun getID_AT_PLACEMENT_BANNER(): String = placementMap["banner"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER
    
    /**
     * 获取插屏广告位ID
     */
    fun getID_AT_PLACEMENT_INSERT(): String = placementMap["insert_screen"] ?: DEFAULT_ID_AT_PLACEMENT_INSERT
    
    /**
     * 获取信息流视频2广告位ID
     */
    fun getID_AT_PLACEMENT_FEED_VIDEO_TWO(): String = placementMap["feed2"] ?: DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO
    
    /**
     * 获取信息流视频4广告位ID
     */
    fun getID_AT_PLACEMENT_FEED_VIDEO_FOUR(): String = placementMap["feed4"] ?: DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR
    
    /**
     * 获取信息流视频6广告位ID
     */
    fun getID_AT_PLACEMENT_FEED_VIDEO_SIX(): String = placementMap["feed6"] ?: DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX
    
    /**
     * 通过广告位代码获取广告位ID
     * @param appConventionCode 广告位代码
     * @param defaultPlacementId 可选的默认值，如果未找到对应广告位ID时使用
     * @return 找到的广告位ID或默认值，如果两者都没有则返回默认常量值
     */
    fun getPlacementId(appConventionCode: String, defaultPlacementId: String? = null): String = 
        placementMap[appConventionCode] ?: defaultPlacementId ?: getDefaultPlacementId(appConventionCode)
    
    /**
     * 获取默认广告位ID
     */
    private fun getDefaultPlacementId(appConventionCode: String): String =
        when(appConventionCode) {
            "open_screen_cold" -> DEFAULT_ID_AT_PLACEMENT_SPLASH_COLD
            "open_screen_hot" -> DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT
            "open_screen_hot_cache" -> DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT_CACHE
            "banner" -> DEFAULT_ID_AT_PLACEMENT_BANNER
            "insert_screen" -> DEFAULT_ID_AT_PLACEMENT_INSERT
            "feed2" -> DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO
            "feed4" -> DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR
            "feed6" -> DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX
            else -> throw IllegalArgumentException("未知的广告位代码: $appConventionCode")
        }
        
    /**
     * 获取所有广告位配置
     * @return 包含所有广告位配置的只读Map
     */
    fun getAllPlacements(): Map<String, String> = placementMap.toMap()
    
    /**
     * 检查某个广告位是否使用默认值
     * @param appConventionCode 广告位代码
     * @return 如果使用默认值返回true，否则返回false
     */
    fun isUsingDefaultValue(appConventionCode: String): Boolean =
        placementMap[appConventionCode] == getDefaultPlacementId(appConventionCode)
        
    /**
     * 判断配置是否已初始化
     * @return 是否已初始化
     */
    fun isInitialized(): Boolean = true
}
