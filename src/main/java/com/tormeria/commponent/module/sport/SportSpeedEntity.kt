package com.tormeria.commponent.module.sport

import org.json.JSONObject

/**
 * [distance] metres covered in the [duration] seconds up to [timeStamp] (s). [anchorDistance] is
 * the track length (m) at that time, worked out for the track replay and not stored.
 */
data class SportSpeedEntity(var timeStamp: Long = 0, var duration: Int = 0, var distance: Int = 0) {
    @Transient
    var anchorDistance: Double = 0.0

    fun toJson(): JSONObject = JSONObject().apply {
        put("timeStamp", timeStamp)
        put("duration", duration)
        put("distance", distance)
    }
}
