/*
 * Immutable snapshot of one dump file transfer, with its status, progress, rate and byte counts;
 * the defaults describe a pending transfer with nothing sent.
 */
package com.dortelor.crashdump

/**
 * As a data class, a later state is made with copy(), which keeps id, kind and order.
 */
data class DumpFileTransferUiItem(
    val id: String,
    val fileName: String,
    val remotePath: String,
    val kind: DumpFileTransferKind,
    val status: DumpFileTransferStatus = DumpFileTransferStatus.PENDING,
    val progress: Float = 0f,
    val rateText: String = "",
    val rateBytesPerSecond: Long = 0,
    val transferredBytes: Long = 0,
    val totalBytes: Long = 0,
    val order: Int = 0
)
