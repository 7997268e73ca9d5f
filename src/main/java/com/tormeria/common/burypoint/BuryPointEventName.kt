/*
 * Holds a flat catalogue of String constants on one Kotlin object, grouped by feature area under
 * section comments, for other code to reference instead of repeating the literals. Nothing here
 * computes anything or keeps changing state, so there is no setup step and no call order. Callers
 * only read a member. Because each member is a const val, its value is copied into the code that
 * reads it when that code compiles, so an edited string reaches a caller only after that caller is
 * recompiled. A constant's name and its string often differ in wording or prefix, so search by the
 * string value when tracing an event.
 */
package com.tormeria.common.burypoint

/**
 * Every member is a const val, so on the JVM each one becomes a public static final String field
 * of this class. Java code reads them as BuryPointEventName.NAME without going through INSTANCE.
 * Kotlin and Java can both use them wherever a compile-time constant is required, such as
 * annotation arguments or when and switch branch labels. Kotlin rejects two members with the same
 * name, but nothing here stops two members from holding the same string, so search the existing
 * values before adding one.
 */
object BuryPointEventName {

    // APM 相关
    // 日志上报
    const val ACTION_NAME_APM_LOG_REPORT = "apmLogReport"
    /**
     * This value is a single camelCase word with no underscore, while the stability and server
     * values below put an underscore before a lowercase suffix. String equality is case-sensitive,
     * so anything comparing these values must match each spelling exactly.
     */
    const val ACTION_NAME_APM_FPS = "appFps"

    // 稳定性相关
    const val ACTION_NAME_APPSTART_STABILITY = "appStart_stability"
    /**
     * Each stability value is a component prefix followed by _stability, and no value outside
     * these four ends with that suffix, so the suffix alone picks out this group.
     */
    const val ACTION_NAME_APP_FW_STABILITY = "fw_stability"
    const val ACTION_NAME_NETWORK_STABILITY = "network_stability"
    const val ACTION_NAME_VIEWRENDER_STABILITY = "viewRender_stability"

    // 服务端请求失败/超时
    const val ACTION_NAME_SERVER_FAILURE = "serverRequest_failure"
    /**
     * Failure and timeout share the serverRequest_ stem and differ only after the underscore. The
     * timeout suffix is written timeOut with an inner capital, and an exact comparison has to
     * reproduce that.
     */
    const val ACTION_NAME_SERVER_TIMEOUT = "serverRequest_timeOut"

    // 播放失败
    const val ACTION_NAME_EXOPLAY_ERROR = "exoPlay_error"

    // Plan相关
    //计划首页曝光埋点
    const val ACTION_NAME_PLAN_PAGE_ENTER = "plan_enter"

    //计划首页离开埋点
    const val ACTION_NAME_PLAN_PAGE_EXIT = "plan_exit"

    //我的计划tab按钮点击埋点
    const val ACTION_NAME_PLAN_MYTASK_TAB_CLICK = "plan_mytask_click"

    //模版tab按钮点击埋点
    const val ACTION_NAME_PLAN_TEMPLATE_TAB_CLICK = "plan_template_click"

    //返回按钮点击埋点
    const val ACTION_NAME_PLAN_BACK_CLICK = "plan_back_click"

    //计划入口点击埋点
    const val ACTION_NAME_PLAN_ENTER_CLICK = "plan_enter_click"

    //计划列表删除按钮点击埋点
    const val ACTION_NAME_PLAN_LIST_DELETE_CLICK = "list_delete_click"

    //计划列表数据记录按钮点击埋点
    const val ACTION_NAME_PLAN_LIST_RECORD_CLICK = "list_record_click"

    //计划列表暂停按钮点击埋点
    const val ACTION_NAME_PLAN_LIST_PAUSE_CLICK = "list_pause_click"

    //计划列表编辑按钮点击埋点
    const val ACTION_NAME_PLAN_LIST_EDIT_CLICK = "list_edit_click"

    //计划列表中返回按钮点击埋点
    const val ACTION_NAME_PLAN_LIST_BACK_CLICK = "list_back_click"

    //计划列表进入埋点
    const val ACTION_NAME_PLAN_LIST_ENTER = "list_enter"

    //计划列表离开埋点
    const val ACTION_NAME_PLAN_LIST_EXIT = "list_exit"

    //计划列表恢复按钮点击埋点
    const val ACTION_NAME_PLAN_LIST_RECOVER_CLICK = "list_recover_click"

    //计划列表测试按钮点击埋点
    const val ACTION_NAME_PLAN_LIST_TEST_CLICK = "list_test_click"

    //计划入口曝光埋点
    const val ACTION_NAME_PLAN_ENTER_EXPOSURE = "plan_enter_exposure"

    //任务列表曝光埋点
    const val ACTION_NAME_PLAN_TAB_EXPOSURE = "plan_tab_exposure"

    //任务卡片曝光埋点
    const val ACTION_NAME_PLAN_CARD_EXPOSURE = "plan_card_exposure"

    //任务卡片点击埋点
    const val ACTION_NAME_PLAN_CARD1_CLICK = "plan_card1_click"
    /**
     * The card click values run from plan_card1_click to plan_card7_click, with one constant per
     * digit. The run stops at 7, so a card numbered 8 or higher has no value here and would need a
     * new constant.
     */
    const val ACTION_NAME_PLAN_CARD2_CLICK = "plan_card2_click"
    const val ACTION_NAME_PLAN_CARD3_CLICK = "plan_card3_click"
    const val ACTION_NAME_PLAN_CARD4_CLICK = "plan_card4_click"
    const val ACTION_NAME_PLAN_CARD5_CLICK = "plan_card5_click"
    const val ACTION_NAME_PLAN_CARD6_CLICK = "plan_card6_click"
    const val ACTION_NAME_PLAN_CARD7_CLICK = "plan_card7_click"

    //任务点击/曝光埋点
    const val ACTION_NAME_PLAN_TASK_CLICK = "plan_task_click"
    /**
     * Click and exposure share the plan_task_ stem and differ only in the last word. The plan card
     * and plan tab values above follow the same stem-plus-action shape.
     */
    const val ACTION_NAME_PLAN_TASK_EXPOSURE = "plan_task_exposure"

    //计划创建页面曝光埋点
    const val ACTION_NAME_PLAN_CREATETASK_ENTER = "plan_createtask_enter"

    //计划创建页面离开埋点
    const val ACTION_NAME_PLAN_CREATETASK_EXIT = "plan_createtask_exit"

    //创建新任务页面创建按钮点击埋点
    const val ACTION_NAME_PLAN_CREATE_CLICK = "plan_create_click"

    //创建新任务退出创建按钮点击埋点
    const val ACTION_NAME_PLAN_EXITCREATE_CLICK = "plan_exitcreate_click"

    //创建新任务提问输入框点击埋点
    const val ACTION_NAME_PLAN_ASK_INPUT_CLICK = "ask_input"

    //创建新任务提问输入框发送按钮点击埋点
    const val ACTION_NAME_PLAN_ASK_INPUT_SEND_CLICK = "ask_input_send"

    //计划详情曝光埋点
    const val ACTION_NAME_PLAN_DETAIL_ENTER = "detail_exposure"

    //计划详情离开埋点
    const val ACTION_NAME_PLAN_DETAIL_EXIT = "detail_exit"

    // 视频模块
    const val ACTION_NAME_VIDEO_SHORT_PLAY_ENTER = "videoShortPlay_enter"
    /**
     * Each video sub-page here has an _enter and _exit pair on a videoX_ stem. Only short play and
     * theatre also have an _exposure value, so other sub-pages have no exposure constant to use.
     */
    const val ACTION_NAME_VIDEO_SHORT_PLAY_EXIT = "videoShortPlay_exit"
    const val ACTION_NAME_VIDEO_SHORT_PLAY_EXPOSURE = "videoShortPlay_exposure"
    const val ACTION_NAME_VIDEO_XIMALAYA_ENTER = "videoXimalaya_enter"
    const val ACTION_NAME_VIDEO_XIMALAYA_EXIT = "videoXimalaya_exit"
    const val ACTION_NAME_VIDEO_SPORT_ENTER = "videoSport_enter"
    const val ACTION_NAME_VIDEO_SPORT_EXIT = "videoSport_exit"
    const val ACTION_NAME_VIDEO_THEATRE_ENTER = "videoTheatre_enter"
    const val ACTION_NAME_VIDEO_THEATRE_EXIT = "videoTheatre_exit"
    const val ACTION_NAME_VIDEO_THEATRE_EXPOSURE = "videoTheatre_exposure"
    const val ACTION_NAME_VIDEO_RECOMMEND_ENTER = "videoRecommend_enter"
    const val ACTION_NAME_VIDEO_RECOMMEND_EXIT = "videoRecommend_exit"
    const val ACTION_NAME_VIDEO_GAME_ENTER = "videoGame_enter"
    const val ACTION_NAME_VIDEO_GAME_EXIT = "videoGame_exit"
    const val ACTION_NAME_VIDEO_WELFARE_ENTER = "videoWelfare_enter"
    const val ACTION_NAME_VIDEO_WELFARE_EXIT = "videoWelfare_exit"
    /**
     * Module enter and exit use the videoModule_ prefix. The ad values below and the share item
     * values in the ad section use it too, so a videoModule_ prefix match returns all three
     * families together.
     */
    const val ACTION_NAME_VIDEO_MODULE_ENTER = "videoModule_enter"
    const val ACTION_NAME_VIDEO_MODULE_EXIT = "videoModule_exit"
    const val ACTION_NAME_BLACK_VIDEO_AD_EXPOSURE = "videoModule_ad_exposure"
    const val ACTION_NAME_BLACK_VIDEO_AD_CLICK = "videoModule_ad_click"
    /**
     * These watch values carry no video prefix even though they sit in this section. Their stems
     * are watch_device_ and watch_dial_, and only the device stem has both a click and an exposure
     * value.
     */
    const val ACTION_NAME_WATCH_DEVICE_CLICK = "watch_device_click"
    const val ACTION_NAME_WATCH_DEVICE_EXPOSURE = "watch_device_exposure"
    const val ACTION_NAME_WATCH_DIAL_CLICK = "watch_dial_click"

    // 视频首帧
    const val ACTION_NAME_VIDEO_FIRST_FRAME = "videoPlay_firstFrame"

    // 视频页手表连接中/从未连接
    const val ACTION_NAME_VIDEO_WATCH_CONNECTING_CLICK = "video_watch_connecting_click"
    /**
     * The connecting and never-connected states each get a click and exposure pair. In the
     * never-connected values, neverConnected appears as one camelCase word inside an otherwise
     * snake_case string, which differs from the NEVER_CONNECTING wording in the constant names.
     */
    const val ACTION_NAME_VIDEO_WATCH_CONNECTING_EXPOSURE = "video_watch_connecting_exposure"
    const val ACTION_NAME_VIDEO_WATCH_NEVER_CONNECTING_CLICK = "video_watch_neverConnected_click"
    const val ACTION_NAME_VIDEO_WATCH_NEVER_CONNECTING_EXPOSURE = "video_watch_neverConnected_exposure"

