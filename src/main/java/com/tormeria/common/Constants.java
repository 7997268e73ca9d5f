/*
 * Holds shared string and int constants as static final fields: query keys, schemes and hosts for
 * share links, push payload keys, package names, notification labels, and nested groups for share
 * content types, SPKey keys, a SwitchesInfo id and BundleKey keys. Nearly every value is a
 * literal. Four fields instead call AppBuildConfigManager.INSTANCE while the class initializes, so
 * reading a field such as APP_ID_WX runs all four calls, while literal fields are inlined and do
 * not. No field is reassigned and no method is declared.
 */
package com.tormeria.common;

import com.tormeria.common.config.AppBuildConfigManager;

public class Constants {

    /**
     * Fixed once, at class initialization, from AppBuildConfigManager.INSTANCE; a value changed
     * there later is not seen here.
     */
    public static final String APP_ID_WX = AppBuildConfigManager.INSTANCE.getWxAppId();
    public static final String APP_SECRET_WX = AppBuildConfigManager.INSTANCE.getWxAppSecret();

    /**
     * Literal constants like this one are compile-time constants: javac copies the text into each
     * class that reads them, so changing a value only reaches classes that are recompiled.
     */
    public static final String SHARE_URL_PARAMS_USER_ID = "userId";
    public static final String SHARE_URL_PARAMS_VIDEO_TOKEN = "videoToken";
    public static final String SHARE_URL_PARAMS_SCENE_ID = "sceneId";
    public static final String SHARE_URL_PARAMS_JUMP_TYPE = "jumpType";
    public static final String SHARE_URL_PARAMS_JUMP_SOURCE_ID = "sourceId";
    /**
     * Same text as SHARE_URL_PARAMS_USER_ID; both refer to the one query key "userId".
     */
    public static final String SHARE_URL_PARAMS_JUMP_USER_ID = "userId";
    public static final String SHARE_URL_PARAMS_JUMP_MAC_ID = "macId";
    public static final String SHARE_URL_OVERSEAS_SCHEME = "wearfitpro";
    public static final String SHARE_URL_VIDEO_HOST = "video-share.example";
    /**
     * Also resolved at class initialization, passing true; what that flag selects is decided
     * inside AppBuildConfigManager.
     */
    public static final String APP_UM_APP_KEY = AppBuildConfigManager.INSTANCE.getUmengAppKey(true);
    public static final String LENOVO_LOGIN = "LENOVO_LOGIN";
    public static final String LENOVO_LOGOFF = "LENOVO_LOGOFF";
    public static final String LENOVO_USER_ID = "LENOVO_USER_ID";

    public static final String SHARE_URL_PARAMS_TRACE_ID = "traceId";

    /**
     * SHARE_URL_OVERSEAS_SCHEME's value is a prefix of this one, so a startsWith check against
     * that scheme also matches this one.
     */
    public static final String SHARE_URL_DOWNLOAD_SCHEME = "wearfitprocn";
    public static final String SHARE_URL_FRIEND_HOST = "friend-share.example";
    public static final String TYPE_SHARE_URL_PARAMS_JUMP_DOWNLOAD = "Download";
    //查询目的应用Constants
    public static final String PACKAGE_NAME_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_NAME_QUICK_REPLY = "com.google.android.projection.gearhead";
    //透传相关参数Key
    public static final String PUSH_PARAMS_EXTENDINFO = "extendInfo";
    public static final String PUSH_PARAMS_JUMP_INFO = "jumpInfo";
    /**
     * Same text as SHARE_URL_PARAMS_JUMP_TYPE, but a separate field, so editing one leaves the
     * other as "jumpType".
     */
    public static final String PUSH_PARAMS_JUMP_TYPE = "jumpType";



    /**
     * Read from AppBuildConfigManager.INSTANCE during class initialization, like APP_ID_WX.
     */
    public static final String QQ_LOGIN_APP_ID = AppBuildConfigManager.INSTANCE.getQqLoginAppId();



    public static final String MARKET_APPLICATION = "market_application";

    public static final String APP_NOTICE_SMS = "Messages";
    public static final String APP_NOTICE_CHAT_GPT = "ChatGpt";
    public static final String APP_NOTICE_CALL = "Call";
    public static final String APP_NOTICE_OTHER = "Other";

    /**
     * Plain int codes 1 to 5 rather than an enum, so the compiler accepts any int where one of
     * these is expected.
     */
    public static class ShareTypeKey {
        public static final int CONTENT_TYPE_TEXT = 1;//文字
        public static final int CONTENT_TYPE_BITMAP = 2;//图片
        public static final int CONTENT_TYPE_MP3 = 3;//MP3
        public static final int CONTENT_TYPE_MP4 = 4;//MP4
        public static final int CONTENT_TYPE_URL = 5;//Url
    }

