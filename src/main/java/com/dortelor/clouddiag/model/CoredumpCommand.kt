/*
 * Immutable data carrier tying a task ID to a device's original and normalized IDs.
 */
package com.dortelor.clouddiag.model

data class CoredumpCommand(
    val originalObjectDeviceId: String,
    val normalizedDeviceId: String,
    val taskId: String,
    val value: String = ""
)
