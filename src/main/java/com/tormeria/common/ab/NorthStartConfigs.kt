/*
 * Holds the app's remote switch and setting keys as string constants. Each key is a
 * slash-separated path: the first segment names a config group and the last names the entry. Many
 * features have a domestic and an overseas constant with the same entry name under different
 * groups, so the region is chosen by picking the constant. The argument-free key functions near
 * the end each return the overseas constant of one pair, while weakNetworkP0Key picks a pair
 * member by its flag. Two maps hold Boolean fallbacks per key, and getDefaultConfig looks a key up
 * by exact string in the overseas map only.
 */
package com.tormeria.common.ab

/**
 * As a Kotlin object this has one instance and needs no setup. Each const val is a compile-time
 * constant copied into calling code, so a changed string reaches callers only after they are
 * recompiled.
 */
object NorthStartConfigs {

    /**
     * The group prefix is part of the key: ENABLE_SHOU_YE_YOU_XI and ENABLE_MY_YOU_XI share a
     * group and differ only after the slash.
     */
    const val ENABLE_SHOU_YE_YOU_XI = "superAppFirstPageConfig/shouyeyouxi"

    /**
     * Same entry name as ENABLE_MUSIC_RECOMMEND, but under superAppFirstPageConfig, so the two are
     * separate values.
     */
    const val ENABLE_OVERSEAS_MUSIC_RECOMMEND = "superAppFirstPageConfig/enableMusicRecommend"

    const val ENABLE_MY_YOU_XI = "superAppFirstPageConfig/myyouxi"

    const val ENABLE_AD_SDK_PRE = "superAppGamePageConfig/celuoneizhi"

    const val ENABLE_BIND_INTER_AD = "superAppGamePageConfig/shouciquchaping"

    const val ENABLE_AD_WEIXIN = "superAppGamePageConfig/adsxiaochengxu"

    const val ENABLE_SHORT_TV = "superAppGamePageConfig/shorttv"

    const val ENABLE_SHORT_TV_CHANGE = "superAppGamePageConfig/shorttvchange"

    const val ENABLE_SHORT_TV_NEW = "superAppGamePageConfig/shorttvnew"

    const val ENABLE_SHORT_TV_TAB = "superAppGamePageConfig/shorttvtab"

    const val ENABLE_NEW_MINE_UI = "superAppGamePageConfig/newMineUi"

    /**
     * Overseas twin of ENABLE_NEW_MINE_UI, with the same entry newMineUi under superAppXPageConfig
     * instead of superAppGamePageConfig; newMineUiKey returns this one.
     */
    const val ENABLE_NEW_MINE_UI_OVERSEAS = "superAppXPageConfig/newMineUi"

    const val ENABLE_AI_INSIGHT = "superAppFirstPageConfig/enableAiInsight"
    const val ENABLE_FOLLOW = "superAppFirstPageConfig/enableFollow"
    const val ENABLE_APP_STARTUP_OPTIMIZATION = "superAppFirstPageConfig/appStartupOptimization"

    const val ENABLE_HEALTH_DIARY = "superAppFirstPageConfig/enableHealthDiary"

    const val ENABLE_HEALTH_SCENE = "superAppFirstPageConfig/enableHealthScene"

    const val ENABLE_BENEFITS = "superAppSocialPageConfig/isfuli"

    /**
     * Shares the entry name isfuli with ENABLE_BENEFITS but sits in superAppPushConfig, so the two
     * can hold different values.
     */
    const val ENABLE_BENEFITS2 = "superAppPushConfig/isfuli"

    const val FULI_REWARD_AD_CONFIG = "superAppSocialPageConfig/fuliRewardAdConfig"

    const val ENABLE_FEED_VIDEO_AD = "superAppXPageConfig/enableAdssigmob"

    const val ENABLE_EXPRESS_AD = "superAppXPageConfig/feed4csj"

    /**
     * The entry blackAds1 is a different string from blackAds in ENABLE_VIDEO_DETAIL_AD, so the
     * two keys never match each other.
     */
    const val ENABLE_BLACK_VIDEO_AD = "superAppXPageConfig/blackAds1"

    const val ENABLE_HOT_SEARCH="superAppDevicePageConfig/enableSearchTrendAndGuide"

    const val ENABLE_HOT_AD = "superAppXPageConfig/reqikaiping"//热启开屏广告

