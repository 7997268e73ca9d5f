/*
 * Holds pending MQTT publishes in three deques guarded by one lock and wakes a suspended consumer
 * through a conflated signal channel. offer drops earlier file-progress entries that share a key,
 * enqueues the request and signals. take polls the deques in priority order, suspending on the
 * signal only when all are empty. close drains everything. Any dropped or drained request gets its
 * completion finished with false after the lock is released.
 */
package com.dortelor.clouddiag.manager

import java.util.ArrayDeque
import kotlinx.coroutines.channels.Channel

/**
 * Serves critical publishes first, then file progress, then debug logs.
 *
 * A newly offered file progress message replaces any pending progress
 * message with the same progress key.
 */
internal class MqttPublishPriorityQueue {
    private val lock = Any()
    private val critical = ArrayDeque<QueuedMqttPublish>()
    private val fileProgress = ArrayDeque<QueuedMqttPublish>()
    private val debugLog = ArrayDeque<QueuedMqttPublish>()
    /**
     * Several offers collapse into one pending wake-up, which is enough because take re-polls
     * every deque each time it wakes.
     */
    private val signal = Channel<Unit>(Channel.CONFLATED)
    private var closed = false

    fun offer(request: QueuedMqttPublish): Boolean {
        // Replaced requests are collected here and completed only after leaving the synchronized
        // block.
        val superseded = mutableListOf<QueuedMqttPublish>()
        val accepted = synchronized(lock) {
            // This return exits offer itself, because synchronized takes an inline lambda.
            if (closed) return false
            if (request.priority == MqttPublishPriority.FILE_PROGRESS) {
                val progressKey = request.progressKey
                if (progressKey != null) removeProgressLocked(progressKey, superseded)
            }
            // This applies to any priority, so a request of another priority can also clear
            // pending progress for a key.
            request.supersedesProgressKey?.let { removeProgressLocked(it, superseded) }
            queueFor(request.priority).addLast(request)
            // The result of sending the wake-up signal is what offer returns.
            signal.trySend(Unit).isSuccess
        }
        superseded.forEach { it.completion?.complete(false) }
        return accepted
    }

    suspend fun take(): QueuedMqttPublish? {
        while (true) {
            synchronized(lock) {
                pollLocked()?.let { return it }
                if (closed) return null
            }
            // A closed signal yields null and ends take; otherwise the loop polls again, because
            // another consumer may already have taken the item.
            if (signal.receiveCatching().getOrNull() == null) return null
        }
    }

    fun close() {
        val rejected = synchronized(lock) {
            // Calling close a second time does nothing.
            if (closed) return
            closed = true
            mutableListOf<QueuedMqttPublish>().also { result ->
                drainTo(result, critical)
                drainTo(result, fileProgress)
                drainTo(result, debugLog)
            }
        }
        // Closing the channel wakes any take suspended in receiveCatching, which then returns
        // null.
        signal.close()
        rejected.forEach { it.completion?.complete(false) }
    }

    private fun pollLocked(): QueuedMqttPublish? {
        while (true) {
            val request = critical.pollFirst()
                ?: fileProgress.pollFirst()
                ?: debugLog.pollFirst()
                ?: return null
            // Requests whose completion is cancelled are discarded without being completed;
            // requests with no completion are always returned.
            if (request.completion?.isCancelled != true) return request
        }
    }

    private fun queueFor(priority: MqttPublishPriority): ArrayDeque<QueuedMqttPublish> = when (priority) {
        MqttPublishPriority.CRITICAL -> critical
        MqttPublishPriority.FILE_PROGRESS -> fileProgress
        MqttPublishPriority.DEBUG_LOG -> debugLog
    }

    /**
     * Removes every matching entry, not just the first; the caller must hold lock.
     */
    private fun removeProgressLocked(progressKey: String, removed: MutableList<QueuedMqttPublish>) {
        val iterator = fileProgress.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.progressKey == progressKey) {
                iterator.remove()
                removed.add(item)
            }
        }
    }

    private fun drainTo(
        destination: MutableList<QueuedMqttPublish>,
        source: ArrayDeque<QueuedMqttPublish>
    ) {
        while (source.isNotEmpty()) destination.add(source.removeFirst())
    }
}
