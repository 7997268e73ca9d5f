/*
 * Integer codes for playback strategy types, held as public static final int constants with values
 * from 1 to 10; no constant takes 7.
 */
package com.dravavio.qiwu.config;

/**
 * 播放策略类型
 */
public class PlayType {

    //  默认值
    public static final int DEFAULT = 1;
    //  导航
    public static final int NAVIGATION = 2;
    //  引导
    public static final int GUIDE = 3;
    //  不重要的
    public static final int NONE = 4;
    public static final int TONE = 5;
    public static final int MUSIC_PLAY = 6;
    //  通话
    public static final int CALL = 8;
    //  嵌合专用
    public static final int COHERENT = 9;

    public static final int STORY = 10;

}