    // 视频模块焦点/标签/弹窗
    const val VIDEO_MODULE_FOCUS_CLICK = "videoModuleFocus_click"
    /**
     * These six constants drop the ACTION_NAME_ prefix that most members carry. Their values join
     * Focus, Label or Pop directly onto videoModule with no underscore, so a videoModule_ prefix
     * match does not include them.
     */
    const val VIDEO_MODULE_FOCUS_EXPOSURE = "videoModuleFocus_exposure"
    const val VIDEO_MODULE_LABEL_CLICK = "videoModuleLabel_click"
    const val VIDEO_MODULE_LABEL_EXPOSURE = "videoModuleLabel_exposure"
    const val VIDEO_MODULE_POP_CLICK = "videoModulePop_click"
    const val VIDEO_MODULE_POP_EXPOSURE = "videoModulePop_exposure"

    // 短剧详情
    const val ACTION_NAME_SHORT_PLAY_BLACK_DETAILS_CLICK = "shortPlayBlackDetails_click"
    /**
     * The episode value adds Episode to the details stem before _click, so a prefix match on
     * shortPlayBlackDetails returns both of these values.
     */
    const val ACTION_NAME_SHORT_PLAY_BLACK_DETAILS_EPISODE_CLICK = "shortPlayBlackDetailsEpisode_click"

    // 频道
    const val ACTION_NAME_CHANNEL_ENTER = "channel_enter"
    /**
     * Channel uses the same enter, exit and exposure trio as the short play and theatre pages, on
     * the plain stem channel_.
     */
    const val ACTION_NAME_CHANNEL_EXIT = "channel_exit"
    const val ACTION_NAME_CHANNEL_EXPOSURE = "channel_exposure"

    // 表盘首页营销位曝光埋点
    const val DIAL_MARKET_REVAMP_EXPOSURE = "dialMarket_revamp_exposure"

    // 表盘引导点击埋点
    const val ACTION_NAME_DIAL_NUDGE_CLICK = "dial_nudge_click"

    // 表盘引导曝光埋点
    const val ACTION_NAME_DIAL_NUDGE_EXPOSURE = "dial_nudge_exposure"

    //表盘搜索执行
    const val ACTION_NAME_DIAL_SEARCH_DO = "dialSearch_do"

    //表盘搜索进入
    const val ACTION_NAME_DIAL_SEARCH_ENTER = "dialSearch_enter"

    //表盘搜索退出
    const val ACTION_NAME_DIAL_SEARCH_EXIT = "dialSearch_exit"

    //表盘搜索历史删除
    const val ACTION_NAME_DIAL_SEARCH_HISTORY_CLEAR = "dialSearch_history_clear"

    //表盘搜索历史点击
    const val ACTION_NAME_DIAL_SEARCH_HISTORY_CLICK = "dialSearch_history_click"

    //表盘搜索热门搜索click
    const val ACTION_NAME_DIAL_SEARCH_HOT_CLICK = "dialSearch_hot_click"

    //表盘搜索推荐样式click
    const val ACTION_NAME_DIAL_SEARCH_RECOMMEND_CLICK = "dialSearch_recommend_click"

    //表盘搜索推荐样式exposure
    const val ACTION_NAME_DIAL_SEARCH_RECOMMEND_EXPOSURE = "dialSearch_recommend_exposure"

    //表盘搜索结果click
    const val ACTION_NAME_DIAL_SEARCH_RESULT_CLICK = "dialSearch_result_click"

    //表盘搜索结果exposure
    const val ACTION_NAME_DIAL_SEARCH_RESULT_EXPOSURE = "dialSearch_result_exposure"

    // 表盘看广告解锁
    const val ACTION_NAME_DIAL_ADUNLOCK_AD_APPLY = "deviceModule_watch_adunlock_ad_apply"
    /**
     * All six ad-unlock values share the deviceModule_watch_adunlock_ stem. The ad_ steps are
     * apply and fail, the video_ steps are start and finish, and claim_ has its own fail and
     * success values.
     */
    const val ACTION_NAME_DIAL_ADUNLOCK_AD_FAIL = "deviceModule_watch_adunlock_ad_fail"
    const val ACTION_NAME_DIAL_ADUNLOCK_CLAIM_FAIL = "deviceModule_watch_adunlock_claim_fail"
    const val ACTION_NAME_DIAL_ADUNLOCK_CLAIM_SUCCESS = "deviceModule_watch_adunlock_claim_success"
    const val ACTION_NAME_DIAL_ADUNLOCK_VIDEO_FINISH = "deviceModule_watch_adunlock_video_finish"
    const val ACTION_NAME_DIAL_ADUNLOCK_VIDEO_START = "deviceModule_watch_adunlock_video_start"

    //曝光耳机连接引导
    const val DEVICE_SCAN_PAGE_EARPHONE_GUIDE_EXPOSURE = "EarphoneConnectGuide_exposure"

    //点击耳机连接引导
    const val DEVICE_SCAN_PAGE_EARPHONE_GUIDE_CLICK = "EarphoneConnectGuide_click"

    //点击返回继续添加按钮
    const val DEVICE_SCAN_PAGE_BACKTODEVICE_CLICK = "BackToAddDevice_click"

    //曝光已扫描出的设备结果
    const val DEVICE_SCAN_PAGE_BLUE_SCAN_RESULT = "BluetoothScanResult_exposure"

    //曝光无扫描结果界面
    const val DEVICE_SCAN_PAGE_BLUE_SCAN_NO_RESULT = "BluetoothScanNoResult_exposure"

    //蓝牙扫描开始
    const val DEVICE_SCAN_PAGE_BLUE_SCAN_START = "BluetoothScan_start"

    //蓝牙扫描结束
    const val DEVICE_SCAN_PAGE_BLUE_SCAN_END = "BluetoothScan_end"

    //点击重新扫描按钮
    const val DEVICE_SCAN_PAGE_RESCAN_BUTTON_CLICK = "RescanButton_click"

    //点击无法搜索手表按钮
    const val DEVICE_SCAN_PAGE_WHY_NO_DEVICE_CLICK = "WhyNoDevice_click"

    //曝光重新扫描按钮
    const val DEVICE_SCAN_PAGE_RESCAN_BUTTON_EXPOSURE = "RescanButton_exposure"

    //曝光无法搜索手表按钮
    const val DEVICE_SCAN_PAGE_WHY_NO_DEVICE_EXPOSURE = "WhyNoDevice_exposure"

    //设备扫描页曝光
    const val DEVICE_SCAN_PAGE_EXPORT = "DeviceScan_exposure"

    //设备类型曝光
    const val DEVICE_SCAN_PAGE_DEVICE_EXPOSURE = "DeviceType_exposure"

    //扫码点击/失败/成功
    const val DEVICE_SCAN_PAGE_SCAN_CLICK = "Scan_click"
    /**
     * Click, failure and success share a Scan_ stem with a leading capital. This matches the
     * capitalised stems of the other device scan values in this group, unlike most lowercase stems
     * elsewhere in the object, and case matters in comparisons.
     */
    const val DEVICE_SCAN_PAGE_SCAN_FAILURE = "Scan_failure"
    const val DEVICE_SCAN_PAGE_SCAN_SUCCESS = "Scan_success"

    //设备类型选择
    const val DEVICE_TYPE_SELECTOR_GRID_CATEGORY_CLICK = "deviceTypeSelectorGrid_category_click"
    /**
     * Both selector values start with lowercase deviceTypeSelectorGrid_, which keeps them apart
     * from the capitalised DeviceType_exposure value above even though the words overlap.
     */
    const val DEVICE_TYPE_SELECTOR_GRID_EXPOSURE = "deviceTypeSelectorGrid_exposure"

    /**
     * This value has no section comment, and it is the only value in the object that ends in _info
     * rather than an action word.
     */
    const val ACTION_NAME_CPU_ARCH = "CpuArch_info"

    /// 提醒通知点击
    const val ACTION_NAME_NOTIFICATION_CLICK = "notification_click"

    // 提醒通知中心点击
    const val ACTION_NAME_NOTIFICATION_CENTER_CLICK = "notificationCenter_click"

    // 提醒通知视图曝光
    const val ACTION_NAME_NOTIFICATION_EXPOSURE = "notification_exposure"

    // 提醒通知视图滑动
    const val ACTION_NAME_NOTIFICATION_SLIDE = "notification_slide"

    // 闪屏广告
    const val ACTION_NAME_SPLASHAD_REQUEST = "splashAd_request"
    /**
     * Every cold splash value starts with splashAd_. Exposure, click, close, apply, reback and
     * lose each have a _hot counterpart in the ad section below. Request and its succeed and
     * failed results have none.
     */
    const val ACTION_NAME_SPLASHAD_LOSE = "splashAd_lose"
    /**
     * Request outcomes are written succeed and failed, so the success case ends in
     * _request_succeed and not _success.
     */
    const val ACTION_NAME_SPLASHAD_REQUEST_SUCCESS = "splashAd_request_succeed"
    const val ACTION_NAME_SPLASHAD_REQUEST_FAILED = "splashAd_request_failed"
    const val ACTION_NAME_SPLASHAD_EXPOSURE = "splashAd_exposure"
    const val ACTION_NAME_SPLASHAD_CLICK = "splashAd_click"
    const val ACTION_NAME_SPLASHAD_CLOSE = "splashAd_close"
    const val ACTION_NAME_SPLASHAD_APPLY = "splashAd_apply"
    const val ACTION_NAME_SPLASHAD_REBACK = "splashAd_reback"


    //应用后台状态
    const val ACTION_NAME_APP_BACKGROUND = "app_background"

    //应用前台状态
    const val ACTION_NAME_APP_FOREGROUND = "app_foreground"

    // APP退出
    const val ACTION_NAME_APP_EXIT = "app_exit"

    // 手表表盘页面曝光
    const val ACTION_NAME_EQUIPMENT_EXPOSURE = "equipment_exposure"
    // 手表表盘页面点击
    const val ACTION_NAME_EQUIPMENT_CLICK = "equipment_click"

    // 手表表盘排行或首页点击
    const val ACTION_NAME_COMPONENT_CLICK = "component_click"

    // 手表表盘排行或首页曝光
    const val ACTION_NAME_COMPONENT_EXPOSURE = "component_exposure"

