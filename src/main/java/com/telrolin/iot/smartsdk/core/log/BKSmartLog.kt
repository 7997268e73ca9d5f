/*
 * Decides whether a log call is printed and passes it on to a replaceable Logger. Each level
 * method checks the global switch and whether its level is in levelList before forwarding.
 * detail() also needs the detail switch, and it prints at DEBUG level. Nothing is printed until
 * enable(true) is called. All five levels are allowed at the start.
 */
package com.telrolin.iot.smartsdk.core.log

import com.telrolin.iot.smartsdk.core.log.LogLevel.*

object BKSmartLog {

    private var enable: Boolean = false

    private var enableDetail: Boolean = false

    // Passing null to setLogger stops all output, because every call reaches the logger through a
    // safe call. The level checks still run in that case.
    private var logger: Logger? = DefaultLogger()

    // Holds the levels that are allowed to print. minLogLevel and specifiedLogLevel replace its
    // whole contents and do not add to it.
    private val levelList by lazy { mutableListOf(VERBOSE, DEBUG, INFO, WARN, ERROR) }

    fun getEnableDetail(): Boolean = enableDetail

    fun enable(enable: Boolean) {
        this.enable = enable
    }

    fun enableDetail(enable: Boolean) {
        this.enableDetail = enable
    }

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    // Example: minLogLevel(WARN) leaves only WARN and ERROR in the list, so later v, d, i and
    // detail calls print nothing.
    fun minLogLevel(logLevel: LogLevel) {
        when (logLevel) {
            VERBOSE -> specifiedLogLevel(VERBOSE, DEBUG, INFO, WARN, ERROR)
            DEBUG -> specifiedLogLevel(DEBUG, INFO, WARN, ERROR)
            INFO -> specifiedLogLevel(INFO, WARN, ERROR)
            WARN -> specifiedLogLevel(WARN, ERROR)
            ERROR -> specifiedLogLevel(ERROR)
        }
    }

    // Calling this with no arguments empties the list, which blocks every level. A duplicate entry
    // is harmless because only contains() is checked.
    fun specifiedLogLevel(vararg logLevel: LogLevel) {
        levelList.clear()
        logLevel.forEach {
            levelList.add(it)
        }
    }

    fun detail(tag: String, msg: String) {
        // Detail output is also dropped whenever DEBUG is not in levelList.
        if (enableDetail && enable && levelList.contains(DEBUG)) BKSmartLog.logger?.log(DEBUG, tag, msg)
    }

    fun v(tag: String, msg: String) {
        if (enable && levelList.contains(VERBOSE)) BKSmartLog.logger?.log(VERBOSE, tag, msg)
    }

    /**
     * 打印debug日志
     * @param tag
     * @param msg
     */
    fun d(tag: String, msg: String?) {
        // A null message is dropped before any switch or level check.
        if (null == msg) return
        if (enable && levelList.contains(DEBUG)) {
            BKSmartLog.logger?.log(DEBUG, tag, msg)
        }
    }

    /**
     * 打印Information日志
     * @param tag
     * @param msg
     */
    fun i(tag: String, msg: String) {
        if (enable && levelList.contains(INFO)) {
            BKSmartLog.logger?.log(INFO, tag, msg)
        }
    }

    fun w(tag: String, msg: String) {
        if (enable && levelList.contains(WARN)) {
            BKSmartLog.logger?.log(WARN, tag, msg)
        }
    }

    /**
     * 打印error日志
     * @param tag
     * @param msg
     */
    fun e(tag: String, msg: String?) {
        if (null == msg) return
        if (enable && levelList.contains(ERROR)) {
            BKSmartLog.logger?.log(ERROR, tag, msg)
        }
    }
}
