package com.telrolin.iot.smartsdk.core.log

/** Log priorities, lowest first. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
