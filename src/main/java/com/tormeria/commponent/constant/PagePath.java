/*
 * Collects the route path strings that address app pages, grouped under comment banners into
 * feature areas such as app shell, fitness, music, health, watch, glasses, video and plans. Each
 * value is a slash-led path whose first segment usually names its area. As interface fields they
 * are implicitly public, static and final. Because they are compile-time String constants, the
 * compiler copies their values into every class that reads them, so a changed path only takes
 * effect in code recompiled against it. There are no methods or shared state; callers only read
 * the values.
 */
package com.tormeria.commponent.constant;

/**
 * 页面路由统一维护类
 */
public interface PagePath {

    //app壳子页区--------------------------------------------------------------------------------------------------
    /**
     * app启动广告
     */
    public static final String PAGE_AD_EMPTY = "/appPage/adEmpty";
    /**
     * app首页-主体
     */
    public static final String PAGE_MAIN_HOME = "/appPage/main";
    /**
     * App 启动页
     */
    public static final String PAGE_SPLASH = "/appPage/splash";

    /**
     * App 推送路由
     */
    public static final String PAGE_PUSH_ROUTE = "/appPage/pushRoute";

    /**
     * App 登录页
     */
    public static final String PAGE_USER_LOGIN = "/appPage/login";

    /**
     * QQ登录中转页
     */
    public static final String PAGE_USER_QQ_LOGIN = "/appPage/qqLogin";

    /**
     * 一键登录
     */
    public static final String PAGE_USER_ONE_KEY_LOGIN = "/appPage/oneKeyLogin";

    /**
     * App 单位页
     */
    public static final String PAGE_APP_UNIT = "/appPage/unit";

    /**
     * 温度单位页
     */
    public static final String PAGE_APP_TEMPERATURE_UNIT = "/appPage/temperatureUnit";

    /**
     * App 关于页面
     */
    public static final String PAGE_APP_ABOUT = "/appPage/about";

    /**
     * App 帮助
     */
    public static final String PAGE_APP_HELP = "/appPage/help";

    /**
     * App 协议
     */
    public static final String PAGE_APP_PROTOCOL = "/appPage/protocol";

    /**
     * App 隐私协议
     */
    public static final String PAGE_APP_PRIVACY = "/appPage/privacy";

    /**
     * App 扫描
     */
    public static final String PAGE_APP_SCAN = "/appPage/scan";

    /**
     * App 安全
     */
    public static final String PAGE_APP_SAFE = "/appPage/safe";

    /**
     * 好友首页
     */
    public static final String PAGE_APP_FRIEND = "/friend/home";

    /**
     * App 接收开发者日志
     */
    public static final String PAGE_DEVICE_RECEIVE_LOG = "/appPage/receiveDevLog";

    /**
     * 手环类型
     */
    public static final String PAGE_DEVICE_TYPE_LIST = "/appPage/deviceType";

    /**
     * 眼镜类型
     */
    public static final String PAGE_GLASSES_TYPE = "/appPage/glassesType";

    /**
     * 跑步首页
     */
    public static final String PAGE_SPORT_HOME = "/appPage/sportHome";

    /**
     * 设备详情
     */
    public static final String PAGE_DEVICE_DETAIL = "/appPage/device/device_detail";

    /**
     * 用户信息
     */
    public static final String PAGE_USER_INFO = "/userPage/info";

    /**
     * 我的二维码
     */
    public static final String PAGE_USER_QR = "/userPage/qr";

    /**
     * 用户订单
     */
    public static final String PAGE_USER_ORDER = "/userPage/order";

    /**
     * 表盘兑换
     */
    public static final String PAGE_DIAL_EXCHANGE = "/userPage/dialExchange";

    /**
     * 扫一扫页面
     */
    public static final String PAGE_SCAN_QR_LOGIN = "/appPage/qrLogin";

    /**
     * 跳转健康管理系统
     */
    public static final String PAGE_HEALTH_MGR_SYS = "/appPage/transferHealthManagerSys";

