/*
 * Describes one uploaded file with a fixed path, name and size. Its mutable id, progress and state
 * start empty, at 0 and PENDING.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import java.io.Serializable

/**
 * 上传的文件项（可序列化）。
 */
data class DiabetesUploadedFile(
    val localPath: String = "",
    val displayName: String = "",
    val sizeBytes: Long = 0L,
    var fileId: String = "",
    var uploadProgress: Int = 0,
    var uploadState: UploadState = UploadState.PENDING,
) : Serializable {

    enum class UploadState { PENDING, UPLOADING, READY, FAILED }
}
