/*
 * Maps the channel to an RN customization code. Only three codes are ever returned: lenovo gives
 * 4, hf_glasses gives 3, and any other channel 0.
 */
package com.tormeria.common.common.config

/**
 * 实现Rn里需要的动态配置
 */
object CustomizeTypeConfig {
    const val WP = "0"
    const val PRINORA = "1"
    const val HF_FIT = "2"
    const val MAX_LINGO = "3"
    const val LENOVO_WATCH = "4"
    const val DAAFIT = "5"
    const val XIZANG = "6"
    const val THINKPLUS = "7"

    fun getCustomizeType(): String {
        return when (ChannelConfig.getCurrentChannel()) {
            ChannelConfig.LENOVO -> LENOVO_WATCH
            ChannelConfig.HF_GLASSES -> MAX_LINGO
            else -> WP
        }
    }
}
