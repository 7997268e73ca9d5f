/*
 * Files and directories are removed through separate suspending calls, each returning a Boolean.
 */
package com.dortelor.crashdump

// 只负责清理板端远程路径。
interface BoardRemoteCleanup {
    suspend fun deleteFile(
        deviceId: String,
        remotePath: String
    ): Boolean

    suspend fun deleteDirectory(
        deviceId: String,
        remotePath: String
    ): Boolean
}
