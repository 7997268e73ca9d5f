package com.dortelor.clouddiag.model

/**
 * 直传前的硬上限。
 */
object DeviceFileUploadLimits {
    /** 单个待上传文件的本地字节上限。 */
    const val MAX_FILE_SIZE_BYTES = 20L * 1024L * 1024L
}
