/*
 * Builds channel-specific app ids: the channel maps to WP, LSH or WAKEOK, and the analytics and RN
 * ids append _APP or _RN to it.
 */
package com.tormeria.common.common.config

object AppIdConfig {
    const val WP = "WP"
    const val LENOVO = "LSH"
    const val HF_GLASSES = "WAKEOK"

    private fun getAppID(): String {
        return when (ChannelConfig.getCurrentChannel()) {
            ChannelConfig.LENOVO -> LENOVO
            ChannelConfig.HF_GLASSES -> HF_GLASSES
            else -> WP
        }
    }

    // 埋点需要的AppId
    fun getBuryAppId(): String {
        val appId = "${getAppID()}_APP"
        // The wp channel reports an empty analytics id.
        if (ChannelConfig.isWP()) {
            return ""
        }
        return appId
    }

    // RN传递需要的AppId
    fun getRnBuryAppId(): String {
        return "${getAppID()}_RN"
    }
}
