/*
 * Lists the states of an upload record, with separate failure states for export and for upload.
 */
package com.dortelor.crashdump

enum class DumpUploadStatus {
    STAGED,
    UPLOADING,
    UPLOADED,
    EXPORT_FAILED,
    UPLOAD_FAILED
}