    const val ENABLE_HOT_SPLASH_CACHE = "superAppAIPageConfig/androidreqihuancun"//热启开屏缓存开关
    const val ENABLE_HOT_CACHE_TIME_INTERVAL = "superAppOtherPageConfig/androidHotCacheTimeInterval"//热启开屏缓存刷新时间间隔
    const val ENABLE_HOT_CACHE_FILL = "superAppOtherPageConfig/androidHotCacheFill"//热启缓存填充开关

    const val ENABLE_HOT_INTERVAL = "superAppXPageConfig/jiangeshijian"
    /**
     * 冷启动开屏缓存
     */
    const val ENABLE_SPLASH_LIVE = "superAppAIPageConfig/androidSplashLive"

    /**
     * 冷启开屏缓存刷新时间间隔
     */
    const val ENABLE_SPLASH_LIVE_TIME_INTERVAL = "superAppAIPageConfig/androidSplashLiveTimeInterval"

    const val ENABLE_PUSH_SPLASH_AD = "superAppSocialPageConfig/isHavePushAd"

    const val ENABLE_PUSH_SPLASH_AD_OVERSEAS = "superAppVideoPageConfig/isHavePushAd"

    const val ENABLE_MENU_HOMEPAGE = "superAppServiceOptimizeConfig/feed2"

    const val ENABLE_OVERSEAD_DIAL_PAYMENT = "superAppServiceOptimizeConfig/Biaopan"

    const val ENABLE_OVERSEAS_TAKU = "superAppShoppingPageConfig/enableTaKuConfigure"
    //通知数量清理
    const val ENABLE_CLEAR_UNREAD_RED = "superAppVideoPageConfig/clearUnreadRed"

    //通知数量清理
    const val ENABLE_OVERSEA_CLEAR_UNREAD_RED = "superAppMyPageConfig/clearUnreadRed"

    const val ENABLE_WATCH_TIP= "superAppVideoPageConfig/newBlueTooth"

    const val ENABLE_IMAGE_TEXT = "superAppShoppingPageConfig/enableImageText"

    const val ENABLE_COMMENT = "superAppVideoPageConfig/enableComment"

    const val ENABLE_VIDEO_SHARE = "superAppOtherPageConfig/enableShare"
    const val ENABLE_VIDEO_SHARE_2 = "superAppOtherPageConfig/enableShare2"

    const val ENABLE_SKIP_NOTIFICATION = "superAppShoppingPageConfig/isSkipNotify"

    const val ENABLE_NEWS_BLOG_PANEL = "superAppMyPageConfig/newsblogPanelEnable"

    const val ENABLE_TELRONO_AD = "superAppAIPageConfig/telronoGD"

    // 动态刷新开关
    const val ENABLE_FEED_AD_REFRESH = "superAppAIPageConfig/feedAdRefresh"


    const val ENABLE_MENU_HOMEPAGE_CONFIG = "superAppServiceOptimizeConfig/homepage"

    const val ENABLE_MAIDIAN_REFACTOR = "superAppXPageConfig/maidianRefactor"

    const val ENABLE_OVERSEAS_MAIDIAN_REFACTOR = "superAppAIPageConfig/maidianRefactor"

    const val ENABLE_MENU_HOMEPAGE_FUNCTION_CONFIG= "superAppServiceOptimizeConfig/homeContainer"

    const val ENABLE_OVERSEAS_HOMEPAGE_CONFIG = "superAppShoppingPageConfig/homepage"

    const val ENABLE_OVERSEAS_HOMEPAGE_FUNCTION_CONFIG= "superAppShoppingPageConfig/homeContainer"

    // 血糖开关
    const val ENABLE_DIABETES_MOE_AGI="superAppOtherPageConfig/enableDiabetesMoeAgi"

    const val ENABLE_WANGMAI = "superAppAIPageConfig/wangmai"


    /**
     * Unlike the other constants this has no slash. It is only the bare group name that keys such
     * as ENABLE_WANGMAI and ENABLE_TELRONO_AD begin with.
     */
    const val ENABLE_SUPER_APP_AI_PAGE_CONFIG = "superAppAIPageConfig"

     /**
      * Set to true in both default maps, so getDefaultConfig(ENABLE_UNIFIED_DOMAIN) gives true.
      */
     const val ENABLE_UNIFIED_DOMAIN = "superAppServiceOptimizeConfig/timeConsuming"

    // 海外省流量优化
    const val ENABLE_OVERSEAS_SPEEDUP="superAppOtherPageConfig/speedup"

    const val ENABLE_OVERSEAS_MEMBERS = "superAppOtherPageConfig/overseasmembers"