    /**
     * 勋章分享
     */
    public static final String PAGE_USER_MEDAL_SHARE = "/userPage/medalShare";

    /**
     * 勋章列表
     */
    public static final String PAGE_USER_MEDAL = "/user/medal";

    /**
     * 所有的界面(app壳子页面)
     */
    public static final String PAGE_ALL_APPLICATION = "/appPage/newui";

    /**
     * app 主页挂件管理
     */
    public static final String PAGE_HOME_SUBASSEMBLY = "/appPage/homeui";

    /**
     * app 所有的界面编辑
     */
    public static final String PAGE_EDIT_APPLICATION = "/appPage/editui";

    /**
     * app 切换地址入口，用于转运页面之前跳转，否则会进入死循环
     */
    public static final String PAGE_TRANSFER = "/appPage/transfer";

    /**
     * app 升级VIP 页面
     */
    public static final String PAGE_BECOME_VIP = "/appPage/vip";

    /**
     * app 升级AI VIP 页面
     */
    public static final String PAGE_BECOME_AI_VIP = "/appPage/aiVip";

    /**
     * app AI 功能页面
     */
    public static final String PAGE_BECOME_AI_FUNCTION = "/appPage/aiFunction";

    /**
     * app 我的权益页面
     */
    public static final String PAGE_BENEFITS = "/appPage/benefits";

    //-------------------------------------------------------------------------------------------------------------
    /**
     * 表盘详情
     */
    public static final String PAGE_DEVICE_DIAL_INFO_DETAIL = "/devicePage/dialInfoDetail";

    //健身页区---------------------------------------------------------------------------------------------------
    /**
     * 运动首页
     */
    public static final String PAGE_SPORT_LIST = "/sportPage/list";
    /**
     * Plan home page under the /coursePage prefix. It is a different constant and path from
     * PAGE_PLANS_HOME, which points to /plans/home in the itinerary group near the end of this
     * interface, so pick the one whose path is meant.
     */
    public static final String PAGE_PLAN_HOME = "/coursePage/planHome";
    /**
     * Training plan template page, also under /coursePage, next to the plan home route above.
     */
    public static final String PAGE_TRAIN_PLAN_TEMPLATE = "/coursePage/trainPlanTemplate";
    /**
     * Custom running course page; shares the /coursePage prefix with the run course list below it.
     */
    public static final String PAGE_CUSTOM_RUN_COURSE = "/coursePage/customRunCourse";
    /**
     * List of running courses, the list counterpart of the custom run course route above.
     */
    public static final String PAGE_RUN_COURSE_LIST = "/coursePage/runCourseList";
    /**
     * PAGE_SPORT and PAGE_SPORT_GO use the /sportPage prefix like PAGE_SPORT_LIST, while most
     * fitness constants here use /coursePage. PAGE_SPORT_HOME in the app shell group is a separate
     * path under /appPage.
     */
    public static final String PAGE_SPORT = "/sportPage/sport";
    /**
     * Second /sportPage route; only its last segment sets it apart from PAGE_SPORT.
     */
    public static final String PAGE_SPORT_GO = "/sportPage/sportGo";
    /**
     * Course home page under /coursePage. Only the second segment separates it from the plan and
     * run-course routes above.
     */
    public static final String PAGE_COURSE_HOME = "/coursePage/home";
    /**
     * Course list page, the list view that pairs with the course home route above.
     */
    public static final String PAGE_COURSE_LIST = "/coursePage/list";
    /**
     * Training detail page, one of three /coursePage train routes that differ only in their last
     * segment.
     */
    public static final String PAGE_COURSE_TRAIN_DETAIL = "/coursePage/trainDetail";
    /**
     * Training list page, sharing the train prefix in its last segment with the detail and video
     * routes.
     */
    public static final String PAGE_COURSE_TRAIN_LIST = "/coursePage/trainList";
    /**
     * Training video page, the third of the train routes under /coursePage.
     */
    public static final String PAGE_COURSE_TRAIN_VIDEO = "/coursePage/trainVideo";
    /**
     * Physical status page. It keeps the /coursePage prefix although its constant name begins with
     * PAGE_CREATE rather than PAGE_COURSE.
     */
    public static final String PAGE_CREATE_PHYSICAL_STATUS = "/coursePage/physicalStatus";