    //----------广告相关定义----------
    // 开屏广告曝光埋点
    const val ACTION_NAME_SPLASHAD_EXPOSURE_HOT = "splashAd_exposure_hot"
    // 开屏广告点击埋点
    const val ACTION_NAME_SPLASHAD_CLICK_HOT = "splashAd_click_hot"
    // 开屏广告关闭埋点
    const val ACTION_NAME_SPLASHAD_CLOSE_HOT = "splashAd_close_hot"
    // 开屏热启动广告申请
    const val ACTION_NAME_SPLASHAD_APPLY_HOT = "splashAd_apply_hot"
    /**
     * Most hot values are the cold value with _hot appended. The cache reback inserts cache_
     * before reback, and the two readiness values use a separate splashHotAd_ stem, so a splashAd_
     * prefix match misses the readiness pair.
     */
    const val ACTION_NAME_SPLASHAD_REBACK_HOT = "splashAd_reback_hot"
    const val ACTION_NAME_SPLASHAD_CHACHE_REBACK_HOT = "splashAd_cache_reback_hot"
    const val ACTION_NAME_SPLASHAD_LOSE_HOT = "splashAd_lose_hot"
    /**
     * The readiness pair differs only by the not_ part, so a prefix match on splashHotAd_ returns
     * both values.
     */
    const val ACTION_NAME_SPLASHAD_HOT_NOT_READY = "splashHotAd_not_ready"
    const val ACTION_NAME_SPLASHAD_HOT_READY = "splashHotAd_ready"
    // 首页视频feed流广告曝光
    const val ACTION_NAME_HOME_PAGE_VIDEO_AD_EXPOSURE = "homPage_ad_exposure"
    // 首页视频feed流广告刷新次数
    const val ACTION_NAME_FEED_AD_REFRESH = "feed_ad_refresh"
    // 首页视频feed流广告成功被优先展示的索引位置
    const val ACTION_NAME_FEED_AD_FILL = "feed_ad_fill"
    // 首页视频feed流资源位的广告item的点击事件
    const val ACTION_NAME_HOME_PAGE_VIDEO_AD_CLICK = "homePage_ad_click"
    // 首页视频feed流资源位的广告close按钮的点击事件
    const val ACTION_NAME_HOME_PAGE_VIDEO_AD_CLOSE_CLICK = "homePage_ad_close"
    // 信息流广告
    const val ACTION_NAME_FEED_APPLY = "feedAd_apply"
    /**
     * The feedAd_ family has apply, close, lose, preload_duration and reback, but no exposure or
     * click value under that stem. The preload value is the only one here ending in duration.
     */
    const val ACTION_NAME_FEED_CLOSE = "feedAd_close"
    const val ACTION_NAME_FEED_LOSE = "feedAd_lose"
    const val ACTION_NAME_FEED_PRELOAD_DURATION = "feedAd_preload_duration"
    const val ACTION_NAME_FEED_REBACK = "feedAd_reback"
    // 首页视频tab切换
    const val ACTION_NAME_HOMEPAGE_VIDEO_TAB_CLICK = "bottomTab_click"
    // 首页视频tab曝光
    const val ACTION_NAME_HOMEPAGE_VIDEO_TAB_EXPOSURE = "bottomTab_exposure"
    // 视频分享按钮曝光
    const val ACTION_NAME_VIDEO_SHARE_ITEM_EXPOSURE = "videoModule_share_item_exposure"
    // 视频分享按钮点击
    const val ACTION_NAME_VIDEO_SHARE_ITEM_CLICK = "videoModule_share_item_click"

    /**
     * Each game has exactly one _enter and one _exit value, on a stem made of game plus the
     * capitalised game name. Seven such pairs follow, always listed with enter before exit.
     */
    const val ACTION_NAME_GAME_ZHAOYUN_ENTER = "gameZhaoyun_enter"
    const val ACTION_NAME_GAME_ZHAOYUN_EXIT = "gameZhaoyun_exit"
    const val ACTION_NAME_GAME_PLANET_ENTER = "gamePlanet_enter"
    const val ACTION_NAME_GAME_PLANET_EXIT = "gamePlanet_exit"
    const val ACTION_NAME_GAME_XIANGQI_ENTER = "gameXiangqi_enter"
    const val ACTION_NAME_GAME_XIANGQI_EXIT = "gameXiangqi_exit"
    const val ACTION_NAME_GAME_GOBANG_ENTER = "gameGobang_enter"
    const val ACTION_NAME_GAME_GOBANG_EXIT = "gameGobang_exit"
    const val ACTION_NAME_GAME_DOUDIZHU_ENTER = "gameDoudizhu_enter"
    const val ACTION_NAME_GAME_DOUDIZHU_EXIT = "gameDoudizhu_exit"
    const val ACTION_NAME_GAME_MAJIANG_ENTER = "gameMajiang_enter"
    const val ACTION_NAME_GAME_MAJIANG_EXIT = "gameMajiang_exit"
    const val ACTION_NAME_GAME_GUANDAN_ENTER = "gameGuandan_enter"
    const val ACTION_NAME_GAME_GUANDAN_EXIT = "gameGuandan_exit"

    /**
     * Each download value has a single underscore, followed by a camelCase step: downloadStart,
     * downloadSuccess or downloadFail.
     */
    const val ACTION_NAME_GAME_PACKAGE_DOWNLOAD_START = "gamePackage_downloadStart"
    const val ACTION_NAME_GAME_PACKAGE_DOWNLOAD_SUCCESS = "gamePackage_downloadSuccess"
    const val ACTION_NAME_GAME_PACKAGE_DOWNLOAD_FAIL = "gamePackage_downloadFail"

    // 游戏激励广告
    const val ACTION_NAME_GAME_REWARD_AD_APPLY = "gameRewardAd_apply"
    /**
     * The reward ad family has apply, exposure, lose and reback, but no click or close value.
     */
    const val ACTION_NAME_GAME_REWARD_AD_EXPOSURE = "gameRewardAd_exposure"
    const val ACTION_NAME_GAME_REWARD_AD_LOSE = "gameRewardAd_lose"
    const val ACTION_NAME_GAME_REWARD_AD_REBACK = "gameRewardAd_reback"

    // banner 广告
    const val ACTION_NAME_BANNER_EXPOSURE = "bannerAd_exposure"
    /**
     * The banner family uses the same apply, reback, lose, exposure, click and close steps as the
     * native and interstitial families, and adds refresh.
     */
    const val ACTION_NAME_BANNER_CLICK = "bannerAd_click"
    const val ACTION_NAME_BANNER_CLOSE = "bannerAd_close"
    const val ACTION_NAME_BANNER_APPLY = "bannerAd_apply"
    const val ACTION_NAME_BANNER_REFRESH = "bannerAd_refresh"
    const val ACTION_NAME_BANNER_REBACK = "bannerAd_reback"
    //视图加载失败
    const val ACTION_NAME_BANNER_LOSE = "bannerAd_lose"

    //自渲染广告
    const val ACTION_NAME_NATIVE_DIAL_MAIN_EXPOSURE = "dialMainAd_exposure"
    /**
     * The same six steps as the interstitial group below appear here on the dialMainAd_ stem, so
     * one list of suffixes serves both families.
     */
    const val ACTION_NAME_NATIVE_DIAL_MAIN_CLICK = "dialMainAd_click"
    const val ACTION_NAME_NATIVE_DIAL_MAIN_CLOSE = "dialMainAd_close"
    const val ACTION_NAME_NATIVE_DIAL_MAIN_APPLY = "dialMainAd_apply"
    const val ACTION_NAME_NATIVE_DIAL_MAIN_REBACK = "dialMainAd_reback"
    const val ACTION_NAME_NATIVE_DIAL_MAIN_LOSE = "dialMainAd_lose"

    // 插页广告
    const val ACTION_NAME_INTER_EXPOSURE = "interstitialAd_exposure"
    /**
     * Interstitial values spell the full word interstitialAd_ even though the constant names
     * shorten it to INTER.
     */
    const val ACTION_NAME_INTER_CLICK = "interstitialAd_click"
    const val ACTION_NAME_INTER_CLOSE = "interstitialAd_close"
    const val ACTION_NAME_INTER_APPLY = "interstitialAd_apply"
    const val ACTION_NAME_INTER_REBACK = "interstitialAd_reback"
    const val ACTION_NAME_INTER_LOSE = "interstitialAd_lose"

    // 短剧广告
    const val ACTION_NAME_SHORTPLAYAD_BUFFER = "shortPlayAd_buffer"
    /**
     * Thirteen values share the shortPlayAd_ stem. Playback steps after the underscore are
     * camelCase (startPlay, pausePlay, resumePlay, stopPlay, stopEnd). Load and fill results are
     * snake_case (load_succeed, load_failed, fill_failed). Buffer, click, exposure, skip and
     * submit are single words.
     */
    const val ACTION_NAME_SHORTPLAYAD_CLICK = "shortPlayAd_click"
    const val ACTION_NAME_SHORTPLAYAD_EXPOSURE = "shortPlayAd_exposure"
    const val ACTION_NAME_SHORTPLAYAD_FILL_FAILED = "shortPlayAd_fill_failed"
    const val ACTION_NAME_SHORTPLAYAD_LOAD_FAILED = "shortPlayAd_load_failed"
    const val ACTION_NAME_SHORTPLAYAD_LOAD_SUCCEED = "shortPlayAd_load_succeed"
    const val ACTION_NAME_SHORTPLAYAD_PAUSEPLAY = "shortPlayAd_pausePlay"
    const val ACTION_NAME_SHORTPLAYAD_RESUMEPLAY = "shortPlayAd_resumePlay"
    const val ACTION_NAME_SHORTPLAYAD_SKIP = "shortPlayAd_skip"
    const val ACTION_NAME_SHORTPLAYAD_STARTPLAY = "shortPlayAd_startPlay"
    const val ACTION_NAME_SHORTPLAYAD_STOPEND = "shortPlayAd_stopEnd"
    const val ACTION_NAME_SHORTPLAYAD_STOPPLAY = "shortPlayAd_stopPlay"
    const val ACTION_NAME_SHORTPLAYAD_SUBMIT = "shortPlayAd_submit"

    //gms上报
    const val ACTION_NAME_UMP_FAILED = "ump_failed"

    // 手表绑定前发起第一次同意(点击系统手机通知)
    const val ACTION_NAME_BOTTOM_ADD_DEVICE_POSITION_AUTHORIZATION_CLICK = "Bottom_Add_Device_Position_Authorization_click"

    // 手表绑定前发起拒绝(点击系统手机通知)
    const val ACTION_NAME_BOTTOM_ADD_DEVICE_POSITION_REFUSE_CLICK = "Bottom_Add_Device_Position_Refuse_click"

    // 手表已绑定过快跳转发起第一次同意(点击系统手机通知)
    const val ACTION_NAME_BOTTOM_RECONNECT_POSITION_AUTHORIZATION_CLICK = "Bottom_Reconnect_Position_Authorization_click"

    // 手表已绑定过快跳转发起拒绝(点击系统手机通知)
    const val ACTION_NAME_BOTTOM_RECONNECT_POSITION_REFUSE_CLICK = "Bottom_Reconnect_Position_Refuse_click"

    // 设备扫描发起第一次同意(点击系统手机通知)
    const val ACTION_NAME_BOTTOM_SCAN_POSITION_AUTHORIZATION_CLICK = "Bottom_Scan_Position_Authorization_click"

    // 设备扫描发起拒绝(点击系统手机通知)
    const val ACTION_NAME_BOTTOM_SCAN_POSITION_REFUSE_CLICK = "Bottom_Scan_Position_Refuse_click"

