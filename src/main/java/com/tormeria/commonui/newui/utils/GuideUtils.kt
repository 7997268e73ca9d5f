/*
 * Keeps first-time flags in CacheManager. Each is* check reads a boolean that defaults to true
 * when unset, and the matching markAs* call stores false, so a check returns true until its mark
 * has run. currentStep lives only in memory and is not stored.
 */
package com.tormeria.commonui.newui.utils

import com.tormeria.common.storage.CacheManager

object GuideUtils {
    private const val IS_FIRST_LAUNCH = "isFirstLaunch"
    private const val KEY_IS_FIRST_CONNECT_DEVICE = "isFirstConnectDevice"
    private const val KEY_IS_FIRST_LAUNCH_COMPONENT = "isFirstLaunchComponent"
    /** 1-设备连接，2-装扮 */
    var currentStep: Int = 1

    /**
     * 判断是否第一次打开app
     */
    fun isFirstLaunch() = CacheManager.getBoolean(IS_FIRST_LAUNCH, true)

    fun markAsLaunched() {
        CacheManager.saveBoolean(IS_FIRST_LAUNCH, false)
    }

    /**
     * 判断是否第一次连接设备
     */
    fun isFirstConnectDevice() = CacheManager.getBoolean(KEY_IS_FIRST_CONNECT_DEVICE, true)

    fun markAsConnectDevice() {
        CacheManager.saveBoolean(KEY_IS_FIRST_CONNECT_DEVICE, false)
    }

    /**
     * 判断是否第一次打开装扮功能
     */
    fun isFirstLaunchComponent() = CacheManager.getBoolean(KEY_IS_FIRST_LAUNCH_COMPONENT, true)

    fun markAsLaunchComponent() {
        CacheManager.saveBoolean(KEY_IS_FIRST_LAUNCH_COMPONENT, false)
    }
}
