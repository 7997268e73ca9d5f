/*
 * Holds one device's progress and status for an upgrade task.
 */
package com.dortelor.clouddiag.model

data class OTAProgress(
    val taskId: String,
    val deviceId: String,
    val progress: Int,
    val status: String
)
