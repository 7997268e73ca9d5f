/*
 * Names sixteen distinct Int product codes (0, 2, 4, 6, 7, 9, 11–15, 17, 23, 25, 27, 28). They are
 * not consecutive, so no code can be worked out from its position.
 */
package com.tormeria.common

class ProductId {

    companion object{
        const val WATCH = 0
        const val SOUND = 2
        const val HEADSET = 7
        const val AUDIO_GLASSES = 23
        const val POWER_BANK = 12
        const val PHONE_SHELL = 14
        const val SLEEP_SOUND = 27
        const val WIFI_SOUND=28
        const val JACKET = 4
        const val RING = 9
        const val AGENT = 13
        const val GLASSES = 11
        const val HEADSET_VIDEO = 25
        const val SHARE_SOUND = 15
        const val WATCH2 = 6
        const val WATCH_4G = 17
    }
}
