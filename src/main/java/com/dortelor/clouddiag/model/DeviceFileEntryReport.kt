/*
 * Holds one file entry's path, name and size, type defaulting to FILE.
 */
package com.dortelor.clouddiag.model

data class DeviceFileEntryReport(
    val filePath: String,
    val fileName: String,
    val fileType: String = "FILE",
    val fileSize: Long,
    val mtime: String? = null
)
