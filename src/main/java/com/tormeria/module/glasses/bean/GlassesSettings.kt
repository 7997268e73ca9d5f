/*
 * Holds mutable glasses settings with defaults: no Wi-Fi info, 60 as the video and audio length
 * caps, voice wakeup on, direction 0, auto store off.
 */
package com.tormeria.module.glasses.bean

import com.tormeria.common.utils.WifiInfo

/**
 * The custom window is in minutes, so the defaults 9*60 = 540 and 22*60 = 1320 mean hours 9 to 22.
 */
class GlassesSettings {
    /**
     * Wi-Fi详情
     */
    var wifi: WifiInfo? = null


    /**
     * 视频最大录制时长
     */
    var videoMaxLen = 60

    /**
     * 音频最大录制时长
     */
    var audioMaxLen = 60

    /**
     * 语音唤醒
     */
    var isVoiceWakeup = true



    /**
     * 横屏/竖屏
     */
    var direction = 0

    /**
     * 自动存储
     */
    var autoStore = false




    /**
     * 自定义时间
     */
    var isCustomTime = false

    /**
     * 自定义起始时间 (分钟)
     */
    var customTimeStart = 9*60

    /**
     * 自定义截止时间 (分钟)
     */
    var customTimeEnd = 22*60



}
