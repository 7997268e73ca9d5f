/*
 * Prints each message through the android.util.Log call that matches its LogLevel (v, d, i, w or
 * e), using the given tag and message. BKSmartLog uses it as the logger until setLogger replaces
 * it.
 */
package com.telrolin.iot.smartsdk.core.log

import android.util.Log
import com.telrolin.iot.smartsdk.core.log.LogLevel.*

class DefaultLogger : Logger {

    override fun log(logLevel: LogLevel, tag: String, msg: String) {
        when (logLevel) {
            VERBOSE -> printV(tag, msg)
            DEBUG -> printD(tag, msg)
            INFO -> printI(tag, msg)
            WARN -> printW(tag, msg)
            ERROR -> printE(tag, msg)
            else -> {}
        }
    }

    private fun printD(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    private fun printV(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    private fun printI(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    private fun printW(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    private fun printE(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
