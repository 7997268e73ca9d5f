/*
 * Picks the domain for the current channel, using the wp domain for every channel other than
 * lenovo and hf_glasses.
 */
package com.tormeria.common.common.config

object DomainConfig {
    val WP = "wp.example"

    val LENOVO = "partner-a.example"

    val HF_GLASSES = "partner-b.example"

    fun getDomain(): String {
        return when (ChannelConfig.getCurrentChannel()) {
            ChannelConfig.LENOVO -> LENOVO
            ChannelConfig.HF_GLASSES -> HF_GLASSES
            else -> WP
        }
    }
}
