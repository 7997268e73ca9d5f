/*
 * Defines int ids for device features and mini programs, and builds the default feature list as
 * JSON. The ids are plain int constants rather than an enum, grouped only loosely by the section
 * comments, and their declaration order does not follow their numeric order. createInitSupport,
 * the only method, places eleven of these ids in a list in a fixed order and serializes it with
 * Gson, so callers get a JSON array string rather than a List.
 */
package com.tormeria.common;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members: no instance is needed and none holds state.
 */
public class DeviceFeatures {
    /**
     * Each literal int here is a compile-time constant copied into the classes that read it, so
     * renumbering an id needs those classes recompiled.
     */
    public static final int CONTACT = 10;
    public static final int NOTIFICATION = 11;
    public static final int SEDENTARY_REMINDER = 12;
    public static final int ALARM_CLOCK = 13;
    public static final int FIND_BOND = 14;
    public static final int RESET = 15;
    public static final int FIND_PHONE = 16;
    public static final int SHAKE_TO_TAKE_PICTURES = 17;
    public static final int MUSIC_CONTROL = 18;
    public static final int BRIGHT_SCREEN = 19;
    public static final int OTA = 21;
    public static final int HEALTH_REPORT = 23;
    public static final int TIME_SYSTEM = 25;
    public static final int UNIT_SWITCH = 26;
    /**
     * Ids are not declared in numeric order: SLEEP (7), STEP (1) and BLOOD_PRESSURE (3) come after
     * UNIT_SWITCH (26). As written, no two int fields share a value, so compare any new id against
     * the whole class before adding it.
     */
    public static final int SLEEP = 7;
    public static final int STEP = 1;
    public static final int SPORTS = 27;
    public static final int MEASUREMENT = 8;
    public static final int BLOOD_PRESSURE = 3;
    public static final int HEARTRATE = 5;
    public static final int WEATHER = 6;

    public static final int ECG = 28;
    public static final int TEMPERATURE = 30;
    public static final int IMMUNITY = 31;
    public static final int BLOOD_OXYGEN = 4;
    /**
     * BLOOD_OXYGEN (4) and BLOOD_OXYGEN_MEASUREMENT (95) are two separate ids, declared together
     * though far apart in value.
     */
    public static final int BLOOD_OXYGEN_MEASUREMENT = 95;

    public static final int WECHAT_PAY = 32;
    public static final int ALI_PAY = 33;
    public static final int MENSTRUATION_ASSISTANT = 34;
    public static final int SCREENSAVER = 36;

    public static final int BARRAGE = 180;
    public static final int OtherSettings = 10002; // Add other settings

    // 个性化
    public static final int DIAL_MARKET = 44;
    public static final int APP_MARKET = 45;
    public static final int WEIGHT = 46;
    public static final int MOTION_RECORD = 47;
    public static final int FATIGUE = 48;
    public static final int VALID_ACTIVITY = 49;
    public static final int RANKING = 50;
    public static final int MEDAL = 51;
    public static final int GRADE = 52;
    public static final int SCAN_CODE = 53;
    public static final int QR_CODE = 54;
    public static final int DrinkWater = 55;
    public static final int REMIND_HR = 56;
    public static final int REMIND_LOOK = 57;
    public static final int REMIND_SPORT = 58;
    public static final int REMIND_EAT = 59;
    public static final int REMIND_BOOK = 60;
    public static final int REMIND_TRAVEL = 61;
    public static final int HIDE_BATTERY = 211;
    public static final int QIAN_BAO = 62;
    public static final int MING_PIAN = 63;

    public static final int DIAL_MARKET_TYPE_FREE = 149;

    public static final int BREATHE = 66;
    public static final int LOCATION = 67;
    public static final int ALI_PAY_CODE2 = 153;
    public static final int TEMPERATURE_UNIT = 155;
    public static final int LOCAL_MUSIC = 156;
    public static final int MENU_WALLPAPER = 157;
    public static final int DIAL_MEMORY = 161;
    public static final int EXERCISE_TIME = 109;
    public static final int EVERY_DAY_REMIND = 99;
    public static final int NEW_CONTACT = 162;
    public static final int REMOTE_CAMERA = 71;