    //-------------------------------------------------------------------------------------------------------------
    //wechat页区--------------------------------------------------------------------------------------------------------
    /**
     * 微信快捷回复一级页面
     */
    public static final String PAGE_WECHAT_REPLY = "/wechat/reply";

    /**
     * 微信快捷回复二级页面(图片)
     */
    public static final String PAGE_WECHAT_REPLY_IMG = "/wechat/reply/img";

    /**
     * 微信快捷回复二级页面(扫描)
     */
    public static final String PAGE_WECHAT_REPLY_SCAN = "/wechat/reply/scan";


    //------------------------------------------------------------------------------------------------------------
    //音乐页区---------------------------------------------------------------------------------------------------
    /**
     * Artist Type 页面（AiMusic）
     */
    public static final String PAGE_AIMUSIC_ARTIST = "/aimusic/artist";

    /**
     * 首页（AiMusic）
     */
    public static final String PAGE_AIMUSIC_HOME = "/aimusic/home";

    /**
     * 搜索（AiMusic）
     */
    public static final String PAGE_AIMUSIC_SEARCH = "/aimusic/search";

    /**
     * 音乐风格详情（AiMusic）
     */
    public static final String PAGE_AIMUSIC_STYLE_DETAIL = "/aimusic/styleDetail";

    /**
     * 音乐播放
     */
    public static final String PAGE_AIMUSIC_PLAYER = "/aimusic/player";

    //血压页区-------------------------------------------------------------------------------------------------------
    /**
     * 血压计添加
     */
    public static final String PAGE_HEALTH_ADD_BP = "/health/addBp";

    /**
     * 血压计或血糖数据
     */
    public static final String PAGE_HEALTH_BP = "/health/bp";

    /**
     * 血糖计添加
     */
    public static final String PAGE_HEALTH_ADD_BG = "/health/addBg";

    /**
     * 血氧
     */
    public static final String PAGE_HEALTH_BO = "/health/bo";

    //健康页区------------------------------------------------------------------------------------------------------
    /**
     * 每日资讯详情 / 播放
     */
    public static final String PAGE_NEWS_DAILY_DETAIL = "/news/daily/detail";
    /**
     * Player route for a daily news item. The Javadoc above the detail route covers both pages,
     * which share the /news/daily prefix.
     */
    public static final String PAGE_NEWS_DAILY_PLAYER = "/news/daily/player";

    /**
     * 健康仪表盘
     */
    public static final String PAGE_HEALTH_DASHBOARD = "/health/dashboard";

    /**
     * 心率
     */
    public static final String PAGE_HEALTH_HEART = "/health/heart";

    /**
     * 睡眠
     */
    public static final String PAGE_HEALTH_SLEEP = "/health/sleep";

    /**
     * 睡眠详情
     */
    public static final String PAGE_HEALTH_SLEEP_DETAIL = "/health/sleepDetail";

    /**
     * 睡眠呼吸暂停
     */
    public static final String PAGE_SLEEP_APNEA = "/health/sleepApnea";

    /**
     * 睡眠呼吸记录
     */
    public static final String PAGE_HEALTH_RECORD_SLEEP = "/health/recordSleep";

    /**
     * 睡眠催眠白噪
     */
    public static final String PAGE_SLEEP_MUSIC = "/health/sleepMusic";

    /**
     * 日常
     */
    public static final String PAGE_HEALTH_DAILY = "/health/daily";

    /**
     * 活跃度
     */
    public static final String PAGE_HEALTH_ACTIVE = "/health/active";

    /**
     * 步数
     */
    public static final String PAGE_HEALTH_STEP = "/health/step";

    /**
     * 卡路里消耗
     */
    public static final String PAGE_HEALTH_KCAL = "/health/kcal";

