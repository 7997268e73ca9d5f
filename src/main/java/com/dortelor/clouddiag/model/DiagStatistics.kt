package com.dortelor.clouddiag.model

/**
 * Counters of the diagnosis link since initialize: messages published to the cloud, publishes
 * that failed, and bytes the devices handed to the SDK.
 */
data class DiagStatistics(
    val publishedCount: Long = 0,
    val failedCount: Long = 0,
    val receivedBytes: Long = 0
)
