package com.tormeria.common.storage.model

import java.io.Serializable

/**
 * The user's menstrual cycle settings: the start of the last period (startTime), how many days a
 * period lasts (severalDay), the cycle length in days (cycle) and when the settings were last
 * changed (updateTime, seconds).
 */
class MenstrualEntity(
    var startTime: Long = 0L,
    var severalDay: Int = 0,
    var cycle: Int = 0,
    var updateTime: Long = 0L
) : Serializable
