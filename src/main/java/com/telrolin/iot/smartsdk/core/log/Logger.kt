package com.telrolin.iot.smartsdk.core.log

/** Where BKSmartLog writes; the app may set its own. */
interface Logger {
    fun log(logLevel: LogLevel, tag: String, msg: String)
}
