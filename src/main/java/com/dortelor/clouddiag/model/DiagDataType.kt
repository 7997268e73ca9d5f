package com.dortelor.clouddiag.model

/**
 * The kind of diagnosis data a batch carries; code is its name on the wire.
 */
enum class DiagDataType(val code: String) {
    LOG("log"),
    AT_CONSOLE("at_console"),
    BOARD_INFO("board_info"),
    CRASH_DUMP("crash_dump")
}
