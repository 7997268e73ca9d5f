/*
 * String constants shared by the ad layer: three scene tags for the start, middle and end of
 * playing a work, and the identifier strings of five ad platforms.
 */
package com.dravavio.ad;

public class ADConst {

    public static final String SPLSHADINFOVALUE = "";

    //应用场景开始播放
    public static final String BEFORE_SUITATION = "open-work-before";
    //应用场景播放过程中
    public static final String PLAY_SUITATION = "open-work-play";
    //应用场景播放结束
    public static final String AFTER_SUITATION = "open-work-after";

    //腾讯平台ID
    public static final String QQ_PLATFORM_ID = "qqadnet";
    //穿山甲平台ID
    public static final String TT_PLATFORM_ID = "csjplatform";
    //奇物广告平台ID
    public static final String QW_PLATFORM_ID="qiwuadplatform";
    //smaato广告平台ID
    public static final String SMAATO_PLATFORM_ID="smaatoAdnet";
    //快手广告平台ID
    public static final  String  KS_PLATFORM_ID="ksplatform";

}
