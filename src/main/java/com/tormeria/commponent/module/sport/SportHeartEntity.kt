package com.tormeria.commponent.module.sport

import org.json.JSONObject

/**
 * A heart rate sample at [timeStamp] (s). [anchorDistance] is the track length (m) where it was
 * taken, worked out for the track replay and not stored.
 */
data class SportHeartEntity(var timeStamp: Long = 0, var heart: Int = 0) {
    @Transient
    var anchorDistance: Double = 0.0

    fun toJson(): JSONObject = JSONObject().apply {
        put("timeStamp", timeStamp)
        put("heart", heart)
    }
}
