/*
 * Maps each device file operation to its wire cmd string, with UNKNOWN outside the set.
 */
package com.dortelor.clouddiag.model

enum class DeviceFileCommandType(val wireValue: String) {
    LIST("DEVICE_FILE_LIST"),
    DOWNLOAD_FILE("DEVICE_FILE_DOWNLOAD_FILE"),
    DOWNLOAD_ALL("DEVICE_FILE_DOWNLOAD_ALL"),
    UPLOAD_FILE("DEVICE_FILE_UPLOAD_FILE"),
    DELETE_FILE("DEVICE_FILE_DELETE_FILE"),
    DELETE_ALL("DEVICE_FILE_DELETE_ALL"),
    UNKNOWN("");

    companion object {
        /**
         * UNKNOWN is skipped, so an empty or unmatched value returns null.
         */
        fun fromWireValue(value: String): DeviceFileCommandType? {
            return entries.firstOrNull { it != UNKNOWN && it.wireValue == value }
        }
    }
}
