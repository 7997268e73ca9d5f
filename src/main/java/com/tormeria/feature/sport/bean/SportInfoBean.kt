package com.tormeria.feature.sport.bean

/**
 * One figure of a finished sport in its summary grid: which figure ([type]), its shown value, and
 * its unit (null for none).
 */
data class SportInfoBean(val type: Int, val value: String, val unit: String? = null) {
    companion object {
        const val TYPE_TIME = 1
        const val TYPE_CALORIE = 2
        const val TYPE_AVG_PACE = 3
        const val TYPE_AVG_SPEED = 4
        const val TYPE_AVG_STEP_FREQUENCY = 5
        const val TYPE_AVG_STRIDE = 6
        const val TYPE_STEP = 7
        const val TYPE_AVG_HEART = 8
        const val TYPE_CLIMB = 9
        const val TYPE_DECLINE = 10
    }
}
