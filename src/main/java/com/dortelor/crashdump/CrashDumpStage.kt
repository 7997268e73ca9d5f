/*
 * Lifecycle stages of one crash dump, with separate export and upload failures.
 */
package com.dortelor.crashdump

enum class CrashDumpStage {
    IDLE,
    PENDING_EXPORT,
    EXPORTING,
    STAGED,
    UPLOADING,
    UPLOADED,
    EXPORT_FAILED,
    UPLOAD_FAILED
}
