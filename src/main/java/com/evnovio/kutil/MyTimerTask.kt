package com.evnovio.kutil

import java.util.TimerTask

/**
 * A TimerTask that hands each run to its listener.
 */
class MyTimerTask(private val listener: LeoTimerTaskListener) : TimerTask() {

    abstract class LeoTimerTaskListener {
        abstract fun doIt()
    }

    override fun run() {
        listener.doIt()
    }
}
