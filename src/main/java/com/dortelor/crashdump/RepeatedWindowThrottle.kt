/*
 * Paces window requests so that a request for bytes already transferred slows later sends. Each
 * such repeat raises a throttle level, up to 3, that cuts the rate in 25% steps, and returns a
 * backoff that doubles per consecutive repeat. Bytes reported to onForwardProgress lower the level
 * one step per recoveryBytes. A request that is not a repeat clears only the consecutive count,
 * not the level.
 */
package com.dortelor.crashdump

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

internal class RepeatedWindowThrottle(
    private val baseRateBytesPerSecond: Int,
    recoveryBytes: Long,
    private val backoffBaseMs: Long = 100L,
    private val backoffMaxMs: Long = 2000L
) {
    /**
     * Kept at least 1 so the recovery loop in onForwardProgress always shrinks the counter and
     * ends.
     */
    private val recoveryBytes = recoveryBytes.coerceAtLeast(1L)

    private var throttleLevel = 0

    private var consecutiveRepeatCount = 0

    private var forwardBytesSinceRecovery = 0L

    fun onWindowRequest(
        requestedEnd: Long,
        maxTransferredBytes: Long
    ): Decision {
        // A repeat is a request ending at or before the furthest byte already sent; with a rate of
        // zero or less, or nothing sent yet, no request counts as one.
        val isRepeated = baseRateBytesPerSecond > 0 &&
            maxTransferredBytes > 0L &&
            requestedEnd <= maxTransferredBytes
        if (!isRepeated) {
            consecutiveRepeatCount = 0
            return Decision(
                isRepeatedCompletedWindow = false,
                consecutiveRepeatCount = 0,
                rateBytesPerSecond = currentRateBytesPerSecond(),
                backoffMs = 0L
            )
        }

        consecutiveRepeatCount += 1
        throttleLevel = (throttleLevel + 1).coerceAtMost(MAX_THROTTLE_LEVEL)
        // A repeat discards partial recovery progress, so recovery restarts from zero after it.
        forwardBytesSinceRecovery = 0L
        // Exponential backoff per consecutive repeat, capped at backoffMaxMs.
        var backoffMs = backoffBaseMs.coerceAtLeast(0L)
        // With base 100 and max 2000, repeats 1, 2, 3, 4, 5 give 100, 200, 400, 800, 1600, and the
        // sixth onward gives 2000; at most 30 doublings run.
        val steps = (consecutiveRepeatCount - 1).coerceAtMost(30)
        repeat(steps) {
            backoffMs = (backoffMs * 2L).coerceAtMost(backoffMaxMs)
        }
        // Covers the first repeat, where no doubling ran and the base may exceed the cap; a
        // negative cap gives 0.
        backoffMs = backoffMs.coerceAtMost(backoffMaxMs.coerceAtLeast(0L))
        return Decision(
            isRepeatedCompletedWindow = true,
            consecutiveRepeatCount = consecutiveRepeatCount,
            rateBytesPerSecond = currentRateBytesPerSecond(),
            backoffMs = backoffMs
        )
    }

    fun onForwardProgress(bytes: Long) {
        // Bytes sent while unthrottled are not banked toward a later recovery.
        if (bytes <= 0L || throttleLevel == 0) return
        forwardBytesSinceRecovery += bytes
        // With recoveryBytes 1000 at level 3, a report of 2500 bytes drops two levels to 1 and
        // keeps 500 toward the next.
        while (throttleLevel > 0 && forwardBytesSinceRecovery >= recoveryBytes) {
            forwardBytesSinceRecovery -= recoveryBytes
            throttleLevel -= 1
        }
    }

    fun currentRateBytesPerSecond(): Int {
        if (baseRateBytesPerSecond <= 0) return baseRateBytesPerSecond
        // Level 3 gives 100 - 75 = 25%, so a base of 1000 becomes 250; the floor holds if the
        // level cap grows.
        val percent = (100 - throttleLevel * RATE_STEP_PERCENT).coerceAtLeast(MIN_RATE_PERCENT)
        // Multiplies as Long so large base rates cannot overflow Int, and never returns below 1.
        return ((baseRateBytesPerSecond.toLong() * percent) / 100L)
            .coerceAtLeast(1L)
            .coerceAtMost(Int.MAX_VALUE.toLong())
            .toInt()
    }

    private companion object {
        const val MAX_THROTTLE_LEVEL = 3

        const val RATE_STEP_PERCENT = 25

        const val MIN_RATE_PERCENT = 25
    }

    data class Decision(
        val isRepeatedCompletedWindow: Boolean,
        val consecutiveRepeatCount: Int,
        val rateBytesPerSecond: Int,
        val backoffMs: Long
    )
}
