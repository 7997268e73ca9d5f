/*
 * Collects the tunable settings for uploading a file to the board over one link type: timeouts in
 * milliseconds, retry counts, block size and block count for each link, and rate limits in bytes
 * per second.
 */
package com.dortelor.crashdump

/**
 * Only linkType has no default, so copy() can override single values; for example,
 * transferTimeoutMs is 15 × 60,000 = 900,000 ms, and the Classic default limit of 10 MiB/s equals
 * its maximum.
 */
data class BoardFileUploadProtocolConfig(
    val linkType: BoardLinkType,
    val transferTimeoutMs: Long = 15 * 60_000L,
    val requestIdleTimeoutMs: Long = 2 * 60_000L,
    val negotiationAckTimeoutMs: Long = 3_000L,
    val negotiationMaxAttempts: Int = 3,
    val finishAckTimeoutMs: Long = 3_000L,
    val deleteAckTimeoutMs: Long = 3_000L,
    val deleteMaxAttempts: Int = 3,
    val deleteRetryDelayMs: Long = 300L,
    val classicBlockSize: Short = 959,
    val classicBlockNum: Short = 20,
    val bleBlockSize: Short = 468,
    val bleBlockNum: Short = 50,
    val bleRateLimitBytesPerSecond: Int = 500 * 1024,
    // Callers can opt into a lower limit by setting
    // classicRateLimitBytesPerSecond.
    val classicRateLimitBytesPerSecond: Int = 10 * 1024 * 1024,
    // Lower guardrail for adaptive Classic transfer rate control.
    val classicMinRateLimitBytesPerSecond: Int = 24 * 1024,
    val classicMaxRateLimitBytesPerSecond: Int = 10 * 1024 * 1024,
    val classicRateProbeStepBytesPerSecond: Int = 10 * 1024,
    val classicRateProbeSuccessWindows: Int = 3,
    val classicRateCongestionDecreasePercent: Int = 50,
    val bleWriteBusyMaxAttempts: Int = 32,
    val bleWriteBusyBackoffBaseMs: Long = 5L,
    val bleWriteBusyBackoffMaxMs: Long = 100L,
    val noProgressTimeoutMs: Long = 60_000L,
    val bleWriteBusyRetryTimeoutMs: Long = 3_000L
)
