/*
 * Holds a selectable motion type with its action count and duration.
 */
package com.tormeria.feature.course.bean

data class CustomMotionTypeBean(
    var id:Int = 0,
    var title:String = "",
    var check: Boolean = false,
    var actionCount: Int = 0,
    var actionDuration: Int = 0,
)