    public static final int SYNC_MET = 165;
    public static final int SLEEP_MODE = 81;
    public static final int DND_MODE = 77;
    public static final int MEDICAL_EMMERGENCY_CARD = 79;
    public static final int BED_CLOCK_MODE = 93;
    public static final int EMS_MODE = 83;
    public static final int WAKE_UP_THE_SCREENE = 85;
    /**
     * The name is spelled with the digit 0 in 0FF, and references must spell it the same way.
     */
    public static final int PHYSICAL_TRAINING_ON_0FF = 87;
    public static final int PHYSICAL_TRAINING_COMPLETE = 91;
    public static final int HR_MONITOR_WARNING = 89;
    public static final int SET_THE_LANGUAGE = 75;
    public static final int TIME_TO_WASH = 73;
    public static final int STAND_UP_TO_REMIND = 97;
    public static final int HIDE_TIME_SET = 181;

    public static final int GOAL_COMPLETION = 101;
    public static final int SPECIAL_CHAlLLENGE = 103;
    public static final int DAILY_REMINDER = 122;
    public static final int WOMAN_ASSISTANT = 113;
    public static final int STAND_UP_GOAL = 111;
    public static final int WEATHER_PUSH = 115;
    /**
     * Distinct from TEMPERATURE_UNIT (155) despite the similar name; the two are separate ids.
     */
    public static final int TEMPERATURE_UNIT_SWITCH = 65;
    public static final int NUCLEIC_ACID_CODE = 127;
    public static final int MOTION_RECOGNITION_SWITCH = 130;

    public static final int CHAT_GPT = 133;
    public static final int QIBLA = 134;

    public static final int APP_MARKET_NEW = 159;

    /**
     * SCHEDULE_MANAGEMENT, HEALTH_REMINDER and UseGuidance sit with OtherSettings (10002) and
     * BackgroundProtection (10003) in a block from 10001 to 10005, far from the low ids;
     * HEALTH_REMINDER is also one of the defaults in createInitSupport.
     */
    public static final int SCHEDULE_MANAGEMENT = 10005;
    public static final int HEALTH_REMINDER = 10001;
    public static final int UseGuidance = 10004;

    public static final int HOT_NEW = 132;
    public static final int ALP_ACTIVE_MODE = 126;
    public static final int NFC_CARD = 121;
    public static final int IS_SICHE = 123;
    public static final int IS_HAISI = 266;
    public static final int SHORT_VIDEO_NUM = 124;
    public static final int IS_SYNCHRONIZE = 117;
    public static final int PHYSICAL_condition = 107;
    public static final int TYPE_SCHEDULE_NEW = 226;
    //应用管理
    public static final int AI_DIAL_PLATE = 160;
    public static final int CUSTOM_DIAL_MODULE = 137;
    public static final int CUSTOM_DIAL_ALBUM = 136;
    public static final int CUSTOM_DIAL_PUZZLE = 140;
    public static final int CUSTOM_DIAL_SHOW_HOME = 163;
    public static final int MAP_NAVIGATION = 152;
    public static final int CAMERA_PREVIEW = 164;
    //应用管理 new
    public static final int RING = 167;
    public static final int FIND_SOUND = 178;
    public static final int LOCAL_GALLERY = 176;
    public static final int EQ_SET = 177;
    public static final int MAP_MODE = 179;
    public static final int THEME_MARKET = 170;
    public static final int TRANSLATE = 168;
    public static final int AI_MUSIC_LIBRARY = 169;
    public static final int E_BOOK = 173;
    public static final int AI_ALBUM = 174;
    public static final int AUDIO_MEMORANDUM = 175;
    public static final int AI_AUDIO_SEARCH = 171;
    /**
     * A separate id from AI_DIAL_PLATE (160), not an alias for it.
     */
    public static final int AI_DIAL_PLATE2 = 172;
    public static final int MSG_LIGHT_SCREEN = 189;
    public static final int SLEEP_APNEA = 194;
    public static final int VIDEO_DIAL = 184;
    public static final int CONFIG_SLEEP = 186;
    public static final int MAP_PICTURE = 187;
    public static final int BARRAGE_MEMORY = 192;
    public static final int DIAL_THUMB = 191;
    public static final int PHONE_MAC = 193;
    public static final int DEVICE_SOUND_NEW = 196;
    public static final int WECHAT_CALLS = 198;

