package com.tormeria.commponent.module.sport

import org.json.JSONObject

/**
 * The running figures of a sport in progress, saved with it so that it can be resumed.
 */
data class SportTemporaryData(
    var heart: Int = 0,
    var speed: Float = 0f,
    var pace: Int = 0,
    var currentAltitude: Double = 0.0,
    var gpsAccuracy: Int = 0,
    var kmDistance: Int = 0,
    var kmDuration: Int = 0,
    var mileDistance: Int = 0,
    var mileDuration: Int = 0,
    var pauseDuration: Long = 0,
    var pauseTimeStamp: Long = 0
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("heart", heart)
        put("speed", speed.toDouble())
        put("pace", pace)
        put("currentAltitude", currentAltitude)
        put("gpsAccuracy", gpsAccuracy)
        put("kmDistance", kmDistance)
        put("kmDuration", kmDuration)
        put("mileDistance", mileDistance)
        put("mileDuration", mileDuration)
        put("pauseDuration", pauseDuration)
        put("pauseTimeStamp", pauseTimeStamp)
    }
}
