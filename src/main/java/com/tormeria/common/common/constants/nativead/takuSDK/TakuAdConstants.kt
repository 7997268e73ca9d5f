/*
 * Holds the domestic Taku ad configuration in one singleton map from slot code to placement ID.
 * initAdConfig clears that map, writes the built-in default for each of eighteen slot codes, and
 * then overlays app_id, app_key and whatever slot codes the server entity lists. Each typed getter
 * reads one key and falls back to its own constant, so getters return a value even before
 * initAdConfig runs. getPlacementId adds a caller-supplied fallback and then a per-code default
 * that throws for unknown codes. All callers share the same map, and a later initAdConfig call
 * replaces everything an earlier one wrote.
 */
package com.tormeria.common.common.constants.nativead.takuSDK

import com.tormeria.common.network.entity.ad.TakuOrZhenshuInfoEntity

/**
 * Taku广告SDK常量统一管理类
 */
object TakuAdConstants {
    // 应用ID (仅内部使用)
    private const val DEFAULT_APP_ID = "YOUR_TAKU_APP_ID"

    // 应用密钥 (仅内部使用)
    private const val DEFAULT_APP_KEY = "YOUR_TAKU_APP_KEY"

    /**
     * 冷启动广告SDK的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_SPLASH = "b69eb1154e9769"

    /**
     * 热启动广告SDK的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_HOT_SPLASH = "b6a5f1acf8e493"

    /**
     * 热启动广告(直播推荐)SDK的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_SPLASH_LIVE = "b6acc9b837d6dc"

    /**
     * 微信热启动广告SDK的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_WX_SPLASH = "b6a5f146fce564"

    /**
     * 信息流视频2广告的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO = "b69eb1155824ab"

    /**
     * 信息流视频4广告的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR = "b69eb115629124"

    /**
     * 信息流视频6广告的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX = "b69eb1156cff5d"

    /**
     * 我的页面banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_MINE = "b6a951fc1d8661"

    /**
     * 活动推荐页面banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_MAIN = "b6ac9a94f89862"

    /**
     * 表盘详情页面banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_DETAIL = "b6a951fc39ba28"

    /**
     * 表盘列表头部banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_LIST = "b6a951fc313ca1"

    /**
     * 表盘首页页面banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_MAIN = "b6a951fc2803bb"

    /**
     * 默认设备banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_DEF_DEVICE = "b6ab347acba832"

    /**
     * 表盘设备banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE = "b6ab347ad289f3"

    /**
     * 表盘设备页面banner的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE_PAGE = "b6ac84f18d91de"

    /**
     * 健康看板页面banner的广告ID(运动条目里面的个人成就卡片里面的广告)
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_HEALTH_DASH = "b1hniir3psqba1"

    /**
     * AI音乐的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_BANNER_AI_MUSIC = "b1ho3sk7iveh2t"

    /**
     * 首页列表信息流的广告ID
     */
    private const val DEFAULT_ID_AT_PLACEMENT_NATIVE_DIAL_MAIN = "b6a9f7daf2a56e"

    /**
     * 热启动缓存填充的广告
     */
    const val HOT_CACHE_FILL_SCENARIO = "hot_cache_fill"

    /**
     * 信息流停止刷新/显示限制的广告
     */
    const val FEED_SHOWN_REFRESH = "feed_refresh"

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
            // app_id and app_key are written only when an entity is passed. With a null entity
            // they stay absent from the map, and getAPP_ID and getAPP_KEY fall back to the private
            // constants, which gives the same result as a null appId or appKey here.
            placementMap["app_key"] = info.appKey ?: DEFAULT_APP_KEY

