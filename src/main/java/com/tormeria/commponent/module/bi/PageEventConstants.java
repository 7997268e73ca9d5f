/*
 * Holds string ids as public static fields, one per screen or action name, with no methods and no
 * logic; each value comes from its initializer when the class is initialized. In the upper part, a
 * value joins an uppercase prefix, a hyphen and a letters-plus-digits code, as in ZHUCE-ZC1000.
 * The ear-related ids instead build hyphenated chains such as ZKSY-EJ-AJ01, and the last block
 * uses each field's own name as its value. No field is final, so none is a compile-time constant:
 * none can be a switch case label, and reads from other classes are not inlined.
 */
package com.tormeria.commponent.module.bi;

/**
 * Every member is static, so it is read as PageEventConstants.PAGE_SPLASH without an instance. Ids
 * are told apart by the whole string, prefix included. PAGE_HOME_BLOOD is XUEYA-XY1000 and
 * PAGE_HOME_OXYGEN is XUEYANG-XY1000, so matching only on the part after the hyphen would make
 * these two equal. Two fields given the same string could not be told apart by value.
 */
public class PageEventConstants {

    //启动页 PAGE_SPLASH
    public static String PAGE_SPLASH = "QIDONGYE-QD1000";
    //登录页 PAGE_LOGIN
    public static String PAGE_LOGIN = "ZHUCE-ZCYD1009";
    //登录 EVENT_LOGIN_LOGIN
    public static String EVENT_LOGIN_LOGIN = "ZHUCE-ZCYD1010";
    //微信登录 EVENT_LOGIN_WECHAT
    public static String EVENT_LOGIN_WECHAT = "ZHUCE-ZCYD1011";
    //qq登录 EVENT_LOGIN_QQ
    public static String EVENT_LOGIN_QQ = "ZHUCE-ZCYD1013";
    //注册页 PAGE_REGISTER
    public static String PAGE_REGISTER = "ZHUCE-ZC1000";
    //注册获取验证码 EVENT_REGISTER_VERIFICATION_CODE
    public static String EVENT_REGISTER_VERIFICATION_CODE = "ZHUCE-ZCYZ1000";
    //下一步 EVENT_REGISTER_NEXT
    public static String EVENT_REGISTER_NEXT = "ZHUCE-ZCYZ1001";

    //注册设置密码页 PAGE_REGISTER_SET_PASSWORD
    public static String PAGE_REGISTER_SET_PASSWORD = "ZHUCE-ZCMM1002";
    //下一步 EVENT_SET_PASSWORD_NEXT
    public static String EVENT_SET_PASSWORD_NEXT = "ZHUCE-ZCMM1003";

    //注册设置性别页 EVENT_REGISTER_SET_SEX
    public static String EVENT_REGISTER_SET_SEX = "ZHUCE-ZCSG1004";
    //注册设置生日页 EVENT_REGISTER_SET_BIRTH
    public static String EVENT_REGISTER_SET_BIRTH = "ZHUCE-ZCTZ1005";
    //注册设置身高页 EVENT_REGISTER_SET_HEIGHT
    public static String EVENT_REGISTER_SET_HEIGHT = "ZHUCE-ZCYD1006";
    //注册设置体重页 EVENT_REGISTER_SET_WEIGHT
    public static String EVENT_REGISTER_SET_WEIGHT = "ZHUCE-ZCYD1007";
    //注册设置目标页 EVENT_REGISTER_SET_GOAL
    public static String EVENT_REGISTER_SET_GOAL = "ZHUCE-ZCYD1008";

    //选择设备页 PAGE_SELECT_DEVICE
    public static String PAGE_SELECT_DEVICE = "ZHUCE-ZCYD1014";
    //选择手表 EVENT_SELECT_DEVICE
    public static String EVENT_SELECT_DEVICE = "ZHUCE-ZCYD1015";
    //选择耳机 EVENT_SELECT_EAR
    public static String EVENT_SELECT_EAR = "ZHUCE-ZCYD1016";

    //首页
    public static String PAGE_HOME = "SHOUYE-SY1000";
    /**
     * ad页面 PAGE_AD
     */
    public static String PAGE_AD = "GUANDGAO-GG1000";
    /**
     * 激活广告-跳转 EVENT_AD
     */
    public static String EVENT_AD = "GUANDGAO-GG1001";
    /**
     * 首页引导广告露出 PAGE_BANNER_AD
     */
    public static String PAGE_BANNER_AD = "GUANDGAO-GG1002";
    /**
     * 首页点击广告 EVENT_HOME_BANNER
     */
    public static String EVENT_HOME_BANNER = "GUANDGAO-GG1003";
    /**
     * 插屏广告页面 PAGE_INSET_AD
     */
    public static String PAGE_INSET_AD = "GUANDGAO-GG1004";
    /**
     * 插屏广告-跳转 EVENT_INSET_AD
     */
    public static String EVENT_INSET_AD = "GUANDGAO-GG1005";

    /**
     * 介绍页面 PAGE_HOME_BLOOD
     */
    public static String PAGE_HOME_BLOOD = "XUEYA-XY1000";
    /**
     * 血压测试数据 EVENT_HOME_BLOOD
     */
    public static String EVENT_HOME_BLOOD = "XUEYA-XYSJ1000";
    /**
     * 文章点击 EVENT_HOME_BLOOD_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_BLOOD_ARTICLE_DETAIL = "XUEYA-XY1002";

    /**
     * 测试 PAGE_HOME_BLOOD_SUGAR
     */
    public static String PAGE_HOME_BLOOD_SUGAR = "XUETANG-XT1000";
    /**
     * 血糖测试数据 EVENT_HOME_BLOOD_SUGAR
     */
    public static String EVENT_HOME_BLOOD_SUGAR = "XUETANG-XTSJ1000";
    /**
     * 文章点击 EVENT_HOME_BLOOD_SUGAR_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_BLOOD_SUGAR_ARTICLE_DETAIL = "XUETANG-XT1002";

    /**
     * 介绍页面 PAGE_HOME_HEART
     */
    public static String PAGE_HOME_HEART = "XINLV-XL1000";
    /**
     * 心率测试数据 EVENT_HOME_HEART
     */
    public static String EVENT_HOME_HEART = "XINLV-XLSJ1000";
    /**
     * 文章点击 EVENT_HOME_HEART_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_HEART_ARTICLE_DETAIL = "XINLV-XL1002";

    /**
     * 介绍页面 PAGE_HOME_OXYGEN
     */
    public static String PAGE_HOME_OXYGEN = "XUEYANG-XY1000";
    /**
     * 血氧测试数据 EVENT_HOME_OXYGEN
     */
    public static String EVENT_HOME_OXYGEN = "XUEYANG-XYSJ1000";
    /**
     * 文章点击 EVENT_HOME_OXYGEN_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_OXYGEN_ARTICLE_DETAIL = "XUEYANG-XY1001";

    /**
     * 介绍页面 PAGE_HOME_PRESSURE
     */
    public static String PAGE_HOME_PRESSURE = "YALI-YL1000";
    /**
     * 压力测试数据 EVENT_HOME_PRESSURE
     */
    public static String EVENT_HOME_PRESSURE = "YALI-YLSJ1000";
    /**
     * 文章点击 EVENT_HOME_PRESSURE_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_PRESSURE_ARTICLE_DETAIL = "YALI-YL1001";

    /**
     * 介绍页面 PAGE_HOME_TEMPERATURE
     */
    public static String PAGE_HOME_TEMPERATURE = "TIWEN-TW1000";
    /**
     * 体温测试数据 EVENT_HOME_TEMPERATURE
     */
    public static String EVENT_HOME_TEMPERATURE = "TIWEN-TWSJ1000";
    /**
     * 文章点击 EVENT_HOME_TEMPERATURE_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_TEMPERATURE_ARTICLE_DETAIL = "TIWEN-TW1001";

    /**
     * 介绍页面 PAGE_HOME_IMMUNITY
     */
    public static String PAGE_HOME_IMMUNITY = "MIANYILI-MYL1000";
    /**
     * 免疫力测试数据 EVENT_HOME_IMMUNITY
     */
    public static String EVENT_HOME_IMMUNITY = "MIANYILI-MYLSJ1000";
    /**
     * 文章点击 EVENT_HOME_IMMUNITY_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_IMMUNITY_ARTICLE_DETAIL = "MIANYILI-MYL1001";

    /**
     * 介绍页面 PAGE_HOME_WEIGHT
     */
    public static String PAGE_HOME_WEIGHT = "TIZHONG-TZ1000";
    /**
     * 体重测试数据 EVENT_HOME_WEIGHT
     */
    public static String EVENT_HOME_WEIGHT = "TIZHONG-TZSJ1000";
    /**
     * 文章点击 EVENT_HOME_WEIGHT_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_WEIGHT_ARTICLE_DETAIL = "TIZHONG-TZ1001";

    /**
     * 介绍页面 PAGE_HOME_METRE
     */
    public static String PAGE_HOME_METRE = "MEITUO-MT1000";
    /**
     * 梅脱测试数据 EVENT_HOME_METRE
     */
    public static String EVENT_HOME_METRE = "MEITUO-MTSJ1000";
    /**
     * 文章点击 EVENT_HOME_METRE_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_METRE_ARTICLE_DETAIL = "MEITUO-MT1001";

    /**
     * 介绍页面 PAGE_HOME_RESPIRATORY_RATE
     */
    public static String PAGE_HOME_RESPIRATORY_RATE = "HUXIPINLV-HX1000";
    /**
     * 呼吸频率测试数据 EVENT_HOME_RESPIRATORY_RATE
     */
    public static String EVENT_HOME_RESPIRATORY_RATE = "HUXIPINLV-HXSJ1000";
    /**
     * 文章点击 EVENT_HOME_RESPIRATORY_RATE_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_RESPIRATORY_RATE_ARTICLE_DETAIL = "HUXIPINLV-HX1001";

    //首页-运动记录测试数据 EVENT_HOME_SPORT
    public static String EVENT_HOME_SPORT = "YUNDONGJILU-YDSJ1000";
    //首页-睡眠测试数据 EVENT_HOME_SLEEP
    public static String EVENT_HOME_SLEEP = "SHUIMIAN-SMSJ1000";
    //首页-步数测试数据 EVENT_HOME_STEP
    public static String EVENT_HOME_STEP = "BUSHU-BSSJ1000";
    //首页-测试数据 EVENT_HOME_CAI_HEART
    public static String EVENT_HOME_CAI_HEART = "XIXUNBAIKE-ZX1000";
    //首页-测试数据 EVENT_HOME_CAI_SLEEP
    public static String EVENT_HOME_CAI_SLEEP = "XIXUNBAIKE-ZX1001";
    //首页-测试数据 EVENT_HOME_CAI_BLOOD
    public static String EVENT_HOME_CAI_BLOOD = "XIXUNBAIKE-ZX1002";
    //首页-测试数据 EVENT_HOME_CAI_BLOOD_SUGAR
    public static String EVENT_HOME_CAI_BLOOD_SUGAR = "XIXUNBAIKE-ZX1003";
    //首页-测试数据 EVENT_HOME_CAI_OXYGEN
    public static String EVENT_HOME_CAI_OXYGEN = "XIXUNBAIKE-ZX1004";
    //首页浮标图标 EVENT_HOME_FLOAT_ICON
    public static String EVENT_HOME_FLOAT_ICON = "BANNER-BA1009";

    /**
     * 预警界面 PAGE_HEALTH_WARNING
     */
    public static String PAGE_HEALTH_WARNING = "JIANKANGYUJING-YJ1000";
    /**
     * 预警界面-文章点击 EVENT_HEALTH_WARNING
     */
    public static String EVENT_HEALTH_WARNING = "JIANKANGYUJING-YJ1001";

