package com.tormeria.commponent.module.device.qibla

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider of the religion module ("/religion/api").
 */
interface ReligionModuleService : IProvider {
    /**
     * Stops and clears what the religion module is playing.
     */
    fun clearPlay()

    /**
     * Sends today's prayer times to the watch.
     */
    fun sendPrayerTime()
}