    /**
     * 压力电量
     */
    public static final String PAGE_HEALTH_FATIGUE = "/health/fatigue";

    /**
     * 世界彩虹
     */
    public static final String PAGE_HEALTH_RAINBOW = "/health/rainbow";

    /**
     * 户外运动
     */
    public static final String PAGE_HEALTH_EXERCISE = "/health/exercise";

    /**
     * 恢复指数
     */
    public static final String PAGE_HEALTH_RECOVERY_INDEX = "/health/recoveryIndex";

    /**
     * 负荷指数
     */
    public static final String PAGE_HEALTH_STRAIN_INDEX = "/health/strainIndex";

    /**
     * 白噪声 健康页跳转
     */
    public static final String PAGE_WRITE_NOISE = "/health/writeNoise";

    /**
     * 噪音详情
     */
    public static final String PAGE_WRITE_NOISE_DETAILS = "/health/writeNoiseD";

    //微生活
    /**
     * 我的积分
     */
    public static final String PAGE_MY_INTEGRAL = "/weilife/myintegral";
    /**
     * 积分商城
     */
    public static final String PAGE_MY_INTEGRAL_SHOPPING_MALL = "/user/shoppingaMall";

    //----------------------------------------------------------------------------------------------------------------
    //手表 页区--------------------------------------------------------------------------------------------------------
    /**
     * 闹钟界面
     */
    public static final String PAGE_DEVICE_SCHEDULE = "/devicePage/Schedule";

    /**
     * 通讯录
     */
    public static final String PAGE_DEVICE_CONTACT = "/devicePage/contact";

    /**
     * 手表升级
     */
    public static final String PAGE_DEVICE_UPDATE = "/devicePage/update";

    /**
     * 连接界面
     */
    public static final String PAGE_DEVICE_CONNECT = "/devicePage/connect";

    /**
     * new连接界面
     */
    public static final String PAGE_DEVICE_NEW_CONNECT = "/devicePage/newConnect";

    /**
     * 手表管理
     */
    public static final String PAGE_DEVICE_MANAGEMENT = "/devicePage/management";

    /**
     * 音乐库
     */
    public static final String PAGE_DEVICE_MUSIC_LIBRARY = "/devicePage/musicLibrary";

    /**
     * 二维码列表
     */
    public static final String PAGE_DEVICE_QR_LIST = "/devicePage/qrList";

    /**
     * 应用市场
     */
    public static final String PAGE_DEVICE_APP_MARKET = "/devicePage/appMarket";

    /**
     * 应用详情
     */
    public static final String PAGE_DEVICE_APP_MARKET_INFO = "/devicePage/appMarketInfo";

    /**
     * 随心换市场
     */
    public static final String PAGE_DEVICE_DIAL_MARKET = "/devicePage/dialMarket";

    /**
     * 4G 表盘
     */
    public static final String PAGE_DEVICE_DIAL_4G = "/devicePage/dial4g";

    /**
     * 一句话记忆
     */
    public static final String PAGE_DEVICE_NOTE_AUDIO = "/devicePage/note/audio";
    /**
     * 手环提醒
     */
    public static final String PAGE_DEVICE_RECEIVE_MEMORANDUM = "/devicePage/receiveMemorandum";

    /**
     * 本地电子书
     */
    public static final String PAGE_DEVICE_LOCAL_EBOOK = "/devicePage/localEBook";

    /**
     * 电子书
     */
    public static final String PAGE_DEVICE_EBOOK = "/devicePage/eBook";

    /**
     * 导航首页
     */
    public static final String PAGE_DEVICE_MAP_NAVIGATION = "/devicePage/navi/home";

    /**
     * 本地音乐
     */
    public static final String PAGE_DEVICE_LOCAL_MUSIC = "/devicePage/localMusic";

    /**
     * 耳机提醒
     */
    public static final String PAGE_HEADSET_TIP = "/devicePage/headsetTip";

