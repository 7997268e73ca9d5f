/*
 * Integer constants that classify home cards. SHAPE_TYPE values choose a square or long-strip
 * layout. TYPE values name the card's content, from 0 for a custom card up to 16, with no code 6
 * defined here, and 100 and above for relaxing-music and audiobook items.
 */
package com.tormeria.howear.view.newui.view;

public class NewCardModel {

    public static final int SHAPE_TYPE_SQUARE = 1;//方块
    public static final int SHAPE_TYPE_RECTANGLE = 2;//长条形

    public static final int TYPE_DIY = 0;//自定义
    public static final int TYPE_STEP = 1;//步数
    public static final int TYPE_HEART = 2;//心率
    public static final int TYPE_HEART_DATA = 3;//心跳数据
    public static final int TYPE_HOT_TOPICS = 4;//今日热点
    public static final int TYPE_SLEEP = 5;//睡眠
    public static final int TYPE_BREATH = 7;//呼吸训练
    public static final int TYPE_SPORT_RECORD = 8;//运动记录
    public static final int TYPE_WEIGHT = 9;//体重
    public static final int TYPE_MENSTRUAL = 10;//经期
    public static final int TYPE_BLOOD_PRESSURE = 11;//血压
    public static final int TYPE_BLOOD_SUGAR = 12;//血糖
    public static final int TYPE_PRESSURE = 13;//压力

   public static final int TYPE_TEMPERATURE = 14;//温度

   public static final int TYPE_MET = 15;//运动强度

    public static final int TYPE_BLOOD_OXYGEN = 16;//血氧

    public static final int TYPE_MINI_MUSIC = 100;//放松音
    public static final int TYPE_MINI_AUDIO_BOOK = 101;//听书
}
