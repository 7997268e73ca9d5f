/*
 * Holds the server roots and the endpoint paths the app calls. Each path begins with a slash,
 * which matches HttpModelManager: it concatenates its path argument directly after
 * Constants.getServiceUrl() with no separator, so a path without the leading slash would join the
 * last segment of the base.
 */
package com.tormeria.howear.remote

/**
 * 接口地址
 */
object UrlConstants {
    /**
     * Unlike the constants around it, this value is a plain identifier string, not a URL.
     */
    const val SERVICE_URL = "service_url_https_new"
    /**
     * The debug and release roots differ only in their last path segment, and the overseas root
     * holds the same value as release.
     */
    const val DEBUG_URL = "https://api.example/apitest"
    const val RELEASE_URL = "https://api.example/api"
    const val OVERSEAS_BASE_URL = "https://api.example/api"
    const val ZH_BASE_URL = "https://api-cn.example/api"
    const val CQX_URL = "http://203.0.113.10:20013"

        /** 设置上传的健康接口 */
    const val POST_SAVE_HEALTH_STEP = "/healthStatistics/save/auth/setStepDayData"
    /**
     * Each save path follows /healthStatistics/save/auth/set<Metric>DayData, one per metric; a new
     * metric takes a path in this form.
     */
    const val POST_SAVE_HEALTH_HEART = "/healthStatistics/save/auth/setHeartbeatDayData"
    const val POST_SAVE_HEALTH_SLEEP = "/healthStatistics/save/auth/setSleepDayData"
    const val POST_SAVE_HEALTH_PRESSURE = "/healthStatistics/save/auth/setBlutdruckDayData"
    const val POST_SAVE_HEALTH_MET = "/healthStatistics/save/auth/setMetDayData"
    const val POST_SAVE_HEALTH_STRESS = "/healthStatistics/save/auth/setStressDayData"
    // 体温,血氧,,血糖，呼吸率等数据
    const val POST_SAVE_HEALTH_TEMPERATURE = "/healthStatistics/save/auth/setTemperatureDayData"

    const val POST_SAVE_HEALTH_OXYGEN = "/healthStatistics/save/auth/setOxygenDayData"

    const val POST_SAVE_HEALTH_GLUCOSE = "/healthStatistics/save/auth/setGlucoseDayData"

    const val POST_SAVE_HEALTH_IMMUNITY = "/healthStatistics/save/auth/setImmunityDayData"

    const val POST_SAVE_HEALTH_BREATHE = "/healthStatistics/save/auth/setBreatheDayData"

    /** 获取上传的健康接口 */
    const val GET_UPLOAD_HEALTH_STEP = "/healthStatistics/show/auth/getStepList"
    /**
     * Each list getter pairs with the save path of the same metric, with save/auth/set...DayData
     * changed to show/auth/get...List.
     */
    const val GET_UPLOAD_HEALTH_HEART = "/healthStatistics/show/auth/getHeartbeatList"
    const val GET_UPLOAD_HEALTH_SLEEP = "/healthStatistics/show/auth/getSleepList"
    const val GET_UPLOAD_HEALTH_PRESSURE = "/healthStatistics/show/auth/getBlutdruckList"
    const val GET_UPLOAD_HEALTH_MET = "/healthStatistics/show/auth/getMetList"
    const val GET_UPLOAD_HEALTH_STRESS = "/healthStatistics/show/auth/getStressList"
    const val GET_UPLOAD_HEALTH_TEMPERATURE = "/healthStatistics/show/auth/getTemperatureList"
    const val GET_UPLOAD_HEALTH_OXYGEN = "/healthStatistics/show/auth/getOxygenList"
    const val GET_UPLOAD_HEALTH_GLUCOSE = "/healthStatistics/show/auth/getGlucoseList"
    const val GET_UPLOAD_HEALTH_IMMUNITY = "/healthStatistics/show/auth/getImmunityList"
    const val GET_UPLOAD_HEALTH_BREATHE = "/healthStatistics/show/auth/getBreatheList"
    // 获取健康报告
    const val GET_UPLOAD_HEALTH_REPORT = "/healthStatistics/show/auth/getHealthReport"

    /**
     * This path is also under show/auth, but it does not follow the per-metric get...List form.
     */
    const val GET_UPLOAD_HEALTH_STEP_ALL = "/healthStatistics/show/auth/getStepCountDesc"

    // 获取用户最近的信息
    const val GET_UPLOAD_HEALTH_USERRECENTLY = "/healthStatistics/show/auth/getUserRecentlyInfo"

    /**
     * The location and friend paths sit under /yam, the same prefix held in FRIEND_BASE.
     */
    const val GET_LOCATION_TIME = "/yam/location/userLocationDate"

    /**
     * Despite its LOCATION name, this path is under relativesFriends, not under /yam/location like
     * its neighbours.
     */
    const val GET_LOCATION_GPS = "/yam/relativesFriends/home"

    const val POST_LOCATION_GPS = "/yam/location/save"

    // 获取登录用户好友列表
    const val GET_FRIEND_USER_INFO = "/yam/relativesFriends/userInfo"

    // 查看好友成员健康信息
    const val GET_FRIEND_HEALTH_ALL_INFO = "/yam/relativesFriends/healthy"

    // 查看好友被邀请，邀请列表
    const val GET_FRIEND_USER_MEMBER_MANAGE = "/yam/relativesFriends/memberManage"

    // 处理被邀请的数量
    const val GET_FRIEND_HANDLENUMBER = "/yam/relativesFriends/handleNumber"

    // 邀请好友（或邀请家庭成员）编辑用户好友
    const val GET_FRIEND_USER_EDIT = "/yam/relativesFriends/edit"

    // 邀请好友验证号码
    const val GET_FRIEND_USER_VERIFY = "/yam/relativesFriends/verify"

    // 创建与用户的好友关系
    const val GET_FRIEND_USER_ADD = "/yam/relativesFriends/add"

    // 拒绝亲友邀请、解除亲友关系
    const val GET_FRIEND_USER_DELETE = "/yam/relativesFriends/delete"

    // 使用手机联系人查询哪些联系人是注册用户
    const val POST_QUERY_CONTACTS_PHONE_REGISTERED = "/yam/familyHealth/addFriendsByContacts"

    /**
     * This prefix is shared by the location, relativesFriends and familyHealth paths above; those
     * paths spell it out in full instead of building on this constant.
     */
    const val FRIEND_BASE = "/yam"


    /**
     * 设置的健康接口 end
     */
    const val HEALTH_WARNING_SEND_URL = "/guard/warn/notice/send";// get 发送预警信心
    /**
     * The warning paths live under /guard, outside the healthStatistics and /yam prefixes used
     * above.
     */
    const val HEALTH_WARNING_GET_URL = "/guard/warn/notice/get";// get 获取预警消息
    const val HEALTH_WARNING_QUERYING_RULES_URL = "/guard/warn/rule/info";// get 查询预警规则
}
