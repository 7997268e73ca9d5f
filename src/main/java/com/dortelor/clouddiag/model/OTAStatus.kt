/*
 * Plain stage names, without the task, device or progress data OTAState carries.
 */
package com.dortelor.clouddiag.model

enum class OTAStatus {
    PENDING,
    DOWNLOADING,
    UPLOADING,
    WAITING_CONFIRMATION,
    COMPLETED,
    FAILED
}
