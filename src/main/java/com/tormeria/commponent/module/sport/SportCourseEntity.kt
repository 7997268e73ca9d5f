package com.tormeria.commponent.module.sport

import com.tormeria.common.network.entity.course.CourseActionDetail
import com.tormeria.common.network.entity.course.CourseBroadcastBean
import org.json.JSONObject

/**
 * The course a sport was trained with: the course and the action reached, with the count of
 * completed and total actions. Stored as JSON under the field names (read back with Gson).
 */
data class SportCourseEntity(
    var courseId: Long = 0,
    var logo: String = "",
    var actionId: Long = 0,
    var video: String = "",
    var encourage: String = "",
    var actionName: String = "",
    var completeNum: Int = 0,
    var totalActionNum: Int = 0,
    var intensity: Int = 0,
    var sourceType: Int = 0
) {
    /**
     * A running course under way (not stored): its actions and the one reached (coursePosition)
     * with the seconds spent in it (courseDuration), and its spoken broadcasts with the next one
     * to say (courseBroadcastPos).
     */
    var courseActionDetailList: MutableList<CourseActionDetail> = mutableListOf()
    var coursePosition: Int = 0
    var courseDuration: Int = 0
    var courseBroadcastList: MutableList<CourseBroadcastBean> = mutableListOf()
    var courseBroadcastPos: Int = 0

    fun toJson(): JSONObject = JSONObject().apply {
        put("courseId", courseId)
        put("logo", logo)
        put("actionId", actionId)
        put("video", video)
        put("encourage", encourage)
        put("actionName", actionName)
        put("completeNum", completeNum)
        put("totalActionNum", totalActionNum)
        put("intensity", intensity)
        put("sourceType", sourceType)
    }
}