    const val ENABLE_VIDEO_DETAIL_AD = "superAppSocialPageConfig/blackAds"

    const val ENABLE_FOLLOW_FOCUS = "superAppXPageConfig/superAppFocus"

    const val ENABLE_WEAK_NETWORK_P0 = "superAppVideoPageConfig/weakNetworkP0"

    const val ENABLE_BOT_CHAT = "superAppOtherPageConfig/enableBotChat"
    fun weakNetworkP0Key(isOverseas: Boolean): String {
        // The overseas branch spells out the same literal as ENABLE_WEAK_NETWORK_P0_OVERSEAS
        // instead of naming that constant, so an edit to either string must be made to the other
        // as well.
        return if (isOverseas) "superAppDevicePageConfig/weakNetworkP0" else ENABLE_WEAK_NETWORK_P0
    }

    const val ENABLE_WEAK_NETWORK_P0_OVERSEAS = "superAppDevicePageConfig/weakNetworkP0"

    const val OVERSEAS_ENABLE_FOLLOW_PUBLISHER_LIST = "superAppVideoPageConfig/enableFollowPublisherList"

    const val ENABLE_FOLLOW_PUBLISHER_LIST = "superAppServiceConfig/enableFollowPublisherList"


    const val ENABLE_OVERSEA_TAKU_HOT_CACHE = "superAppShoppingPageConfig/androidTakuHotCache"

    const val ENABLE_PUBLISH_IMAGE_TEXT = "superAppShoppingPageConfig/enablePublishImageText"

    const val ENABLE_NEWS_BLOG = "superAppMyPageConfig/newsblogEnable"

    const val ENABLE_NEWS_BLOG_TOP_ENTRY = "superAppMyPageConfig/newsblogTopEntryEnable"

    const val ENABLE_DAILY_PLAN = "superAppFirstPageConfig/enableDailyPlan"
    /**
     * Same entry enableDailyPlan as ENABLE_DAILY_PLAN, but in superAppSocialPageConfig, so the two
     * are read independently.
     */
    const val ENABLE_DAILY_PLAN_TAB = "superAppSocialPageConfig/enableDailyPlan"
    /** recovery 开关 A/B */
    const val ENABLE_WATCH_RECOVERY_A = "superAppSocialPageConfig/enablewatchrecoveryA"
    const val ENABLE_WATCH_RECOVERY_B = "superAppSocialPageConfig/enablewatchrecoveryB"

    const val ENABLE_MUSIC_RECOMMEND = "superAppSocialPageConfig/enableMusicRecommend"

    const val ENABLE_MINI_MUSIC = "superAppDevicePageConfig/enableMiniMusic"

    const val ENABLE_WATCH_MULTIPLE = "superAppServiceConfig/biaopanchange"

    /**
     * Pairs with ENABLE_WATCH_MULTIPLE: both use the entry biaopanchange, under
     * superAppAIPageConfig here and superAppServiceConfig there.
     */
    const val ENABLE_WATCH_MULTIPLE_OVERSEA = "superAppAIPageConfig/biaopanchange"

    const val ENABLE_I18N_PRECISION = "superAppMyPageConfig/enableI18nPrecision"

    // 运动目标开关
    const val ENABLE_STEP_CHALLENGE = "superAppSocialPageConfig/enableStepChallenge"

    const val ENABLE_GIFT_REWARD = "superAppGamePageConfig/enableGiftReward"

    const val ENABLE_DIAL_MARKET_ADD_MEMBER = "superAppFirstPageConfig/biaopanshichangADDhuiyuan"

    const val ENABLE_CHECKIN_BAR = "superAppSocialPageConfig/enableCheckinBar"

    const val ENABLE_DIAL_VIP = "superAppXPageConfig/dial_vip_price"

    const val ENABLE_DEVICE_PERF_OPT = "superAppAIPageConfig/enableDevicePerfOpt"

    const val ENABLE_DEVICE_PERF_OPT_OVERSEAS = "superAppDevicePageConfig/enableDevicePerfOpt"

    /** 连接池 keep-alive 开关 */
    const val ENABLE_CONNECTION_POOL_KEEP_ALIVE = "superAppMyPageConfig/connectionpoolkeepalive"

    const val ENABLE_HTTP_DNS = "superAppMyPageConfig/enableHttpDns"

    const val ENABLE_BI_BRIDGE_TO_BURYPOINT = "superAppMyPageConfig/enableBiBridgeToBuryPoint"

