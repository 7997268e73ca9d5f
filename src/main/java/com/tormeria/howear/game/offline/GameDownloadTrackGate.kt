/*
 * Measures one elapsed interval: the first start records its time, and the first finish after it
 * returns the difference clamped at zero. Later calls return false or null. Both methods lock on
 * the instance.
 */
package com.tormeria.howear.game.offline

import kotlin.ranges.coerceAtLeast

/**
 * 耗时统计门：start 仅首次生效，finish 仅一次。
 */
class GameDownloadTrackGate {
    private var started = false
    private var settled = false
    private var startedAtMs = 0L

    @Synchronized
    fun start(nowMs: Long): Boolean {
        if (started) return false
        started = true
        startedAtMs = nowMs
        return true
    }

    /** 与 start 配对且尚未 finish 时返回耗时（ms），否则 null */
    @Synchronized
    fun finish(nowMs: Long): Long? {
        if (!started || settled) return null
        settled = true
        return (nowMs - startedAtMs).coerceAtLeast(0L)
    }
}
