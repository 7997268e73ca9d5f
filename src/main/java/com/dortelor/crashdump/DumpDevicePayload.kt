/*
 * Device fields plus a type string, all required and non-null.
 */
package com.dortelor.crashdump

data class DumpDevicePayload(
    val sn: String,
    val hardwareModel: String,
    val version: String,
    val type: String,
)