    /** 表盘市场（重构版） */
    const val ENABLE_DIAL_MARKET_REVAMP = "superAppSocialPageConfig/enableDialMarketRevamp"

    const val ENABLE_DIAL_MARKET_REVAMP_OVERSEAS = "superAppOtherPageConfig/enableDialMarketRevamp"

    const val ENABLE_HEILIUYOUHUA = "superAppServiceConfig/Heiliuyouhua"

    /**
     * This key and the two notice keys below have three segments, with noticeConfig between the
     * group and the entry.
     */
    const val ENABLE_NOTICE_PERSISTENT = "superAppShoppingPageConfig/noticeConfig/enablePersistentNotice"

    /** 支持跳主页面 */
    const val ENABLE_NOTICE_JUMP_MAIN_PAGE = "superAppShoppingPageConfig/noticeConfig/enableJumpMainPage"

    /** 支持图文 */
    const val ENABLE_NOTICE_RICH_TEXT = "superAppShoppingPageConfig/noticeConfig/enableRichText"

    /**
     * Shares the group superAppSocialPageConfig with HOME_SLOT_CONFIG below and differs from it
     * only by the Platform suffix on the entry.
     */
    const val HOME_SLOT_CONFIG_PLATFORM = "superAppSocialPageConfig/homeSlotConfigPlatform"

    const val ENABLE_DESKTOP_WIDGET = "superAppServiceConfig/enableDesktopWidget"

    const val ENABLE_NORDIC_BLE_STACK = "superAppServiceOptimizeConfig/enableNordicBleStack"

    const val ENABLE_MEDAL = "superAppMyPageConfig/enableMyMedal"

    const val ENABLE_DIAL_LADDER_DISCOUNT = "superAppShoppingPageConfig/biaopanzhekou"

    const val ENABLE_BANNER_MINE = "superAppXPageConfig/androidBannerMine"

    const val ENABLE_BANNER_DEF_DEVICE = "superAppXPageConfig/androidBannerDefDevice"

    const val ENABLE_BANNER_DIAL_DETAIL = "superAppXPageConfig/androidBannerDialDetail"

    const val ENABLE_BANNER_DIAL_LIST = "superAppXPageConfig/androidBannerDialList"

    const val ENABLE_BANNER_DIAL_MAIN = "superAppXPageConfig/androidBannerDialMain"

    const val ENABLE_BANNER_WATCH_DEVICE = "superAppXPageConfig/androidBannerWatchDevice"

    const val ENABLE_BANNER_HEALTH_DASH = "superAppXPageConfig/androidBannerHealthDash"

    const val ENABLE_BANNER_WATCH_DEVICE_PAGE = "superAppXPageConfig/androidBannerWatchPage"

    /** 原生表盘主页广告 */
    const val ENABLE_NATIVE_DIAL_MAIN = "superAppSocialPageConfig/androidDialMainAd"

    /** AI小程序 一期开关 */
    const val ENABLE_AI_APPLET_ONE = "superAppAIPageConfig/enableAIToolsOne"

    /** AI小程序开关 */
    const val ENABLE_AI_APPLET_TWO = "superAppAIPageConfig/enableAITools"


    /** 视频页信息流视频规格调整开关 **/
    const val ENABLE_HOME_FEED_VIDEO_RATIO = "superAppVideoPageConfig/biCardResize"

    /** 小说 tab 开关 */
    const val ENABLE_NOVEL_TAB = "superAppFirstPageConfig/NovelTab"

    /** 普通首页展示小说 tab 配置项 */
    const val ENABLE_MAIN_BOTTOM_NOVEL = "superAppServiceConfig/xiaoShuoTab"

    /**
     * Holds the same string as ENABLE_AI_APPLET_TWO, so both names read the same entry, and a
     * lookup by value cannot tell them apart.
     */
    const val ENABLE_NOVEL_POP = "superAppAIPageConfig/enableAITools"

    /** 自动蓝牙扫描开关 */
    const val ENABLE_BLUETOOTH_SCAN = "superAppXPageConfig/autobluetoothscan"

    /** 日志上报改造实验 */
    const val ENABLE_FEEDBACK_LOG_REPORT = "superAppVideoPageConfig/enableFeedbackLogReport"

    /** AI音乐音乐入口实验 */
    const val ENABLE_AI_MUSIC_ENTRY = "superAppSocialPageConfig/enableAiMusicEntry"

    const val ENABLE_AIMUSICADSBANNER = "superAppVideoPageConfig/AImusicadsbanner"