    public static final int NETWORK_SHARE = 197;

    /**
     * HEADSET_SET_EQ (199), HEADSET_EQ_VALUE (212) and EQ_SET (177) are three different ids.
     */
    public static final int HEADSET_SET_EQ = 199;
    public static final int HEADSET_EQ_VALUE = 212;
    public static final int HEADSET_KEY_SET = 202;
    public static final int HEADSET_KEY_CALL = 232;
    public static final int HEADSET_ANC = 233;
    public static final int HEADSET_FIND = 200;
    public static final int HEADSET_HEAD = 209;
    public static final int WATCH_ONE_TRANS = 210;
    public static final int WALLET_WECHAT_PAY = 206;
    public static final int WALLET_ALI_PAY = 207;
    public static final int WALLET_PAYPAL = 208;
    public static final int LIVE_VIDEO = 204;
    public static final int WATCH_WECHAT_REPLY = 220;
    public static final int HEADSET_HIDE_LONG_KEY = 235;
    public static final int WATCH_WECHAT_REPLY_SCAN = 221;
    public static final int CUSTOM_MEMORY_TIP = 237;
    public static final int XMLY_ACTIVITY = 241;
    public static final int CUSTOM_DIAL_DIY = 242;
    public static final int GENIUS_MODEL_AI = 253;
    public static final int WRITE_NOISE = 254;
    public static final int APP_LLM = 255;

    public static final int AI_SUBTITLES = 258;
    public static final int AI_TIMBRE = 268;
    public static final int WIFI_AP = 260;
    public static final int WATCH_WECHAT_REPLY_IMG = 256;
    public static final int APP_NOTE_AUDIO = 280;
    public static final int WATCH_MEETING = 251;
    public static final int WATCH_WECHAT_REPLY_WS = 252;
    public static final int BLOOD_SUGAR = 64;
    public static final int DESKTOP_WALLPAPER = 269;
    public static final int FACE_TO_FACE_TRANS = 229;
    public static final int BackgroundProtection = 10003;
    public static final int HIMALAYA = 9999;

    /**
     * The only String field in the class, so it cannot be passed where an int id is expected.
     */
    public static final String MINI_MUSIC_APP_ID = "music";//小程序appid

    /**
     * 20000001 and 20000002 lie far above every other id here, so they cannot clash with a feature
     * id.
     */
    public static final int MUSIC_MINI_PROG = 20000001;   //音乐小程序
    public static final int AUDIO_BOOKS_MINI_PROG = 20000002;   //听书小程序


    /**
     * Builds a fresh list on each call, so callers never share it; with the values above the
     * result is "[47,7,5,46,11,6,14,10001,13,17,10002]", in insertion order, because ArrayList
     * keeps that order and Gson writes its elements as bare numbers.
     */
    public static String createInitSupport() {
        List<Integer> initSupportList = new ArrayList<>();
        // Adding, removing or reordering a line here changes the JSON text directly; the ids are
        // not sorted or deduplicated.
        initSupportList.add(DeviceFeatures.MOTION_RECORD);// 活动
        initSupportList.add(DeviceFeatures.SLEEP);// 睡眠
        initSupportList.add(DeviceFeatures.HEARTRATE);// 心率
        initSupportList.add(DeviceFeatures.WEIGHT);// 体重
        initSupportList.add(DeviceFeatures.NOTIFICATION);// 信息与通知
        initSupportList.add(DeviceFeatures.WEATHER);// 天气
        initSupportList.add(DeviceFeatures.FIND_BOND);// 一键找手环
        initSupportList.add(DeviceFeatures.HEALTH_REMINDER);// 生理提醒
        initSupportList.add(DeviceFeatures.ALARM_CLOCK);// 闹钟提醒
        initSupportList.add(DeviceFeatures.SHAKE_TO_TAKE_PICTURES);// 拍拍照
        initSupportList.add(DeviceFeatures.OtherSettings);// 其他设置
        // A new Gson instance per call with default settings; equal lists give equal strings on
        // every call.
        return new Gson().toJson(initSupportList);
    }
}
