package com.tormeria.commponent.module.sport

import org.json.JSONObject

/**
 * The altitude (m) at [timeStamp] (s).
 */
data class SportAltitudeEntity(var timeStamp: Long = 0, var altitude: Double = 0.0) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("timeStamp", timeStamp)
        put("altitude", altitude)
    }
}
