/*
 * Progress of one transfer: byte counts, rate per second and a stored percentage.
 */
package com.dortelor.crashdump

data class DumpFileTransferProgress(
    val transferredBytes: Long,
    val totalBytes: Long,
    val rateBytesPerSecond: Long,
    val progressPercent: Double,
)
