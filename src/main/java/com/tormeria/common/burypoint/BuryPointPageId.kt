/*
 * Holds the string ids that callers attach to tracking events to name the screen, module or action
 * an event came from. Every member is a compile-time const, so its value is copied into each call
 * site. Changing a value changes the text recorded from then on, while renaming a constant affects
 * only source. Some values are shared by two constants, and some differ only in letter case or
 * separators, so the exact string, not the constant name, decides which events match.
 */
package com.tormeria.common.burypoint

object BuryPointPageId {
    const val PAGE_ID_SEARCH_INPUT = "searchInput"
    const val PAGE_ID_SEARCH_RESULT = "searchResult"
    const val PAGE_ID_SEARCH_RESULT_DETAIL = "searchResult_detail"
    /**
     * hotNewsList and hotNewsDetail differ from hotnews_list and hotnews_detail further down only
     * in case and separators, so the two pairs are recorded as distinct pages.
     */
    const val PAGE_ID_HOTNEWS_LIST = "hotNewsList"
    const val PAGE_ID_HOTNEWS_DETAIL = "hotNewsDetail"
    const val PAGE_ID_REC_DETAIL = "rec_detail"
    const val PAGE_ID_REQUEST = "request"
    const val PAGE_ID_RESPONSE = "response"

    const val PAGE_ID_SPORT_LIST = "sport_list"
    const val PAGE_ID_SPORT_DETAIL = "sport_detail"
    const val PAGE_ID_VIDEO_DETAIL = "video_detail"
    const val PAGE_ID_USER_DETAIL = "user_detail"
    const val PAGE_ID_COLLECTION_VIDEO_LIST = "collection_video_list"

    //动作名
    const val ACTION_NAME_DEVICE_CONNECT = "device_connect"
    const val ACTION_NAME_DEVICE_MODULE_OLD_WATCH = "deviceModule_watch_old"
    const val ACTION_NAME_DEVICE_MODULE_MEMBER_OLD_WATCH = "deviceModule_member_old"

    //首页
    const val PAGE_ID_HOME_PAGE = "homepage"
    const val PAGE_ID_RECOVERY = "recovery"

    // 首页模块
    const val PAGE_ID_HOMEPAGE = "homePage"
    const val PAGE_ID_HOMEPAGE_WATCH = "homePage_watch"
    const val PAGE_ID_DEVICE_MODULE = "deviceModule"
    const val PAGE_ID_DEVICE_MODULE_WATCH = "deviceModule_watch"

    /**
     * The watch-home ids grow by appending a suffix for each deeper screen: home, then
     * classify_detail, then classify_watchdetail.
     */
    const val PAGE_ID_DEVICE_MODULE_WATCH_HOME = "deviceModule_watch_home"
    const val PAGE_ID_DEVICE_MODULE_WATCH_HOME_CLASSIFY = "deviceModule_watch_home_classify_detail"
    const val PAGE_ID_DEVICE_MODULE_WATCH_HOME_CLASSIFY_WATCHDETAIL =
        "deviceModule_watch_home_classify_watchdetail"

    const val PAGE_ID_AISEARCH_MODULE = "aiSearchModule"
    const val PAGE_ID_MINE_MODULE = "mineModule"

    // 听歌识曲
    const val PAGE_ID_AI_MUSIC_FEED = "ai_music_feedPage"
    const val PAGE_ID_AI_MUSIC_ARTIST = "ai_music_artistPage"

    //AI陪伴
    const val PAGE_ID_AI_PODCAST_PLAYER = "AIpodcastPlayer"
    const val PAGE_ID_AI_PODCAST_LIST = "AIpodcastList"
    const val PAGE_ID_AI_PODCAST = "AIpodcast"
    //寄生界面
    const val PAGE_ID_GLASSES_PAGE = "deviceModuleGlasses"
    const val PAGE_ID_GLASSES_MUSIC_PAGE = "deviceMusicGlasses"
    const val PAGE_ID_MEMBER_PAGE = "Memberpage"
    const val PAGE_ID_JACKET_PAGE = "deviceModuleBackSticker"
    const val PAGE_ID_INTELLIGENT_NAVIGATION_PAGE = "intelligentNavigation"
    const val PAGE_ID_FACE_TRANS_PAGE = "faceTranslation"
    const val PAGE_ID_HEADSET_PAGE = "deviceModuleEarphone"