    /**
     * DEVICE_SN's value "device_sn_" is a prefix of DEVICE_SN_PRE's "device_sn_pre_", so DEVICE_SN
     * + "pre_A1" and DEVICE_SN_PRE + "A1" both give "device_sn_pre_A1".
     */
    public static class SPKey {
        public static final String WSH_SWITCH = "wsh_switch";
        public static final String DEVICE_SN = "device_sn_";
        public static final String DEVICE_SN_PRE = "device_sn_pre_";
        public static final String DEVICE_FN = "device_fn_";
        public static final String TEMPERATURE_UNIT_KEY = "temperature_unit_key_";//体温单位的key
        public static final String PAGE_EVENT_CACHE = "PAGE_EVENT_CACHE";
        public static final String LOGIN_USER_FIRST = "LOGIN_USER_FIRST";
        public static final String LOCAL_RING_FILE = "local_ring_file";
        public static final String DEVICE_MTU = "device_mtu";//设备支持的mtu大小
        //touch后台进行过交互的数据表  (非IO控制指令)
        public static final String ANDROID_FIND_SWITCHES = "android_find_switches";
        public static final String ANNUAL_REPORTS_URL = "annual_reports_url";//年报地址

        public static final String CHAT_GPT_NOTIFY_SWITCH = "chat_gpt_notify_switch";
        public static final String CHAT_GPT_SWITCH = "chat_gpt_switch";
        public static final String DEVICE_COURSE_VERSION = "device_course_version";

        public static final String DEVICE_GPT_SN = "device_gpt_sn";
        public static final String ANNUAL_REPORT_SWITCH = "annual_report_switch";//年报开关
        public static final String BAIDU_NAVI_SEARCH_HISTORY = "BaiduNavi_search_history";
        public static final String JACKET_ONE_TRANS_SWITCH = "jacket_one_trans_switch";
        public static final String JACKET_ONE_TRANS_DISPLAY_SWITCH = "jacket_one_trans_display_switch";
        public static final String JACKET_ONE_TRANS_WINDOW_SWITCH = "jacket_one_trans_window_switch";
        public static final String JACKET_ONE_TRANS_MUTUAL_TRNAS_SWITCH = "jacket_one_trans_mutual_trans_switch";

        public static final String MET_DATA_GOAL = "met_data_goal";
        public static final String NUCLEIC_ACID_CODE = "NucleicAcidCode";
        public static final String RUN_COURSE_ACTION_LIST = "run_course_action_list";
        public static final String RUN_COURSE_BROADCAST_LIST = "run_course_broadcast_list";
        public static final String SELECT_ENERGY_UNIT = "select_energy_unit";
        public static final String SHORT_VIDEO_LIKE_NUM_KEY = "short_video_num_like_key";
        public static final String GAME_ENTRY_SWITCH = "game_entry_switch";

        public static final String ONE_TRANS_BROADCAST_SWITCH = "one_trans_broadcast_switch";
        //语音广播设置
        public static final String SOUND_ONE_TRANS_BROADCAST_SWITCH = "sound_one_trans_broadcast_switch";
        /**
         * Shares its name with SwitchesInfo.ANDROID_TRACKING_NUMBER, which is an int; the nested
         * class name decides which one a reference gets.
         */
        public static final String ANDROID_TRACKING_NUMBER = "android_tracking_number";
        public static final String BREATH_SHARE_COVER_URL = "breath_share_cover_url";
        public static final String CACHE_SPORT_DATA = "CACHE_SPORT_DATA"; //缓存运动
        public static final String NETWORK_SHARE_SWITCH = "network_share_switch";
        public static final String BAIDU_MAP_KEY = "baidu_map_key";

        /**
         * A String.format pattern rather than a finished key:
         * String.format(BREATH_BACKGROUND_SOUND, "rain") gives "background_sound_rain".
         */
        public static final String BREATH_BACKGROUND_SOUND = "background_sound_%s";
    }

    public static class SwitchesInfo {
        public static final int ANDROID_TRACKING_NUMBER = 10;
    }

    /**
     * Values are case-sensitive and mix camel case (timeStamp, nickName) with snake case
     * (from_other_setting, health_report), so use the constants rather than retyping the text; no
     * two values in this class repeat.
     */
    public static class BundleKey {
        public static final String TIMESTAMP = "timeStamp";
        public static final String CODE = "code";
        public static final String FROM_OTHER_SETTING = "from_other_setting";
        public static final String ACCOUNT = "account";
        public static final String PATH = "path";
        public static final String FROM = "from";
        public static final String GENDER = "gender";
        public static final String HEIGHT = "height";
        public static final String WEIGHT = "weight";
        public static final String BIRTHDAY = "birthday";
        public static final String URL = "url";
        public static final String NICKNAME = "nickName";
        public static final String ID = "id";
        public static final String GRADE = "grade";
        public static final String NUM = "num";
        public static final String HEALTH_REPORT = "health_report";
        public static final String TYPE = "type";
        public static final String TEXT = "text";
        public static final String MINUTE = "minute";
        public static final String KCAL = "kcal";
        public static final String PARAM_1 = "param_1";
        public static final String PARAM_2 = "param_2";
        public static final String PARAM_3 = "param_3";
        public static final String PARAM_4 = "param_4";
        public static final String PARAM_5 = "param_5";
        public static final String PARAM_6 = "param_6";
        public static final String TITLE = "title";
        public static final String BEAN = "bean";
        public static final String RESULT = "result";
    }

}
