/*
 * Published view of the lease currently held, with no cancel callback exposed.
 */
package com.dortelor.crashdump

data class TransferSnapshot(
    val leaseId: String,
    val kind: TransferKind,
    val label: String,
)