    // 首次进入home绑定时发起第一次同意(点击系统手机通知)
    const val ACTION_NAME_HOMEPAGE_ADD_DEVICE_POSITION_AUTHORIZATION_CLICK = "Home_Add_Device_Position_Authorization_click"

    // 首次进入home绑定时发起拒绝(点击系统手机通知)
    const val ACTION_NAME_HOMEPAGE_ADD_DEVICE_POSITION_REFUSE_CLICK = "Home_Add_Device_Position_Refuse_click"

    // 手表已绑定过快跳转发起第一次同意(点击系统手机通知)
    const val ACTION_NAME_HOMEPAGE_WATCH_RECONNECT_POSITION_AUTHORIZATION_CLICK = "Homepage_Watch_Reconnect_Position_Authorization_click"

    // 手表已绑定过快跳转发起拒绝(点击系统手机通知)
    const val ACTION_NAME_HOMEPAGE_WATCH_RECONNECT_POSITION_REFUSE_CLICK = "Homepage_Watch_Reconnect_Position_Refuse_click"

    // 首页设备扫描发起第一次同意(点击系统手机通知)
    const val ACTION_NAME_HOMEPAGE_SCAN_POSITION_AUTHORIZATION_CLICK = "Home_Scan_Position_Authorization_click"

    // 首页设备扫描发起拒绝(点击系统手机通知)
    const val ACTION_NAME_HOMEPAGE_SCAN_POSITION_REFUSE_CLICK = "Home_Scan_Position_Refuse_click"

    /**
     * This value shares the sleepinput_ stem with the sleep entry values in the health section
     * further down, although it is declared apart from them.
     */
    const val ACTION_NAME_SLEEPINPUT_SAVE_CLICK = "sleepinput_save_click"


    //start app时刻
    const val ACTION_NAME_START_APP = "startApp"
    //start app delay
    const val ACTION_NAME_START_APP_DELAY = "startAppDelay"
    // app启动阶段
    const val ACTION_NAME_APP_LAUNCH_STAGE = "appLaunchStage"

    /**
     * These three values carry no feature prefix, so on their own they do not identify a screen or
     * module.
     */
    const val ACTION_NAME_CLICK = "click"
    const val ACTION_NAME_SHOW = "show"
    const val ACTION_NAME_TAB_CLICK = "tab_click"

    // 切换登录页面方式点击
    const val ACTION_NAME_LOGIN_SMS_SWITCH_CLICK = "loginSmsSwitch_click"
    // 切换登录页面方式曝光
    const val ACTION_NAME_LOGIN_SMS_SWITCH_EXPOSURE = "loginSmsSwitch_exposure"
    // 短信登录页面点击
    const val ACTION_NAME_LOGIN_SMS_CLICK = "loginSms_click"
    // 短信登录结果
    const val ACTION_NAME_LOGIN_SMS_RESULT = "loginSms_result"
    // 发送验证码点击
    const val ACTION_NAME_LOGIN_SMS_CODE_SEND_CLICK = "loginSmsCode_send_click"
    // 验证码发送结果
    const val ACTION_NAME_LOGIN_SMS_CODE_SEND_RESULT = "loginSmsCode_send_result"
    // 新用户绑定设备
    const val ACTION_NAME_NEW_CUS_BIND_DEVICE = "new_customer_bind_device"
    /**
     * Both new-customer values use the new_customer_ stem. The second inserts jump_ before
     * bind_device, so a prefix match on new_customer_bind returns only the first.
     */
    const val ACTION_NAME_NEW_CUS_BIND_DEVICE_JUMP = "new_customer_jump_bind_device"
    // 启动页点击登录/注册按钮
    const val ACTION_NAME_SPLASH_LOGIN_BTN_CLICK = "splash_login_btn_click"
    // 应用启动
    const val ACTION_NAME_APP_LAUNCH = "app_launch"
    /**
     * This value starts with delayTime, like the bluetooth and device timing values below, so a
     * delayTime prefix match returns it along with them even though it is declared among the
     * launch values.
     */
    const val ACTION_NAME_SENSOR_POINT = "delayTimeSensorPoint"
    // 应用启动
    const val ACTION_NAME_LAUNCH_APP = "performLaunchApp"
    // 数据更新
    const val ACTION_NAME_DATA_LOAD = "homePage_data_load"
    // 提示弹窗显示
    const val ACTION_NAME_DEVICE_PERMISSION_DIALOG_SHOW = "device_permission_dialog_show"
    // 设置按钮点击
    const val ACTION_NAME_DEVICE_PERMISSION_DIALOG_SETTING = "device_permission_dialog_setting"
    // 跳转按钮点击
    const val ACTION_NAME_DEVICE_PERMISSION_DIALOG_JUMP = "device_permission_dialog_jump"
    // 蓝牙搜索启动
    const val ACTION_NAME_BLUETOOTH_SCAN_START = "delayTimeEventBluetoothScanStart"
    // 蓝牙设备搜索
    const val ACTION_NAME_BLUETOOTH_SCAN_DISCOVERED = "delayTimeEventBluetoothDeviceDiscovered"
    // 连接请求尝试
    const val ACTION_NAME_BLUETOOTH_CONNECT_START = "delayTimeEventConnectStart"
    // 连接状态
    const val ACTION_NAME_BLUETOOTH_CONNECT_STATUS = "delayTimeEventConnectStatus"
    // 请求服务绑定状态
    const val ACTION_NAME_BLUETOOTH_BIND_STATUS = "delayTimeEventServicesBindStatus"
    // 连接请求尝试结果
    const val ACTION_NAME_BLUETOOTH_CONNECT_ATTEMPT_RESULT =
        "delayTimeEventConnectionAttemptResult"
    // 连接不稳定
    const val ACTION_NAME_BLUETOOTH_DISCONNECT = "delayTimeStabilityEventUnexpectedDisconnect"
    // 二维码搜索启动
    const val ACTION_NAME_QR_CODE_SCAN_START = "delayTimeEventQRCodeScanStart"
    // 二维码搜索结果
    const val ACTION_NAME_QR_CODE_SCAN_RESULT = "delayTimeEventQRCodeScanResultStatus"

    // 重连
    const val RECONNECTION_DEVICEREMOVOL = "reconnection_deviceRemoval"
    /**
     * Both reconnection values share reconnection_, followed by a camelCase cause.
     */
    const val RECONNECTION_DISCONNECTION = "reconnection_disconnection"

    // 设备延时统计
    const val ACTION_NAME_DEVICE_START_POINT = "delayTimeDeviceStart"
    /**
     * Every value in this group starts with delayTime, followed by PascalCase words. Download puts
     * Start or End first (StartDownload, EndDownload), while export and transfer put it last
     * (ExportStart, TransEnd), so pair them by full string rather than by word order.
     */
    const val ACTION_NAME_DEVICE_CPU_MEMORY_POINT = "delayTimeCpuMemUsed"
    const val ACTION_NAME_DEVICE_LICENSE_POINT = "delayTimeFeatureFM"
    const val ACTION_NAME_DEVICE_START_DOWNLOAD_POINT = "delayTimeStartDownload"
    const val ACTION_NAME_DEVICE_END_DOWNLOAD_POINT = "delayTimeEndDownload"
    const val ACTION_NAME_DEVICE_START_EXPORT_POINT = "delayTimeExportStart"
    const val ACTION_NAME_DEVICE_END_EXPORT_POINT = "delayTimeExportEnd"
    const val ACTION_NAME_DEVICE_START_TRANS_POINT = "delayTimeTransStart"
    const val ACTION_NAME_DEVICE_END_TRAN_POINT = "delayTimeTransEnd"
    const val ACTION_NAME_DEVICE_FIRMWARE_INSTALL_END_POINT = "delayTimeEndInstalledEnd"
    const val ACTION_NAME_FIRMWARE_UPGRADE_POINT = "delayTimeFirmVerUpgrade"
    /**
     * The three feature-use values share the delayTimeFeatureUse stem and differ only by Cnt,
     * Request or Response.
     */
    const val ACTION_NAME_FEATURE_USE_CNT = "delayTimeFeatureUseCnt"
    const val ACTION_NAME_FEATURE_USE_REQUEST = "delayTimeFeatureUseRequest"
    const val ACTION_NAME_FEATURE_USE_RESPONSE = "delayTimeFeatureUseResponse"

    // 首页banner
    const val ACTION_NAME_HOMEPAGEBANNER_CLICK = "homepagebanner_click"  // 点击事件名称
    /**
     * The click and exposure values share the lowercase stem homepagebanner_, which is separate
     * from the bannerPage_click and bannerAd_ values elsewhere.
     */
    const val ACTION_NAME_HOMEPAGEBANNER_EXPOSURE = "homepagebanner_exposure"  // 曝光事件名称


    /**
     * The end value ends in Over_click, not End. The photo recognition, real-time, meeting and
     * navigation end values below use the same Over wording, so searching for End will not find
     * any of them.
     */
    const val ACTION_NAME_SIM_TRANS_PAGE = "simulTrans_exposure"    //曝光：同声翻译页面
    /**
     * Start joins the camelCase stem before _click, so start and end differ only in the word
     * before the underscore.
     */
    const val ACTION_NAME_SIM_TRANS_START_CLICK =
        "simulTransStart_click" //点击开始同声翻译
    const val ACTION_NAME_SIM_TRANS_END_CLICK =
        "simulTransOver_click" //点击结束同声翻译


    //曝光：一键翻译页面
    const val ACTION_NAME_ONE_TRANS_PAGE = "oneTranslation_exposure"
    //一键翻译答疑点击
    const val ACTION_NAME_ONE_TRANS_ANSWER_CLICK =
        "oneTranslationAnswer_click"
    //一键翻译发送点击
    const val ACTION_NAME_ONE_TRANS_SEND_CLICK =
        "oneTranslationSend_click"

    // 面对面翻译
    const val ACTION_NAME_FACE_TRANS_PAGE = "faceTranslation_exposure"
    /**
     * Face translation has only a page exposure and a page click, with no start or over values.
     */
    const val ACTION_NAME_FACE_TRANS_PAGE_CLICK = "faceTranslation_click"

    // 拍照识别
    const val ACTION_NAME_PHOTO_TRANS_PAGE = "photoRecognition_exposure"
    /**
     * Start and Over join the photoRecognition stem before _click, the same shape as the
     * simultaneous translation values.
     */
    const val ACTION_NAME_PHOTO_TRANS_START_CLICK = "photoRecognitionStart_click"
    const val ACTION_NAME_PHOTO_TRANS_END_CLICK = "photoRecognitionOver_click"

    // 实时对话
    const val ACTION_NAME_REAL_TIME_COMM_PAGE = "realTimeComms_exposure"
    /**
     * The start and end values both put their step word just before _click, and the end value
     * again uses Over.
     */
    const val ACTION_NAME_REAL_TIME_COMM_START_CLICK = "realTimeCommsStart_click"
    const val ACTION_NAME_REAL_TIME_COMM_END_CLICK = "realTimeDialogueOver_click"

