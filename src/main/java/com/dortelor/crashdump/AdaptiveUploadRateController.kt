/*
 * Adjusts an upload rate per transfer window. A requested window ending at or before the bytes
 * already transferred counts as a repeat, which cuts the rate by a percentage and returns a
 * growing backoff. A caller-reported run of successful forward windows instead raises the rate by
 * a fixed step. The two methods share the repeat and success counters and each clears the other's,
 * so a repeat restarts probing and a success restarts the backoff. A non-positive initial rate
 * turns off all changes.
 */
package com.dortelor.crashdump

class AdaptiveUploadRateController(
    initialRateBytesPerSecond: Int,
    minRateBytesPerSecond: Int,
    maxRateBytesPerSecond: Int,
    private val probeStepBytesPerSecond: Int,
    private val probeSuccessWindows: Int,
    private val congestionDecreasePercent: Int,
    private val backoffBaseMs: Long = 100L,
    private val backoffMaxMs: Long = 2000L
) {
    private val enabled = initialRateBytesPerSecond > 0
    /**
     * When disabled, min and max both collapse to the initial rate; otherwise min is at least 1
     * and max at least min.
     */
    private val normalizedMinRate = if (enabled) minRateBytesPerSecond.coerceAtLeast(1) else initialRateBytesPerSecond
    private val normalizedMaxRate = if (enabled) maxRateBytesPerSecond.coerceAtLeast(normalizedMinRate) else initialRateBytesPerSecond
    private var currentRate = if (enabled) {
        initialRateBytesPerSecond.coerceIn(normalizedMinRate, normalizedMaxRate)
    } else {
        initialRateBytesPerSecond
    }
    private var consecutiveRepeatCount = 0
    private var successfulForwardWindowCount = 0

    data class WindowDecision(
        val isRepeatedCompletedWindow: Boolean,
        val consecutiveRepeatCount: Int,
        val oldRateBytesPerSecond: Int,
        val rateBytesPerSecond: Int,
        val rateChanged: Boolean,
        val backoffMs: Long
    )

    data class ProbeDecision(
        val rateIncreased: Boolean,
        val oldRateBytesPerSecond: Int,
        val rateBytesPerSecond: Int,
        val successfulForwardWindows: Int
    )

    fun onWindowRequest(
        requestedEnd: Long,
        maxTransferredBytes: Long
    ): WindowDecision {
        /**
         * E.g. requestedEnd 5000 after 8000 bytes transferred is a repeat; before any bytes are
         * transferred nothing counts as one.
         */
        val isRepeatedCompletedWindow = enabled &&
            maxTransferredBytes > 0L &&
            requestedEnd <= maxTransferredBytes
        if (!isRepeatedCompletedWindow) {
            consecutiveRepeatCount = 0
            return WindowDecision(
                isRepeatedCompletedWindow = false,
                consecutiveRepeatCount = 0,
                oldRateBytesPerSecond = currentRate,
                rateBytesPerSecond = currentRate,
                rateChanged = false,
                backoffMs = 0L
            )
        }

        consecutiveRepeatCount += 1
        successfulForwardWindowCount = 0
        val oldRate = currentRate
        /**
         * The percent is clamped to 1..99, so each repeat lowers the rate yet never zeroes it
         * before the min clamp; e.g. 10000 B/s at 30% becomes 7000.
         */
        val reducedRate = (currentRate.toLong() *
            (100 - congestionDecreasePercent.coerceIn(1, 99)) / 100L)
        currentRate = reducedRate
            .coerceAtLeast(normalizedMinRate.toLong())
            .coerceAtMost(normalizedMaxRate.toLong())
            .toInt()

        var backoff = backoffBaseMs.coerceAtLeast(0L)
        /**
         * With the defaults, repeats 1 to 5 give 100, 200, 400, 800 and 1600 ms, and later repeats
         * stay at 2000, since each doubling is capped.
         */
        repeat((consecutiveRepeatCount - 1).coerceAtMost(30)) {
            backoff = (backoff * 2L).coerceAtMost(backoffMaxMs)
        }

        return WindowDecision(
            isRepeatedCompletedWindow = true,
            consecutiveRepeatCount = consecutiveRepeatCount,
            oldRateBytesPerSecond = oldRate,
            rateBytesPerSecond = currentRate,
            rateChanged = currentRate != oldRate,
            backoffMs = backoff.coerceAtMost(backoffMaxMs.coerceAtLeast(0L))
        )
    }

    fun onSuccessfulForwardWindow(): ProbeDecision {
        // At the max rate or with probing off, successes are not accumulated.
        if (!enabled || probeStepBytesPerSecond <= 0 || currentRate >= normalizedMaxRate) {
            consecutiveRepeatCount = 0
            successfulForwardWindowCount = 0
            return ProbeDecision(
                rateIncreased = false,
                oldRateBytesPerSecond = currentRate,
                rateBytesPerSecond = currentRate,
                successfulForwardWindows = successfulForwardWindowCount
            )
        }

        consecutiveRepeatCount = 0
        successfulForwardWindowCount += 1
        val requiredWindows = probeSuccessWindows.coerceAtLeast(1)
        if (successfulForwardWindowCount < requiredWindows) {
            return ProbeDecision(
                rateIncreased = false,
                oldRateBytesPerSecond = currentRate,
                rateBytesPerSecond = currentRate,
                successfulForwardWindows = successfulForwardWindowCount
            )
        }

        successfulForwardWindowCount = 0
        val oldRate = currentRate
        // The guard above ensures the rate is below max with a positive step, so it always rises
        // here; e.g. 9800 plus 500 with max 10000 gives 10000.
        currentRate = (currentRate.toLong() + probeStepBytesPerSecond)
            .coerceAtMost(normalizedMaxRate.toLong())
            .toInt()
        return ProbeDecision(
            rateIncreased = currentRate != oldRate,
            oldRateBytesPerSecond = oldRate,
            rateBytesPerSecond = currentRate,
            successfulForwardWindows = requiredWindows
        )
    }

    fun currentRateBytesPerSecond(): Int = currentRate
}
