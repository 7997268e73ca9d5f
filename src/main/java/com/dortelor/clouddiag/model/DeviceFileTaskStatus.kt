package com.dortelor.clouddiag.model

/**
 * Each name is sent verbatim as "status", so renaming a constant changes the payload.
 */
enum class DeviceFileTaskStatus {
    /** Task is running on the device. */
    RUNNING,
    /** Task finished successfully. */
    SUCCESS,
    /** Task failed (error details in errorMsg). */
    FAILED
}
