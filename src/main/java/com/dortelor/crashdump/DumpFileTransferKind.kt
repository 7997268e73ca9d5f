/*
 * Two transfer directions: download from the board, or upload to the cloud.
 */
package com.dortelor.crashdump

enum class DumpFileTransferKind {
    BOARD_DOWNLOAD,
    CLOUD_UPLOAD,
}
