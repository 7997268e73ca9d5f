/*
 * Immutable snapshot of crash-dump work; defaults describe an idle, non-running state with no
 * active record or transfers.
 */
package com.dortelor.crashdump

data class CrashDumpState(
    val stage: CrashDumpStage = CrashDumpStage.IDLE,
    val message: String = "",
    val progressText: String = "",
    val activeRecordId: String? = null,
    val isRunning: Boolean = false,
    val fileTransfers: List<DumpFileTransferUiItem> = emptyList(),
)
