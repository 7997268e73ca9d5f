/*
 * Runs the tasks of a TaskGraph on an executor in dependency order. schedule moves every INIT node
 * to PREPARED, then offers every node to scheduleCurrent. scheduleCurrent starts a task only after
 * all of its incoming nodes are FINISHED. When a task finishes, its onFinish hook moves it to
 * FINISHED and re-offers its outgoing nodes. checkFinish runs the caller's callback once every
 * node is FINISHED. In debug mode, start and finish times are recorded per task and logged as a
 * chain.
 */
package com.prinora.mini.core.task

import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 不会对任何[Task]实例的生命周期方法线程安全负责。
 */
open class TaskScheduler(
    val executor: Executor,
    val graph: TaskGraph
) {
    companion object {
        private const val TAG = "TaskScheduler"
        private const val KEY_START_TIME = "startTime"
        private const val KEY_FINISH_TIME = "finishTime"
    }

    /**
     * Replaced by schedule and invoked by checkFinish once all nodes are FINISHED.
     */
    private var onFinish: () -> Unit = {}

    @Volatile
    var finished = false
        private set

    // 按实际调用顺序记录
    internal val calledList: MutableMap<Task<*>, JSONObject> by lazy { Collections.synchronizedMap(LinkedHashMap()) }

    fun schedule(
        onFinish: () -> Unit = {}
    ) {
        this.onFinish = onFinish
        executor.execute {
            // Every node is prepared before the second loop offers any of them, so the PREPARED
            // check in scheduleCurrent sees all nodes that have not yet run.
            for ((node, _) in graph.nodes) {
                if (node.state == Task.State.INIT) {
                    node.init(this@TaskScheduler)
                    nextState(node)
                }
            }
            for ((node, _) in graph.nodes) {
                scheduleCurrent(node)
            }
        }
    }

    /**
     * 执行当前任务
     */
    private fun scheduleCurrent(task: Task<*>) {
        // The readiness check and the PREPARED to SCHEDULED step share the scheduler's lock. When
        // several predecessors offer the same node, only one offer runs it; the rest see SCHEDULED
        // and fall through to checkFinish.
        executor.execute {
            if (
                synchronized(this) {
                    (task.state == Task.State.PREPARED && isIncomingFinished(task))
                        .also { if (it) nextState(task) }
                }
            ) {
                if (task.async) {
                    // Guards against repeated finish calls from an async task, so state advances
                    // and successors are offered at most once.
                    val finishedOnce = AtomicBoolean(false)
                    task.onFinish = {
                        if (finishedOnce.compareAndSet(false, true)) {
                            if (MiniSDK.isDebug() == true) {
                                calledList[task]?.put(KEY_FINISH_TIME, SystemClock.elapsedRealtime())
                            }
                            // Successors are offered on the executor rather than on the thread
                            // that completed the async task.
                            executor.execute {
                                nextState(task)
                                scheduleNext(task)
                            }
                        }
                    }
                } else {
                    // A sync task's successors are offered directly from finish, on the executor
                    // thread that ran call.
                    task.onFinish = {
                        nextState(task)
                        scheduleNext(task)
                    }
                }


                // 执行当前任务
                var result: Any? = null
                try {
                    MiniSDK.d(TAG, "call: ${task.name}")
                    if (MiniSDK.isDebug() == true) {
                        val json = JSONObject()
                        json.put(KEY_START_TIME, SystemClock.elapsedRealtime())
                        calledList[task] = json
                    }
                    result = task.call()
                } catch (e: Exception) {
                    // A thrown exception leaves result null; the task still finishes so its
                    // successors are not blocked.
                    e.printStackTrace()
                    // A sync task is finished below with the null result, but an async task has to
                    // be finished here.
                    if (task.async) {
                        task.finish(null)
                    }
                }

                // 如果是同步任务，此处需要主动调用 finish(result)
                // 异步任务，交给 @param Task.onFinish 进行响应
                if (!task.async) {
                    if (MiniSDK.isDebug() == true) {
                        calledList[task]?.put(KEY_FINISH_TIME, SystemClock.elapsedRealtime())
                    }
                    task.finish(result)
                }
            }
            // 检查是否所有任务都已完成
            checkFinish()
        }
    }

    internal fun scheduleNext(task: Task<*>) {
        // Each successor is only offered. For example, if C depends on A and B, A finishing offers
        // C, which stays PREPARED until B finishes and offers it again.
        graph.getOutgoingNodes(task)?.forEach {
            scheduleCurrent(it)
        }
        checkFinish()
    }

    internal fun nextState(task: Task<*>) {
        val next = task.state.next()
        MiniSDK.d(TAG, "nextState: ${task.state} -> $next ${task.name}")
        task.state = next
    }

    private fun isIncomingFinished(task: Task<*>): Boolean {
        // A node with no incoming list counts as ready.
        return graph.getIncomingNodes(task)?.all { it.state == Task.State.FINISHED } ?: true
    }

    @Synchronized
    private fun checkFinish() {
        // 防止输出多次 "onFinish"
        if (finished) return
        if (graph.nodes.count { it.key.state == Task.State.FINISHED } == graph.nodes.size) {
            MiniSDK.d(TAG, "onFinish: $this")

            if (MiniSDK.isDebug() == true && calledList.isNotEmpty()) {
                val sb = StringBuilder()
                var first = true
                // calledList keeps call order, giving output such as "A (12ms) -> B (3ms)".
                for ((task, timeJson) in calledList) {
                    val startTime = timeJson.getLongValue(KEY_START_TIME)
                    val finishTime = timeJson.getLongValue(KEY_FINISH_TIME)
                    if (!first) {
                        sb.append(" -> ")
                    }
                    sb.append("${task.name} (${finishTime - startTime}ms)")
                    first = false
                }
                MiniSDK.d(TAG, "called list: $sb")
            }

            // Set before the callback; together with the lock and the early return, this runs
            // onFinish at most once.
            finished = true
            onFinish()
        }
    }

    /**
     * Returns null when no node has that name or the node is not a T.
     */
    fun <T : Task<*>> findTaskByClass(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return graph.findNodeByName(Task.nameOf(clazz)) as? T
    }
}
