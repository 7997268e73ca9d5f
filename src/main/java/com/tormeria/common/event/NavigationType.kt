/*
 * Lists navigation targets (sport, running, device workouts, course plans, health reports, device
 * connection); the whole enum is deprecated.
 */
package com.tormeria.common.event

@Deprecated(message = "此类已废弃 大部分页面路径已修改")
enum class NavigationType {
    GO_SPORT,
    GO_RUN,
    GO_KEEP,
    GO_OUTDOOR_RUN_FROM_DEVICE,
    GO_INDOOR_RUN_FROM_DEVICE,
    GO_WALKING_FROM_DEVICE,
    GO_RIDE_FROM_DEVICE,
    GO_COURSE_PLAN,
    LOOK_HEALTH_REPORT,
    CONNECT_DEVICE,
}
