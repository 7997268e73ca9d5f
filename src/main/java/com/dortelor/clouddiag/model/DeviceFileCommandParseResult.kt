/*
 * Parse outcome: a valid command, an invalid one with an error message and possibly no command, or
 * input that is not a file command.
 */
package com.dortelor.clouddiag.model

/**
 * 解析结果。
 */
sealed class DeviceFileCommandParseResult {
    data class Valid(val command: DeviceFileCommand) : DeviceFileCommandParseResult()
    data class Invalid(
        val command: DeviceFileCommand?,
        val errorMsg: String
    ) : DeviceFileCommandParseResult()

    object NotDeviceFile : DeviceFileCommandParseResult()
}