    // 会议助手
    const val ACTION_NAME_MEETING_PAGE = "conferenceArtifact_exposure"
    /**
     * Meeting values use three different stems: conferenceArtifact for the page, realTimeRecording
     * for recording start and over, and documentSummary for summary start and over. No single
     * prefix covers the group.
     */
    const val ACTION_NAME_MEETING_PAGE_CLICK = "conferenceArtifact_click"
    const val ACTION_NAME_MEETING_REAL_TIME_RECORD_START_CLICK = "realTimeRecordingStart_click"
    const val ACTION_NAME_MEETING_REAL_TIME_RECORD_END_CLICK = "realTimeRecordingOver_click"
    const val ACTION_NAME_MEETING_SUMMARY_START_CLICK = "documentSummaryStart_click"
    const val ACTION_NAME_MEETING_SUMMARY_END_CLICK = "documentSummaryOver_click"

    // 智能导航
    const val ACTION_NAME_INTELLIGENT_NAVIGATION_PAGE = "intelligentNavigation_exposure"
    /**
     * Navigation follows the page-exposure plus Start and Over click shape, all on the
     * intelligentNavigation stem.
     */
    const val ACTION_NAME_INTELLIGENT_NAVIGATION_START_CLICK = "intelligentNavigationStart_click"
    const val ACTION_NAME_INTELLIGENT_NAVIGATION_END_CLICK = "intelligentNavigationOver_click"

    // 耳机/眼镜/背贴设备页
    const val ACTION_NAME_HEADSET_PAGE = "deviceModuleEarphone_exposure"
    /**
     * The earphone one-translation click uses the oneTranslation stem rather than deviceModule, so
     * a prefix match puts it with the one-translation values, not with the other earphone values.
     */
    const val ACTION_NAME_HEADSET_PAGE_CLICK = "deviceModuleEarphone_click"
    const val ACTION_NAME_HEADSET_PAGE_ONE_TRANS_CLICK = "oneTranslationEarphone_click"
    const val ACTION_NAME_GLASSES_PAGE = "deviceModuleGlasses_exposure"
    const val ACTION_NAME_GLASSES_PAGE_CLICK = "deviceModuleGlasses_click"
    /**
     * The glasses music values use deviceMusicGlasses rather than deviceModuleGlasses, so they
     * fall outside a deviceModule prefix match.
     */
    const val ACTION_NAME_GLASSES_MUSIC_PAGE = "deviceMusicGlasses_exposure"
    const val ACTION_NAME_GLASSES_MUSIC_PAGE_CLICK = "deviceMusicGlasses_click"
    /**
     * Jacket constants map to BackSticker inside their values, under the same deviceModule prefix
     * as the earphone and glasses pages.
     */
    const val ACTION_NAME_JACKET_PAGE = "deviceModuleBackSticker_exposure"
    const val ACTION_NAME_JACKET_PAGE_CLICK = "deviceModuleBackSticker_click"

    // AI 功能
    const val ACTION_NAME_AI_FUNCTION_CLICK = "aiFunction_click"
    /**
     * Most values in this section start with aiFunction_. The search module, identify-objects and
     * plain wearfitAi values use their own stems, so an aiFunction_ prefix match returns only part
     * of the section.
     */
    const val ACTION_NAME_AI_FUNCTION_ENTER = "aiFunction_enter"
    const val ACTION_NAME_AISEARCH_MODULE_CLICK = "aiSearchModule_click"
    /**
     * The three identify-objects clicks share the aiIdentifyObjects stem and differ by Answer,
     * Button or Send before _click.
     */
    const val ACTION_NAME_AI_IDENTIFY_OBJECT_ANSWER_CLICK = "aiIdentifyObjectsAnswer_click"
    const val ACTION_NAME_AI_IDENTIFY_OBJECT_BTN_CLICK = "aiIdentifyObjectsButton_click"
    const val ACTION_NAME_AI_IDENTIFY_OBJECT_SEND_CLICK = "aiIdentifyObjectsSend_click"
    const val ACTION_NAME_AI_NOISE_ENTER = "aiFunction_whiteNoise_enter"
    const val ACTION_NAME_AI_NOISE_EXIT = "aiFunction_whitenoisepage_exit"
    /**
     * Real-time comms click, enter and exit all sit under aiFunction_realTimeComms_, which is
     * separate from the realTimeComms_exposure page value declared with the translation features.
     */
    const val ACTION_NAME_AI_REALTIME_CLICK = "aiFunction_realTimeComms_click"
    const val ACTION_NAME_AI_REALTIME_ENTER = "aiFunction_realTimeComms_enter"
    const val ACTION_NAME_AI_REALTIME_EXIT = "aiFunction_realTimeComms_exit"
    const val ACTION_NAME_AI_SIMULTRANS_CLICK = "aiFunction_simulTran_click"
    const val ACTION_NAME_AI_SIMULTRANS_ENTER = "aiFunction_simulTrans_enter"
    const val ACTION_NAME_AI_SIMULTRANS_EXIT = "aiFunction_simulTrans_exit"
    /**
     * The wearfitAi values take two shapes. Three use aiFunction_wearfitAi_ for click, enter and
     * exit. Four use a bare wearfitAi stem for the page exposure and the answer, answer button and
     * send clicks.
     */
    const val ACTION_NAME_WEARFIT_AI_CLICK = "aiFunction_wearfitAi_click"
    const val ACTION_NAME_WEARFIT_AI_ENTER = "aiFunction_wearfitAi_enter"
    const val ACTION_NAME_WEARFIT_AI_EXIT = "aiFunction_wearfitAi_exit"
    const val ACTION_NAME_WEARFIT_AI_PAGE = "wearfitAi_exposure"
    const val ACTION_NAME_WEARFIT_AI_ANSWER = "wearfitAiAnswer_click"
    const val ACTION_NAME_WEARFIT_AI_ANSWER_BUTTON = "wearfitAiAnswerButton_click"
    const val ACTION_NAME_WEARFIT_AI_SEND_CLICK = "wearfitAiSend_click"

    // AI 会员
    const val ACTION_NAME_AI_MEMBER_CLICK = "aiMember_bottomButton_click"
    /**
     * The click and exposure values both name a bottomButton, which the enter value lacks. The pop
     * pair below uses subAiPop rather than aiMember.
     */
    const val ACTION_NAME_AI_MEMBER_ENTER = "aiMember_enter"
    const val ACTION_NAME_AI_MEMBER_EXPOSE = "aiMember_bottomButton_exposure"
    const val ACTION_NAME_AI_POP_CLICK = "subAiPop_click"
    const val ACTION_NAME_AI_POP_EXPOSURE = "subAiPop_exposure"

    //我的
    const val ACTION_NAME_AI_MUSIC_MINE_CLICK = "mine_click"
    /**
     * These values are a bare mine_ stem, separate from the mineModule_ values in the mine section
     * further down.
     */
    const val ACTION_NAME_AI_MUSIC_MINE_EXPOSURE = "mine_exposure"
    //我的收藏
    const val ACTION_NAME_AI_MUSIC_MYFAVORITE_CLICK = "myfavorite_click"
    /**
     * The favourites values form a click and exposure pair. The song list values below have click,
     * enter and exit but no exposure.
     */
    const val ACTION_NAME_AI_MUSIC_MYFAVORITE_EXPOSURE = "myfavorite_exposure"
    //我的歌单
    const val ACTION_NAME_AI_MUSIC_MYLIST_CLICK = "mylist_click"
    const val ACTION_NAME_AI_MUSIC_MYLIST_ENTER = "mylist_enter"
    const val ACTION_NAME_AI_MUSIC_MYLIST_EXIT = "mylist_exit"
    //feed页
    const val ACTION_NAME_AI_MUSIC_FEED_ENTER = "ai_music_feedPage_enter"
    /**
     * Every feed page value shares ai_music_feedPage_. The four play steps add play plus a
     * capitalised outcome (Start, Pause, Fail, End), while the other steps are lowercase words
     * such as slide, seek or list_click.
     */
    const val ACTION_NAME_AI_MUSIC_FEED_EXIT = "ai_music_feedPage_exit"
    const val ACTION_NAME_AI_MUSIC_FEED_EXPOSURE = "ai_music_feedPage_exposure"
    //播放控制
    const val ACTION_NAME_AI_MUSIC_FEED_PLAY_START = "ai_music_feedPage_playStart"
    const val ACTION_NAME_AI_MUSIC_FEED_PLAY_PAUSE = "ai_music_feedPage_playPause"
    const val ACTION_NAME_AI_MUSIC_FEED_PLAY_FAIL = "ai_music_feedPage_playFail"
    const val ACTION_NAME_AI_MUSIC_FEED_PLAY_END = "ai_music_feedPage_playEnd"
    //slide
    const val ACTION_NAME_AI_MUSIC_FEED_SLIDE = "ai_music_feedPage_slide"
    //click
    const val ACTION_NAME_AI_MUSIC_FEED_LIST_CLICK = "ai_music_feedPage_list_click"
    /**
     * List and artist clicks both end in _click under the feedPage stem. The artist page's own
     * values follow, on a separate artistPage stem.
     */
    const val ACTION_NAME_AI_MUSIC_FEED_ARTIST_CLICK = "ai_music_feedPage_artist_click"
    //seek
    const val ACTION_NAME_AI_MUSIC_FEED_SEEK = "ai_music_feedPage_seek"
    //模式切换
    const val ACTION_NAME_AI_MUSIC_FEED_MODE_CLICK = "ai_music_feedPage_mode_click"
    //歌词展开
    const val ACTION_NAME_AI_MUSIC_FEED_LYRICS_EXPAND = "ai_music_feedPage_lyrics_expand"
    //歌手页
    const val ACTION_NAME_AI_MUSIC_ARTIST_ENTER = "ai_music_artistPage_enter"
    /**
     * The artist page has the full enter, exit, exposure and click set under ai_music_artistPage_.
     */
    const val ACTION_NAME_AI_MUSIC_ARTIST_EXIT = "ai_music_artistPage_exit"
    const val ACTION_NAME_AI_MUSIC_ARTIST_EXPOSURE = "ai_music_artistPage_exposure"
    const val ACTION_NAME_AI_MUSIC_ARTIST_CLICK = "ai_music_artistPage_click"

    // 首页音乐
    const val ACTION_NAME_HOME_AI_MUSIC_ENTRY_CLICK = "homePage_aiMusicEntry_click"
    /**
     * Only the entry pair carries the homePage_ prefix. The AI list, AI recommend, recent and
     * recommended song values are bare stems with no module prefix, each as a click and exposure
     * pair.
     */
    const val ACTION_NAME_HOME_AI_MUSIC_ENTRY_EXPOSURE = "homePage_aiMusicEntry_exposure"
    const val ACTION_NAME_HOME_MUSIC_AILIST_CLICK = "AIlist_click"
    const val ACTION_NAME_HOME_MUSIC_AILIST_EXPOSURE = "AIlist_exposure"
    const val ACTION_NAME_HOME_MUSIC_AIRECOMMEND_CLICK = "AIrecommend_click"
    const val ACTION_NAME_HOME_MUSIC_AIRECOMMEND_EXPOSURE = "AIrecommend_exposure"
    const val ACTION_NAME_HOME_MUSIC_RECENT_CLICK = "recent_click"
    const val ACTION_NAME_HOME_MUSIC_RECENT_EXPOSURE = "recent_exposure"
    const val ACTION_NAME_HOME_MUSIC_RECOMMENDSONG_CLICK = "recommendsong_click"
    const val ACTION_NAME_HOME_MUSIC_RECOMMENDSONG_EXPOSURE = "recommendsong_exposure"

