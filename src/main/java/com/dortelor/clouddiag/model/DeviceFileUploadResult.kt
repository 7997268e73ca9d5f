/*
 * This is the outcome of an upload, reported by name in the result field.
 */
package com.dortelor.clouddiag.model

enum class DeviceFileUploadResult {
    /** 文件已上传。 */
    UPLOADED,
    /** 已跳过上传。 */
    SKIPPED
}
