package com.tormeria.commponent.module.sport

import org.json.JSONObject

/**
 * The steps taken in the minute up to [timeStamp] (s). [anchorDistance] is the track length (m)
 * at that time, worked out for the track replay and not stored.
 */
data class SportStepFrequencyEntity(var timeStamp: Long = 0, var stepFrequency: Int = 0) {
    @Transient
    var anchorDistance: Double = 0.0

    fun toJson(): JSONObject = JSONObject().apply {
        put("timeStamp", timeStamp)
        put("stepFrequency", stepFrequency)
    }
}
