package com.tormeria.common.network.entity.course

/**
 * A finished course workout as the server keeps it for sharing: the video, the encouragement,
 * the course's name, its length (seconds), whether it was finished (saveType 1), the actions done,
 * the calories, the average heart rate, the share picture and when (seconds).
 */
class CourseShareDetailBean(
    var video: String = "",
    var keyword: String = "",
    var name: String = "",
    var motionDuration: Int = 0,
    var saveType: Int = 0,
    var actionCount: Int = 0,
    var consumeKcal: Double = 0.0,
    var avgHeartRate: Int = 0,
    var shareImg: String? = null,
    var createTime: Long = 0L
)
