/*
 * Exposes a debug flag that always reads false; any assigned value is discarded.
 */
package com.tormeria.common.storage

/**
 * Debug：Splash 开屏广告停用开关，当前始终为 false（正常走广告），设置无效。
 */
object SkipSplashAdDebug {
    private const val KEY = "devtool_skip_splash_ad"

    @JvmStatic
    var enabled: Boolean
        get() = false
        set(value) {}
}