    const val PAGE_ID_MESSAGE_CENTER = "messageCenter"
    const val PAGE_ID_NOTIFICATION_CENTER = "notificationCenter"
    const val PAGE_ID_NOTIFICATION = "notification"
    const val PAGE_ID_DEVICE_TYPE_SELECTOR_GRID = "device_type_selector_grid"

    //语音翻译
    const val PAGE_ID_SIM_TRANS_PAGE = "simulTrans"
    const val PAGE_SIMULTRANS = "simulTrans"

    /**
     * Both wearfit constants resolve to wearfitAi, so the two names are interchangeable at every
     * call site.
     */
    const val PAGE_WEARFIT_AI = "wearfitAi"
    const val PAGE_ID_WEARFIT_AI_PAGE = "wearfitAi"

    const val PAGE_ID_ONE_TRANS_PAGE = "oneTranslation"
    const val PAGE_ID_PHOTO_TRANS_PAGE = "photoRecognition"
    const val PAGE_ID_AI_IDENTIFY_OBJECT_ANSWER_PAGE = "aiIdentifyObjects"

    const val PAGE_ID_MEETING_PAGE = "conferenceArtifact"
    const val PAGE_ID_MEETING_REAL_TIME_RECORD_PAGE = "realTimeRecording"
    const val PAGE_ID_MEETING_SUMMARY_PAGE = "documentSummary"

    const val PAGE_ID_REAL_TIME_DIALOGUE_PAGE = "realTimeDialogue"
    const val PAGE_ID_COMPONENT_PAGE = "componentPage"
    const val PAGE_ID_WATCH_MEMBER = "watchMember"
    const val PAGE_ID_REGISTER_USER_CENTER = "register_user_center"
    const val PAGE_ID_ENERGY_CENTER_PAGE = "energyCenter"
    const val PAGE_ID_SCHEDULE_PAGE = "scheduleReminder"

    /**
     * The banner ids combine an Enter or Exposure prefix with a shouye or shebei suffix, giving
     * four separate values from two prefixes and two suffixes.
     */
    const val PAGE_ID_ENTER_POP = "EnterPop"
    const val PAGE_ID_ENTERBANNER_SHOUYE = "EnterBanner_shouye"
    const val PAGE_ID_ENTERBANNER_SHEBEI = "EnterBanner_shebei"
    const val PAGE_ID_EXPOSUREBANNER_SHOUYE = "ExposureBanner_shouye"
    const val PAGE_ID_EXPOSUREBANNER_SHEBEI = "ExposureBanner_shebei"
    const val PAGE_ID_VIDEO_MODULE = "videoModule"
    const val PAGE_ID_VIDEO_PLAY = "videoPlay" // 播放
    const val PAGE_ID_VIDEO_SPORT = "videoSport"
    const val PAGE_ID_VIDEO_XIMALAYA = "videoXimalaya"
    const val PAGE_ID_VIDEO_RECOMMEND = "videoRecommend"
    const val PAGE_ID_VIDEO_WELFARE = "videoWelfare"//福利社
    const val PAGE_ID_VIDEO_THEATRE = "videoTheatrePage" // 影剧
    /**
     * Only PAGE_ID_DIABETE_LR keeps an uppercase part in its value; the other diabete ids are all
     * lowercase after the prefix.
     */
    const val PAGE_ID_DIABETE = "diabete"//diabete选择设备卡记录
    const val PAGE_ID_DIABETE_RESULT = "diabeteresult"//diabete上传结果卡记录
    const val PAGE_ID_DIABETE_UPLOAD = "diabeteupload"//diabete上传数据卡记录
    const val PAGE_ID_DIABETE_INSERT = "diabeteinsert"//diabete补充卡记录
    const val PAGE_ID_DIABETE_ASK = "diabeteask"//diabete检测卡记录
    const val PAGE_ID_DIABETE_LIFE = "diabetelife"//diabete生活卡记录
    const val PAGE_ID_DIABETE_LR = "diabeteLR"//diabeteLR卡记录
    const val PAGE_ID_DIABETE_GLU = "diabeteglu"//diabeteglu仪器卡记录
    const val PAGE_ID_VIDEO_SHORT_AD = "videoShortAd"//短剧卡记录
    const val PAGE_ID_AGENT_PUSH = "agent_push"//短链智能体推送
    const val PAGE_ID_DEVICE_SCAN = "devicescan"//扫一扫

