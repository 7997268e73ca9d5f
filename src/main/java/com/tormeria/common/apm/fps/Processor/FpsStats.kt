/*
 * Accumulates per-frame FPS values into a frame count, running sum, minimum and maximum, and turns
 * them into an immutable Snapshot on request. update, getSnapshot and reset all lock on the same
 * private object, so a snapshot never mixes fields from a half-applied update. Taking a snapshot
 * leaves the counters untouched; only reset puts them back to their starting values.
 */
package com.tormeria.common.apm.fps.Processor

import kotlin.math.max
import kotlin.math.min

/**
 * - 线程安全的 FPS 统计工具
 * <pre>
 *    val fpsStats = FpsStats()
 *    fpsStats.update(59)   // 记录一帧的 FPS
 *    fpsStats.update(60)
 *    fpsStats.getSnapshot() // 获取快照（不会重置统计）
 *    fpsStats.reset()      // 手动重置
 * </pre>
 */
class FpsStats {

    data class Snapshot(
        val totalFrames: Long,
        val averageFps: Double,
        val minFps: Int,
        val maxFps: Int,
    )

    private var totalFrames: Long = 0
    /**
     * Summed as a Long, so adding Int frame rates frame after frame does not overflow quickly.
     */
    private var totalFps: Long = 0
    /**
     * Starting at Int.MAX_VALUE means the first update always replaces it; a snapshot taken with
     * no frames reports this sentinel, and maxFps reports Int.MIN_VALUE.
     */
    private var minFps: Int = Int.MAX_VALUE
    private var maxFps: Int = Int.MIN_VALUE

    private val lock = Any()

    /**
     * 更新统计（每帧调用一次）
     * @param fps 当前帧的帧率
     */
    fun update(fps: Int) {
        synchronized(lock) {
            totalFrames++
            totalFps += fps
            minFps = min(minFps, fps)
            maxFps = max(maxFps, fps)
        }
    }

    /**
     * 获取当前统计快照（不会重置统计）
     */
    fun getSnapshot(): Snapshot {
        synchronized(lock) {
            // After update(59) and update(60), 119 / 2 gives 59.5; with no frames it returns 0.0
            // instead of dividing by zero.
            val avg = if (totalFrames > 0) {
                totalFps.toDouble() / totalFrames
            } else {
                0.0
            }
            return Snapshot(
                totalFrames = totalFrames,
                averageFps = avg,
                minFps = minFps,
                maxFps = maxFps
            )
        }
    }

    /**
     * 清空统计
     */
    fun reset() {
        synchronized(lock) {
            totalFrames = 0
            totalFps = 0
            minFps = Int.MAX_VALUE
            maxFps = Int.MIN_VALUE
        }
    }
}
