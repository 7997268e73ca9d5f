package com.tormeria.common.network.entity.sport

import java.io.Serializable

/**
 * The server's answer to an uploaded sport record: the record's type and times, how many records
 * of the type the user has, and the user's personal bests for the type (0 where none is set).
 * Distances are in metres, times in seconds, speed in metres a second.
 */
class SportUploadRecordResponse(
    var sportTypeId: Int = 0,
    var startingTime: Long = 0L,
    var appTime: Long = 0L,
    var sportCount: Int = 0,
    var farthestDistance: Int = 0,
    var longestTime: Int = 0,
    var bestPace: Int = 0,
    var bestSpeed: Float = 0f,
    var shortestTimeThreeKm: Int = 0,
    var shortestTimeFiveKm: Int = 0,
    var shortestTimeTenKm: Int = 0,
    var shortestTimeHalfMarathon: Int = 0,
    var shortestTimeFullMarathon: Int = 0
) : Serializable
