package com.tormeria.common.network.entity.qibla

/**
 * One of the day's prayer times: its icon and name (resources), the time in minutes after
 * midnight, whether it is reminded of, whether it is the next one due, and the user's delay in
 * minutes. Sunrise is listed but cannot be reminded of (supportRemind).
 */
data class PrayerTimeBean(
    var id: Int = 0,
    var icon: Int = 0,
    var prayName: Int = 0,
    var time: Int = 0,
    var remindEnable: Boolean = true,
    var reminding: Boolean = false,
    var timeDelay: Int = 0
) {
    var supportRemind: Boolean = true
}