    /**
     * 三级页面-实时数据 PAGE_HOME_SPORT
     */
    public static String PAGE_HOME_SPORT = "YUNDONGJILU-YD1000";
    /**
     * 运动历史点击 EVENT_SPORT_HISTORY
     */
    public static String EVENT_SPORT_HISTORY = "YUNDONGJILU-YD1001";

    /**
     * 三级页面-睡眠详情 PAGE_HOME_SLEEP
     */
    public static String PAGE_HOME_SLEEP = "SHUIMIAN-SM1000";
    /**
     * 睡眠文章点击 EVENT_HOME_SLEEP_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_SLEEP_ARTICLE_DETAIL = "SHUIMIAN-SM1002";

    /**
     * 三级页面-步数详情 PAGE_HOME_STEP
     */
    public static String PAGE_HOME_STEP = "BUSHU-BS1000";
    /**
     * 步数-周 EVENT_HOME_STEP_WEEK
     */
    public static String EVENT_HOME_STEP_WEEK = "BUSHU-BS1001";
    /**
     * 步数-月 EVENT_HOME_STEP_MONTH
     */
    public static String EVENT_HOME_STEP_MONTH = "BUSHU-BS1002";
    /**
     * 步数-年 EVENT_HOME_STEP_YEAR
     */
    public static String EVENT_HOME_STEP_YEAR = "BUSHU-BS1003";
    /**
     * 步数-文章 EVENT_HOME_STEP_ARTICLE_DETAIL
     */
    public static String EVENT_HOME_STEP_ARTICLE_DETAIL = "BUSHU-BS1004";

    //运动界面 PAGE_SPORT
    public static String PAGE_SPORT = "YUNDONG-YD1000";
    //运动界面 EVENT_SPORT
    public static String EVENT_SPORT = "YUNDONG-YDSJ1000";
    //跑步 EVENT_SPORT_RUN
    public static String EVENT_SPORT_RUN = "PAOBU-PB1000";
    /**
     * Shares the PAOBU-PB prefix with EVENT_SPORT_RUN and takes the next code, 1001. The outdoor
     * and indoor entries below take 1002 and 1003, and the run history page takes 1004, so the run
     * group counts up from 1000 without a gap.
     */
    public static String EVENT_SPORT_RUN_GO = "PAOBU-PB1001";
    //户外跑步 EVENT_SPORT_OUT_RUN_GO
    public static String EVENT_SPORT_OUT_RUN_GO = "PAOBU-PB1002";
    //室内跑步 EVENT_SPORT_IN_RUN_GO
    public static String EVENT_SPORT_IN_RUN_GO = "PAOBU-PB1003";
    //跑步详情 PAGE_SPORT_HISTORY_RUN
    public static String PAGE_SPORT_HISTORY_RUN = "PAOBU-PB1004";
    //步行 EVENT_SPORT_WALK
    public static String EVENT_SPORT_WALK = "BUXING-BX1000";
    /**
     * Follows EVENT_SPORT_WALK (BUXING-BX1000) as BX1001. Walking has no indoor or outdoor split
     * here, so its history page takes the next code, BX1002.
     */
    public static String EVENT_SPORT_WALK_GO = "BUXING-BX1001";
    //步行详情 PAGE_SPORT_HISTORY_WALK
    public static String PAGE_SPORT_HISTORY_WALK = "BUXING-BX1002";
    //骑行 EVENT_SPORT_RIDE
    public static String EVENT_SPORT_RIDE = "QIXING-QX1000";
    /**
     * Code 1001 under the QIXING-QX prefix, directly after the ride entry at 1000 and before the
     * ride history page at 1002.
     */
    public static String EVENT_SPORT_RIDE_GO = "QIXING-QX1001";
    //骑行详情 PAGE_SPORT_HISTORY_RIDE
    public static String PAGE_SPORT_HISTORY_RIDE = "QIXING-QX1002";
    //爬山 EVENT_SPORT_CLIMB
    public static String EVENT_SPORT_CLIMB = "PASHAN-PS1000";
    /**
     * Climbing repeats the walk and ride layout: entry PS1000, this start event PS1001, history
     * page PS1002.
     */
    public static String EVENT_SPORT_CLIMB_GO = "PASHAN-PS1001";
    //爬山详情 PAGE_SPORT_HISTORY_CLIMB
    public static String PAGE_SPORT_HISTORY_CLIMB = "PASHAN-PS1002";

    /**
     * 发现界面 PAGE_DISCOVER
     */
    public static String PAGE_DISCOVER = "FAXIAN-FX1000";

    /**
     * 发现界面-视频 EVENT_DISCOVER_VIDEO
     */
    public static String EVENT_DISCOVER_VIDEO = "FAXIAN-FX1001";

    /**
     * 发现界面-推荐 EVENT_DISCOVER_RECOMMEND
     */
    public static String EVENT_DISCOVER_RECOMMEND = "FAXIAN-FX1002";

    /**
     * 发现界面-运动 EVENT_DISCOVER_SPORTS
     */
    public static String EVENT_DISCOVER_SPORTS = "FAXIAN-FX1003";

    /**
     * 发现界面-汽车 EVENT_DISCOVER_CAR
     */
    public static String EVENT_DISCOVER_CAR = "FAXIAN-FX1004";

    /**
     * 发现界面-科技 EVENT_DISCOVER_TECHNOLOGY
     */
    public static String EVENT_DISCOVER_TECHNOLOGY = "FAXIAN-FX1005";

    /**
     * 发现界面-养生 EVENT_DISCOVER_CARE
     */
    public static String EVENT_DISCOVER_CARE = "FAXIAN-FX1006";

    /**
     * 我的界面 PAGE_MINE
     */
    public static String PAGE_MINE = "WODE-WD1000";

    /**
     * 我的界面-二维码 PAGE_MINE_QR_CODE
     */
    public static String PAGE_MINE_QR_CODE = "WODE-WD1001";

    /**
     * 我的界面-VIP PAGE_MINE_VIP
     */
    public static String PAGE_MINE_VIP = "WODE-WD1002";

    /**
     * 我的界面-VIP-立即开通 EVENT_MINE_VIP
     */
    public static String EVENT_MINE_VIP = "WODE-WDSJ1002";

    /**
     * 我的界面-我的积分 PAGE_MINE_INTEGRAL
     */
    public static String PAGE_MINE_INTEGRAL = "WODE-WD1005";

    /**
     * 我的界面-我的勋章 PAGE_MINE_MEDAL
     */
    public static String PAGE_MINE_MEDAL = "WODE-WD1007";

    /**
     * 我的界面-我的排行 PAGE_MINE_RANK
     */
    public static String PAGE_MINE_RANK = "WODE-WD1008";

    /**
     * 我的界面-我的订单 PAGE_MINE_ORDER
     */
    public static String PAGE_MINE_ORDER = "WODE-WD1009";

    /**
     * 我的界面-健康报告 PAGE_MINE_HEALTH_REPORT
     */
    public static String PAGE_MINE_HEALTH_REPORT = "WODE-WD1010";

    /**
     * 我的界面-我的健康数据 PAGE_MINE_DATA
     */
    public static String PAGE_MINE_DATA = "WODE-WD1011";

    /**
     * 我的界面-我的信息 PAGE_MINE_INFO
     */
    public static String PAGE_MINE_INFO = "WODE-WD1012";

    /**
     * 我的界面-我的设置 PAGE_MINE_SETTING
     */
    public static String PAGE_MINE_SETTING = "WODE-WD1013";

    /**
     * 我的界面-帮助中心 PAGE_MINE_QUESTION
     */
    public static String PAGE_MINE_QUESTION = "WODE-WD1014";

