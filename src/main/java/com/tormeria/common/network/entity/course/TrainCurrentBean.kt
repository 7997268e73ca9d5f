package com.tormeria.common.network.entity.course

/** The course training under way: its length so far (seconds), the calories burnt and when it began (seconds). */
class TrainCurrentBean(
    var totalDuration: Int = 0,
    var calorie: Double = 0.0,
    var startTime: Long = 0L
)
