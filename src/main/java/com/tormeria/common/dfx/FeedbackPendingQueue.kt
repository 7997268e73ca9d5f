/*
 * Keeps up to five pending feedback items as a JSON array string in CacheManager, so reports
 * raised while logged out can be sent after login. enqueue and size load and save the array under
 * one lock. flushAfterLogin takes and clears the whole list inside the lock, then sends each item
 * through FeedbackLogReporter outside it and marks that item's cooldown on success. Items whose
 * sends fail are not put back in the queue.
 */
package com.tormeria.common.dfx

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * 未登录时异常摘要待上报队列（登录后补发）。
 */
object FeedbackPendingQueue {

    private const val TAG = "FeedbackPendingQueue"
    private const val CACHE_KEY = "feedback_pending_queue_v1"
    /**
     * Capacity of the queue; when it is exceeded, the oldest items are dropped first.
     */
    private const val MAX = 5

    /**
     * Guards each load-modify-save on the cached string; without it, two concurrent enqueues could
     * each save a list missing the other's item.
     */
    private val lock = Any()

    data class PendingItem(
        val scene: String,
        val content: String,
        val problemType: Int,
        val coolKey: String,
        val withLog: Boolean = true,
        val extra: Map<String, Any?> = emptyMap()
    )

    @JvmStatic
    fun enqueue(item: PendingItem) {
        synchronized(lock) {
            val list = loadLocked()
            // Only one item is kept per coolKey: a repeat replaces the older one and moves to the
            // end, e.g. [a, b, c] plus a new b gives [a, c, b].
            list.removeAll { it.coolKey == item.coolKey }
            list.add(item)
            // Trims from the front, so a sixth item pushes out the oldest of five.
            while (list.size > MAX) {
                list.removeAt(0)
            }
            saveLocked(list)
            LogUtils.i(TAG, "enqueue size=${list.size} coolKey=${item.coolKey}")
        }
    }

    /**
     * 登录成功后调用，补发并清空队列。
     * @param forceIgnoreAb 为 true 时忽略 AB 开关
     */
    @JvmStatic
    @JvmOverloads
    fun flushAfterLogin(forceIgnoreAb: Boolean = false) {
        // Checking login before touching the queue leaves stored items in place while the user is
        // still logged out.
        if (!UserDao.hasLogin()) {
            LogUtils.i(TAG, "flush skip, not login")
            return
        }
        val items: List<PendingItem>
        // Load and clear happen in one locked block, so two flushes cannot both take the same
        // items; anything enqueued after this waits for the next flush.
        synchronized(lock) {
            items = loadLocked()
            saveLocked(emptyList())
        }
        if (items.isEmpty()) {
            LogUtils.i(TAG, "flush empty")
            return
        }
        LogUtils.i(TAG, "flush count=${items.size} force=$forceIgnoreAb")
        items.forEach { item ->
            val extra = linkedMapOf<String, Any?>().apply {
                putAll(item.extra)
                put("autoReport", true)
                put("fromPendingQueue", true)
                put("coolKey", item.coolKey)
            }
            FeedbackLogReporter.report(
                scene = item.scene,
                content = item.content,
                problemType = item.problemType,
                withLog = item.withLog,
                extra = extra,
                forceIgnoreAb = forceIgnoreAb
            ) { success, _ ->
                if (success) {
                    FeedbackLogReporter.markCooldown(item.coolKey)
                }
            }
        }
    }

    @JvmStatic
    fun size(): Int = synchronized(lock) { loadLocked().size }

    /**
     * Callers must hold lock. A missing or empty cache, or any parse failure, yields an empty
     * list, which the next enqueue then saves over the old string.
     */
    private fun loadLocked(): MutableList<PendingItem> {
        val raw = CacheManager.getString(CACHE_KEY, "").orEmpty()
        if (raw.isEmpty()) return mutableListOf()
        return try {
            val arr = JSONArray(raw)
            val list = mutableListOf<PendingItem>()
            for (i in 0 until arr.length()) {
                // Entries that are not JSON objects are skipped instead of failing the whole load.
                val o = arr.optJSONObject(i) ?: continue
                val extraObj = o.optJSONObject("extra")
                val extra = linkedMapOf<String, Any?>()
                if (extraObj != null) {
                    val keys = extraObj.keys()
                    while (keys.hasNext()) {
                        val k = keys.next()
                        extra[k] = extraObj.opt(k)
                    }
                }
                list.add(
                    PendingItem(
                        scene = o.optString("scene"),
                        content = o.optString("content"),
                        problemType = o.optInt("problemType", 1),
                        coolKey = o.optString("coolKey"),
                        withLog = o.optBoolean("withLog", true),
                        extra = extra
                    )
                )
            }
            list
        } catch (e: Throwable) {
            mutableListOf()
        }
    }

    private fun saveLocked(list: List<PendingItem>) {
        val arr = JSONArray()
        list.forEach { item ->
            val o = JSONObject().apply {
                put("scene", item.scene)
                put("content", item.content)
                put("problemType", item.problemType)
                put("coolKey", item.coolKey)
                put("withLog", item.withLog)
                val extra = JSONObject()
                item.extra.forEach { (k, v) ->
                    if (v != null) extra.put(k, v)
                }
                put("extra", extra)
            }
            arr.put(o)
        }
        CacheManager.saveString(CACHE_KEY, arr.toString())
    }
}