    // banner页点击
    const val ACTION_NAME_BANNERPAGE_CLICK = "bannerPage_click"

    // 睡眠卡片
    const val ACTION_NAME_SLEEP_CARD_EXPOSURE = "sleep_card_exposure"
    /**
     * The sleep card pair shares sleep_card_, which is distinct from the sleep_input_ and
     * sleepinput_ stems used in the health section.
     */
    const val ACTION_NAME_SLEEP_CARD_CLICK = "sleep_card_click"

    // AI播客相关
    const val ACTION_NAME_NEWS_CARD_EXPOSURE = "AIpodcast_card_exposure"
    /**
     * Every podcast value except the two top toast values starts with AIpodcast_, with AI in
     * capitals. The constant names say NEWS instead, so search by the AIpodcast spelling.
     */
    const val ACTION_NAME_NEWS_CARD_CLICK = "AIpodcast_card_click"
    /**
     * This value ends in _all with no _click or _exposure suffix.
     */
    const val ACTION_NAME_NEWS_ALL_CLICK = "AIpodcast_all"
    const val ACTION_NAME_NEWS_AUDIO_BAR_CLICK = "AIpodcast_click"
    const val ACTION_NAME_NEWS_AUDIO_BAR_EXPOSURE = "AIpodcast_exposure"
    const val ACTION_NAME_NEWS_BACK_CLICK = "AIpodcast_back_click"
    const val ACTION_NAME_NEWS_CONTAINER_CLICK = "AIpodcast_container_click"
    const val ACTION_NAME_NEWS_CONTAINER_CLOSE_CLICK = "AIpodcast_container_close_click"
    const val ACTION_NAME_NEWS_CONTAINER_EXPOSURE = "AIpodcast_container_exposure"
    const val ACTION_NAME_NEWS_DETAIL_ENTER = "AIpodcast_enter"
    const val ACTION_NAME_NEWS_DETAIL_EXIT = "AIpodcast_exit"
    const val ACTION_NAME_NEWS_LIST_CLICK = "AIpodcast_list_click"
    const val ACTION_NAME_NEWS_LIST_CLOSE_CLICK = "AIpodcast_list_close_click"
    const val ACTION_NAME_NEWS_LIST_ENTER = "AIpodcast_list_enter"
    const val ACTION_NAME_NEWS_LIST_EXIT = "AIpodcast_list_exit"
    const val ACTION_NAME_NEWS_NEWS_CLICK = "AIpodcast_news_click"
    /**
     * Player values nest under AIpodcast_player_. Their drag value ends in progress_drag, the same
     * tail as the non-player AIpodcast_progress_drag, so match the full string to tell them apart.
     */
    const val ACTION_NAME_NEWS_PLAYER_ENTER = "AIpodcast_player_enter"
    const val ACTION_NAME_NEWS_PLAYER_EXIT = "AIpodcast_player_exit"
    const val ACTION_NAME_NEWS_PLAYER_FOLLOW = "AIpodcast_player_follow"
    const val ACTION_NAME_NEWS_PLAYER_NEXT = "AIpodcast_player_next"
    const val ACTION_NAME_NEWS_PLAYER_PLAY = "AIpodcast_player_play"
    const val ACTION_NAME_NEWS_PLAYER_PROGRESS_DRAG = "AIpodcast_player_progress_drag"
    const val ACTION_NAME_NEWS_PLAYER_SCRIPT_CLICK = "AIpodcast_player_script_click"
    const val ACTION_NAME_NEWS_PLAY_CLICK = "AIpodcast_play_click"
    const val ACTION_NAME_NEWS_PROGRESS_DRAG = "AIpodcast_progress_drag"
    const val ACTION_NAME_NEWS_SUBSCRIBE_CLICK = "AIpodcast_subscribe_click"
    /**
     * The top toast pair has a capitalised Toptoast stem with no AIpodcast prefix, even though its
     * constants are declared in the podcast group.
     */
    const val ACTION_NAME_NEWS_TOPTOAST_CLICK = "Toptoast_click"
    const val ACTION_NAME_NEWS_TOPTOAST_EXPOSURE = "Toptoast_exposure"

    // 热点新闻
    const val ACTION_NAME_HOTNEWS_DETAIL_CLICK = "hotNewsDetail_click"
    /**
     * Detail and list clicks share the hotNews stem, written without an underscore before Detail
     * or List.
     */
    const val ACTION_NAME_HOTNEWS_LIST_CLICK = "hotNewsList_click"

    /**
     * Enter and click share the iconicLiteracy_ stem. There is no matching exit or exposure value.
     */
    const val ACTION_NAME_ICON_IC_LITERACY_ENTER = "iconicLiteracy_enter"
    const val ACTION_NAME_ICON_IC_LITERACY_CLICK = "iconicLiteracy_click"

    //-------------------------------------------------健康调理-------------------------------------------------
    const val ACTION_NAME_RECOVERY_INDICATOR = "recovery_indicator"
    /**
     * The indicator value has no action suffix. The info click extends the same recovery_ stem.
     */
    const val ACTION_NAME_RECOVERY_INFO_CLICK = "recovery_info_click"

    /// 恢复模块页面
    const val ACTION_NAME_RECOVERY_ENTER = "recovery_enter"
    /**
     * Page enter, exit and click plus the period and chart clicks all share recovery_, so a prefix
     * match returns these together with the two values above.
     */
    const val ACTION_NAME_RECOVERY_EXIT = "recovery_exit"
    const val ACTION_NAME_RECOVERY_CLICK = "recovery_click"
    const val ACTION_NAME_RECOVERY_PERIOD_CLICK = "recovery_period_click"
    const val ACTION_NAME_RECOVERY_CHART_CLICK = "recovery_chart_click"

    // AI睡眠
    const val ACTION_NAME_SLEEP_INPUT_CLICK = "sleep_input_click"
    // 睡眠录入
    const val ACTION_NAME_SLEEPINPUT_WAKETIME_CLICK = "sleepinput_waketime_click"
    /**
     * The entry values write sleepinput_ as one word, while the input click above uses
     * sleep_input_ with an underscore, so the two spellings form separate prefixes.
     */
    const val ACTION_NAME_SLEEPINPUT_BEDTIME_CLICK = "sleepinput_bedtime_click"
    const val ACTION_NAME_SLEEPINPUT_CLOSE_CLICK = "sleepinput_close_click"

    /**
     * The box values form an enter and exit pair under sleepinput_box_.
     */
    const val ACTION_NAME_SLEEPINPUT_BOX_ENTER = "sleepinput_box_enter"
    const val ACTION_NAME_SLEEPINPUT_BOX_EXIT = "sleepinput_box_exit"

    // 健康数据
    const val ACTION_HEART_RATE_DATA = "heart_rate_data"
    /**
     * These two constants drop the ACTION_NAME_ prefix, and their values are the only ones here
     * that end in _data.
     */
    const val ACTION_SLEEP_STATE_DATA = "sleep_state_data"

    // 睡眠声音/白噪音
    const val SLEEP_SOUND_RECORD_SAVE = "white_noise_record_save"
    /**
     * The constant names say SLEEP_SOUND, but every value starts with white_noise_. The constants
     * named VIDEO_DOWN and VIDEO_LIST map to white_noise_download and white_noise_list.
     */
    const val SLEEP_SOUND_RECORD_START = "white_noise_record_start"
    const val SLEEP_SOUND_RECORD_TRIM = "white_noise_record_trim"
    const val SLEEP_SOUND_WHITE_NOISE_DELETE = "white_noise_delete"
    const val SLEEP_SOUND_WHITE_NOISE_DEVICE_LIST = "white_noise_device_list"
    const val SLEEP_SOUND_WHITE_NOISE_VIDEO_DOWN = "white_noise_download"
    const val SLEEP_SOUND_WHITE_NOISE_VIDEO_LIST = "white_noise_list"

    // 首页
    const val ACTION_NAME_HOMEPAGE_ENTER = "homePage_enter"
    /**
     * Home page values do not share one prefix. Most start with homePage_, but the pusher banner
     * joins homePage without an underscore, and several use feature stems such as xiaoshuo_,
     * travel_assistantAgent_ and himalayasPop_, so a homePage_ match covers only part of this
     * section.
     */
    const val ACTION_NAME_HOMEPAGE_EXIT = "homePage_exit"
    const val ACTION_NAME_HOMEPAGE_WATCH_CLICK = "homePage_watch_click"
    const val ACTION_NAME_HOMEPAGE_PUSHER_BANNER_CLICK = "homePagePusherBanner_click"
    const val ACTION_NAME_HOMEPAGE_PUSHER_BANNER_EXPOSURE = "homePagePusherBanner_exposure"
    const val ACTION_NAME_HOME_PAGE_BOT_CHAT_CLICK = "homePage_botChat_click"
    const val ACTION_NAME_HOME_PAGE_BOT_CHAT_EXPOSURE = "homePage_botChat_exposure"
    const val ACTION_NAME_HOME_PAGE_BOT_CHAT_LOGIN_REDIRECT = "homePage_botChat_login_redirect"
    const val ACTION_NAME_HOME_PAGE_BOT_CHAT_OPEN = "homePage_botChat_open"
    /**
     * The feed menu constants map to values that say experiment.
     */
    const val ACTION_NAME_HOME_PAGE_FEED_MENU_CLICK = "homePage_experiment_click"
    const val ACTION_NAME_HOME_PAGE_FEED_MENU_SHOW = "homPage_experiment_exposure"
    const val ACTION_NAME_HOME_PAGE_NOVEL_AGENT_CLICK = "xiaoshuo_homepage_click"
    const val ACTION_NAME_HOME_PAGE_NOVEL_AGENT_EXPOSURE = "xiaoshuo_homepage_exposure"
    const val ACTION_NAME_HOME_PAGE_TRAVEL_AGENT_CLICK = "travel_assistantAgent_click"
    const val ACTION_NAME_HOME_PAGE_TRAVEL_AGENT_EXPOSURE = "travel_assistantAgent_exposure"
    /**
     * The push value shares the travel_assistantAgent_ stem with the click and exposure pair above
     * it.
     */
    const val ACTION_NAME_TRAVEL_AGENT_PUSH = "travel_assistantAgent_push"
    const val ACTION_NAME_XMLY_FLOAT_CLICK = "homePage_himaExpandBubble_click"
    const val ACTION_NAME_XMLY_FLOAT_SHOW = "homePage_himaBubble_exposure"
    const val ACTION_NAME_HIMALAYA_SPOP_CLICK = "himalayasPop_click"
    const val ACTION_NAME_HIMALAYA_SPOP_EXPOSURE = "himalayasPop_exposure"
    /**
     * The checkin bar has click and exposure values, while the checkin button has only a click
     * value.
     */
    const val CHECKIN_BAR_CLICK = "homePage_checkinBar_click"
    const val CHECKIN_BAR_EXPOSURE = "homePage_checkinBar_exposure"
    const val CHECKIN_BTN_CLICK = "homePage_checkinBtn_click"
    const val DIET_ENTRY_CLICK = "homePage_dietEntry_click"
    const val DIET_ENTRY_EXPOSURE = "homePage_dietEntry_exposure"
    /**
     * The health diary and step challenge entries have only a click value, with no exposure
     * counterpart.
     */
    const val HEALTH_DIARY_CLICK = "homePage_healthDiary_click"
    const val HOME_GAME_ENTRY_CLICK = "homePage_gameEntry_click"
    const val HOME_GAME_ENTRY_EXPOSURE = "homePage_gameEntry_exposure"
    /**
     * The return card has close and cta clicks plus one exposure, all under homePage_returnCard_.
     */
    const val RETURN_CARD_CLOSE_CLICK = "homePage_returnCard_close_click"
    const val RETURN_CARD_CTA_CLICK = "homePage_returnCard_cta_click"
    const val RETURN_CARD_EXPOSURE = "homePage_returnCard_exposure"
    const val STEP_CHALLENGE_CLICK = "homePage_stepChallenge_click"

