/*
 * Defines a unit of work that TaskScheduler runs. The scheduler calls init, then call. finish
 * stores the result and then runs the onFinish hook that the scheduler installs before call.
 * Synchronous tasks are finished by the scheduler, while asynchronous ones call finish themselves.
 */
package com.prinora.mini.core.task

import com.prinora.mini.MiniSDK
import java.util.concurrent.Callable

abstract class Task<V> : Callable<V> {
    companion object {
        private const val TAG = "Task"

        /**
         * TaskScheduler.findTaskByClass passes this simple class name to the graph's name lookup.
         */
        fun nameOf(clazz: Class<*>): String = clazz.simpleName
    }

    /**
     * When true, the scheduler does not finish the task after call returns, so successors wait
     * until finish is called.
     */
    open val async: Boolean = false


    /**
     * The state of the task may be modified only through [TaskScheduler.nextState].
     */
    @Volatile
    internal var state = State.INIT

    open val name: String by lazy { nameOf(javaClass) }

    @Volatile
    var scheduler: TaskScheduler? = null
        private set

    @Volatile
    var result: V? = null
        protected set

    /**
     * 内部使用
     */
    @Volatile
    var onFinish = {}


    open fun init(scheduler: TaskScheduler) {
        MiniSDK.d(TAG, "init: $name $scheduler")
        this.scheduler = scheduler
    }

    /**
     * A result that is not a V is stored as null by the safe cast, and onFinish runs either way,
     * which is what advances the scheduler.
     */
    open fun finish(result: Any?) {
        MiniSDK.d(TAG, "finish: $name $result")
        try {
            @Suppress("UNCHECKED_CAST")
            this.result = result as? V
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onFinish()
    }

    enum class State {
        INIT,
        PREPARED,
        SCHEDULED,
        FINISHED;

        /**
         * Advances one step, for example INIT to PREPARED; FINISHED stays FINISHED.
         */
        fun next(): State {
            if (this == FINISHED) return this
            val values = values()
            return values[(ordinal + 1) % values.size]
        }
    }
}
