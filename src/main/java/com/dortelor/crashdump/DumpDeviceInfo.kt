/*
 * Device identity for dump uploads; chip model and the reboot fields are optional and default to
 * null.
 */
package com.dortelor.crashdump

data class DumpDeviceInfo(
    val sn: String,
    val version: String,
    val hardwareModel: String,
    val chipModel: String? = null,
    val rebootCause: Int? = null,
    val rebootCount: Int? = null,
    val exceptionRebootCount: Int? = null,
)
