/*
 * Names the two device types that the crash-dump collection and export calls take.
 */
package com.dortelor.crashdump

enum class CrashDumpDeviceType {
    DEVICE_3321,
    DEVICE_3322
}
