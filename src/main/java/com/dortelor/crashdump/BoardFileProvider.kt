/*
 * Suspending contract for board file access. It lists a directory, or fetches one remote file to a
 * local File with optional size, name and progress hints.
 */
package com.dortelor.crashdump

import java.io.File

interface BoardFileProvider {
    suspend fun listDirectory(
        deviceId: String,
        directoryPath: String
    ): List<BoardFileItem>

    suspend fun fetchFile(
        deviceId: String,
        remotePath: String,
        expectedSize: Long? = null,
        suggestedFileName: String? = null,
        onProgress: ((DumpFileTransferProgress) -> Unit)? = null
    ): File
}
