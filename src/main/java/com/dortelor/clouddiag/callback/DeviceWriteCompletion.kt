/*
 * Final outcome of a device write, delivered through onComplete callbacks.
 */
package com.dortelor.clouddiag.callback

data class DeviceWriteCompletion(
    val success: Boolean,
    val errorMessage: String? = null
)