    /** AI曲线分析 FloatingActionButton 入口开关 */
    const val ENABLE_AI_ANALYSIS_FAB = "superAppSocialPageConfig/enableAiAnalysisFab"

    const val ENABLE_AI_BIAOPAN = "superAppAIPageConfig/aibiaopan"

    const val ENABLE_BIAOPAN_SEARCH = "superAppAIPageConfig/biaopansearch"

    const val ENABLE_BIAOPAN_SEARCH_ADS_BIAOPAN = "superAppGamePageConfig/biaopansearchadsbiaopan"

    const val ENABLE_BIAOPAN_SEARCH_ADS_BIAOPAN_OVERSEAS = "superAppOtherPageConfig/biaopansearchadsbiaopan"

    const val ENABLE_RN_SEARCH = "superAppVideoPageConfig/newsearch"

    const val ENABLE_YUEDONG = "superAppAIPageConfig/shuziyuedong"

    const val ENABLE_PLAYER_OPTIMIZE = "superAppVideoPageConfig/enableVideoOptimizing"

    const val ENABLE_AI_MUSIC_ENTRY_OVERSEAS = "superAppDevicePageConfig/enableAiMusicEntry"

    const val ENABLE_WATCH_CONNECT = "superAppServiceOptimizeConfig/duanliangoumai"

    const val ENABLE_WATCH_CONNECT_OVERSEA = "superAppOtherPageConfig/duanliangoumai"

    // 健康饮食词条看板入口
    const val ENABLE_DIET_ENTRY = "superAppMyPageConfig/enableDietEntry"

    const val ENABLE_RETURN_USER_CARD = "superAppSocialPageConfig/enableReturnUserCard"

    const val ENABLE_OFFLINE_VIDEO = "superAppMyPageConfig/removeVideoModule"

    /**
     * 盲盒开关
     */
    const val ENABLE_BLIND_BOX = "superAppOtherPageConfig/blindbox"

    const val ENABLE_AD_UNLOCK_DIAL = "superAppSocialPageConfig/enableAdUnlockDial"

    /**
     * ENABLE_AD_UNLOCK_DIAL and this twin share the entry enableAdUnlockDial; adUnlockDialKey
     * returns only this superAppVideoPageConfig one.
     */
    const val ENABLE_AD_UNLOCK_DIAL_OVERSEAS = "superAppVideoPageConfig/enableAdUnlockDial"

    const val AD_UNLOCK_DIAL_CONFIG = "superAppSocialPageConfig/adUnlockDialConfig"

    const val AD_UNLOCK_DIAL_CONFIG_OVERSEAS = "superAppVideoPageConfig/adUnlockDialConfig"

    /** APM 监控 UIDs */
    const val APM_MONITOR_UIDS = "superAppServiceConfig/apmMonitorUids"

    /**
     * Mapped to false in both default maps, so its fallback is an explicit false rather than a
     * missing entry.
     */
    const val ENABLE_APM_PUSH = "superAppServiceConfig/enableApmLogPush"

    /**
     * AB Flush 触发上报的日志条数
     */
    const val ENABLE_AB_FLUSH_BULK_SIZE = "superAppDevicePageConfig/flushBulkSize"

    /**
     * AB Flush 最大间隔时间
     */
    const val ENABLE_AB_FLUSH_INTERVAL = "superAppDevicePageConfig/flushInterval"

    /** 低端机内存阈值门槛（GB） */
    const val LOW_END_MEM_THRESHOLD_GB = "superAppAIPageConfig/lowEndMemThresholdGb"

    /** 低端机内存阈值门槛（GB） - 海外 */
    const val LOW_END_MEM_THRESHOLD_GB_OVERSEAS = "superAppDevicePageConfig/lowEndMemThresholdGb"

    /**
     * Like ENABLE_APM_PUSH, listed as false in both default maps.
     */
    const val ENABLE_FULL_SPEED = "superAppSocialPageConfig/enableFullandSpeed"

    // =====================Homepage插槽动态化 =====================
    /** Homepage插槽动态化 */
    const val HOME_SLOT_CONFIG  = "superAppSocialPageConfig/homeSlotConfig"