    //AI222 页区-------------------------------------------------------------------------------------------------------
    /**
     * 趋势首页
     */
    public static final String PAGE_TREND = "/trend/home";
    /**
     * Translate 首页（AI）
     */
    public static final String PAGE_TRANSLATE = "/translate/home";

    /**
     * 耳机之搜索界面
     */
    public static final String PAGE_HEADSET_FIND = "/headset/find";

    /**
     * 耳机降噪
     */
    public static final String PAGE_HEADSET_ANC = "/headset/anc";

    /**
     * 耳机均衡器
     */
    public static final String PAGE_HEADSET_EQ = "/headset/eq";

    /**
     * 耳机按键
     */
    public static final String PAGE_HEADSET_KEY = "/headset/key";

    /**
     * 头线之首页
     */
    public static final String PAGE_HEAD_LINES_MAIN = "/headLinesPage/mian";

    /**
     * 头线之中转页
     */
    public static final String PAGE_HEAD_LINES_TRANSFER = "/headLinesPage/transfer";

    //AI555 页区-------------------------------------------------------------------------------------------------------
    /**
     * Chat 首页（AI）
     */
    public static final String LENOVO_PAGE_CHAT_HOME = "/lenovoChatGpt/home";
    /**
     * Sleep page listed in this chat group, but its path starts with /health like the health-area
     * constants. It is a separate value from PAGE_HEALTH_SLEEP, which is /health/sleep.
     */
    public static final String LENOVO_PAGE_HEALTH_SLEEP = "/health/lenovoSleep";

    //AI666 页区-------------------------------------------------------------------------------------------------------
    /**
     * Chat 首页（AI）
     */
    public static final String PAGE_CHAT_HOME = "/chatGpt/home";

    /**
     * Chat 待办（AI）
     */
    public static final String PAGE_CHAT_TODO = "/chatGpt/todo";

    /**
     * 同声传译
     */
    public static final String PAGE_SIMINTER = "/ai/simInter";

    /**
     * AI 字幕
     */
    public static final String PAGE_AI_SUBTITLES = "/ai/subtitles";

    /**
     * 手表 AI
     */
    public static final String PAGE_WEAR_FIT_AI = "/ai/wearFitAi";

    //眼镜----------------------------------------------------------------------------
    /**
     * 连接
     */
    public static final String PAGE_GLASSES_CONNECT = "/glasses/connect";
    /**
     * WiFi
     */
    public static final String PAGE_GLASSES_WIFI = "/glasses/wifi";
    /**
     * 编辑3D组件
     */
    public static final String PAGE_GLASSES_VP_EDIT = "/glasses/vp/edit";
    /**
     * 编辑 可编辑功能3D组件
     */
    public static final String PAGE_GLASSES_FEATURE_EDIT = "/glasses/feature/edit";

    /**
     * 设置
     */
    public static final String PAGE_GLASSES_SETTING = "/glasses/setting";
    /**
     * 导航
     */
    public static final String PAGE_GLASSES_NAV = "/glasses/nav";
    /**
     * 导航路线 规划
     */
    public static final String PAGE_GLASSES_NAV_PLAN = "/glasses/navplan";
    /**
     * AI 历史会话记录列表
     */
    public static final String PAGE_GLASSES_HISTORY_LIST = "/glasses/history/list";
    /**
     * AI 2.0会话界面
     */
    public static final String PAGE_GLASSES_CHAT = "/glasses/chat";
    /**
     * 智能眼镜编辑AI 大模型音色
     */
    public static final String PAGE_GLASSES_AI_TIMBRE = "/glasses/aiTimbre";

    /**
     * 智能眼镜扫描不到目标
     */
    public static final String PAGE_GLASSES_SEARCH_ERRO = "/glasses/searchErro";

    /**
     * 热词联想页面
     */
    public static final String PAGE_GLASSES_DIALOG = "/glasses/dialog";

    /**
     * 眼镜提示页
     */
    public static final String PAGE_GLASSES_TIP = "/glasses/tip";