    // 首页卡片
    const val ACTION_NAME_CALORIE_CARD_CLICK = "calorie_card_click"
    /**
     * Calorie, function and health cards each have a card click and exposure pair. Function and
     * health also have an _all_click value.
     */
    const val ACTION_NAME_CALORIE_CARD_EXPOSURE = "calorie_card_exposure"
    const val ACTION_NAME_FUNCTION_ALL_CLICK = "function_all_click"
    const val ACTION_NAME_FUNCTION_CARD_CLICK = "function_card_click"
    const val ACTION_NAME_FUNCTION_CARD_EXPOSURE = "function_card_exposure"
    const val ACTION_NAME_HEALTH_ALL_CLICK = "health_all_click"
    const val ACTION_NAME_HEALTH_CARD_CLICK = "health_card_click"
    const val ACTION_NAME_HEALTH_CARD_EXPOSURE = "health_card_exposure"
    /**
     * The daily push has only an exposure value, and the schedule entry has only a click value
     * under scheduleReminder_.
     */
    const val ACTION_NAME_HEALTH_DAILY_PUSH_EXPOSURE = "healthDailyPush_exposure"
    const val ACTION_NAME_SCHEDULE_CLICK = "scheduleReminder_click"

    // 新用户信息引导
    const val ACTION_NAME_MAINPAGE_CUS_INFO_GUIDE_CLICK = "mainpage_customer_info_guide_click"
    /**
     * The guide's click, close click and exposure share mainpage_customer_info_guide_, written in
     * lowercase with mainpage as one word.
     */
    const val ACTION_NAME_MAINPAGE_CUS_INFO_GUIDE_CLOSE_CLICK = "mainpage_customer_info_guide_close_click"
    const val ACTION_NAME_MAINPAGE_CUS_INFO_GUIDE_EXPOSURE = "mainpage_customer_info_guide_exposure"

    // 首次配对引导
    const val ACTION_NAME_FIRST_PAIR_GUIDE_CLICK = "firstPairGuide_click"
    /**
     * The first pair guide has a camelCase firstPairGuide_ stem with a click and exposure pair.
     */
    const val ACTION_NAME_FIRST_PAIR_GUIDE_EXPOSURE = "firstPairGuide_exposure"

    // 添加设备
    const val ACTION_NAME_ADD_DEVICE_BUTTON_CLICK = "addDeviceButton_click"
    /**
     * The add-device button and the plus entry each have their own click and exposure pair, under
     * addDeviceButton_ and addDevicePlus_.
     */
    const val ACTION_NAME_ADD_DEVICE_BUTTON_EXPOSURE = "addDeviceButton_exposure"
    const val ACTION_NAME_ADD_DEVICE_PLUS_CLICK = "addDevicePlus_click"
    const val ACTION_NAME_ADD_DEVICE_PLUS_EXPOSURE = "addDevicePlus_exposure"

    // 设备模块
    const val ACTION_NAME_DEVICE_MODULE_ENTER = "deviceModule_enter"
    /**
     * All but the last two values share deviceModule_. The old pay dialog exposure comes in
     * member_old and watch_old forms, and pay_result is the only value in this group ending in
     * _result.
     */
    const val ACTION_NAME_DEVICE_MODULE_EXIT = "deviceModule_exit"
    const val ACTION_NAME_DEVICE_MODULE_MEMBER_OLD_PAY_DIALOG_EXPOSURE = "deviceModule_member_old_pay_dialog_exposure"
    const val ACTION_NAME_DEVICE_MODULE_WATCH_EXPOSURE = "deviceModule_watch_exposure"
    const val ACTION_NAME_DEVICE_MODULE_WATCH_MORE_CLICK = "deviceModule_watch_more_click"
    const val ACTION_NAME_DEVICE_MODULE_WATCH_OLD_PAY_DIALOG_EXPOSURE = "deviceModule_watch_old_pay_dialog_exposure"
    const val ACTION_NAME_DEVICE_MODULE_WATCH_PAY_RESULT = "deviceModule_watch_pay_result"
    const val ACTION_NAME_DEVICE_MODULE_WATCH_RECOMMENDED_CLICK = "deviceModule_watch_recommended_click"
    const val ACTION_NAME_DEVICE_MODULE_WATCH_RECOMMENDED_EXPOSURE = "deviceModule_watch_recommended_exposure"
    /**
     * The two devicepage values are lowercase and name different bubbles: a call bubble click and
     * an oral bubble exposure.
     */
    const val DEVICEPAGE_CALLBUBBLE_CLICK = "devicepage_callbubble_click"
    const val DEVICEPAGE_ORALBUBBLE_EXPOSURE = "devicepage_oralbubble_exposure"

    // 表盘市场
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_CLICK = "equipmentPage_watch_click"
    /**
     * Values up to the classify details click start with equipmentPage_watch_. The classify detail
     * exposure starts with deviceModule_watch_, so the click and exposure for that screen sit
     * under different prefixes. Two values here spell Recommended with a capital R.
     */
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_EXPOSURE = "equipmentPage_watch_home_exposure"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_BANNER_CLICK = "equipmentPage_watch_home_banner_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_CLICK = "equipmentPage_watch_home_classify_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_RECOMMENDED_CLICK = "equipmentPage_watch_home_Recommended_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_RECOMMENDED_MORE_CLICK = "equipmentPage_watch_home_Recommended_more_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_TITLE_CLICK = "equipmentPage_watch_home_title_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_CLASSIFY_DETAILS_CLICK = "equipmentPage_watch_home_classify_details_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_CLASSIFY_DETAIL_EXPOSURE = "deviceModule_watch_home_classify_detail_exposure"

    // 表盘详情
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_BUYNEW_CLICK = "deviceModule_watch_home_classify_watchdetail_buynew_click"
    /**
     * Every detail value shares deviceModule_watch_home_classify_watchdetail_, whatever prefix its
     * constant name uses. The suffixes cover buynew, buy, freebuy, h5buy, install, like, membernew
     * and xin. The member constants map to membernew.
     */
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_BUYNEW_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_buynew_exposure"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_BUY_CLICK = "deviceModule_watch_home_classify_watchdetail_buy_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_exposure"
    /**
     * This value repeats the exposure name with _new appended, so a prefix match on the plain
     * exposure value also returns it.
     */
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_EXPOSURE_NEW = "deviceModule_watch_home_classify_watchdetail_exposure_new"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_FREE_BUY_CLICK = "deviceModule_watch_home_classify_watchdetail_freebuy_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_H5_BUY_CLICK = "deviceModule_watch_home_classify_watchdetail_h5buy_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_INSTALL_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_install_exposure"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_LIKE_CLICK = "deviceModule_watch_home_classify_watchdetail_like_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_LIKE_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_like_exposure"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_MEMBER_CLICK = "deviceModule_watch_home_classify_watchdetail_membernew_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_MEMBER_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_membernew_exposure"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_XIN_CLICK = "deviceModule_watch_home_classify_watchdetail_xin_click"
    const val ACTION_NAME_EQUIPMENTPAGE_WATCH_HOME_CLASSIFY_WATCHDETAIL_XIN_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_xin_exposure"
    /**
     * The morelink entries form three pairs: the link, its dialog, and a nomorelink pair, each
     * with click and exposure.
     */
    const val WATCHDETAIL_MORELINK_CLICK = "deviceModule_watch_home_classify_watchdetail_morelink_click"
    const val WATCHDETAIL_MORELINK_DIALOG_CLICK = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_click"
    const val WATCHDETAIL_MORELINK_DIALOG_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_exposure"
    const val WATCHDETAIL_MORELINK_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_morelink_exposure"
    const val WATCHDETAIL_NO_MORELINK_CLICK = "deviceModule_watch_home_classify_watchdetail_nomorelink_click"
    const val WATCHDETAIL_NO_MORELINK_EXPOSURE = "deviceModule_watch_home_classify_watchdetail_nomorelink_exposure"

    // 推荐表盘
    const val WATCHRECOMMENDED_MORELINK_CLICK = "deviceModule_watch_recommended_morelink_click"
    /**
     * Recommended watches have the same six-value morelink shape on the
     * deviceModule_watch_recommended_ prefix.
     */
    const val WATCHRECOMMENDED_MORELINK_DIALOG_CLICK = "deviceModule_watch_recommended_morelink_dialog_click"
    const val WATCHRECOMMENDED_MORELINK_DIALOG_EXPOSURE = "deviceModule_watch_recommended_morelink_dialog_exposure"
    const val WATCHRECOMMENDED_MORELINK_EXPOSURE = "deviceModule_watch_recommended_morelink_exposure"
    const val WATCHRECOMMENDED_NO_MORELINK_CLICK = "deviceModule_watch_recommended_nomorelink_click"
    const val WATCHRECOMMENDED_NO_MORELINK_EXPOSURE = "deviceModule_watch_recommended_nomorelink_exposure"

