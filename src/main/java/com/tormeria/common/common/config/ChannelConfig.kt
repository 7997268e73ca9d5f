/*
 * Answers questions about the build channel through plain equality checks against the channel
 * constants, reading the channel from the build config on each call.
 */
package com.tormeria.common.common.config

import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.storage.SkipSplashAdDebug

object ChannelConfig {

    const val WP = "wp"

    const val LENOVO = "lenovo"

    const val LENOVO_APP_NAME = "示例应用"

    const val HF_GLASSES = "hf_glasses"
    const val WEARFIT2 = "wearfit2"

    fun getCurrentChannel(): String {
        return AppBuildConfigManager.channel
    }

    val currentChannel: String
        /**
         * Without the rename this getter would compile to getCurrentChannel(), clashing on the JVM
         * with the function above.
         */
        @JvmName("currentChannel") get() = getCurrentChannel()

    fun isLenovo(): Boolean {
        return getCurrentChannel() == LENOVO
    }

    fun isWP(): Boolean {
        return getCurrentChannel() == WP
    }

    fun isWP2(): Boolean {
        return getCurrentChannel() == WEARFIT2
    }

    fun isUseRn(): Boolean {
        // Any channel other than wp and wearfit2 uses RN, unlisted channels included.
        return getCurrentChannel() != WP && getCurrentChannel() != WEARFIT2
    }

    // 是否跳过广告
    fun skipAd(): Boolean {
        // The debug flag forces skipping on every channel.
        if (SkipSplashAdDebug.enabled) {
            return true
        }

        return getCurrentChannel() == LENOVO || getCurrentChannel() == HF_GLASSES
    }

    /** true：访问 RN 资源时使用动态域名 */
    fun isUseRnDomain(): Boolean {
        return getCurrentChannel() == HF_GLASSES
    }

}
