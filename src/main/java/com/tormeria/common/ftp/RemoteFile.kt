/*
 * Describes one entry of a remote FTP listing, with a flag that treats names ending in .avi or
 * .mp4 as video.
 */
package com.tormeria.common.ftp

data class RemoteFile(
    val fileName: String,          // 文件名
    val fileSize: Long,            // 字节大小
    val isDir: Boolean,            // 是否文件夹
    val path: String,              // 远程路径
    val createTime: Long,
) {
    val isVideo: Boolean
        get() = fileName.endsWith(".avi", ignoreCase = true) ||
                fileName.endsWith(".mp4", ignoreCase = true)
}
