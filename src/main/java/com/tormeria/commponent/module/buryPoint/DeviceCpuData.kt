/*
 * Holds one CPU and memory usage sample tagged with a type and core id.
 */
package com.tormeria.commponent.module.buryPoint

data class DeviceCpuData(
    val type: Int,
    val cpuUsed: Float,
    val memoryUsed: Float,
    val cpuCoreId:Int
)
