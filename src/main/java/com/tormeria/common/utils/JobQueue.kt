package com.tormeria.common.utils

import com.tormeria.common.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs the jobs submitted to it one at a time, in the order they were submitted, off the main
 * thread. A job that throws is logged and the next one runs.
 */
class JobQueue {
    private val jobs = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            for (job in jobs) {
                try {
                    job()
                } catch (e: Exception) {
                    LogUtils.e("JobQueue", "job failed", e)
                }
            }
        }
    }

    /** Queues block to run after the jobs submitted before it. */
    fun submit(block: suspend () -> Unit) {
        jobs.trySend(block)
    }
}