    /**
     * 积分-新手任务
     */
    public static String EVENT_INTEGRAL_NOVICE_TASK_1 = "WODE-WD1015";
    /**
     * Tasks 1 to 5 of this group take consecutive codes, so task n maps to WD(1014 + n); this is
     * task 2, giving 1014 + 2 = 1016. The everyday group begins at WD1020, directly after task 5's
     * WD1019, so a sixth novice task could not take WD1020 without repeating
     * EVENT_INTEGRAL_EVERYDAY_TASK_1.
     */
    public static String EVENT_INTEGRAL_NOVICE_TASK_2 = "WODE-WD1016";
    /**
     * Task 3: 1014 + 3 = 1017.
     */
    public static String EVENT_INTEGRAL_NOVICE_TASK_3 = "WODE-WD1017";
    /**
     * Task 4: 1014 + 4 = 1018.
     */
    public static String EVENT_INTEGRAL_NOVICE_TASK_4 = "WODE-WD1018";
    /**
     * Task 5 at WD1019 is the last code before the everyday group starts at WD1020.
     */
    public static String EVENT_INTEGRAL_NOVICE_TASK_5 = "WODE-WD1019";
    /**
     * 积分-每日任务
     */
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_1 = "WODE-WD1020";
    /**
     * The everyday series picks up the WODE-WD numbering where the novice series stops, so task n
     * maps to WD(1019 + n). This is task 2, giving 1019 + 2 = 1021. Task 6 ends at 1025, and the
     * other-task series begins at 1026.
     */
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_2 = "WODE-WD1021";
    /**
     * Task 3: 1019 + 3 = 1022.
     */
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_3 = "WODE-WD1022";
    /**
     * Task 4: 1019 + 4 = 1023.
     */
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_4 = "WODE-WD1023";
    /**
     * Task 5: 1019 + 5 = 1024.
     */
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_5 = "WODE-WD1024";
    /**
     * Task 6 at WD1025 is one below EVENT_INTEGRAL_OTHER_TASK_1 at WD1026.
     */
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_6 = "WODE-WD1025";
    /**
     * 积分-其他任务
     */
    public static String EVENT_INTEGRAL_OTHER_TASK_1 = "WODE-WD1026";
    /**
     * Other tasks map task n to WD(1025 + n); this is task 2, so 1025 + 2 = 1027. The three task
     * groups together fill WD1015 through WD1029 with no gap. Lower WODE-WD codes, such as WD1003,
     * WD1004 and WD1006 just below, belong to other fields.
     */
    public static String EVENT_INTEGRAL_OTHER_TASK_2 = "WODE-WD1027";
    /**
     * Task 3: 1025 + 3 = 1028.
     */
    public static String EVENT_INTEGRAL_OTHER_TASK_3 = "WODE-WD1028";
    /**
     * Task 4 at WD1029 is the highest WODE-WD code in this class.
     */
    public static String EVENT_INTEGRAL_OTHER_TASK_4 = "WODE-WD1029";

    /**
     * 我的界面积分获取
     */
    public static String EVENT_DEVICE_POINTS_DRAW = "WODE-WD1006";
    /**
     * 我的界面VIP支付
     */
    public static String EVENT_DEVICE_VIP_PAY = "WODE-WD1003";
    /**
     * 我的界面支付成功
     */
    public static String EVENT_DEVICE_VIP_PAY_SUCCESS = "WODE-WD1004";
    /**
     * 我的界面浮标图标 EVENT_MINE_FLOAT_ICON
     */
    public static String EVENT_MINE_FLOAT_ICON = "BANNER-BA1010";

    /**
     * 设备界面 PAGE_DEVICE
     */
    public static String PAGE_DEVICE = "SHEBEI-SB1000";

    /**
     * 设备界面 EVENT_SCAN_DEVICE_DIALOG
     */
    public static String EVENT_SCAN_DEVICE_DIALOG = "SHEBEI-SBSS1001";
    /**
     * 设备界面 EVENT_SCAN_DEVICE_DIALOG_NOT_PAIR
     */
    public static String EVENT_SCAN_DEVICE_DIALOG_NOT_PAIR = "SHEBEI-SBSS1002";

    /**
     * 设备界面-添加设备 PAGE_DEVICE_ADD
     */
    public static String PAGE_DEVICE_ADD = "SHEBEI-SB1001";

    /**
     * 设备界面设备添加 EVENT_ADD_DEVICE
     */
    public static String EVENT_ADD_DEVICE = "SHEBEI-SBSJ1001";
    /**
     * 设备页扫一扫 EVENT_DEVICE_SCAN
     */
    public static String EVENT_DEVICE_SCAN = "SHEBEI-SBSJ1002";
    /**
     * 配对成功 EVENT_DEVICE_PAIR_SUCCESS
     */
    public static String EVENT_DEVICE_PAIR_SUCCESS = "SHEBEI-SB1005";
    /**
     * 配对失败 EVENT_DEVICE_PAIR_FAIL
     */
    public static String EVENT_DEVICE_PAIR_FAIL = "SHEBEI-SB1006";

    /**
     * 设备界面-扫一扫 PAGE_DEVICE_SCAN
     */
    public static String PAGE_DEVICE_SCAN = "SHEBEI-SB1002";
    /**
     * Carries SBSS1003, the third code in the SBSS run after the two scan-dialog events at
     * SBSS1001 and SBSS1002, although it is placed under the scan page. SB, SBSS, SBSJ and SBBP
     * are separate code runs inside the one SHEBEI prefix, so the same digits can appear in more
     * than one of them, as SB1001 and SBSJ1001 do.
     */
    public static String EVENT_DEVICE_PAIRING = "SHEBEI-SBSS1003";

    /**
     * 设备界面-钱包 PAGE_DEVICE_WALLET
     */
    public static String PAGE_DEVICE_WALLET = "SHEBEI-SB1008";

    /**
     * 设备界面-卡片 PAGE_DEVICE_CARD
     */
    public static String PAGE_DEVICE_CARD = "SHEBEI-SB1009";

    /**
     * 设备界面-健康提醒 PAGE_DEVICE_HEALTH_REMINDER
     */
    public static String PAGE_DEVICE_HEALTH_REMINDER = "SHEBEI-SB1010";

    /**
     * 设备界面-其它设置 PAGE_DEVICE_OTHER
     */
    public static String PAGE_DEVICE_OTHER = "SHEBEI-SB1017";

    /**
     * 设备界面-天气 PAGE_DEVICE_WEATHER
     */
    public static String PAGE_DEVICE_WEATHER = "SHEBEI-SB1011";

    /**
     * 设备界面-通知 PAGE_DEVICE_NOTIFICATION
     */
    public static String PAGE_DEVICE_NOTIFICATION = "SHEBEI-SB1012";

    /**
     * 设备界面-闹钟 PAGE_DEVICE_ALARM
     */
    public static String PAGE_DEVICE_ALARM = "SHEBEI-SB1013";

    /**
     * 设备界面-表盘 PAGE_DEVICE_DIAL
     */
    public static String PAGE_DEVICE_DIAL = "SHEBEI-SBBP1007";
    //手表表盘 表盘界面
    public static String EVENT_DEVICE_DIAL = "SHEBEI-SBBP1006";
    /**
     * The dial-category events below use SBBP codes between 1008 and 1015, but the lines do not
     * follow code order: this one is 1013, while EVENT_DIAL_NEW, last in the list, is 1008. The
     * position of a field in the source says nothing about its code.
     */
    public static String EVENT_DIAL_CARTOON = "SHEBEI-SBBP1013";
    /**
     * SBBP1014, one above the preceding field.
     */
    public static String EVENT_DIAL_COLOR = "SHEBEI-SBBP1014";
    /**
     * SBBP1015, the highest of the category codes.
     */
    public static String EVENT_DIAL_BUSINESS = "SHEBEI-SBBP1015";
    /**
     * SBBP1011; from here down the codes fall by one per line until 1008.
     */
    public static String EVENT_DIAL_SIMPLE = "SHEBEI-SBBP1011";
    public static String EVENT_DIAL_DATA = "SHEBEI-SBBP1010";
    public static String EVENT_DIAL_RANK = "SHEBEI-SBBP1009";
    /**
     * SBBP1008 sits directly above the dial page's SBBP1007 and the dial event's SBBP1006.
     */
    public static String EVENT_DIAL_NEW = "SHEBEI-SBBP1008";

    /**
     * The dial detail events continue the SBBP series past the categories. EVENT_DIAL_DETAIL is
     * 1016, DETAIL_FREE and DETAIL_TOLL are 1017 and 1018, and SUCCESS and FAIL are 1019 and 1020.
     * This line and the next come before 1016 in the source.
     */
    public static String EVENT_DIAL_DETAIL_FREE = "SHEBEI-SBBP1017";
    public static String EVENT_DIAL_DETAIL_TOLL = "SHEBEI-SBBP1018";
    /**
     * SBBP1016 is the lowest of the detail codes despite standing third.
     */
    public static String EVENT_DIAL_DETAIL = "SHEBEI-SBBP1016";
    /**
     * SUCCESS and FAIL take the two codes after DETAIL_TOLL's 1018.
     */
    public static String EVENT_DIAL_SUCCESS = "SHEBEI-SBBP1019";
    /**
     * SBBP1020 is the highest SBBP code in this class.
     */
    public static String EVENT_DIAL_FAIL = "SHEBEI-SBBP1020";

    /**
     * 设备界面-联系人 PAGE_DEVICE_CONTACT
     */
    public static String PAGE_DEVICE_CONTACT = "SHEBEI-SB1016";

    /**
     * 设备界面-相机 PAGE_DEVICE_CAMERA
     */
    public static String PAGE_DEVICE_CAMERA = "SHEBEI-SB1014";

    /**
     * 设备界面-寻找设备 PAGE_DEVICE_FIND_DEVICE
     */
    public static String PAGE_DEVICE_FIND_DEVICE = "SHEBEI-SB1015";

