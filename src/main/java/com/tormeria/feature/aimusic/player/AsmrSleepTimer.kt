/*
 * Runs a minute-based sleep countdown on the main looper and pauses AiMusicPlayerManager when it
 * reaches zero. start stores an absolute end time and posts a runnable that rereads the wall clock
 * each second and notifies registered callbacks. finish and cancel both clear the end time and
 * remove that runnable. Because the remaining time comes from the clock rather than counted ticks,
 * late ticks never make it drift. The last chosen duration is saved to SharedPreferences and
 * reloaded on first access.
 */
package com.tormeria.feature.aimusic.player

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseApplication

/**
 * AI 哄睡 ASMR 的睡前定时器：按分钟倒计时，归零后自动暂停音频。
 * 仅在 App 进程存活期间生效（使用主线程 Handler）。
 */
object AsmrSleepTimer {

    /**
     * Default empty bodies let a listener override only the events it needs.
     */
    interface Callback {
        fun onTick(remainingMs: Long) {}
        fun onFinished() {}
        fun onCancelled() {}
    }

    private const val TICK_MS = 1000L

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<Callback>()

    /**
     * Zero whenever no timer is running; reset by cancel and finish.
     */
    var selectedMinutes = 0
        private set
    private var endAtMs = 0L

    /** 最近一次选择的时长（分钟） */
    var lastMinutes = 0
        private set

    private val PREFS = "aim_asmr_sleep_timer"
    private val KEY_LAST_MIN = "last_minutes"

    private val prefs: SharedPreferences by lazy {
        BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    /** 可选预设（分钟） */
    val OPTIONS_MINUTES = intArrayOf(15, 30, 45, 60, 90, 180)

    init {
        // 启动时从 SharedPreferences 恢复最后一次选择
        lastMinutes = prefs.getInt(KEY_LAST_MIN, 0)
    }

    /**
     * After cancel or finish, endAtMs is 0, so this is false.
     */
    fun isActive(): Boolean = endAtMs > System.currentTimeMillis()

    fun remainingMs(): Long = (endAtMs - System.currentTimeMillis()).coerceAtLeast(0L)

    fun register(cb: Callback) {
        if (!listeners.contains(cb)) {
            listeners += cb
        }
        // Lets a newly registered screen show the remaining time at once instead of after the next
        // tick.
        if (isActive()) {
            cb.onTick(remainingMs())
        }
    }

    fun unregister(cb: Callback) {
        listeners -= cb
    }

    /** 开始或重新设置定时；minutes<=0 等价于 [cancel] */
    fun start(minutes: Int) {
        if (minutes <= 0) {
            cancel()
            return
        }
        selectedMinutes = minutes
        lastMinutes = minutes
        prefs.edit().putInt(KEY_LAST_MIN, minutes).apply()
        // The Long multiplier avoids Int overflow; for example, 30 minutes gives now + 1,800,000
        // ms.
        endAtMs = System.currentTimeMillis() + minutes * 60_000L
        // Removing first means a restart never leaves two tick chains running.
        mainHandler.removeCallbacks(tickRunnable)
        mainHandler.post(tickRunnable)
        dispatch { it.onTick(remainingMs()) }
    }

    fun cancel() {
        // Including selectedMinutes > 0 covers an end time that has passed before finish has run,
        // so listeners still get onCancelled.
        val wasActive = isActive() || selectedMinutes > 0
        selectedMinutes = 0
        endAtMs = 0L
        mainHandler.removeCallbacks(tickRunnable)
        if (wasActive) {
            dispatch { it.onCancelled() }
        }
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            val remain = remainingMs()
            // The last tick carries 0, so listeners see 0 before onFinished.
            dispatch { it.onTick(remain) }
            if (remain <= 0L) {
                finish()
            } else {
                mainHandler.postDelayed(this, TICK_MS)
            }
        }
    }

    private fun finish() {
        selectedMinutes = 0
        endAtMs = 0L
        mainHandler.removeCallbacks(tickRunnable)
        AiMusicPlayerManager.pause()
        dispatch { it.onFinished() }
    }

    private fun dispatch(block: (Callback) -> Unit) {
        // Iterating over a copy lets callbacks unregister during dispatch.
        listeners.toList().forEach(block)
    }

    fun formatRemaining(remainingMs: Long): String {
        // For example, 5,400,000 ms gives 5400 s, shown as "1:30:00"; 90,500 ms gives 90 s, shown
        // as "01:30".
        val totalSec = (remainingMs / 1000L).coerceAtLeast(0L)
        val h = totalSec / 3600L
        val m = (totalSec % 3600L) / 60L
        val s = totalSec % 60L
        return if (h > 0) {
            String.format("%d:%02d:%02d", h, m, s)
        } else {
            String.format("%02d:%02d", m, s)
        }
    }
}
