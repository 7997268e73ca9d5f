package com.tormeria.common.network.entity.sport

/** The user's totals of one sport category over all time: time (seconds) and distance. */
class SportTotalBean(var totalTime: Int = 0, var totalDistance: Int = 0)