    /**
     * 设备绑定页面 PAGE_DEVICE_ID
     */
    public static String PAGE_DEVICE_ID = "SHEBEIHAO-SB1000";
    /**
     * 添加关注页面 PAGE_SCAN_CODE_FOLLOW
     */
    public static String PAGE_SCAN_CODE_FOLLOW = "WOHETA-WT1005";
    /**
     * 扫描二维码关注成功 EVENT_SCAN_CODE_FOLLOW
     */
    public static String EVENT_SCAN_CODE_FOLLOW = "WOHETA-WTSJ1005";
    /**
     * 账号邀请码关注页面 PAGE_ACCOUNT_FOLLOW
     */
    public static String PAGE_ACCOUNT_FOLLOW = "WOHETA-WT1006";
    /**
     * 账号邀请码关注成功 EVENT_ACCOUNT_FOLLOW
     */
    public static String EVENT_ACCOUNT_FOLLOW = "WOHETA-WTSJ1006";
    /**
     * 选择联系人页面 PAGE_ADDRESS_FOLLOW
     */
    public static String PAGE_ADDRESS_FOLLOW = "WOHETA-WT1004";
    //我和TA EVENT_MY_AND_TA_INVITE
    public static String EVENT_MY_AND_TA_INVITE = "WOHETA-WTSJ1001";
    //我和TA PAGE_MY_AND_TA_INVITE
    public static String PAGE_MY_AND_TA_INVITE = "WOHETA-WT1001";
    //我和TA EVENT_MEMBER_MANAGEMENT
    public static String EVENT_MEMBER_MANAGEMENT = "WOHETA-WTSJ1002";
    //我和TA PAGE_MEMBER_MANAGEMENT
    public static String PAGE_MEMBER_MANAGEMENT = "WOHETA-WT1002";
    //我和TA PAGE_MY_AND_TA
    public static String PAGE_MY_AND_TA = "WOHETA-WT1000";
    //我和TA EVENT_HOME_THIRD_INVITE
    public static String EVENT_HOME_THIRD_INVITE = "WOHETA-WT1003";
    //耳机首页详情 PAGE_EAR_HOME_DETAIL
    public static String PAGE_EAR_HOME_DETAIL = "ZKSY-EJ";
    //耳机首页 PAGE_EAR_HOME
    public static String PAGE_EAR_HOME = "ZKSY";
    //耳机首页添加设备 EVENT_EAR_HOME_ADD_DEVICE
    public static String EVENT_EAR_HOME_ADD_DEVICE = "ZKSY-TJSH";
    //入耳检测开启 EVENT_IN_EAR_OPEN
    public static String EVENT_IN_EAR_OPEN = "ZKSY-EJ-RuEr01";
    //入耳检测关闭 EVENT_IN_EAR_CLOSE
    public static String EVENT_IN_EAR_CLOSE = "ZKSY-EJ-RuEr02";
    //普通降噪 NORMAL
    public static String EVENT_EAR_NOISE_REDUCTION_NORMAL = "ZKSY-EJ-JiangZao01";
    /**
     * The bare ZKSY-EJ-JiangZao id names the page, and each mode event adds a two-digit suffix to
     * it: 01, 02 and 03 for the normal, transparent and close events around this line. Ear ids
     * often nest this way, so a page id such as ZKSY-EJ-SS is a prefix of event ids like
     * ZKSY-EJ-SSZE01.
     */
    public static String PAGE_EAR_NOISE_REDUCTION = "ZKSY-EJ-JiangZao";
    //透传降噪 TRANSPARENT
    public static String EVENT_EAR_NOISE_REDUCTION_TRANSPARENT = "ZKSY-EJ-JiangZao02";
    //关闭降噪 CLOSE
    public static String EVENT_EAR_NOISE_REDUCTION_CLOSE = "ZKSY-EJ-JiangZao03";
    //耳机查找和导航 PAGE_EAR_DETAIL_FIND
    public static String PAGE_EAR_DETAIL_FIND = "ZKSY-EJ-CZ";
    //语音助手打开 EVENT_EAR_FIND_CALL_DEVICE
    public static String EVENT_EAR_FIND_CALL_DEVICE = "ZKSY-EJ-CZ02";
    //导航开始 EVENT_EAR_FIND_NAVIGATION
    public static String EVENT_EAR_FIND_NAVIGATION = "ZKSY-EJ-CZ01";
    //耳机其他信息 PAGE_EAR_DETAIL_OTHER
    public static String PAGE_EAR_DETAIL_OTHER = "ZKSY-EJ-QT";
    //休眠设置 PAGE_EAR_OTHER_SLEEP_SETTING
    public static String PAGE_EAR_OTHER_SLEEP_SETTING = "ZKSY-EJ-QT01";
    //上一首 PREVIOUS
    public static String EVENT_EAR_PREVIOUS = "ZKSY-EJ-AJ01";
    //下一首 NEXT
    public static String EVENT_EAR_NEXT = "ZKSY-EJ-AJ02";
    //开始 START
    public static String EVENT_EAR_START = "ZKSY-EJ-AJ03";
    //暂停 PAUSE
    public static String EVENT_EAR_PAUSE = "ZKSY-EJ-AJ04";
    //音量增加 VOLUME_UP
    public static String EVENT_EAR_VOLUME_UP = "ZKSY-EJ-AJ05";
    //音量减少 VOLUME_DOWN
    public static String EVENT_EAR_VOLUME_DOWN = "ZKSY-EJ-AJ06";
    //呼叫开 CALL
    public static String EVENT_EAR_CALL = "ZKSY-EJ-AJ07";
    //游戏模式 GAME_MODE
    public static String EVENT_EAR_GAME_MODE = "ZKSY-EJ-AJ08";
    //手势设置 PAGE_EAR_DETAIL_GESTURE
    public static String PAGE_EAR_DETAIL_GESTURE = "ZKSY-EJ-SS";
    //单击左耳 EVENT_EAR_LEFT_DOG
    public static String EVENT_EAR_LEFT_DOG = "ZKSY-EJ-SSZE01";
    //双击左耳 EVENT_EAR_LEFT_DOUBLE_CLICK
    public static String EVENT_EAR_LEFT_DOUBLE_CLICK = "ZKSY-EJ-SSZE02";
    //三击左耳 EVENT_EAR_LEFT_THIRD_CLICK
    public static String EVENT_EAR_LEFT_THIRD_CLICK = "ZKSY-EJ-SSZE03";
    //四击左耳 EVENT_EAR_LEFT_FOUR_CLICK
    public static String EVENT_EAR_LEFT_FOUR_CLICK = "ZKSY-EJ-SSZE04";
    //五击左耳 EVENT_EAR_LEFT_FIVE_CLICK
    public static String EVENT_EAR_LEFT_FIVE_CLICK = "ZKSY-EJ-SSZE05";
    //长按左耳 EVENT_EAR_LEFT_LONG_CLICK
    public static String EVENT_EAR_LEFT_LONG_CLICK = "ZKSY-EJ-SSYE01";
    //单击右耳 EVENT_EAR_RIGHT_DOG
    public static String EVENT_EAR_RIGHT_DOG = "ZKSY-EJ-SSYE02";
    //双击右耳 EVENT_EAR_RIGHT_DOUBLE_CLICK
    public static String EVENT_EAR_RIGHT_DOUBLE_CLICK = "ZKSY-EJ-SSYE03";
    //三击右耳 EVENT_EAR_RIGHT_THIRD_CLICK
    public static String EVENT_EAR_RIGHT_THIRD_CLICK = "ZKSY-EJ-SSYE04";
    //四击右耳 EVENT_EAR_RIGHT_FOUR_CLICK
    public static String EVENT_EAR_RIGHT_FOUR_CLICK = "ZKSY-EJ-SSYE05";
    //五击右耳 EVENT_EAR_RIGHT_FIVE_CLICK
    public static String EVENT_EAR_RIGHT_FIVE_CLICK = "ZKSY-EJ-SSYE06";
    //长按右耳
    public static String EVENT_EAR_RIGHT_LONG_CLICK = "ZKSY-EJ-SSYE07";
    //运动首页 PAGE_EAR_SPORT
    public static String PAGE_EAR_SPORT = "ZKYD";
    //步行 EVENT_EAR_WALK
    public static String EVENT_EAR_WALK = "ZKYD-BX";
    /**
     * Built by appending -GO to EVENT_EAR_WALK's ZKYD-BX rather than by taking a new number. The
     * walk history page below extends the same stem as ZKYD-BX-JL.
     */
    public static String EVENT_EAR_WALK_GO = "ZKYD-BX-GO";
    //跑步 EVENT_EAR_RUN
    public static String EVENT_EAR_RUN = "ZKYD-PB";
    //室内跑步 EVENT_EAR_RUN_IN
    public static String EVENT_EAR_RUN_IN = "ZKYD-PB-SN";
    //户外跑步 EVENT_EAR_RUN_OUT
    public static String EVENT_EAR_RUN_OUT = "ZKYD-PB-HW";
    /**
     * EVENT_EAR_RUN_IN (-SN), EVENT_EAR_RUN_OUT (-HW), this field (-GO) and
     * PAGE_EAR_SPORT_RUN_HISTORY (-JL) each extend EVENT_EAR_RUN's ZKYD-PB by one hyphenated
     * segment.
     */
    public static String EVENT_EAR_RUN_GO = "ZKYD-PB-GO";
    //骑行 EVENT_EAR_RIDE
    public static String EVENT_EAR_RIDE = "ZKYD-QX";
    /**
     * Ride start is ZKYD-QX plus -GO, matching the walk and run pattern.
     */
    public static String EVENT_EAR_RIDE_GO = "ZKYD-QX-GO";
    //爬山 EVENT_EAR_CLIMB
    public static String EVENT_EAR_CLIMB = "ZKYD-PS";
    /**
     * Climb start is ZKYD-PS plus -GO. Unlike the watch sport ids above, these ear sport ids carry
     * no numeric code.
     */
    public static String EVENT_EAR_CLIMB_GO = "ZKYD-PS-GO";
    //步行详情 PAGE_EAR_SPORT_WALK_HISTORY
    public static String PAGE_EAR_SPORT_WALK_HISTORY = "ZKYD-BX-JL";
    //跑步详情 PAGE_EAR_SPORT_RUN_HISTORY
    public static String PAGE_EAR_SPORT_RUN_HISTORY = "ZKYD-PB-JL";
    //骑行详情 PAGE_EAR_SPORT_RIDE_HISTORY
    public static String PAGE_EAR_SPORT_RIDE_HISTORY = "ZKYD-QX-JL";
    //爬山详情 PAGE_EAR_SPORT_CLIMB_HISTORY
    public static String PAGE_EAR_SPORT_CLIMB_HISTORY = "ZKYD-PS-JL";
    //发现界面 PAGE_EAR_DISCOVER
    public static String PAGE_EAR_DISCOVER = "ZKFX";
    //发现界面-视频 EVENT_EAR_DISCOVER_VIDEO
    public static String EVENT_EAR_DISCOVER_VIDEO = "ZKFX-XSP";
    //发现界面-推荐 EVENT_EAR_DISCOVER_RECOMMEND
    public static String EVENT_EAR_DISCOVER_RECOMMEND = "ZKFX-TJ";
    //发现界面-运动 EVENT_EAR_DISCOVER_SPORTS
    public static String EVENT_EAR_DISCOVER_SPORTS = "ZKFX-TY";
    //发现界面-汽车 EVENT_EAR_DISCOVER_CAR
    public static String EVENT_EAR_DISCOVER_CAR = "ZKFX-QC";
    //发现界面-科技 EVENT_EAR_DISCOVER_TECHNOLOGY
    public static String EVENT_EAR_DISCOVER_TECHNOLOGY = "ZKFX-KJ";
    //发现界面-养生 EVENT_EAR_DISCOVER_CARE
    public static String EVENT_EAR_DISCOVER_CARE = "ZKFX-YS";
    //个人中心 PAGE_EAR_MINE
    public static String PAGE_EAR_MINE = "ZKWD";
    //个人信息 PAGE_EAR_MINE_INFO
    public static String PAGE_EAR_MINE_INFO = "ZKWD-GR";
    //设置 PAGE_EAR_MINE_SETTING
    public static String PAGE_EAR_MINE_SETTING = "ZKWD-SZ";
    //帮助反馈 PAGE_EAR_MINE_HELP
    public static String PAGE_EAR_MINE_HELP = "ZKWD-BZYFZ";
    //搜索设备 PAGE_EAR_SCAN_DEVICE
    public static String PAGE_EAR_SCAN_DEVICE = "ZKSY-TJSB-SS";
    //上手指南 EVENT_EAR_PAIR_DIALOG
    public static String EVENT_EAR_PAIR_DIALOG = "ZKSY-TJSB-SS01";
    //配对成功 EVENT_EAR_PAIR_SUCCESS_DIALOG
    public static String EVENT_EAR_PAIR_SUCCESS_DIALOG = "ZKSY-TJSB-SS02";
    //配对失败 EVENT_EAR_PAIR_FAIL_DIALOG
    public static String EVENT_EAR_PAIR_FAIL_DIALOG = "ZKSY-TJSB-SS03";
    //耳机EQ设置 PAGE_EAR_DETAIL_EQ
    public static String PAGE_EAR_DETAIL_EQ = "ZKSY-EJ-EQ";
    //经典 CLASSIC
    public static String EVENT_EAR_EQ_CLASSIC = "ZKSY-EJ-EQ05";
    //默认 DEFAULT
    public static String EVENT_EAR_EQ_DEFAULT = "ZKSY-EJ-EQ01";
    //爵士 JAZZ
    public static String EVENT_EAR_EQ_JAZZ = "ZKSY-EJ-EQ04";
    //音乐 MUSIC
    public static String EVENT_EAR_EQ_MUSIC = "ZKSY-EJ-EQ06";
    //流行 POP
    public static String EVENT_EAR_EQ_POP = "ZKSY-EJ-EQ03";
    //摇滚 ROCK
    public static String EVENT_EAR_EQ_ROCK = "ZKSY-EJ-EQ02";

