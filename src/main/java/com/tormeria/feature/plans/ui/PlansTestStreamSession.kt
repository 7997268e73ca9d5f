/*
 * Accumulates a streamed text in process memory and broadcasts each change to subscribed
 * listeners. reset clears the text and sets active; appendDelta sends the whole accumulated text;
 * complete and fail clear active and send a final update while keeping the text; subscribe replays
 * any existing text and returns an unsubscribe function.
 */
package com.tormeria.feature.plans.ui

import com.tormeria.feature.plans.model.PlanMessage
import java.util.concurrent.CopyOnWriteArrayList

/** 进程内缓存测试流 + 可挂载监听器。 */
object PlansTestStreamSession {
    private val buffer = StringBuilder()
    private val listeners = CopyOnWriteArrayList<(Update) -> Unit>()

    @Volatile
    var active: Boolean = false
        private set

    sealed class Update {
        data class Delta(val fullText: String) : Update()
        data class Done(val message: PlanMessage) : Update()
        data class Error(val message: String) : Update()
    }

    fun reset() {
        synchronized(buffer) { buffer.clear() }
        active = true
    }

    fun currentText(): String = synchronized(buffer) { buffer.toString() }

    fun appendDelta(delta: String) {
        synchronized(buffer) {
            buffer.append(delta)
            // Notifying inside the lock keeps Delta updates in append order.
            notify(Update.Delta(buffer.toString()))
        }
    }

    fun complete(message: PlanMessage) {
        active = false
        notify(Update.Done(message))
    }

    fun fail(message: String) {
        active = false
        notify(Update.Error(message))
    }

    fun subscribe(listener: (Update) -> Unit): () -> Unit {
        listeners.add(listener)
        val snapshot = currentText()
        if (snapshot.isNotEmpty()) {
            listener(Update.Delta(snapshot))
        }
        return { listeners.remove(listener) }
    }

    private fun notify(update: Update) {
        // A throwing listener is ignored so the remaining listeners still run.
        listeners.forEach { runCatching { it(update) } }
    }
}
