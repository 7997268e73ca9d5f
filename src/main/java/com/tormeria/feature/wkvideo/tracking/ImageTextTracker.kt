/*
 * Buffers image-text events in memory and uploads them in batches. track builds an event map from
 * the caller's fields plus user, device and time data, then appends it to pendingEvents. Once ten
 * or more events are waiting, track calls flush. flush takes a copy of the queue, clears it, and
 * posts the copy on an IO coroutine.
 */
package com.tormeria.feature.wkvideo.tracking

import android.os.Build
import android.util.Log
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DeviceIdUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 图文模块收集上报
 *
 * 使用方式：
 * ```
 * ImageTextTracker.track("impression", postId = "abc123", pageId = "image_text")
 * ImageTextTracker.track("click", postId = "abc123", actionValue = "home")
 * ImageTextTracker.track("like", postId = "abc123")
 * ```
 */
object ImageTextTracker {

    private const val TAG = "ImageTextTracker"

    /** 内存缓冲队列 */
    private val pendingEvents = CopyOnWriteArrayList<Map<String, Any>>()

    /** 攒够多少条上报一次 */
    private const val BATCH_SIZE = 10

    /**
     * With a SupervisorJob, one failed upload does not cancel the scope, so later flushes can
     * still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 记录一个图文事件
     *
     * @param actionType 事件类型（必传）
     * @param postId 图文 post_id
     * @param actionValue 事件值（如点击的 tab 名称）
     * @param pageId 页面归属
     */
    fun track(
        actionType: String,
        postId: String = "",
        actionValue: String = "",
        pageId: String = "",
    ) {
        // userId falls back to an empty string when no uid is stored. eventTime records the moment
        // track is called, not the upload time.
        val event = mutableMapOf<String, Any>(
            "actionType" to actionType,
            "postId" to postId,
            "actionValue" to actionValue,
            "pageId" to pageId,
            "userId" to (UserDao.getUid() ?: ""),
            "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
            "deviceModel" to Build.MODEL,
            "os" to "Android ${Build.VERSION.SDK_INT}",
            "eventTime" to System.currentTimeMillis(),
        )

        pendingEvents.add(event)
        Log.d(TAG, "track: $actionType postId=$postId (pending=${pendingEvents.size})")

        // The check uses >= so that a queue that has grown past ten, for example after a failed
        // batch was put back, flushes on the next track call.
        if (pendingEvents.size >= BATCH_SIZE) {
            flush()
        }
    }

    /**
     * 手动上报
     */
    fun flush() {
        if (pendingEvents.isEmpty()) return

        // The copy gives the coroutine a fixed batch, and clearing the queue lets new track calls
        // fill a fresh buffer.
        val batch = ArrayList(pendingEvents)
        pendingEvents.clear()

        Log.d(TAG, "flush: uploading ${batch.size} events")

        scope.launch {
            try {
                val body = mapOf("events" to batch)
                RetrofitManager.getInstance().cityCheckin.postImageTextTracking(body)
                Log.d(TAG, "flush: uploaded ${batch.size} events")
            } catch (e: Exception) {
                // The failed batch is appended behind any events tracked since the flush. It is
                // only retried when the next flush runs.
                Log.e(TAG, "flush failed: ${e.message}")
                // 上报失败时放回队列，等待下次上报
                pendingEvents.addAll(batch)
            }
        }
    }
}