    // Events that the screens report under these names; each one's id is its own name, so none
    // shares a value with another.
    public static String AD_MARKET_EXCHANGE_TYPE3 = "AD_MARKET_EXCHANGE_TYPE3";
    /**
     * Names in this block run in character-code order. The TYPE series reads 3, 4, 5, 6, 8, 9 in
     * numeric order only because each number is a single digit; two-digit numbers break that, as
     * EVENT_COURSE_10 shows below.
     */
    public static String AD_MARKET_EXCHANGE_TYPE4 = "AD_MARKET_EXCHANGE_TYPE4";
    public static String AD_MARKET_EXCHANGE_TYPE5 = "AD_MARKET_EXCHANGE_TYPE5";
    public static String AD_MARKET_EXCHANGE_TYPE6 = "AD_MARKET_EXCHANGE_TYPE6";
    public static String AD_MARKET_EXCHANGE_TYPE8 = "AD_MARKET_EXCHANGE_TYPE8";
    public static String AD_MARKET_EXCHANGE_TYPE9 = "AD_MARKET_EXCHANGE_TYPE9";
    /**
     * Sorts after the AD_MARKET_ entries because 'S' follows 'M'.
     */
    public static String AD_SHEBEI_YUNYING = "AD_SHEBEI_YUNYING";
    /**
     * APP_ follows AD_ because 'P' comes after 'D' at the second character.
     */
    public static String APP_MARKET_INSTALL = "APP_MARKET_INSTALL";
    /**
     * EVENT_ names start here and take up most of the block; among them, the text after EVENT_
     * sets the order.
     */
    public static String EVENT_APP_START_TIMES = "EVENT_APP_START_TIMES";
    public static String EVENT_BANNER_REQUEST_TIMES = "EVENT_BANNER_REQUEST_TIMES";
    public static String EVENT_BANNER_SHOW_TIMES = "EVENT_BANNER_SHOW_TIMES";
    /**
     * The numbered course ids are ordered as text. After EVENT_COURSE_1 come 10 through 19, and
     * only then 2, because '1' followed by anything sorts before '2'.
     */
    public static String EVENT_COURSE_1 = "EVENT_COURSE_1";
    /**
     * EVENT_COURSE_10 directly follows EVENT_COURSE_1 because the shorter string is a prefix of
     * the longer, and a prefix sorts first.
     */
    public static String EVENT_COURSE_10 = "EVENT_COURSE_10";
    public static String EVENT_COURSE_11 = "EVENT_COURSE_11";
    public static String EVENT_COURSE_12 = "EVENT_COURSE_12";
    public static String EVENT_COURSE_13 = "EVENT_COURSE_13";
    public static String EVENT_COURSE_14 = "EVENT_COURSE_14";
    public static String EVENT_COURSE_15 = "EVENT_COURSE_15";
    public static String EVENT_COURSE_16 = "EVENT_COURSE_16";
    public static String EVENT_COURSE_17 = "EVENT_COURSE_17";
    public static String EVENT_COURSE_18 = "EVENT_COURSE_18";
    public static String EVENT_COURSE_19 = "EVENT_COURSE_19";
    /**
     * EVENT_COURSE_2 follows EVENT_COURSE_19 because, at the first differing character, '2' is
     * above '1', whatever comes after.
     */
    public static String EVENT_COURSE_2 = "EVENT_COURSE_2";
    /**
     * 20 through 29 follow 2 by the same rule that put 10 through 19 after 1.
     */
    public static String EVENT_COURSE_20 = "EVENT_COURSE_20";
    public static String EVENT_COURSE_21 = "EVENT_COURSE_21";
    public static String EVENT_COURSE_22 = "EVENT_COURSE_22";
    public static String EVENT_COURSE_23 = "EVENT_COURSE_23";
    public static String EVENT_COURSE_24 = "EVENT_COURSE_24";
    public static String EVENT_COURSE_25 = "EVENT_COURSE_25";
    public static String EVENT_COURSE_26 = "EVENT_COURSE_26";
    public static String EVENT_COURSE_27 = "EVENT_COURSE_27";
    public static String EVENT_COURSE_28 = "EVENT_COURSE_28";
    /**
     * EVENT_COURSE_29 is the highest number in this series; EVENT_COURSE_3 comes next.
     */
    public static String EVENT_COURSE_29 = "EVENT_COURSE_29";
    /**
     * No two-digit numbers start with 3 to 9, so these single digits run in plain order up to
     * EVENT_COURSE_9.
     */
    public static String EVENT_COURSE_3 = "EVENT_COURSE_3";
    public static String EVENT_COURSE_4 = "EVENT_COURSE_4";
    public static String EVENT_COURSE_5 = "EVENT_COURSE_5";
    public static String EVENT_COURSE_6 = "EVENT_COURSE_6";
    public static String EVENT_COURSE_7 = "EVENT_COURSE_7";
    public static String EVENT_COURSE_8 = "EVENT_COURSE_8";
    /**
     * '9' (57) sorts below 'A' (65), so the lettered course ids start after EVENT_COURSE_9.
     */
    public static String EVENT_COURSE_9 = "EVENT_COURSE_9";
    /**
     * Each TRAIN_START id has a page id with the same stem further down. Dropping EVENT_ and
     * _START from this name and adding PAGE_ gives PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN.
     */
    public static String EVENT_COURSE_ADVANCED_ABDOMINAL_TRAIN_START = "EVENT_COURSE_ADVANCED_ABDOMINAL_TRAIN_START";
    public static String EVENT_COURSE_ADVANCED_CHEST_TRAIN_START = "EVENT_COURSE_ADVANCED_CHEST_TRAIN_START";
    public static String EVENT_COURSE_ADVANCED_LEGS_TRAIN_START = "EVENT_COURSE_ADVANCED_LEGS_TRAIN_START";
    /**
     * HIP_SHAPING has no level word, so it sorts between ADVANCED and INTERMEDIATE, with 'H'
     * falling between 'A' and 'I'.
     */
    public static String EVENT_COURSE_HIP_SHAPING_TRAIN_START = "EVENT_COURSE_HIP_SHAPING_TRAIN_START";
    public static String EVENT_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN_START = "EVENT_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN_START";
    public static String EVENT_COURSE_INTERMEDIATE_BACK_TRAIN_START = "EVENT_COURSE_INTERMEDIATE_BACK_TRAIN_START";
    public static String EVENT_COURSE_INTERMEDIATE_CHEST_TRAIN_START = "EVENT_COURSE_INTERMEDIATE_CHEST_TRAIN_START";
    public static String EVENT_COURSE_INTERMEDIATE_LEGS_TRAIN_START = "EVENT_COURSE_INTERMEDIATE_LEGS_TRAIN_START";
    /**
     * EVENT_COURSE_NUMBER sits between the INTERMEDIATE and PRIMARY start events only because of
     * its spelling: 'N' falls between 'I' and 'P'.
     */
    public static String EVENT_COURSE_NUMBER = "EVENT_COURSE_NUMBER";
    public static String EVENT_COURSE_PRIMARY_ABDOMINAL_TRAIN_START = "EVENT_COURSE_PRIMARY_ABDOMINAL_TRAIN_START";
    public static String EVENT_COURSE_PRIMARY_BACK_TRAIN_START = "EVENT_COURSE_PRIMARY_BACK_TRAIN_START";
    public static String EVENT_COURSE_PRIMARY_CHEST_TRAIN_START = "EVENT_COURSE_PRIMARY_CHEST_TRAIN_START";
    public static String EVENT_COURSE_PRIMARY_LEGS_TRAIN_START = "EVENT_COURSE_PRIMARY_LEGS_TRAIN_START";
    /**
     * TRAINING_ sorts before TRAIN_END_ because, at the first character where they differ, 'I'
     * (73) is below '_' (95).
     */
    public static String EVENT_COURSE_TRAINING_CARD_SHARE = "EVENT_COURSE_TRAINING_CARD_SHARE";
    public static String EVENT_COURSE_TRAINING_VIDEO_SHARE = "EVENT_COURSE_TRAINING_VIDEO_SHARE";
    /**
     * The TRAIN_END_ pair follows both TRAINING_ share ids by the rule noted above.
     */
    public static String EVENT_COURSE_TRAIN_END_CARD_SHARE = "EVENT_COURSE_TRAIN_END_CARD_SHARE";
    public static String EVENT_COURSE_TRAIN_END_VIDEO_SHARE = "EVENT_COURSE_TRAIN_END_VIDEO_SHARE";
    /**
     * EVENT_COURSE_VIP closes the course ids.
     */
    public static String EVENT_COURSE_VIP = "EVENT_COURSE_VIP";
    public static String EVENT_DEVICE_ENTRY_QIBLA = "EVENT_DEVICE_ENTRY_QIBLA";
    /**
     * This name-valued id differs from EVENT_DIAL_SUCCESS, whose value is SHEBEI-SBBP1019; the
     * strings are not equal, so they are separate ids.
     */
    public static String EVENT_DIAL_PAY_SUCCESS = "EVENT_DIAL_PAY_SUCCESS";
    /**
     * The FRIEND ids group by the word after FRIEND_: GUIDE, INNER, RECORD, VIP.
     */
    public static String EVENT_FRIEND_GUIDE_EXPERIENCE_NOW = "EVENT_FRIEND_GUIDE_EXPERIENCE_NOW";
    public static String EVENT_FRIEND_GUIDE_LATER = "EVENT_FRIEND_GUIDE_LATER";
    public static String EVENT_FRIEND_INNER_CHAT = "EVENT_FRIEND_INNER_CHAT";
    public static String EVENT_FRIEND_INNER_LOCATION = "EVENT_FRIEND_INNER_LOCATION";
    public static String EVENT_FRIEND_INNER_MEMORANDUM = "EVENT_FRIEND_INNER_MEMORANDUM";
    /**
     * INNER_POP_ ids sort after the other INNER_ ids because 'P' follows 'C', 'L' and 'M'.
     */
    public static String EVENT_FRIEND_INNER_POP_CREATE = "EVENT_FRIEND_INNER_POP_CREATE";
    public static String EVENT_FRIEND_INNER_POP_INVITE = "EVENT_FRIEND_INNER_POP_INVITE";
    public static String EVENT_FRIEND_INNER_POP_MUTE = "EVENT_FRIEND_INNER_POP_MUTE";
    public static String EVENT_FRIEND_INNER_POP_NOTIFY = "EVENT_FRIEND_INNER_POP_NOTIFY";
    public static String EVENT_FRIEND_INNER_POP_SHARE = "EVENT_FRIEND_INNER_POP_SHARE";
    public static String EVENT_FRIEND_RECORD_BUTTON = "EVENT_FRIEND_RECORD_BUTTON";
    public static String EVENT_FRIEND_VIP_DIALOG_BUY_VIP = "EVENT_FRIEND_VIP_DIALOG_BUY_VIP";
    public static String EVENT_GUIDE_CHAT_DEVICE = "EVENT_GUIDE_CHAT_DEVICE";
    public static String EVENT_GUIDE_CHAT_GPT_GO = "EVENT_GUIDE_CHAT_GPT_GO";
    public static String EVENT_GUIDE_CHAT_GPT_I_KNOW = "EVENT_GUIDE_CHAT_GPT_I_KNOW";
    /**
     * EVENT_HOME_ALL_COURSE and the HOME ids after it are name-valued, unlike EVENT_HOME_BLOOD
     * earlier, whose value is XUEYA-XYSJ1000; both value styles share the EVENT_HOME_ naming.
     */
    public static String EVENT_HOME_ALL_COURSE = "EVENT_HOME_ALL_COURSE";
    public static String EVENT_HOME_BREATHE_TRAIN_COURSE = "EVENT_HOME_BREATHE_TRAIN_COURSE";
    public static String EVENT_HOME_BREATHE_TRAIN_TOTAL_PLAYBACK = "EVENT_HOME_BREATHE_TRAIN_TOTAL_PLAYBACK";
    public static String EVENT_HOME_CHAT_GPT_ADD = "EVENT_HOME_CHAT_GPT_ADD";
    public static String EVENT_HOME_CHAT_GPT_BIND = "EVENT_HOME_CHAT_GPT_BIND";
    public static String EVENT_HOME_CHAT_GPT_ENTRY = "EVENT_HOME_CHAT_GPT_ENTRY";
    public static String EVENT_HOME_CHAT_GPT_NOTE = "EVENT_HOME_CHAT_GPT_NOTE";
    public static String EVENT_HOME_CHAT_GPT_OPEN = "EVENT_HOME_CHAT_GPT_OPEN";
    public static String EVENT_HOME_CHAT_GPT_SEND = "EVENT_HOME_CHAT_GPT_SEND";
    public static String EVENT_HOME_CHAT_GPT_SHARE = "EVENT_HOME_CHAT_GPT_SHARE";
    /**
     * The bare id comes first because it is a prefix of the others. The numbered items follow, and
     * TOTAL_PLAYBACK and VIP come last, since '1' to '4' sort below 'T' and 'V'.
     */
    public static String EVENT_HOME_SOOTHING_MUSIC = "EVENT_HOME_SOOTHING_MUSIC";
    public static String EVENT_HOME_SOOTHING_MUSIC_1 = "EVENT_HOME_SOOTHING_MUSIC_1";
    public static String EVENT_HOME_SOOTHING_MUSIC_2 = "EVENT_HOME_SOOTHING_MUSIC_2";
    public static String EVENT_HOME_SOOTHING_MUSIC_3 = "EVENT_HOME_SOOTHING_MUSIC_3";
    public static String EVENT_HOME_SOOTHING_MUSIC_4 = "EVENT_HOME_SOOTHING_MUSIC_4";
    public static String EVENT_HOME_SOOTHING_MUSIC_TOTAL_PLAYBACK = "EVENT_HOME_SOOTHING_MUSIC_TOTAL_PLAYBACK";
    public static String EVENT_HOME_SOOTHING_MUSIC_VIP = "EVENT_HOME_SOOTHING_MUSIC_VIP";
    /**
     * The white-noise ids repeat the soothing-music layout, with six numbered items instead of
     * four.
     */
    public static String EVENT_HOME_WHITE_NOISE = "EVENT_HOME_WHITE_NOISE";
    public static String EVENT_HOME_WHITE_NOISE_1 = "EVENT_HOME_WHITE_NOISE_1";
    public static String EVENT_HOME_WHITE_NOISE_2 = "EVENT_HOME_WHITE_NOISE_2";
    public static String EVENT_HOME_WHITE_NOISE_3 = "EVENT_HOME_WHITE_NOISE_3";
    public static String EVENT_HOME_WHITE_NOISE_4 = "EVENT_HOME_WHITE_NOISE_4";
    public static String EVENT_HOME_WHITE_NOISE_5 = "EVENT_HOME_WHITE_NOISE_5";
    public static String EVENT_HOME_WHITE_NOISE_6 = "EVENT_HOME_WHITE_NOISE_6";
    public static String EVENT_HOME_WHITE_NOISE_TOTAL_PLAYBACK = "EVENT_HOME_WHITE_NOISE_TOTAL_PLAYBACK";
    public static String EVENT_HOME_WHITE_NOISE_VIP = "EVENT_HOME_WHITE_NOISE_VIP";
    public static String EVENT_MINE_AI_VIP = "EVENT_MINE_AI_VIP";
    /**
     * The NAVI ids put BIKE before BTN before ELECTRIC, since 'I' is below 'T' at the second
     * letter of BIKE and BTN.
     */
    public static String EVENT_NAVI_BIKE_START = "EVENT_NAVI_BIKE_START";
    public static String EVENT_NAVI_BIKE_TAB = "EVENT_NAVI_BIKE_TAB";
    public static String EVENT_NAVI_BTN = "EVENT_NAVI_BTN";
    public static String EVENT_NAVI_ELECTRIC_RIDE_START = "EVENT_NAVI_ELECTRIC_RIDE_START";
    public static String EVENT_NAVI_ELECTRIC_RIDE_TAB = "EVENT_NAVI_ELECTRIC_RIDE_TAB";
    /**
     * EVENT_NAVI_END follows the ELECTRIC_ ids because 'N' comes after 'L' at the second letter.
     */
    public static String EVENT_NAVI_END = "EVENT_NAVI_END";
    public static String EVENT_NAVI_WALK_START = "EVENT_NAVI_WALK_START";
    public static String EVENT_NAVI_WALK_TAB = "EVENT_NAVI_WALK_TAB";
    /**
     * The three one-key login events mirror EVENT_LOGIN_LOGIN, EVENT_LOGIN_QQ and
     * EVENT_LOGIN_WECHAT by name, but their values are their own names, not ZHUCE codes.
     */
    public static String EVENT_ONE_KEY_LOGIN_LOGIN = "EVENT_ONE_KEY_LOGIN_LOGIN";
    public static String EVENT_ONE_KEY_LOGIN_QQ = "EVENT_ONE_KEY_LOGIN_QQ";
    public static String EVENT_ONE_KEY_LOGIN_WECHAT = "EVENT_ONE_KEY_LOGIN_WECHAT";
    public static String EVENT_OVERSEAS_AD_OPT = "EVENT_OVERSEAS_AD_OPT";
    /**
     * EVENT_PLAN_1 to EVENT_PLAN_5 sort in numeric order only because each number is one digit; an
     * EVENT_PLAN_10 would land between 1 and 2.
     */
    public static String EVENT_PLAN_1 = "EVENT_PLAN_1";
    public static String EVENT_PLAN_2 = "EVENT_PLAN_2";
    public static String EVENT_PLAN_3 = "EVENT_PLAN_3";
    public static String EVENT_PLAN_4 = "EVENT_PLAN_4";
    public static String EVENT_PLAN_5 = "EVENT_PLAN_5";
    /**
     * The PLAN_DETAIL_ ids come after the digits because 'D' (68) sorts above '5' (53).
     */
    public static String EVENT_PLAN_DETAIL_SHARE = "EVENT_PLAN_DETAIL_SHARE";
    public static String EVENT_PLAN_DETAIL_STOP = "EVENT_PLAN_DETAIL_STOP";
    /**
     * PLAQUE sorts after PLAN because 'Q' follows 'N' at the fourth letter.
     */
    public static String EVENT_PLAQUE_AD_REQUEST_TIMES = "EVENT_PLAQUE_AD_REQUEST_TIMES";
    /**
     * The word after QIBLA_ sets the order: ADJUST, KORAN, LOOK, METHOD, NAVIGATION, REMAIN,
     * SCENE, SCHOOL.
     */
    public static String EVENT_QIBLA_ADJUST_TIME = "EVENT_QIBLA_ADJUST_TIME";
    public static String EVENT_QIBLA_KORAN_CLICK = "EVENT_QIBLA_KORAN_CLICK";
    public static String EVENT_QIBLA_KORAN_FATH = "EVENT_QIBLA_KORAN_FATH";
    public static String EVENT_QIBLA_KORAN_KAHF = "EVENT_QIBLA_KORAN_KAHF";
    public static String EVENT_QIBLA_KORAN_MULK = "EVENT_QIBLA_KORAN_MULK";
    public static String EVENT_QIBLA_KORAN_NABA = "EVENT_QIBLA_KORAN_NABA";
    public static String EVENT_QIBLA_KORAN_READ_REMAIN = "EVENT_QIBLA_KORAN_READ_REMAIN";
    public static String EVENT_QIBLA_KORAN_SHARE = "EVENT_QIBLA_KORAN_SHARE";
    public static String EVENT_QIBLA_KORAN_YASSEN = "EVENT_QIBLA_KORAN_YASSEN";
    public static String EVENT_QIBLA_LOOK_HISTORY = "EVENT_QIBLA_LOOK_HISTORY";
    /**
     * METHOD_1 to METHOD_7 are single digits, so they run in numeric order.
     */
    public static String EVENT_QIBLA_METHOD_1 = "EVENT_QIBLA_METHOD_1";
    public static String EVENT_QIBLA_METHOD_2 = "EVENT_QIBLA_METHOD_2";
    public static String EVENT_QIBLA_METHOD_3 = "EVENT_QIBLA_METHOD_3";
    public static String EVENT_QIBLA_METHOD_4 = "EVENT_QIBLA_METHOD_4";
    public static String EVENT_QIBLA_METHOD_5 = "EVENT_QIBLA_METHOD_5";
    public static String EVENT_QIBLA_METHOD_6 = "EVENT_QIBLA_METHOD_6";
    public static String EVENT_QIBLA_METHOD_7 = "EVENT_QIBLA_METHOD_7";
    public static String EVENT_QIBLA_NAVIGATION_DATA = "EVENT_QIBLA_NAVIGATION_DATA";
    public static String EVENT_QIBLA_NAVIGATION_KORAN = "EVENT_QIBLA_NAVIGATION_KORAN";
    public static String EVENT_QIBLA_NAVIGATION_PRAY = "EVENT_QIBLA_NAVIGATION_PRAY";
    public static String EVENT_QIBLA_NAVIGATION_SCENE = "EVENT_QIBLA_NAVIGATION_SCENE";
    public static String EVENT_QIBLA_NAVIGATION_SETTING = "EVENT_QIBLA_NAVIGATION_SETTING";
    /**
     * REMAIN_1 to REMAIN_5 are single digits as well and keep numeric order.
     */
    public static String EVENT_QIBLA_REMAIN_1 = "EVENT_QIBLA_REMAIN_1";
    public static String EVENT_QIBLA_REMAIN_2 = "EVENT_QIBLA_REMAIN_2";
    public static String EVENT_QIBLA_REMAIN_3 = "EVENT_QIBLA_REMAIN_3";
    public static String EVENT_QIBLA_REMAIN_4 = "EVENT_QIBLA_REMAIN_4";
    public static String EVENT_QIBLA_REMAIN_5 = "EVENT_QIBLA_REMAIN_5";
    /**
     * The SCENE ids show the two-digit effect again. SCENE_1 is followed by 10, 11 and 12 before
     * SCENE_2, and the lettered QD and WD come after SCENE_9.
     */
    public static String EVENT_QIBLA_SCENE_1 = "EVENT_QIBLA_SCENE_1";
    /**
     * SCENE_10 follows SCENE_1 because SCENE_1 is its prefix.
     */
    public static String EVENT_QIBLA_SCENE_10 = "EVENT_QIBLA_SCENE_10";
    public static String EVENT_QIBLA_SCENE_11 = "EVENT_QIBLA_SCENE_11";
    public static String EVENT_QIBLA_SCENE_12 = "EVENT_QIBLA_SCENE_12";
    /**
     * SCENE_2 comes after SCENE_12 because '2' is above '1' at the first differing character.
     */
    public static String EVENT_QIBLA_SCENE_2 = "EVENT_QIBLA_SCENE_2";
    public static String EVENT_QIBLA_SCENE_3 = "EVENT_QIBLA_SCENE_3";
    public static String EVENT_QIBLA_SCENE_4 = "EVENT_QIBLA_SCENE_4";
    public static String EVENT_QIBLA_SCENE_5 = "EVENT_QIBLA_SCENE_5";
    public static String EVENT_QIBLA_SCENE_6 = "EVENT_QIBLA_SCENE_6";
    public static String EVENT_QIBLA_SCENE_7 = "EVENT_QIBLA_SCENE_7";
    public static String EVENT_QIBLA_SCENE_8 = "EVENT_QIBLA_SCENE_8";
    public static String EVENT_QIBLA_SCENE_9 = "EVENT_QIBLA_SCENE_9";
    /**
     * 'Q' sorts above '9', so QD and WD close the scene ids.
     */
    public static String EVENT_QIBLA_SCENE_QD = "EVENT_QIBLA_SCENE_QD";
    public static String EVENT_QIBLA_SCENE_WD = "EVENT_QIBLA_SCENE_WD";
    /**
     * SCHOOL follows SCENE because 'H' comes after 'C'.
     */
    public static String EVENT_QIBLA_SCHOOL_1 = "EVENT_QIBLA_SCHOOL_1";
    public static String EVENT_QIBLA_SCHOOL_2 = "EVENT_QIBLA_SCHOOL_2";
    /**
     * These EVENT_SPORT_ names are name-valued, unlike EVENT_SPORT_RUN, whose value is
     * PAOBU-PB1000; both value styles live under one name prefix.
     */
    public static String EVENT_SPORT_ALL_COURSE = "EVENT_SPORT_ALL_COURSE";
    /**
     * The cycle tails follow the bare id in alphabetical order: MUSIC, START, TOP_BANNER,
     * TRAJECTORY.
     */
    public static String EVENT_SPORT_CYCLE = "EVENT_SPORT_CYCLE";
    public static String EVENT_SPORT_CYCLE_MUSIC = "EVENT_SPORT_CYCLE_MUSIC";
    public static String EVENT_SPORT_CYCLE_START = "EVENT_SPORT_CYCLE_START";
    public static String EVENT_SPORT_CYCLE_TOP_BANNER = "EVENT_SPORT_CYCLE_TOP_BANNER";
    public static String EVENT_SPORT_CYCLE_TRAJECTORY = "EVENT_SPORT_CYCLE_TRAJECTORY";
    public static String EVENT_SPORT_FORMULATE_PLAN = "EVENT_SPORT_FORMULATE_PLAN";
    /**
     * The indoor-run ids use the cycle tails MUSIC, START and TOP_BANNER.
     */
    public static String EVENT_SPORT_INDOOR_RUN = "EVENT_SPORT_INDOOR_RUN";
    public static String EVENT_SPORT_INDOOR_RUN_MUSIC = "EVENT_SPORT_INDOOR_RUN_MUSIC";
    public static String EVENT_SPORT_INDOOR_RUN_START = "EVENT_SPORT_INDOOR_RUN_START";
    public static String EVENT_SPORT_INDOOR_RUN_TOP_BANNER = "EVENT_SPORT_INDOOR_RUN_TOP_BANNER";
    /**
     * Outdoor run carries the same four tails as cycle.
     */
    public static String EVENT_SPORT_OUTDOOR_RUN = "EVENT_SPORT_OUTDOOR_RUN";
    public static String EVENT_SPORT_OUTDOOR_RUN_MUSIC = "EVENT_SPORT_OUTDOOR_RUN_MUSIC";
    public static String EVENT_SPORT_OUTDOOR_RUN_START = "EVENT_SPORT_OUTDOOR_RUN_START";
    public static String EVENT_SPORT_OUTDOOR_RUN_TOP_BANNER = "EVENT_SPORT_OUTDOOR_RUN_TOP_BANNER";
    public static String EVENT_SPORT_OUTDOOR_RUN_TRAJECTORY = "EVENT_SPORT_OUTDOOR_RUN_TRAJECTORY";
    /**
     * The walk ids start at _MUSIC because the bare EVENT_SPORT_WALK is declared earlier with the
     * value BUXING-BX1000. These tails are name-valued even though the field named by their stem
     * is not.
     */
    public static String EVENT_SPORT_WALK_MUSIC = "EVENT_SPORT_WALK_MUSIC";
    public static String EVENT_SPORT_WALK_START = "EVENT_SPORT_WALK_START";
    public static String EVENT_SPORT_WALK_TOP_BANNER = "EVENT_SPORT_WALK_TOP_BANNER";
    public static String EVENT_SPORT_WALK_TRAJECTORY = "EVENT_SPORT_WALK_TRAJECTORY";
    /**
     * STEPS sorts after SPORT because 'T' is above 'P' at the second letter.
     */
    public static String EVENT_STEPS_RANK_ENTRY_CLICK = "EVENT_STEPS_RANK_ENTRY_CLICK";
    /**
     * DAILY_SPORT_CLICK comes before the GUIDE_ENTRY_ ids, and within the guide pair CLICK comes
     * before SHOW.
     */
    public static String EVENT_WIDGET_DAILY_SPORT_CLICK = "EVENT_WIDGET_DAILY_SPORT_CLICK";
    public static String EVENT_WIDGET_GUIDE_ENTRY_CLICK = "EVENT_WIDGET_GUIDE_ENTRY_CLICK";
    public static String EVENT_WIDGET_GUIDE_ENTRY_SHOW = "EVENT_WIDGET_GUIDE_ENTRY_SHOW";
    /**
     * Zero padding, as in MSG_CENTER_01, is part of the id text, so 01 and 1 would be different
     * ids.
     */
    public static String MSG_CENTER_01 = "MSG_CENTER_01";
    public static String MSG_CENTER_02 = "MSG_CENTER_02";
    /**
     * The digit follows the word with no underscore, in both the name and the value.
     */
    public static String MUSIC_INSTALL1 = "MUSIC_INSTALL1";
    public static String MUSIC_INSTALL2 = "MUSIC_INSTALL2";
    /**
     * MUSIC_LIBRARY1 to 3 sort before MUSIC_LIBRARY_T3 because the digits (49 to 51) are below '_'
     * (95).
     */
    public static String MUSIC_LIBRARY1 = "MUSIC_LIBRARY1";
    public static String MUSIC_LIBRARY2 = "MUSIC_LIBRARY2";
    public static String MUSIC_LIBRARY3 = "MUSIC_LIBRARY3";
    /**
     * T3 and T4 come before TYPE1 because '3' and '4' sort below 'Y'.
     */
    public static String MUSIC_LIBRARY_T3 = "MUSIC_LIBRARY_T3";
    public static String MUSIC_LIBRARY_T4 = "MUSIC_LIBRARY_T4";
    /**
     * TYPE1 is followed by TYPE10, 11 and 12 before TYPE2, the same text ordering as the
     * EVENT_COURSE_ numbers.
     */
    public static String MUSIC_LIBRARY_TYPE1 = "MUSIC_LIBRARY_TYPE1";
    /**
     * TYPE10 follows TYPE1, which is its prefix.
     */
    public static String MUSIC_LIBRARY_TYPE10 = "MUSIC_LIBRARY_TYPE10";
    public static String MUSIC_LIBRARY_TYPE11 = "MUSIC_LIBRARY_TYPE11";
    public static String MUSIC_LIBRARY_TYPE12 = "MUSIC_LIBRARY_TYPE12";
    /**
     * TYPE2 comes after TYPE12 because '2' is above '1'.
     */
    public static String MUSIC_LIBRARY_TYPE2 = "MUSIC_LIBRARY_TYPE2";
    public static String MUSIC_LIBRARY_TYPE3 = "MUSIC_LIBRARY_TYPE3";
    public static String MUSIC_LIBRARY_TYPE4 = "MUSIC_LIBRARY_TYPE4";
    public static String MUSIC_LIBRARY_TYPE5 = "MUSIC_LIBRARY_TYPE5";
    public static String MUSIC_LIBRARY_TYPE6 = "MUSIC_LIBRARY_TYPE6";
    public static String MUSIC_LIBRARY_TYPE7 = "MUSIC_LIBRARY_TYPE7";
    public static String MUSIC_LIBRARY_TYPE8 = "MUSIC_LIBRARY_TYPE8";
    /**
     * TYPE9 ends the MUSIC_LIBRARY ids.
     */
    public static String MUSIC_LIBRARY_TYPE9 = "MUSIC_LIBRARY_TYPE9";
    /**
     * The OPERATE_RUN_ ids are padded to two digits, 01 to 03.
     */
    public static String OPERATE_RUN_01 = "OPERATE_RUN_01";
    public static String OPERATE_RUN_02 = "OPERATE_RUN_02";
    public static String OPERATE_RUN_03 = "OPERATE_RUN_03";
    /**
     * Each PAGE_COURSE_..._TRAIN id here has an EVENT_COURSE_..._TRAIN_START partner earlier; the
     * twelve pages and twelve start events match one to one by stem.
     */
    public static String PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN = "PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN";
    public static String PAGE_COURSE_ADVANCED_CHEST_TRAIN = "PAGE_COURSE_ADVANCED_CHEST_TRAIN";
    public static String PAGE_COURSE_ADVANCED_LEGS_TRAIN = "PAGE_COURSE_ADVANCED_LEGS_TRAIN";
    /**
     * HIP_SHAPING again sorts between ADVANCED and INTERMEDIATE.
     */
    public static String PAGE_COURSE_HIP_SHAPING_TRAIN = "PAGE_COURSE_HIP_SHAPING_TRAIN";
    public static String PAGE_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN = "PAGE_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN";
    public static String PAGE_COURSE_INTERMEDIATE_BACK_TRAIN = "PAGE_COURSE_INTERMEDIATE_BACK_TRAIN";
    public static String PAGE_COURSE_INTERMEDIATE_CHEST_TRAIN = "PAGE_COURSE_INTERMEDIATE_CHEST_TRAIN";
    public static String PAGE_COURSE_INTERMEDIATE_LEGS_TRAIN = "PAGE_COURSE_INTERMEDIATE_LEGS_TRAIN";
    /**
     * The PRIMARY ids close the course pages.
     */
    public static String PAGE_COURSE_PRIMARY_ABDOMINAL_TRAIN = "PAGE_COURSE_PRIMARY_ABDOMINAL_TRAIN";
    public static String PAGE_COURSE_PRIMARY_BACK_TRAIN = "PAGE_COURSE_PRIMARY_BACK_TRAIN";
    public static String PAGE_COURSE_PRIMARY_CHEST_TRAIN = "PAGE_COURSE_PRIMARY_CHEST_TRAIN";
    public static String PAGE_COURSE_PRIMARY_LEGS_TRAIN = "PAGE_COURSE_PRIMARY_LEGS_TRAIN";
    public static String PAGE_FRIEND_HOME_LOCATION = "PAGE_FRIEND_HOME_LOCATION";
    /**
     * Pairs by stem with EVENT_FRIEND_INNER_MEMORANDUM.
     */
    public static String PAGE_FRIEND_INNER_MEMORANDUM = "PAGE_FRIEND_INNER_MEMORANDUM";
    /**
     * Matches EVENT_HOME_BREATHE_TRAIN_COURSE by stem; the SOOTHING_MUSIC and WHITE_NOISE pages
     * below match their EVENT_HOME_ ids the same way.
     */
    public static String PAGE_HOME_BREATHE_TRAIN_COURSE = "PAGE_HOME_BREATHE_TRAIN_COURSE";
    public static String PAGE_HOME_RECOMMEND_COURSE = "PAGE_HOME_RECOMMEND_COURSE";
    public static String PAGE_HOME_SOOTHING_MUSIC = "PAGE_HOME_SOOTHING_MUSIC";
    public static String PAGE_HOME_WHITE_NOISE = "PAGE_HOME_WHITE_NOISE";
    /**
     * Named as the page counterpart of the three EVENT_ONE_KEY_LOGIN_ ids.
     */
    public static String PAGE_ONE_KEY_LOGIN = "PAGE_ONE_KEY_LOGIN";
    /**
     * Shares the PLAN_DETAIL stem with EVENT_PLAN_DETAIL_SHARE and EVENT_PLAN_DETAIL_STOP.
     */
    public static String PAGE_PLAN_DETAIL = "PAGE_PLAN_DETAIL";
    public static String PAGE_SPORT_COURSE = "PAGE_SPORT_COURSE";
    /**
     * PAGE_SPORT_CYCLE, INDOOR_RUN, OUTDOOR_RUN and WALK share activity words with the name-valued
     * EVENT_SPORT_ ids above.
     */
    public static String PAGE_SPORT_CYCLE = "PAGE_SPORT_CYCLE";
    public static String PAGE_SPORT_INDOOR_RUN = "PAGE_SPORT_INDOOR_RUN";
    public static String PAGE_SPORT_OUTDOOR_RUN = "PAGE_SPORT_OUTDOOR_RUN";
    /**
     * Name-valued, and distinct from the earlier PAGE_SPORT_HISTORY_WALK, whose value is
     * BUXING-BX1002.
     */
    public static String PAGE_SPORT_WALK = "PAGE_SPORT_WALK";
    /**
     * ENTER_BANNER sorts before ENTE_RPOP because 'R' (82) is below '_' (95).
     */
    public static String PK_ENTER_BANNER = "PK_ENTER_BANNER";
    /**
     * The value repeats this identifier exactly, so the reported id is PK_ENTE_RPOP as spelled.
     */
    public static String PK_ENTE_RPOP = "PK_ENTE_RPOP";
    /**
     * EXPOSURE follows both ENTE ids because 'X' comes after 'N' at the fifth letter.
     */
    public static String PK_EXPOSURE_BANNER = "PK_EXPOSURE_BANNER";
    public static String PK_OPEN_POP = "PK_OPEN_POP";
    /**
     * The POINTS_HEAD_LINES_ ids are padded to two digits, 01 to 03.
     */
    public static String POINTS_HEAD_LINES_01 = "POINTS_HEAD_LINES_01";
    public static String POINTS_HEAD_LINES_02 = "POINTS_HEAD_LINES_02";
    public static String POINTS_HEAD_LINES_03 = "POINTS_HEAD_LINES_03";
    /**
     * POINTS_MALL_MOBILE_POINTS_EXCHANGE sorts before POINTS_MALL_PAGE because 'M' comes before
     * 'P'.
     */
    public static String POINTS_MALL_MOBILE_POINTS_EXCHANGE = "POINTS_MALL_MOBILE_POINTS_EXCHANGE";
    public static String POINTS_MALL_PAGE = "POINTS_MALL_PAGE";
    /**
     * The POINTS_MYSL_ ids follow the mall ids because 'Y' is above 'A'; their suffixes run 01 to
     * 05.
     */
    public static String POINTS_MYSL_01 = "POINTS_MYSL_01";
    public static String POINTS_MYSL_02 = "POINTS_MYSL_02";
    public static String POINTS_MYSL_03 = "POINTS_MYSL_03";
    public static String POINTS_MYSL_04 = "POINTS_MYSL_04";
    public static String POINTS_MYSL_05 = "POINTS_MYSL_05";
    public static String SOUND_SIMTER_DURATION = "SOUND_SIMTER_DURATION";
    public static String SOUND_SIMTER_TIMES = "SOUND_SIMTER_TIMES";
    /**
     * The REPORT and TARGET suffixes are padded to two digits, so the id text is TARGET_02, not
     * TARGET_2.
     */
    public static String USER_CENTER_REPORT_02 = "USER_CENTER_REPORT_02";
    public static String USER_CENTER_REPORT_03 = "USER_CENTER_REPORT_03";
    public static String USER_CENTER_TARGET_02 = "USER_CENTER_TARGET_02";
    public static String USER_CENTER_TARGET_03 = "USER_CENTER_TARGET_03";
    public static String USER_CENTER_TARGET_04 = "USER_CENTER_TARGET_04";
    public static String USER_CENTER_TARGET_05 = "USER_CENTER_TARGET_05";
    public static String USER_CENTER_TARGET_06 = "USER_CENTER_TARGET_06";
    /**
     * The last two ids share one stem and differ only in PAGE versus REQUEST, which sort with 'P'
     * before 'R'.
     */
    public static String WEARFIT_AI_PAGE = "WEARFIT_AI_PAGE";
    /**
     * The last field. A name added below it keeps the block's character-code order only if it
     * sorts after this one.
     */
    public static String WEARFIT_AI_REQUEST = "WEARFIT_AI_REQUEST";
}
