/*
 * Start status of a device write; only ACCEPTED counts as accepted.
 */
package com.dortelor.clouddiag.callback

enum class DeviceWriteStartStatus {
    ACCEPTED,
    BUSY,
    UNSUPPORTED,
    FAILED
}
