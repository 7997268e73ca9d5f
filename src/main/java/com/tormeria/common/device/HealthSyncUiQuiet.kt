/*
 * A process-wide flag mutes health UI while a sync runs and collects the type codes whose refresh
 * was put off meanwhile; callers pair begin with end, check isQuiet, call markPending for skipped
 * types, then drainPending.
 */
package com.tormeria.common.device

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 健康数据同步期间的界面静默标记，并记录静默期间待刷新的类型。
 */
object HealthSyncUiQuiet {

    private val quiet = AtomicBoolean(false)
    /**
     * Backed by a concurrent map, so repeated types collapse and several threads can mark without
     * a lock.
     */
    private val pendingTypes = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())

    @JvmStatic
    fun begin() {
        // Quiet is set only when DevicePerfOpt allows it, while end always clears it.
        if (DevicePerfOpt.shouldQuietHealthUiDuringSync()) {
            quiet.set(true)
        }
    }

    @JvmStatic
    fun end() {
        quiet.set(false)
    }

    @JvmStatic
    fun isQuiet(): Boolean = quiet.get()

    @JvmStatic
    fun markPending(type: Int) {
        pendingTypes += type
    }

    /** 静默结束后消费的待合并刷新类型 */
    @JvmStatic
    fun drainPending(): Set<Int> {
        if (pendingTypes.isEmpty()) return emptySet()
        // Hands back a copy, so the caller's set survives the removal.
        val snapshot = pendingTypes.toSet()
        // Removing the snapshot rather than clearing keeps any type added after the copy for the
        // next drain.
        pendingTypes.removeAll(snapshot)
        return snapshot
    }
}
