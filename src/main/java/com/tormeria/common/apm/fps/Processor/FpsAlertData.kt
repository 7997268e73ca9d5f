/*
 * Snapshot handed to FpsAlertListener when FpsAlertProcessor sees a run of low frame-rate
 * readings.
 */
package com.tormeria.common.apm.fps.Processor

data class FpsAlertData(
    val currentFps: Int,           // 当前帧率
    val averageFps: Int,           // 平均帧率（最近5条记录）
    val threshold: Int,            // 阈值
    val consecutiveCount: Int,     // 连续低帧率次数
    val timestamp: Long,           // 事件时间戳
    val recentFpsHistory: List<Int> // 最近5次帧率记录
)
