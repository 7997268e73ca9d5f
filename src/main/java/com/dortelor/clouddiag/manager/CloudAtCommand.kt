/*
 * Immutable record of a command value, its device and task ids, and timeout seconds.
 */
package com.dortelor.clouddiag.manager

data class CloudAtCommand(
    val deviceId: String,
    val originalObjectDeviceId: String,
    val taskId: String,
    val value: String,
    val timeoutSeconds: Int
)
