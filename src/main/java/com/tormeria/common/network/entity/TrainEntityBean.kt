package com.tormeria.common.network.entity

/**
 * Request bodies of the training (course and plan) server.
 */
object TrainEntityBean {

    /** One finished action of a course: who, which, how long (s), how hard, what it burnt. */
    data class SaveSportMovementBean(
        var uid: Int,
        var courseId: Long,
        var courseType: Int,
        var actionId: Int,
        var actionName: String,
        var avgHeartRate: Int,
        var encourage: String,
        var completeNum: Int,
        var totalActionNum: Int,
        var duration: Int,
        var intensity: Int,
        var endTimer: Long,
        var calorie: Double,
        var createTime: Long
    )

    /** A plan made from a template: its first day, the time of day, the template and the days (s). */
    data class SaveCustomPlanBean(
        var startDate: Long,
        var trainTime: String,
        var planId: Int,
        var dayList: List<Long>
    )

    /**
     * The user's own weekly plan: its first day (seconds), the weekdays of running and of courses
     * (1 Monday) and the time of day of the reminder.
     */
    data class RequestAddTrainPlanBean(
        var startDate: Long = 0L,
        var runningList: MutableList<Int> = mutableListOf(),
        var courseList: MutableList<Int> = mutableListOf(),
        var remindTime: String = ""
    )
}
