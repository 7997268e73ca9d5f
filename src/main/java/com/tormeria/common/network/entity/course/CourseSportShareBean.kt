package com.tormeria.common.network.entity.course

import java.io.Serializable

/**
 * What the course share screens show: the video, the tip (the encouragement), the title (the
 * action or course and its time), whether the course was finished (actionType 1), the actions done
 * (or seconds trained when not finished), the calories, the heart rate, the share picture and when
 * (seconds; null: now).
 */
class CourseSportShareBean(
    var videoUrl: String = "",
    var tip: String = "",
    var actionName: String = "",
    var actionType: Int = 0,
    var actionCount: Int = 0,
    var kcal: Double = 0.0,
    var heartRate: Int = 0,
    var shareImg: String? = null,
    var actionTime: Long? = null
) : Serializable
