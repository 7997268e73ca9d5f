/*
 * Declares a suspending upload contract with an optional progress callback.
 */
package com.dortelor.crashdump

import java.io.File

// 只负责把单个本机文件上传到板端指定目录
interface BoardFileUploader {
    /**
     * Success or failure comes back only as a Boolean.
     */
    suspend fun uploadFile(
        deviceId: String,
        localFile: File,
        remoteDirPath: String,
        onProgress: ((DumpFileTransferProgress) -> Unit)? = null
    ): Boolean
}
