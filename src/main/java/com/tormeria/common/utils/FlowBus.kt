/*
 * Keeps a process-wide map from string keys to event buses, each wrapping a MutableSharedFlow
 * whose subscribers collect on a main-thread coroutine scope. by creates a bus on first use and
 * returns that same instance for the key afterwards, cast to the caller's type. Each subscription
 * is keyed by an owner object, so a repeat subscribe is ignored and unsubscribe cancels that
 * owner's collecting job.
 */
package com.tormeria.common.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

object FlowBus {
    private val busMap = mutableMapOf<String, EventBus<*>>()

    @Synchronized
    fun <T> by(key: String): EventBus<T> {
        if (!busMap.containsKey(key)) {
            busMap[key] = EventBus<T>()
        }
        return busMap[key] as EventBus<T>
    }

    interface Callback<T> {
        fun onAction(event: T)
    }

    class EventBus<T> {
        private val scope = MainScope()
        private val jobs = mutableMapOf<Any, Job>()

        /**
         * With replay 0, an event posted before a subscriber starts collecting never reaches it.
         */
        private val events by lazy {
            MutableSharedFlow<T>(
                replay = 0,
                extraBufferCapacity = 128,
                onBufferOverflow = BufferOverflow.SUSPEND,
            )
        }

        @Synchronized
        fun subscribe(obj: Any, action: Callback<T>) {
            if (jobs.containsKey(obj)) {
                return
            }
            val job = scope.launch { events.collect { action.onAction(it) } }
            jobs[obj] = job
        }

        @Synchronized
        fun subscribe(obj: Any, action: (T) -> Unit) {
            if (jobs.containsKey(obj)) {
                return
            }
            val job = scope.launch {
                events.collect {
                    action(it)
                }
            }
            jobs[obj] = job
        }

        @Synchronized
        fun post(event: T): Job {
            // tryEmit does not suspend: once the 128 buffer slots are full it returns false and
            // the event is dropped. The returned Job finishes after the emit attempt, not after
            // subscribers handle the event.
            return scope.launch { events.tryEmit(event) }
        }

        @Synchronized
        fun unsubscribe(obj: Any) {
            jobs.remove(obj)?.cancel()
        }
    }
}
