/*
 * Provides a single check that reports whether a goal type is 1, 4 or 5.
 */
package com.tormeria.feature.user.goals.util

object GoalsUtils {

    /**
     * 目标类型 1、4、5 的数值允许输入小数
     */
    fun isDecimal(goalType: Int?): Boolean {
        // Each elvis applies before the ||, so a null goalType yields false.
        return goalType?.equals(5) ?: false || goalType?.equals(4) ?: false || goalType?.equals(
            1
        ) ?: false
    }
}
