/*
 * Provides a static debug flag whose getter returns false and whose setter ignores input.
 */
package com.tormeria.common.storage

/**
 * Debug 开关：强制按低配档位运行。当前始终关闭，设置不生效。
 */
object ForceLowEndDebug {

    private const val KEY = "devtool_force_low_end_perf"

    @JvmStatic
    var enabled: Boolean
        get() = false
        set(value) {}
}
