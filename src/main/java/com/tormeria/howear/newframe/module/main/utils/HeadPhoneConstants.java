/*
 * Shared constants for the headphone screens: position codes for a toast or dialog, device-type
 * codes, codes for the features a headphone supports, tap and press gesture codes for each earbud,
 * and string keys for saved mode settings. Two public static booleans at the end are not final, so
 * any class can change them and every reader sees the change.
 */
package com.tormeria.howear.newframe.module.main.utils;

public class HeadPhoneConstants {

    public static final String HEAD_PHONE_EMPTY_STR = "";
    public static final int MIN_BATTERY_VAL = 10;
    //吐司位置
    public static final int HEAD_PHONE_DIALOG_LOCATION_BOTTOM = 0x00;
    public static final int HEAD_PHONE_DIALOG_LOCATION_MIDDLE = 0x01;
    public static final int HEAD_PHONE_DIALOG_LOCATION_TOP = 0x02;
    public static final int HEAD_PHONE_DEV = 0x03;
    public static final int WATCH_DEV = 0x02;
    public static final int WRIST_BAND_DEV = 0x01;

    //HeadPhone支持的功能
    public static final int NOISE_REDUCTION_MODE = 0x01;//降噪功能
    public static final int EQ_MODE = 0x02;//EQ功能
    public static final int FIND_HEADPHONE_MODE = 0x03;
    public static final int SLEEP_MODE = 0x04;//睡眠模式
    public static final int IN_EAR_TEXT_MODE = 0x05;
    public static final int HEADPHONE_UPGRADE_MODE = 0x06;
    public static final int LANGUAGE_MODE = 0x07;

    /**
     * Gesture codes run 0x01 to 0x0C: the left ear uses 1 to 6 and the right ear 7 to 12, in the
     * same order, so each right code is the left code plus 6 (left double click is 0x02, right
     * double click is 0x08).
     */
    public static final int LEFT_EAR_SHORT_PRESS = 0x01;
    public static final int LEFT_EAR_DOUBLE_CLICK = 0x02;
    public static final int LEFT_EAR_THREE_CLICK = 0x03;
    public static final int LEFT_EAR_FOUR_CLICK = 0x04;
    public static final int LEFT_EAR_FIVES_CLICK = 0x05;
    public static final int LEFT_EAR_LONG_PRESS = 0x06;
    public static final int RIGHT_EAR_SHORT_PRESS = 0x07;
    public static final int RIGHT_EAR_DOUBLE_CLICK = 0x08;
    public static final int RIGHT_EAR_THREE_CLICK = 0x09;
    public static final int RIGHT_EAR_FOUR_CLICK = 0x0A;
    public static final int RIGHT_EAR_FIVES_CLICK = 0x0B;
    public static final int RIGHT_EAR_LONG_PRESS = 0x0C;

    public static final String NOISE_REDUCTION_MODE_KEY = "noiseReductionModeKey";
    public static final String IN_EAR_MODE_KEY = "inEarModeKey";
    public static final String EQ_MODE_KEY = "eQModeKey";
    public static final String SHOW_DOWN_TIME_SET_KEY = "showDownTimeSetKey";

    /**
     * Both flags start false, are not final and are not synchronized.
     */
    public static boolean IS_SEARCH_PAGE = false;
    public static boolean isVoiceBroadcast = false;
}
