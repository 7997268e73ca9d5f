/*
 * Holds byte arrays first-in first-out: add appends, get peeks at the head, and next drops the
 * head.
 */
package com.tormeria.aliiot

import java.util.ArrayDeque
import java.util.Queue

class BusCodeWriteQueue {
    private val queue: Queue<ByteArray> = ArrayDeque()
    fun add(byteArray: ByteArray) {
        queue.add(byteArray)
    }

    fun get(): ByteArray? {
        return queue.peek()
    }

    /**
     * With [a, b] queued, next removes a and returns b; with one or no entries queued it returns
     * null.
     */
    @Synchronized
    fun next(): ByteArray? {
        if (!queue.isEmpty()) {
            queue.remove()
        }
        return get()
    }

    fun size(): Int {
        return queue.size
    }

    /**
     * Returns the most recently added array, or null when the queue is empty.
     */
    @Synchronized
    fun getLast(): ByteArray? {
        var ba: ByteArray? = null
        if (!queue.isEmpty()) {
            ba = queue.last()
        }
        return ba
    }

    fun pollLast() {
        if (!queue.isEmpty()) {
            queue.poll()
        }
    }

    fun clear() {
        if (!queue.isEmpty()) {
            queue.clear()
        }
    }
}