            // 处理广告位列表
            info.adverInfoList?.forEach { advertInfo ->
                val conventionCode = advertInfo.appConventionCode
                // Entries are applied in list order, so if two entries share a conventionCode, the
                // later one wins.
                val spaceCode = advertInfo.advertisingSpaceCode

                // An entry missing either code is skipped, and its slot keeps the default from
                // setDefaultPlacements. Codes outside the eighteen defaults are still stored and
                // returned by getPlacementId and getAllPlacements. A code equal to app_id or
                // app_key would overwrite the values written just above, because the list is
                // applied after them.
                if (conventionCode != null && spaceCode != null) {
                    // Example: an entry with appConventionCode feed4 and advertisingSpaceCode X
                    // replaces the feed4 default, so getID_AT_PLACEMENT_FEED_VIDEO_FOUR() returns
                    // X until the next initAdConfig call.
                    placementMap[conventionCode] = spaceCode
                }
            }
        }
    }

    /**
     * 设置默认Placement值
     */
    private fun setDefaultPlacements() {
        // These keys must match both the getter keys below and the cases in getDefaultPlacementId.
        // A key spelled differently here would leave that slot out of the map and out of
        // getAllPlacements, although the getter's own fallback would still return the constant.
        placementMap["open_screen"] = DEFAULT_ID_AT_PLACEMENT_SPLASH
        placementMap["open_screen_hot"] = DEFAULT_ID_AT_PLACEMENT_HOT_SPLASH
        placementMap["open_screen_live"] = DEFAULT_ID_AT_PLACEMENT_SPLASH_LIVE
        placementMap["open_screen_wx"] = DEFAULT_ID_AT_PLACEMENT_WX_SPLASH
        placementMap["feed2"] = DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO
        placementMap["feed4"] = DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR
        placementMap["feed6"] = DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX
        // The banner keys from banner_mine through banner_ai_music each belong to one page. There
        // is no generic banner key as in the overseas object, so a server entry coded banner is
        // stored but no typed getter reads it.
        placementMap["banner_mine"] = DEFAULT_ID_AT_PLACEMENT_BANNER_MINE
        placementMap["banner_watch_main"] = DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_MAIN
        placementMap["banner_dial_detail"] = DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_DETAIL
        placementMap["banner_dial_list"] = DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_LIST
        placementMap["banner_dial_main"] = DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_MAIN
        placementMap["banner_def_device"] = DEFAULT_ID_AT_PLACEMENT_BANNER_DEF_DEVICE
        placementMap["banner_watch_device"] = DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE
        placementMap["banner_watch_page"] = DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE_PAGE
        placementMap["banner_health_dash"] = DEFAULT_ID_AT_PLACEMENT_BANNER_HEALTH_DASH
        placementMap["banner_ai_music"] = DEFAULT_ID_AT_PLACEMENT_BANNER_AI_MUSIC
        // After this last default the map holds eighteen entries. initAdConfig then adds app_id
        // and app_key only when an entity is given.
        placementMap["native_dial_main"] = DEFAULT_ID_AT_PLACEMENT_NATIVE_DIAL_MAIN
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
    fun getID_AT_PLACEMENT_FEED_SPLASH(): String = placementMap["open_screen"] ?: DEFAULT_ID_AT_PLACEMENT_SPLASH

    /**
     * 获取热启动广告位ID
     */
    fun getID_AT_PLACEMENT_HOT_SPLASH(): String = placementMap["open_screen_hot"] ?: DEFAULT_ID_AT_PLACEMENT_HOT_SPLASH

    /**
     * 获取热启动直播广告位ID
     */
    fun getID_AT_PLACEMENT_SPLASH_LIVE(): String = placementMap["open_screen_live"] ?: DEFAULT_ID_AT_PLACEMENT_SPLASH_LIVE

    /**
     * 获取微信热启动广告位ID
     */
    fun getID_AT_PLACEMENT_WX_SPLASH(): String = placementMap["open_screen_wx"] ?: DEFAULT_ID_AT_PLACEMENT_WX_SPLASH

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
     * 获取我的页面banner广告位ID
     */
    fun getID_ID_AT_PLACEMENT_BANNER_MINE(): String = placementMap["banner_mine"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_MINE

    /**
     * 获取活动推荐页面banner广告位ID
     */
    fun getID_ID_AT_PLACEMENT_BANNER_WATCH_MAIN(): String = placementMap["banner_watch_main"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_MAIN

    /**
     * 获取表盘详情页面banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_DIAL_DETAIL(): String = placementMap["banner_dial_detail"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_DETAIL

    /**
     * 获取表盘列表头部banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_DIAL_LIST(): String = placementMap["banner_dial_list"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_LIST

    /**
     * 获取表盘首页页面banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_DIAL_MAIN(): String = placementMap["banner_dial_main"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_MAIN

    /**
     * 获取默认设备banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_DEF_DEVICE(): String = placementMap["banner_def_device"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_DEF_DEVICE

    /**
     * 获取表盘设备banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_WATCH_DEVICE(): String = placementMap["banner_watch_device"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE

    /**
     * 获取表盘设备页面banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_WATCH_PAGE(): String = placementMap["banner_watch_page"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE_PAGE

    /**
     * 获取健康看板页面banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_HEALTH_DASH(): String = placementMap["banner_health_dash"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_HEALTH_DASH

    /**
     * 获取AI音乐banner广告位ID
     */
    fun getID_AT_AT_PLACEMENT_BANNER_AI_MUSIC(): String = placementMap["banner_ai_music"] ?: DEFAULT_ID_AT_PLACEMENT_BANNER_AI_MUSIC

    /**
     * 获取首页列表信息流广告位ID
     */
    fun getID_AT_AT_PLACEMENT_NATIVE_DIAL_MAIN(): String = placementMap["native_dial_main"] ?: DEFAULT_ID_AT_PLACEMENT_NATIVE_DIAL_MAIN

    /**
     * 通过广告位代码获取广告位ID
     * @param appConventionCode 广告位代码
     * @param defaultPlacementId 可选的默认值，如果未找到对应广告位ID时使用
     * @return 找到的广告位ID或默认值，如果两者都没有则返回默认常量值
     */
    fun getPlacementId(appConventionCode: String, defaultPlacementId: String? = null): String {
        // Lookup order is the map, then the caller's defaultPlacementId, then
        // getDefaultPlacementId. Example: before any init, getPlacementId("feed2") returns the
        // feed2 constant through the third step. getPlacementId("popup", "Y") returns Y, and
        // getPlacementId("popup") throws IllegalArgumentException. After initAdConfig every known
        // code is in the map, so the caller fallback only matters for codes that are neither
        // defaults nor sent by the server.
        return placementMap[appConventionCode] ?: defaultPlacementId ?: getDefaultPlacementId(appConventionCode)
    }

    /**
     * 获取默认广告位ID
     */
    private fun getDefaultPlacementId(appConventionCode: String): String {
        // Mirrors setDefaultPlacements key for key. Unknown codes throw instead of returning null,
        // which also makes isUsingDefaultValue throw for any code outside this list, even one the
        // server supplied.
        return when (appConventionCode) {
            "open_screen" -> DEFAULT_ID_AT_PLACEMENT_SPLASH
            "open_screen_hot" -> DEFAULT_ID_AT_PLACEMENT_HOT_SPLASH
            "open_screen_live" -> DEFAULT_ID_AT_PLACEMENT_SPLASH_LIVE
            "open_screen_wx" -> DEFAULT_ID_AT_PLACEMENT_WX_SPLASH
            "feed2" -> DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO
            "feed4" -> DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR
            "feed6" -> DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX
            "banner_mine" -> DEFAULT_ID_AT_PLACEMENT_BANNER_MINE
            "banner_watch_main" -> DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_MAIN
            "banner_dial_detail" -> DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_DETAIL
            "banner_dial_list" -> DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_LIST
            "banner_dial_main" -> DEFAULT_ID_AT_PLACEMENT_BANNER_DIAL_MAIN
            "banner_def_device" -> DEFAULT_ID_AT_PLACEMENT_BANNER_DEF_DEVICE
            "banner_watch_device" -> DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE
            "banner_watch_page" -> DEFAULT_ID_AT_PLACEMENT_BANNER_WATCH_DEVICE_PAGE
            "banner_health_dash" -> DEFAULT_ID_AT_PLACEMENT_BANNER_HEALTH_DASH
            "banner_ai_music" -> DEFAULT_ID_AT_PLACEMENT_BANNER_AI_MUSIC
            "native_dial_main" -> DEFAULT_ID_AT_PLACEMENT_NATIVE_DIAL_MAIN
            else -> throw IllegalArgumentException("未知的广告位代码: $appConventionCode")
        }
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
    fun isUsingDefaultValue(appConventionCode: String): Boolean = placementMap[appConventionCode] == getDefaultPlacementId(appConventionCode)

    /**
     * 判断配置是否已初始化
     * @return 是否已初始化
     */
    fun isInitialized(): Boolean = true
}