    /**
     * 眼镜直播
     */
    public static final String PAGE_GLASS_LIVE = "/glass/live";

    /**
     * 眼镜直播2
     */
    public static final String PAGE_GLASS_LIVE2 = "/glass/live2";

    //头线AI----------------------------------------------------------------------------
    /**
     * 编号：A1 面对面首页
     */
    public static final String PAGE_JACKET_FACE_TO_FACE = "/jacket/faceToFace";
    /**
     * 编号：A2 一对一转写页
     */
    public static final String PAGE_JACKET_ONE_TRANS = "/jacket/oneTrans";
    /**
     * 编号：A3 Robot智能体，提供对话式聊天功能
     */
    public static final String PAGE_JACKET_ROBOT = "/jacket/robot";
    /**
     * 编号：A4 MeetingPage 会议纪要
     */
    public static final String PAGE_JACKET_MEETING = "/jacket/meeting";
    /**
     * ai pay能量首页
     */
    public static final String PAGE_AIPAY_ENERGY = "/aipay/energy";

    /**
     * 授权页面
     */
    public static final String PAGE_AUTHORIZED = "/authorized/page";

    //视频播放-----------------------------------------------------------------------------------------------
    /**
     * 视频全状态 展示
     */
    public static final String PAGE_VIDEO_FULL_PLAY = "/wkvideo/fullplay";

    /**
     * 视频 发布者主页
     */
    public static final String PAGE_VIDEO_PUBLISHER = "/wkvideo/publisher";

    /**
     * 视频  搜索 页
     */
    public static final String PAGE_SEARCH = "/wkvideo/search";


    //白噪声-----------------------------------------------------------------------------------------------
    /**
     * 放松录音
     */
    public static final String PAGE_SOUND_RECORD = "/local/sound/record";

    /**
     * 白噪声
     */
    public static final String PAGE_SOUND_W_NOISE = "/local/sound/whiteNoise";

    /**
     * 本地音乐
     */
    public static final String PAGE_SOUND_MUSIC = "/local/sound/music";

    /**
     * 噪音点位
     */
    public static final String PAGE_SOUND_DEBUG = "/local/sound/debug";

    //直播-----------------------------------------------------------------------------------------------
    /**
     * 音频直播
     */
    public static final String PAGE_LIVE_AUDIO = "/live/audio";

    /**
     * 视频直播
     */
    public static final String PAGE_LIVE_VIDEO = "/live/video";

    /**
     * 炒股
     */
    public static final String PAGE_RN_STOCK_GAME = "/rn/stockgame";

    //添加设备页面
    /**
     * 设备连接页面
     */
    public static final String PAGE_DEVICE_INFO = "/devicePage/info";
    //行程计划
    public static final String PAGE_PLANS_HOME = "/plans/home";
    /**
     * Itinerary plan detail page under /plans. This group's home constant is PAGE_PLANS_HOME, not
     * PAGE_PLAN_HOME, which is the course plan route in the fitness group.
     */
    public static final String PAGE_PLANS_DETAIL = "/plans/detail";
    /**
     * Route for creating an itinerary plan, in the same /plans group as the detail and message
     * pages.
     */
    public static final String PAGE_PLANS_CREATE = "/plans/create";

    /**
     * Message page of the itinerary plan group, also under the /plans prefix.
     */
    public static final String PAGE_PLANS_MESSAGE = "/plans/message";

    /**
     * City picker page for itinerary plans. Its last segment uses an underscore, unlike the
     * camel-case segments in most routes here, so it must be written exactly as shown.
     */
    public static final String PAGE_PLANS_CITY_PICKER = "/plans/city_picker";

    //RN活动页面
    public static final String PAGE_RN_SEARCH = "/rn/search";

    //--------------------------------------------------------------------------------------------------------------

    //防止存计数，关闭该页面
    public static final String PAGE_FRAGMENT_BLACK_VIDEO_AD = "/black/video/ad";//广告黑屏页面
    //--------------------------------------------------------------------------------------------------------------
}
