/*
 * Lists the scene channels, each with a string code and display description.
 */
package com.tormeria.module.ai.bean

/**
 * 通道类型枚举
 * 用于设定场景的通道
 */
enum class ChannelType(val code: String, val description: String) {
    APP("1", "App"),
    HEADSET("2", "耳机"),
    GLASSES("3", "眼镜"),
    SOUND("4", "音响"),
    WATCH("5", "蓝鲸手表"),
    WATCH_4G("6", "4G手表")
}
