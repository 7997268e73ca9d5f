package com.dortelor.crashdump

import java.io.File

/**
 * Centralized tunables for transport/timeouts/window behavior.
 */
data class BoardFileProtocolConfig(
    val linkType: BoardLinkType,
    val scratchRootDir: File,

    val queryTimeoutMs: Long = 30_000L,
    val queryIdleCompletionMs: Long = 3_000L,

    val downloadTimeoutMs: Long = 120_000L,
    val downloadTimeoutPaddingMs: Long = 120_000L,
    val minDownloadRateBytesPerSecond: Long = 8_192L,
    val postDownloadCompletionDelayMs: Long = 500L,

    val negotiationAckTimeoutMs: Long = 5_000L,
    val negotiationRetryStopDelayMs: Long = 500L,

    val deleteAckTimeoutMs: Long = 3_000L,
    val deleteMaxAttempts: Int = 3,
    val deleteRetryDelayMs: Long = 300L,

    val bleBlockSize: Short = 468,
    val bleBlockNum: Short = 17,

    val classicBlockSize: Short = 959,
    val classicBlockNum: Short = 60,

    // One request window is blockNum blocks.
    val bleDownloadWindowSize: Int = bleBlockSize * bleBlockNum,
    val classicDownloadWindowSize: Int = classicBlockSize * classicBlockNum,

    val replyTimeoutExtraMs: Int = 4_000,
    val replyWindowHardTimeoutMs: Long = 30_000L,
    val staleTransferCleanupDelayMs: Long = 500L,
    val maxSendFailCount: Int = 25,
    val remoteInvalidResumeMaxAttempts: Int = 2,
    val reconnectResumeMaxAttempts: Int = 2,
    val reconnectWaitTimeoutMs: Long = 8_000L,
    val reconnectPollIntervalMs: Long = 100L,
    val adaptiveMinWindowBlocks: Int = 8,
    val adaptiveWindowRecoverySuccessCount: Int = 2,
    val adaptiveRetryBackoffBaseMs: Long = 100L,
    val adaptiveRetryBackoffMaxMs: Long = 2_000L,
    val classicPartialReplyIdleTimeoutMs: Long = 0L,
    val blePartialReplyIdleTimeoutMs: Long = 300L,
    val bleAdaptiveMinWindowBlocks: Int = 3,
    val bleAdaptiveWindowRecoverySuccessCount: Int = 8,
    // 回包异常时重发 resync 的阈值（windows 数）
    val replyAnomalyResyncThreshold: Int = 24,
    // 回包异常触发 resync 的最大次数
    val replyAnomalyResumeMaxAttempts: Int = 3
)
