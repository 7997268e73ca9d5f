/*
 * Decides when a stream of frame-rate readings amounts to a sustained drop. processFps validates
 * each reading, stores it in a 100-slot ring buffer and the stats, then counts consecutive
 * readings below 75% of the refresh rate. Five in a row raise an alert, and further reports are
 * held back for one minute. The alert is built and sent to listeners on the main thread. clear
 * resets the counters, cooldown and history.
 */
package com.tormeria.common.apm.fps.Processor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tormeria.common.log.LogUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

class FpsAlertProcessor(
    private val refreshRate : Int = 60,
) {
    companion object {
        const val DEFAULT_THRESHOLD_RATIO = 0.75f // 默认阈值为刷新率的75%

        const val CONSECUTIVE_COUNT = 5

        const val COOL_DOWN_MS = 60_000L  // 1分钟
    }

    // 数据类：帧率记录
    private data class FpsRecord(
        val fps: Int,
        val timestamp: Long,
        val isLowFps: Boolean
    )

    /**
     * Example: 60 Hz gives 45 and 120 Hz gives 90; a reading is low only when strictly below this
     * value.
     */
    private val fpsThreshold = (refreshRate  * DEFAULT_THRESHOLD_RATIO).toInt()

    // 原子变量（线程安全）
    private val consecutiveLowFpsCount = AtomicInteger(0)
    /**
     * Starts at 0, so with elapsedRealtime timestamps no alert fires until the device has been up
     * for COOL_DOWN_MS.
     */
    private val lastReportTime = AtomicLong(0)
    private val isCoolingDown = AtomicBoolean(false)

    // 监听器集合（线程安全）
    private val listeners = CopyOnWriteArrayList<FpsAlertListener>()

    // 数据结构
    private val fpsHistory = CircularBuffer(100)
    private val fpsStats = FpsStats()
    private val mainHandler = Handler(Looper.getMainLooper())

    // 处理新的帧率记录
    fun processFps(fps: Int, timestamp: Long = SystemClock.elapsedRealtime()) {
        // 数据验证
        if (fps < 0 || fps > refreshRate  * 2) return

        // 创建记录
        val isLowFps = fps < fpsThreshold
        /**
         * Readings outside 0 to twice the refresh rate (0–120 at 60 Hz) never reach this point, so
         * they are neither recorded nor counted.
         */
        val record = FpsRecord(fps, timestamp, isLowFps)

        // 更新历史记录和统计
        fpsHistory.add(record)
        fpsStats.update(fps)

        // 处理连续低帧率逻辑
        handleConsecutiveLowFps(isLowFps, fps, timestamp)
    }

    // 处理连续低帧率逻辑
    private fun handleConsecutiveLowFps(isLowFps: Boolean, fps: Int, timestamp: Long) {
        if (!isLowFps) {
            // 帧率恢复，重置计数
            consecutiveLowFpsCount.set(0)
            return
        }

        // 帧率低，增加计数
        val count = consecutiveLowFpsCount.incrementAndGet()

        // 检查是否达到连续5次
        if (count >= CONSECUTIVE_COUNT) {
            // 检查冷却期
            if (timestamp - lastReportTime.get() >= COOL_DOWN_MS) {
                // Only the caller that flips the flag reports. If the flag is still set, the count
                // is kept, so a later low reading retries. Example at 60 Hz: readings 40, 42, 38,
                // 44 and 41 reach count 5 on the fifth.
                if (isCoolingDown.compareAndSet(false, true)) {
                    // 获取最近记录
                    val recentRecords = fpsHistory.getRecent(CONSECUTIVE_COUNT)

                    // 在主线程触发预警
                    mainHandler.post {
                        // The records are captured now, so the alert lists the five readings
                        // ending with this one.
                        triggerAlert(fps, recentRecords, timestamp)
                    }

                    // 更新最后报告时间
                    lastReportTime.set(timestamp)
                    // 重置连续计数
                    consecutiveLowFpsCount.set(0)

                    // 冷却期结束后重置标志
                    mainHandler.postDelayed({
                        // Clears the guard after one minute; lastReportTime enforces the same gap
                        // by timestamp.
                        isCoolingDown.set(false)
                    }, COOL_DOWN_MS)
                }
            } else {
                // 在冷却期内，重置计数且不报告
                consecutiveLowFpsCount.set(0)
            }
        }
    }

    // 触发预警
    private fun triggerAlert(currentFps: Int, recentRecords: List<FpsRecord>, timestamp: Long) {
        val recentHistory = recentRecords.map { it.fps }

        // 计算平均帧率（最近5条记录）
        val averageFps = if (recentRecords.isNotEmpty()) {
            // Example: history 40, 42, 38, 44, 41 averages 41.0, which truncates to 41.
            recentHistory.average().toInt()
        } else {
            currentFps
        }

        val alertData = FpsAlertData(
            currentFps = currentFps,
            averageFps = averageFps,
            threshold = fpsThreshold,
            consecutiveCount = CONSECUTIVE_COUNT,
            timestamp = timestamp,
            recentFpsHistory = recentHistory
        )

        // 通知所有监听器
        listeners.forEach { listener ->
            try {
                // A listener that throws is logged, and the remaining listeners are still
                // notified.
                listener.onFpsAlert(alertData)
            } catch (e: Exception) {
                // 防止监听器异常影响主流程
                LogUtils.e("triggerAlert","err ",e )

            }
        }
    }

    // 添加监听器
    fun addListener(listener: FpsAlertListener) {
        listeners.addIfAbsent(listener)
    }

    // 移除监听器
    fun removeListener(listener: FpsAlertListener) {
        listeners.remove(listener)
    }

    // 获取统计信息
    fun getStats(): FpsStats.Snapshot {
        return fpsStats.getSnapshot()
    }

    // 清空数据
    fun clear() {
        // Listeners stay registered, and a pending cooldown reset still runs later.
        consecutiveLowFpsCount.set(0)
        lastReportTime.set(0)
        isCoolingDown.set(false)
        fpsHistory.clear()
        fpsStats.reset()
    }

    /**
     * Fixed-size ring of the newest records. head is the next slot to write, and size stops at
     * capacity, so the oldest entry is overwritten once the ring is full.
     */
    private class CircularBuffer(private val capacity: Int) {
        private val buffer = arrayOfNulls<FpsRecord>(capacity)
        private var head = 0
        private var size = 0
        private val lock = ReentrantReadWriteLock()

        fun add(record: FpsRecord) {
            lock.writeLock().withLock {
                buffer[head] = record
                head = (head + 1) % capacity
                if (size < capacity) size++
            }
        }

        fun getRecent(count: Int): List<FpsRecord> {
            return lock.readLock().withLock {
                if (size == 0) return emptyList()

                val actualCount = minOf(count, size)
                val result = mutableListOf<FpsRecord>()

                for (i in 0 until actualCount) {
                    // Walks backwards from the newest slot, adding capacity to keep the index
                    // non-negative. Example: head 3 and capacity 100 give indices 2, 1, 0, 99 and
                    // 98 for five records.
                    val index = (head - 1 - i + capacity) % capacity
                    buffer[index]?.let { result.add(it) }
                }

                result
            }
        }

        fun clear() {
            lock.writeLock().withLock {
                buffer.fill(null)
                head = 0
                size = 0
            }
        }
    }


}
