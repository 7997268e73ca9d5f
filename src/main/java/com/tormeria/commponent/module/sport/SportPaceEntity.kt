package com.tormeria.commponent.module.sport

import org.json.JSONObject

/**
 * The pace of one whole kilometre ([isMile] false) or mile: passed at [timeStamp] (s) after
 * [duration] seconds over [distance] metres.
 */
data class SportPaceEntity(
    var isMile: Boolean = false,
    var timeStamp: Long = 0,
    var duration: Int = 0,
    var distance: Int = 0
) {
    constructor(timeStamp: Long, duration: Int, distance: Int) : this(false, timeStamp, duration, distance)

    fun toJson(): JSONObject = JSONObject().apply {
        put("isMile", isMile)
        put("timeStamp", timeStamp)
        put("duration", duration)
        put("distance", distance)
    }
}