    /**
     * Domestic Boolean fallbacks keyed by the constants above. mapOf keeps the last value if a key
     * repeats, and each key here appears once. ENABLE_HOT_SEARCH, ENABLE_FOLLOW and
     * ENABLE_NOVEL_TAB are listed here but not in overSeaDefaultConfigs.
     */
    private val defaultConfigs: Map<String, Boolean> = mapOf(
        ENABLE_BIAOPAN_SEARCH to true,
        ENABLE_HOT_SEARCH to true,
        ENABLE_UNIFIED_DOMAIN to true,
        ENABLE_APM_PUSH to false,
        ENABLE_FOLLOW_PUBLISHER_LIST to true,
        ENABLE_FULL_SPEED to false,
        ENABLE_SHORT_TV_TAB to true,
        ENABLE_SHORT_TV_NEW to true,
        ENABLE_CLEAR_UNREAD_RED to true,
        ENABLE_HOME_FEED_VIDEO_RATIO to true,
        ENABLE_COMMENT to true,
        ENABLE_NOVEL_TAB to true,
        ENABLE_FOLLOW to true,
    )

    /**
     * Overseas Boolean fallbacks, and the only map getDefaultConfig reads. Besides overseas keys
     * such as ENABLE_OVERSEAS_MEMBERS, it also lists keys shared with the domestic map, such as
     * ENABLE_COMMENT and ENABLE_HOME_FEED_VIDEO_RATIO, each once.
     */
    private val overSeaDefaultConfigs: Map<String, Boolean> = mapOf(
        ENABLE_BIAOPAN_SEARCH to true,
        ENABLE_UNIFIED_DOMAIN to true,
        ENABLE_APM_PUSH to false,
        ENABLE_OVERSEAS_MEMBERS to true,
        ENABLE_FULL_SPEED to false,
        ENABLE_OVERSEA_CLEAR_UNREAD_RED to true,
        ENABLE_COMMENT to true,
        ENABLE_HOME_FEED_VIDEO_RATIO to true,
    )

    @JvmStatic
    fun newMineUiKey(): String {
        return ENABLE_NEW_MINE_UI_OVERSEAS
    }

    /**
     * Always gives the superAppOtherPageConfig variant; ENABLE_BIAOPAN_SEARCH_ADS_BIAOPAN under
     * superAppGamePageConfig is never returned here.
     */
    @JvmStatic
    fun biaopanSearchAdsBiaopanKey(): String {
        return ENABLE_BIAOPAN_SEARCH_ADS_BIAOPAN_OVERSEAS
    }

    /**
     * Returns the superAppVideoPageConfig entry, not ENABLE_PUSH_SPLASH_AD under
     * superAppSocialPageConfig.
     */
    @JvmStatic
    fun pushSplashAdKey(): String {
        return ENABLE_PUSH_SPLASH_AD_OVERSEAS
    }

    /**
     * Resolves to superAppVideoPageConfig/enableAdUnlockDial. adUnlockDialConfigKey returns the
     * config entry from the same group, so the switch and its config stay in one group.
     */
    @JvmStatic
    fun adUnlockDialKey(): String {
        return ENABLE_AD_UNLOCK_DIAL_OVERSEAS
    }

    @JvmStatic
    fun adUnlockDialConfigKey(): String {
        return AD_UNLOCK_DIAL_CONFIG_OVERSEAS
    }

    /**
     * Returns the superAppDevicePageConfig entry rather than ENABLE_AI_MUSIC_ENTRY under
     * superAppSocialPageConfig.
     */
    @JvmStatic
    fun aiMusicEntryKey(): String {
        return ENABLE_AI_MUSIC_ENTRY_OVERSEAS
    }

    /**
     * Like the other selectors, fixed to the overseas constant, here under
     * superAppDevicePageConfig instead of superAppAIPageConfig.
     */
    @JvmStatic
    fun devicePerfOptKey(): String {
        return ENABLE_DEVICE_PERF_OPT_OVERSEAS
    }

    /**
     * Yields the overseas memory-threshold key. Neither default map has an entry for it, so
     * getDefaultConfig returns null for this key.
     */
    @JvmStatic
    fun lowEndMemThresholdGbKey(): String {
        return LOW_END_MEM_THRESHOLD_GB_OVERSEAS
    }

    /**
     * Looks up the exact string in overSeaDefaultConfigs only. For example,
     * getDefaultConfig(ENABLE_COMMENT) gives true, getDefaultConfig(ENABLE_APM_PUSH) gives false,
     * and getDefaultConfig(ENABLE_HOT_SEARCH) gives null because that key is only in
     * defaultConfigs. The result is typed Any?, so callers must cast it and handle null for
     * unlisted keys.
     */
    fun getDefaultConfig(key: String): Any? {
        return overSeaDefaultConfigs[key]
    }
}
