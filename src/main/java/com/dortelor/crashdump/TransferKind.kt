/*
 * Separates the two manual directions from dump exports, which take leases differently.
 */
package com.dortelor.crashdump

enum class TransferKind {
    MANUAL_UPLOAD,
    MANUAL_DOWNLOAD,
    DUMP_EXPORT,
}
