/*
 * Maps numeric device types to a board type and flags types 5, 8 and 13 as new-path devices.
 */
package com.tormeria.common.utils

object SicheUtils {
    /**
     * 是否是新手表类型
     */
    @JvmStatic
    fun isNewPath(deviceType: Int): Boolean {
        return deviceType == 5 || deviceType == 8 || deviceType == 13
    }

    /**
     * 创建手表的类型
     */
    @JvmStatic
    fun getBoardType(deviceType: Int): Int {
        return when (deviceType) {
            // Type 4 gets board type 1 even though isNewPath returns false for it.
            4, 8 -> {
                1
            }
            5 -> {
                2
            }
            13 -> {
                3
            }
            else -> {
                0
            }
        }
    }
}
