/*
 * Holds the shared constants of the headset feature: integer codes for device types, dialog
 * positions, detail-page types and per-ear tap gestures, plus SharedPreferences keys with the
 * string values stored under each key. The stored values are short decimal strings, and the
 * shutdown timer values are the minute counts themselves, with "0" meaning never.
 * EQSettingActivity matches the EQ preset strings "0" to "5" against the value the headset reports
 * to decide which radio button to check. The detail-page codes are not declared in numeric order:
 * noise reduction 1, EQ 2, find 3, sleep 4, speech reminder 5, upgrade 6, language 7. Left-ear
 * gestures take 1 to 6 and right-ear gestures 7 to 12, so each right code is its left counterpart
 * plus 6; for example, right double click is 8, which is 2 + 6. isVoiceBroadcast is the only field
 * that is not final, so it acts as a process-wide flag that any class can change.
 */
package com.tormeria.feature.headset;

///////////////////////////////////////////////////////////////////////////
// 蓝牙耳机常量类
///////////////////////////////////////////////////////////////////////////
public class HeadPhoneConstants {
    ///////////////////////////////////////////////////////////////////////////
    // 设备类型
    ///////////////////////////////////////////////////////////////////////////
    public static final int WRIST_BAND_DEV = 1;
    /**
     * Device codes run from 1 to 3 and none is 0, so an int left at its default of 0 matches no
     * device type.
     */
    public static final int WATCH_DEV = 2;
    public static final int HEAD_PHONE_DEV = 3;

    ///////////////////////////////////////////////////////////////////////////
    // 弹框的位置
    ///////////////////////////////////////////////////////////////////////////
    public static final int HEAD_PHONE_DIALOG_LOCATION_BOTTOM = 0;
    /**
     * Dialog positions are numbered 0, 1 and 2 from bottom to top, starting at 0 unlike the device
     * codes, which start at 1.
     */
    public static final int HEAD_PHONE_DIALOG_LOCATION_MIDDLE = 1;
    public static final int HEAD_PHONE_DIALOG_LOCATION_TOP = 2;


    ///////////////////////////////////////////////////////////////////////////
    // 耳机电量最低值
    ///////////////////////////////////////////////////////////////////////////
    public static final int MIN_BATTERY_VAL = 10;
    ///////////////////////////////////////////////////////////////////////////
    // 空串
    ///////////////////////////////////////////////////////////////////////////
    public static final String HEAD_PHONE_EMPTY_STR = "";

    ///////////////////////////////////////////////////////////////////////////
    // 主页面跳转到各个详情页的类型
    ///////////////////////////////////////////////////////////////////////////
    //降噪模式
    public static final int NOISE_REDUCTION_MODE = 1;
    //睡眠音乐模式
    public static final int SLEEP_MODE = 4;
    //查找耳机模式
    public static final int FIND_HEADPHONE_MODE = 3;

    //说话提醒
    public static final int IN_EAR_TEXT_MODE = 5;
    //语言设置
    public static final int LANGUAGE_MODE = 7;
    //实况转译
    public static boolean isVoiceBroadcast = false;
    //耳机升级
    public static final int HEADPHONE_UPGRADE_MODE = 6;
    //均衡器模式
    public static final int EQ_MODE = 2;

    ///////////////////////////////////////////////////////////////////////////
    // 说话播报 SharedPreferences key
    ///////////////////////////////////////////////////////////////////////////
    public static final String IN_EAR_MODE_KEY = "inEarModeKey";
    // 开放
    public static final String IN_EAR_MODE_OPEN = "1";
    // 封闭
    public static final String IN_EAR_MODE_CLOSE = "0";

    ///////////////////////////////////////////////////////////////////////////
    // 降噪模式 SharedPreferences key
    ///////////////////////////////////////////////////////////////////////////
    public static final String NOISE_REDUCTION_MODE_KEY = "noiseReductionModeKey";
    // 关闭降噪
    public static final String TYPE_TURN_OFF_NOISE_REDUCTION = "0";
    // 降噪模式
    public static final String TYPE_NOISE_REDUCTION_MODE = "1";
    // 通透模式
    public static final String TYPE_TRANSPARENCY_MODE = "2";


    ///////////////////////////////////////////////////////////////////////////
    // eq均衡器模式 SharedPreferences key
    ///////////////////////////////////////////////////////////////////////////
    public static final String EQ_MODE_KEY = "eQModeKey";
    // 默认
    public static final String EQ_MODE_DEFAULT = "0";
    // 流行
    public static final String EQ_MODE_POP = "1";
    // 摇滚
    public static final String EQ_MODE_ROCK = "2";
    // 爵士
    public static final String EQ_MODE_JAZZ = "3";
    // 经典
    public static final String EQ_MODE_CLASSIC = "4";
    // 乐器
    public static final String EQ_MODE_MUC_INSTRUMENT = "5";

    ///////////////////////////////////////////////////////////////////////////
    // 定时关机
    ///////////////////////////////////////////////////////////////////////////
    public static final String SHOW_DOWN_TIME_SET_KEY = "showDownTimeSetKey";
    // 从不
    public static final String SHUT_DOWN_TIME_FORTY_NEVER = "0";
    // 15min
    public static final String SHUT_DOWN_TIME_FIFTEEN_MIN = "15";
    // 30min
    public static final String SHUT_DOWN_TIME_THIRTY_MIN = "30";
    // 40min
    public static final String SHUT_DOWN_TIME_FORTY_MIN = "40";

    ///////////////////////////////////////////////////////////////////////////
    // 单独 左耳
    ///////////////////////////////////////////////////////////////////////////
    // 短按
    public static final int LEFT_EAR_SHORT_PRESS = 1;
    // 双击
    public static final int LEFT_EAR_DOUBLE_CLICK = 2;
    // 三击
    public static final int LEFT_EAR_THREE_CLICK = 3;
    // 四击
    public static final int LEFT_EAR_FOUR_CLICK = 4;
    // 五击
    public static final int LEFT_EAR_FIVES_CLICK = 5;
    // 长按
    public static final int LEFT_EAR_LONG_PRESS = 6;

    ///////////////////////////////////////////////////////////////////////////
    // 单独 右耳
    ///////////////////////////////////////////////////////////////////////////
    // 短按
    public static final int RIGHT_EAR_SHORT_PRESS = 7;
    // 双击
    public static final int RIGHT_EAR_DOUBLE_CLICK = 8;
    // 三击
    public static final int RIGHT_EAR_THREE_CLICK = 9;
    // 四击
    public static final int RIGHT_EAR_FOUR_CLICK = 10;
    // 五击
    public static final int RIGHT_EAR_FIVES_CLICK = 11;
    // 长按
    public static final int RIGHT_EAR_LONG_PRESS = 12;

}
