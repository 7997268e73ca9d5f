/*
 * Lets only one file transfer hold a lease at a time and publishes its snapshot through
 * currentTransfer. acquireManualLease takes over from whatever is active and then runs the
 * displaced holder's cancel callback. tryAcquireManualLease and acquireDumpExportLease instead
 * fail with BoardFileTransferBusyException while any lease is held. Each holder must pass its
 * lease to releaseLease when done, since that is the only way the slot is freed.
 */
package com.dortelor.crashdump

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TransferArbiter {
    private data class ActiveTransfer(
        val snapshot: TransferSnapshot,
        val cancel: () -> Unit,
    )

    /**
     * Guards activeTransfer and the flow value together so readers never see them disagree.
     */
    private val lock = Any()
    private val _currentTransfer = MutableStateFlow<TransferSnapshot?>(null)
    val currentTransfer: StateFlow<TransferSnapshot?> = _currentTransfer.asStateFlow()

    /**
     * Holds the cancel callback alongside the snapshot so a manual takeover can stop the current
     * holder.
     */
    private var activeTransfer: ActiveTransfer? = null

    fun acquireManualLease(
        kind: TransferKind,
        label: String,
        cancelCurrent: () -> Unit,
    ): TransferLease {
        // Dump exports must use acquireDumpExportLease, which never displaces an existing
        // transfer.
        require(kind == TransferKind.MANUAL_UPLOAD || kind == TransferKind.MANUAL_DOWNLOAD) {
            "Manual lease only supports manual upload or manual download"
        }
        val lease = TransferLease(
            id = UUID.randomUUID().toString(),
            kind = kind,
            label = label,
        )
        var previousCancel: (() -> Unit)? = null
        // The new lease is installed before the old one is cancelled, so a displaced holder's
        // later releaseLease finds a different id and leaves the new lease in place.
        synchronized(lock) {
            val previous = activeTransfer
            activeTransfer = ActiveTransfer(
                snapshot = TransferSnapshot(
                    leaseId = lease.id,
                    kind = lease.kind,
                    label = lease.label,
                ),
                cancel = cancelCurrent,
            )
            _currentTransfer.value = activeTransfer?.snapshot
            previousCancel = previous?.cancel
        }
        // Runs outside the lock so the callback's own code, such as a releaseLease call, is never
        // executed while the lock is held.
        previousCancel?.invoke()
        return lease
    }

    fun tryAcquireManualLease(
        kind: TransferKind,
        label: String,
        cancelCurrent: () -> Unit,
    ): Result<TransferLease> {
        require(kind == TransferKind.MANUAL_UPLOAD || kind == TransferKind.MANUAL_DOWNLOAD) {
            "Manual lease only supports manual upload or manual download"
        }
        synchronized(lock) {
            // Fails for any holder, manual or dump export, and leaves it untouched.
            if (activeTransfer != null) {
                return Result.failure(BoardFileTransferBusyException("当前存在进行中的文件传输，请稍后重试"))
            }
            val lease = TransferLease(
                id = UUID.randomUUID().toString(),
                kind = kind,
                label = label,
            )
            activeTransfer = ActiveTransfer(
                snapshot = TransferSnapshot(
                    leaseId = lease.id,
                    kind = lease.kind,
                    label = lease.label,
                ),
                cancel = cancelCurrent,
            )
            _currentTransfer.value = activeTransfer?.snapshot
            return Result.success(lease)
        }
    }

    fun acquireDumpExportLease(
        label: String,
        cancelCurrent: () -> Unit,
    ): Result<TransferLease> {
        synchronized(lock) {
            // Fails for any holder, so an export never interrupts a manual transfer or another
            // export.
            if (activeTransfer != null) {
                return Result.failure(BoardFileTransferBusyException("当前存在进行中的手动传输或其他导出任务，请稍后重试"))
            }
            val lease = TransferLease(
                id = UUID.randomUUID().toString(),
                kind = TransferKind.DUMP_EXPORT,
                label = label,
            )
            activeTransfer = ActiveTransfer(
                snapshot = TransferSnapshot(
                    leaseId = lease.id,
                    kind = lease.kind,
                    label = lease.label,
                ),
                cancel = cancelCurrent,
            )
            _currentTransfer.value = activeTransfer?.snapshot
            return Result.success(lease)
        }
    }

    fun releaseLease(lease: TransferLease) {
        synchronized(lock) {
            // Comparing ids makes a stale or repeated release a no-op instead of clearing a newer
            // holder's lease.
            if (activeTransfer?.snapshot?.leaseId == lease.id) {
                activeTransfer = null
                _currentTransfer.value = null
            }
        }
    }
}
