/*
 * Handle given to a transfer holder; its id identifies the holder when releasing.
 */
package com.dortelor.crashdump

class TransferLease(
    val id: String,
    val kind: TransferKind,
    val label: String,
)
