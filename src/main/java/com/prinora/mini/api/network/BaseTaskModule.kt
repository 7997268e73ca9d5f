/*
 * Shared base for task-style modules that tracks in-flight OkHttp calls by a caller-chosen id and
 * throttles progress notifications per id. Both maps are concurrent because ids are added on the
 * API side and removed or ticked from OkHttp callback threads.
 */
package com.prinora.mini.api.network

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

abstract class BaseTaskModule constructor(apiContext: ApiContext) : BaseApi(apiContext) {
    companion object {
        private const val TAG = "BaseTaskModule"
        /**
         * Minimum milliseconds between two forwarded progress values for one id.
         */
        private const val MIN_PROGRESS_TICK_GAP = 500L
    }

    private val calls = ConcurrentHashMap<String, Call>()
    private val progressTicks = ConcurrentHashMap<String, ProgressTick>()

    fun addCall(id: String, call: Call) {
        MiniSDK.d(TAG, "add call: $id $call $this")
        // A second add with the same id replaces the earlier call.
        calls[id] = call
    }

    fun removeCall(id: String): Call? {
        // Dropping the tick with the call keeps old throttle state away from a later task that
        // reuses the id.
        progressTicks.remove(id)
        val call = calls.remove(id)
        MiniSDK.d(TAG, "remove call: $id $call $this")
        return call
    }

    /**
     * Returns true when the update should be dropped: never before a first recorded tick, always
     * when the value repeats, otherwise when under 500 ms passed, e.g. 40 at t=1000 then 45 at
     * t=1300 is dropped, at t=1600 it passes.
     */
    fun onInterceptProgressTick(id: String, progress: Int): Boolean {
        val progressTick = progressTicks[id]
        if (progressTick == null) {
            return false
        }
        if (progress == progressTick.progress) {
            return true
        }
        return (System.currentTimeMillis() - progressTick.time) < MIN_PROGRESS_TICK_GAP
    }

    fun onProgressTick(id: String, progress: Int) {
        // Ticks are kept only for registered calls, so before addCall or after removeCall every
        // changed value passes.
        if (calls.containsKey(id)) {
            progressTicks[id] = ProgressTick(progress, System.currentTimeMillis())
        }
    }

    data class ProgressTick(val progress: Int, val time: Long)
}
