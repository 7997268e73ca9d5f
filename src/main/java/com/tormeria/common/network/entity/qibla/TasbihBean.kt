package com.tormeria.common.network.entity.qibla

/** The praises counted on one day: the count and the day (the server's seconds, or a yyyyMMdd key). */
data class TasbihBean(
    var iqibla: Int = 0,
    var appTime: Long = 0
) {
    /** A day of the week chart: its count and its yyyyMMdd key. */
    constructor(iqibla: Int, dayKey: Int) : this(iqibla, dayKey.toLong())
}