    // 实时通话
    const val PAGE_REAL_TIME_COMMS = "realTimeComms"//实时通话
    const val PAGE_ID_REAL_TIME_PAGE = "realTimeComms"


    //game-游戏
    const val PAGE_ID_VIDEO_GAME = "videoGame"//游戏总界面
    const val PAGE_ID_GAME_DOUDIZHU = "gameDoudizhu"//游戏斗地主
    const val PAGE_ID_GAME_ZHAOYUN = "gameZhaoyun"//游戏找云
    const val PAGE_ID_GAME_MAJIANG = "gameMajiang"//游戏麻将
    const val PAGE_ID_GAME_GUANDAN = "gameGuandan"//游戏掼蛋
    const val PAGE_ID_GAME_GOBANG = "gameGobang"//游戏五子棋
    const val PAGE_ID_GAME_PLANET = "gamePlanet"//游戏祈星
    const val PAGE_ID_GAME_XIANGQI = "gameXiangqi"//游戏象棋

    // AI功能页面
    const val PAGE_ID_ICON_IC_LITERACY = "iconicLiteracy"

    // AI奶酪页面提示
    const val PAGE_ID_OPENPOP = "OpenPop"

    /**
     * Unlike the camelCase ids around it, this value is upper case with an underscore.
     */
    const val PAGE_ID_APP = "MY_APP"

    const val PAGE_AI_MEMBER = "aiMember"
    const val PAGE_AI_FUNCTION = "aiFunction"

    //连接重连相关
    const val PAGE_ID_RECONNECT_UPON = "reconnectionPromptUponDisconnection" // 断开连接后重新连接的提示
    const val PAGE_ID_RECONNECT_AFTER = "reconnectionGuidanceAfterDeviceRemoval" // 在设备移除后重新连接的指导

    /**
     * The plan ids are bare words: the list, detail and create values carry no plan prefix, so the
     * string alone does not show that they belong to plan.
     */
    const val PAGE_ID_PLAN = "plan"

    const val PAGE_ID_PLAN_LIST = "list"

    const val PAGE_ID_PLAN_DETAIL = "detail"

    const val PAGE_ID_PLAN_CREATE = "create"

    const val PAGE_ID_AISEARCH_PAGE = "aisearch_page" //aisearch

    const val PAGE_WHITE_NOISE = "whiteNoise"

    // 短剧模块
    const val PAGE_ID_SHORT_PLAY = "shortPlayPage"
    const val PAGE_ID_SHORT_PLAY_COLLECT = "shortPlayCollectPage"
    const val PAGE_ID_SHORT_PLAY_DETAIL = "shortPlayDetailPage"

    // 欢迎页面
    const val PAGE_ID_SPLASH = "Splash"

    // 登录页面
    const val PAGE_ID_LOGIN = "loginPage"

    // 历史记录页面
    const val PAGE_ID_HISTORY = "history"

    // 热点消息页面ID
    const val PAGE_ID_HOT_NEWS_LIST = "hotnews_list"
    const val PAGE_ID_HOT_NEWS_DETAIL = "hotnews_detail"

    // 健康检测
    const val PAGE_ID_HEALTH_REPORT = "healthReport"
    const val PAGE_ID_HEALTH_DETAIL = "healthDetail"

    //口语气泡
    const val PAGE_ID_ORAL_BUBBLE = "Oralbubble"
}
