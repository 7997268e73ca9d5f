/*
 * Samples Java heap figures from Runtime and native heap figures from android.os.Debug, converts
 * them from bytes to megabytes and returns them as a MemoryInfo. It also formats raw byte counts
 * as readable strings. Everything lives in the companion object, so callers need no instance. Each
 * figure is read separately, so the values in one MemoryInfo are successive readings, not one
 * atomic moment.
 */
package com.tormeria.common.apm.memory

import android.os.Debug
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Android 内存监控工具
 */
class MemoryMonitor {

    data class MemoryInfo(
        val usedMemoryMB: Float,
        val totalMemoryMB: Float,
        val maxMemoryMB: Float,
        val nativeHeapMB: Float,
        val availableMemoryMB: Float,
        val memoryUsagePercent: Float,
    )

    companion object {

        /**
         * 1048576 bytes, used as the divisor for every megabyte value.
         */
        private const val MB = 1024 * 1024

        private val twoDecimalFormat: ThreadLocal<DecimalFormat> =
            ThreadLocal.withInitial {
                DecimalFormat("#.00").apply {
                    roundingMode = RoundingMode.HALF_UP
                }
            }

        /**
         * 快速将 Float 格式化为两位小数
         */
        fun Float.formatToTwoDecimalsFixed(): Double {
            // For example, 3.14159f times 100 is 314.159, which rounds to 314, and 314 / 100.0
            // gives 3.14.
            return (this * 100).roundToInt() / 100.0
        }

        /**
         * 获取当前内存使用信息
         */
        fun getMemoryInfo(): MemoryInfo {
            val runtime = Runtime.getRuntime()

            val totalMemory = runtime.totalMemory()
            // Used means allocated within the heap the runtime currently holds: the current size
            // minus its free part.
            val usedMemory = totalMemory - runtime.freeMemory()
            val maxMemory = runtime.maxMemory()

            val nativeHeapSize = Debug.getNativeHeapSize()
            val nativeHeapAllocated = Debug.getNativeHeapAllocatedSize()
            val nativeHeapFree = Debug.getNativeHeapFreeSize()

            // Available and percent are measured against maxMemory, the heap ceiling, not the
            // current size; for example, 64 MB used of a 256 MB max gives 25% and 192 MB
            // available.
            return MemoryInfo(
                usedMemoryMB = (usedMemory / MB.toFloat()),
                totalMemoryMB = (totalMemory / MB.toFloat()),
                maxMemoryMB = (maxMemory / MB.toFloat()),
                nativeHeapMB = (nativeHeapAllocated / MB.toFloat()),
                availableMemoryMB = ((maxMemory / MB.toFloat()) - (usedMemory / MB.toFloat())),
                memoryUsagePercent = (usedMemory / maxMemory.toFloat() * 100)
            )
        }

        /**
         * 格式化字节大小
         */
        fun formatMemory(bytes: Long): String {
            // 1536 bytes gives "1.50 KB"; String.format without a Locale uses the default locale,
            // so the decimal separator may be a comma.
            return when {
                bytes < 1024L -> "$bytes B"
                bytes < 1024L * 1024L -> String.format("%.2f KB", bytes / 1024f)
                bytes < 1024L * 1024L * 1024L -> String.format("%.2f MB", bytes / 1048576f)
                else -> String.format("%.2f GB", bytes / 1073741824f)
            }
        }
    }
}
