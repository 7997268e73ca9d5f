/*
 * Fetches the OAID through UMConfigure and caches it in a volatile field, handing the value to
 * callbacks once it arrives. A fetching flag keeps at most one request in flight, while lock
 * guards the cache check, listener registration and dispatch. Listeners registered under the lock
 * are either queued before dispatch snapshots the list or see the cached value. Callbacks run
 * outside the lock.
 */
package com.tormeria.howear.game

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.tormeria.common.log.LogUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * OAID 获取工具
 */
object OaidHelper {

    private const val TAG = "OaidHelper"

    @Volatile
    private var oaid: String = ""

    /**
     * Reset in dispatchReady, so a later initOaid can start a new fetch when the previous result
     * was empty.
     */
    private val fetching = AtomicBoolean(false)
    private val lock = Any()
    private val readyListeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun initOaid(
        context: Context,
        callback: ((String) -> Unit)? = null
    ) {
        synchronized(lock) {
            if (oaid.isNotEmpty()) {
                callback?.invoke(oaid)
                return
            }
            callback?.let { readyListeners.add(it) }
        }

        // A caller arriving while a fetch is in flight only queues its callback.
        if (!fetching.compareAndSet(false, true)) return

        try {
            UMConfigure.getOaid(context) { value ->
                val safeOaid = value ?: ""
                dispatchReady(safeOaid)
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "OAID 获取失败: ${e.message}")
            // Queued listeners are still called when the request throws, receiving an empty
            // string.
            dispatchReady("")
        }
    }

    fun addOaidReadyListener(listener: (String) -> Unit) {
        val current: String
        synchronized(lock) {
            if (oaid.isEmpty()) {
                // Registering here does not start a fetch, so the listener waits for a dispatch
                // triggered by initOaid.
                readyListeners.add(listener)
                return
            }
            current = oaid
        }
        // Called outside the lock so the listener can re-enter this helper without holding it.
        listener(current)
    }

    fun getOaid(): String = oaid

    private fun dispatchReady(safeOaid: String) {
        LogUtils.d(TAG, "OAID 获取成功: $safeOaid")
        val listeners: List<(String) -> Unit>
        synchronized(lock) {
            oaid = safeOaid
            fetching.set(false)
            // Snapshotting and clearing makes each queued listener fire once per dispatch.
            listeners = readyListeners.toList()
            readyListeners.clear()
        }
        listeners.forEach { it.invoke(safeOaid) }
    }
}
