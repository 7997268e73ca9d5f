/*
 * Stores two video preferences, mute and recording filter, as booleans through CacheManager, and
 * both read as false when nothing is stored. Mute has two reads: a raw one, and one that the
 * in-memory ignoreMute flag can override.
 */
package com.tormeria.feature.wkvideo.util

import com.tormeria.common.storage.CacheManager

/**
 * 视频配置管理类
 */
object WKVideoSettingMgr {
    /**
     * 静音设置的存储key
     */
    private const val MUTE_SETTINGS = "WK_VIDEO_MUTE_SETTINGS"
    /**
     * 录制设置的存储key
     */
    private const val RECORDED_SETTINGS = "WK_VIDEO_RECORDED_SETTINGS"
    /**
     * 为true时忽略静音设置，isMute()始终返回false
     */
    var ignoreMute: Boolean = false

    /**
     * 短视厅记住静音状态
     * @param isMute 是否静音，true是，false否
     */
    fun setMuteSettings(isMute: Boolean) {
        CacheManager.saveBoolean(MUTE_SETTINGS, isMute)
    }

    /**
     * 获取静音真实设置
     */
    fun isRealMute(): Boolean = CacheManager.getBoolean(MUTE_SETTINGS, false)

    /**
     * 获取静音设置
     */
    fun isMute(): Boolean {
        // ignoreMute is not persisted, so this override lasts only while the process runs and
        // leaves the stored value unchanged; isRealMute still returns it.
        if (ignoreMute) {
            return false
        }
        return CacheManager.getBoolean(MUTE_SETTINGS, false)
    }

    /**
     * 短视厅记住录制滤镜设置
     * @param isOpen 是否滤镜，true是，false否
     */
    fun setRecordedSettings(isOpen: Boolean) {
        CacheManager.saveBoolean(RECORDED_SETTINGS, isOpen)
    }

    /**
     * 短视厅是否记住录制滤镜设置
     */
    fun isRecorded(): Boolean {
        return CacheManager.getBoolean(RECORDED_SETTINGS, false)
    }

}
