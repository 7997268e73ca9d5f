package com.tormeria.common.network.entity.sport

/** A month's totals of one sport category: distance (m) and time (s). */
class SportTypeTotal(
    var sportCategory: Int = 0,
    var totalDistance: Int = 0,
    var totalTime: Int = 0
)