    // 我的模块
    const val ACTION_NAME_MINE_MODULE_CLICK = "mineModule_click"
    /**
     * mineModule_ covers click, enter and exit plus the aiMember pair. The rest of this section
     * uses its own stems (userEnergy, myCampaign, myMedal, myApp, myComponent, messageCenter,
     * consumption).
     */
    const val ACTION_NAME_MINE_MODULE_ENTER = "mineModule_enter"
    const val ACTION_NAME_MINE_MODULE_EXIT = "mineModule_exit"
    const val ACTION_NAME_MINE_MEMBER_CLICK = "mineModule_aiMember_click"
    const val ACTION_NAME_MINE_MEMBER_EXPOSURE = "mineModule_aiMember_exposure"
    const val ACTION_NAME_MINE_USER_ENERGY_CLICK = "userEnergy_click"
    const val ACTION_NAME_MY_CAMPAIGN_CLICK = "myCampaign_click"
    const val ACTION_NAME_MY_CAMPAIGN_EXPOSURE = "myCampaign_exposure"
    const val ACTION_NAME_MY_MEDAL_CLICK = "myMedal_click"
    const val ACTION_NAME_MY_MEDAL_EXPOSURE = "myMedal_exposure"
    const val ACTION_NAME_MYAPP_CLICK = "myApp_click"
    const val ACTION_NAME_MYAPP_EXPOSURE = "myApp_exposure"
    /**
     * The component edit and save values are clicks only, with no exposure value for either.
     */
    const val ACTION_NAME_MYCOMPONENT_EDIT_CLICK = "myComponentEdit_click"
    const val ACTION_NAME_MYCOMPONENT_SAVE_CLICK = "myComponentSave_click"
    const val ACTION_NAME_MESSAGE_CENTER_CLICK = "messageCenter_click"
    const val ACTION_NAME_MESSAGE_CENTER_EXPOSURE = "messageCenter_exposure"
    const val ACTION_NAME_CONSUMPTION_CLICK = "consumption_click"

    // 能量中心
    const val ACTION_NAME_ENERGY_CENTER_CLICK = "energyCenter_click"
    /**
     * The constant named PAGE maps to an _exposure value on the energyCenter_ stem.
     */
    const val ACTION_NAME_ENERGY_CENTER_PAGE = "energyCenter_exposure"

    // 会员页
    const val ACTION_NAME_MEMBER_PAGE_EXPOSURE = "Memberpage_exposure"
    /**
     * Member page values start with Memberpage and a capital M. The two clicks run the action word
     * into the stem, as memberbuy and membertype.
     */
    const val ACTION_NAME_MEMBER_PAGE_MEMBER_BUY_CLICK = "Memberpage_memberbuy_click"
    const val ACTION_NAME_MEMBER_PAGE_MEMBER_TYPE_CLICK = "Memberpage_membertype_click"

    // 试用
    const val ACTION_NAME_TRIAL_ENTRY_CLICK = "trial_entry_click"
    /**
     * Trial entry has click and exposure. The popup has click, close and show, with show in place
     * of an exposure value.
     */
    const val ACTION_NAME_TRIAL_ENTRY_EXPOSURE = "trial_entry_exposure"
    const val ACTION_NAME_TRIAL_POPUP_CLICK = "trial_popup_click"
    const val ACTION_NAME_TRIAL_POPUP_CLOSE = "trial_popup_close"
    const val ACTION_NAME_TRIAL_POPUP_SHOW = "trial_popup_show"

    // 权益
    const val BENEFITS_CLICK = "benefits_click"
    /**
     * The benefits values are a bare click and exposure pair with no module prefix.
     */
    const val BENEFITS_EXPOSURE = "benefits_exposure"

    // 弹窗页
    const val ACTION_NAME_POP_PAGE_CLICK = "popPage_click"
    /**
     * The pop page has a click and exposure pair on the popPage_ stem.
     */
    const val ACTION_NAME_POP_PAGE_EXPOSURE = "popPage_exposure"

    // 小说弹窗
    const val NOVEL_POP_CLICK = "novelPop_click"
    /**
     * The novel pop adds a request value beside its click and exposure pair.
     */
    const val NOVEL_POP_EXPOSURE = "novelPop_exposure"
    const val NOVEL_POP_REQUEST = "novelPop_request"

    // 搜索
    const val ACTION_NAME_SEARCH_INPUT_ENTER = "searchInput_enter"
    /**
     * Search input has enter and exit. Search result has click, enter, exit and exposure, on
     * separate searchInput_ and searchResult_ stems.
     */
    const val ACTION_NAME_SEARCH_INPUT_EXIT = "searchInput_exit"
    const val ACTION_NAME_SEARCH_RESULT_CLICK = "searchResult_click"
    const val ACTION_NAME_SEARCH_RESULT_ENTER = "searchResult_enter"
    const val ACTION_NAME_SEARCH_RESULT_EXIT = "searchResult_exit"
    const val ACTION_NAME_SEARCH_RESULT_EXPOSURE = "searchResult_exposure"

    // 创意工具
    const val ACTION_CREATIVE_TOOLS_CLICK = "creativeTools_click"
    /**
     * The top values insert Top before the underscore, so a prefix match on creativeTools returns
     * both pairs.
     */
    const val ACTION_CREATIVE_TOOLS_EXPOSURE = "creativeTools_exposure"
    const val ACTION_CREATIVE_TOOLS_TOP_CLICK = "creativeToolsTop_click"
    const val ACTION_CREATIVE_TOOLS_TOP_EXPOSURE = "creativeToolsTop_exposure"

    // AI 洞察
    const val AI_INSIGHT_CLICK = "ai_insight_click"
    /**
     * Every value in this section starts with ai_insight_. The broadcast values add
     * homePage_broadcast_, and the daily sport values add dailySport_ before the step.
     */
    const val AI_INSIGHT_EXPOSURE = "ai_insight_exposure"
    const val HOMEPAGE_BROADCAST_CLICK = "ai_insight_homePage_broadcast_click"
    const val HOMEPAGE_BROADCAST_EXPOSURE = "ai_insight_homePage_broadcast_exposure"
    /**
     * The daily sport steps after dailySport_ are camelCase words (audioPause, insightCard,
     * modeSelect), except the two tab clicks, which add tab_ and then actions or insight.
     */
    const val DAILY_SPORT_AUDIO_PAUSE_CLICK = "ai_insight_dailySport_audioPause_click"
    const val DAILY_SPORT_AUDIO_RESUME_CLICK = "ai_insight_dailySport_audioResume_click"
    const val DAILY_SPORT_INSIGHT_CARD_EXPOSURE = "ai_insight_dailySport_insightCard_exposure"
    const val DAILY_SPORT_MODE_SELECT_CLICK = "ai_insight_dailySport_modeSelect_click"
    const val DAILY_SPORT_TAB_ACTIONS_CLICK = "ai_insight_dailySport_tab_actions_click"
    const val DAILY_SPORT_TAB_INSIGHT_CLICK = "ai_insight_dailySport_tab_insight_click"
    const val DAILY_SPORT_VOICE_SELECT_CLICK = "ai_insight_dailySport_voiceSelect_click"

    // 健康详情 AI 悬浮按钮
    const val AI_FAB_CLICK = "healthDetail_aiFab_click"
    /**
     * The three floating-button values share healthDetail_aiFab_. The last one ends in miniAppOpen
     * rather than a click or exposure suffix.
     */
    const val AI_FAB_EXPOSURE = "healthDetail_aiFab_exposure"
    const val AI_FAB_MINI_APP_OPEN = "healthDetail_aiFab_miniAppOpen"

    // 健康报告
    const val HEALTHREPORT_GENERATE_CLICK = "healthReport_generate_click"
    /**
     * Generate is a click value and pop is an exposure value, both under the healthReport_ stem.
     */
    const val HEALTHREPORT_POP_EXPOSURE = "healthReport_pop_exposure"

    // 糖尿病相关
    const val DIABETE_ASK_CLICK = "diabeteask_click"
    /**
     * Every diabetes value joins diabete directly to a step word (ask, glu, input, insert, life,
     * LR, predict, result, upload) with no underscore between them, so a match on diabete_ with an
     * underscore returns none of them.
     */
    const val DIABETE_ASK_EXPOSURE = "diabeteask_exposure"
    const val DIABETE_GLU_CLICK = "diabeteglu_click"
    const val DIABETE_GLU_EXPOSURE = "diabeteglu_exposure"
    const val DIABETE_GLU_NEXT_CLICK = "diabeteglu_next_click"
    const val DIABETE_INPUT_CLICK = "diabeteinput_click"
    const val DIABETE_INPUT_EXPOSURE = "diabeteinput_exposure"
    const val DIABETE_INSERT_CLICK = "diabeteinsert_click"
    const val DIABETE_INSERT_EDIT_CLICK = "diabeteinsert_edit_click"
    const val DIABETE_INSERT_EXPOSURE = "diabeteinsert_exposure"
    const val DIABETE_INSERT_UPLOAD_CLICK = "diabeteinsert_upload_click"
    const val DIABETE_LIFE_CLICK = "diabetelife_click"
    const val DIABETE_LIFE_EXPOSURE = "diabetelife_exposure"
    const val DIABETE_LIFE_NEXT_CLICK = "diabetelife_next_click"
    /**
     * LR and AI appear in capitals inside these values, so a case-sensitive match must keep them.
     */
    const val DIABETE_LR_AI_CLICK = "diabeteLR_AI_click"
    const val DIABETE_LR_CLICK = "diabeteLR_click"
    const val DIABETE_LR_EXPOSURE = "diabeteLR_exposure"
    const val DIABETE_PREDICT_CLICK = "diabetepredict_click"
    const val DIABETE_PREDICT_EXPOSURE = "diabetepredict_exposure"
    const val DIABETE_RESULT_ASK_AI_CLICK = "diabeteresult_askAI_click"
    const val DIABETE_RESULT_CLICK = "diabeteresult_click"
    const val DIABETE_RESULT_EXPOSURE = "diabeteresult_exposure"
    const val DIABETE_UPLOAD_AI_CLICK = "diabeteupload_AI_click"
    const val DIABETE_UPLOAD_CLICK = "diabeteupload_click"
    const val DIABETE_UPLOAD_EDIT_CLICK = "diabeteupload_edit_click"
    const val DIABETE_UPLOAD_EXPOSURE = "diabeteupload_exposure"

    // 趣味测试
    const val FUN_TEST_CLICK = "funTest_click"
    /**
     * Fun test has a click and exposure pair on the funTest_ stem.
     */
    const val FUN_TEST_EXPOSURE = "funTest_exposure"

    // 游戏入口
    const val ACTION_NAME_YOUXI1_CLICK = "youxi1_click"
    /**
     * The game entry values are numbered 1 and 2 only, each with a click and exposure pair.
     */
    const val ACTION_NAME_YOUXI1_EXPOSURE = "youxi1_exposure"
    const val ACTION_NAME_YOUXI2_CLICK = "youxi2_click"
    const val ACTION_NAME_YOUXI2_EXPOSURE = "youxi2_exposure"

    // 其他
    const val ACTION_NAME_COMMENTBUT = "commentBut"
    /**
     * These values share no common shape. commentBut and detailBut have no underscore or action
     * suffix, UserClustering is PascalCase, and the download-open value starts with app_.
     */
    const val ACTION_NAME_DETAIL_BUT = "detailBut"
    const val ACTION_NAME_DOWNLOAD_OPEN = "app_downloadopen"
    const val ACTION_NAME_USER_CLUSTERING = "UserClustering"
    /**
     * This constant drops the ACTION_NAME_ prefix, and its value is snake_case ending in
     * _exposure.
     */
    const val I18N_PRECISION_EXPOSURE = "i18n_precision_exposure"
}
