/*
 * Records recent video actions per tag and persists the map as JSON in CacheManager under
 * LAST_DATA. updateData posts each change to a background HandlerThread, where realUpdateData
 * edits the lists and reserializes them under one lock. getData returns the last serialized string
 * under the same lock.
 */
package com.tormeria.common.temp

import android.os.Handler
import android.os.HandlerThread
import com.google.common.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager

object VideoActionData {
    const val TAG = "LastN"
    const val LAST_DATA = "LAST_DATA"
    private var actionString = ""
    val lastViewList = ArrayList<String>().apply {
        add("detailPageShow")
        add("playStart")
        add("stay")
    }
    val lastActionList = ArrayList<String>().apply {
        add("playOver")
        add("enterSearchPage")
        add("clickSearchButton")
        add("follow")
        add("like")
        add("collect")
    }
    const val LAST_SHOW = "lastShow"
    const val LAST_VIEW = "lastView"
    const val LAST_ACTION = "lastAction"
    /**
     * Equals 604,800,000 ms; entries whose actionTime is older than this are purged on every
     * update.
     */
    private const val VALID_TIME = 7 * 24 * 60 * 60 * 1000
    private const val VALID_AMOUNT = 50

    // 线程安全数据处理
    private val cacheDataLock = TAG
    private val thread = HandlerThread(TAG).apply { start() }
    private val asyncHandler = Handler(thread.looper)

    private var LAST_DATES = HashMap<String, ArrayList<VideoActionBean>>().apply {
        put(LAST_SHOW, ArrayList())
        put(LAST_VIEW, ArrayList())
        put(LAST_ACTION, ArrayList())
    }

    init {
        // On a parse failure the stored JSON is cleared and the empty defaults stay. actionString
        // is not set here, so getData returns "" until the first update runs.
        try {
            var lastData = CacheManager.getString(LAST_DATA, "")
            if (lastData.isNotEmpty()) {
                val type = object :
                    TypeToken<HashMap<String, ArrayList<VideoActionBean>>>() {}.type
                LAST_DATES = GsonFactory.getSingletonGson().fromJson(lastData, type)
            }
            LAST_DATES.forEach { (key: String, list: java.util.ArrayList<VideoActionBean>) ->
                LogUtils.e(
                    TAG,
                    "Init $key ${list.size}"
                )
            }

        } catch (e: Exception) {
            CacheManager.saveString(LAST_DATA, "")
            e.printStackTrace()
        }
    }

    fun getData(): String {
        synchronized(cacheDataLock) {
            return actionString
        }

    }

    private fun realUpdateData(
        videoActionBean: VideoActionBean,
        tag: String = LAST_ACTION
    ) {
        synchronized(cacheDataLock) {
            // Tags other than the three defaults get a list on first use.
            if (LAST_DATES[tag] == null) {
                LAST_DATES[tag] = ArrayList()
            }
            LAST_DATES[tag]?.apply {
                // Drops an earlier entry with the same itemId and action; if that entry is more
                // than 10,000 ms old, the new bean is marked as a replay.
                removeIf {
                    if (it.itemId == videoActionBean.itemId && it.action == videoActionBean.action) {
                        if (System.currentTimeMillis() - it.actionTime > 10 * 1000)
                            videoActionBean.isReplay = true
                        return@removeIf true
                    }
                    return@removeIf false
                }
                // Index 0 is newest, so the last entry is oldest; removing it first caps the list
                // at 50.
                if (this.size >= VALID_AMOUNT) {
                    this.removeAt(this.size - 1)
                }
                this.add(0, videoActionBean)
            }

            // Ages are checked in every list, not just the updated one.
            LAST_DATES.values.forEach { viewVideoActionBeans ->
                viewVideoActionBeans.removeIf { videoActionBean ->
                    return@removeIf System.currentTimeMillis() - videoActionBean.actionTime > VALID_TIME// 一周
                }
            }
            actionString = GsonFactory.getSingletonGson().toJson(LAST_DATES)
            CacheManager.saveString(LAST_DATA, actionString)
        }

    }

    fun updateData(
        videoActionBean: VideoActionBean, tag: String = LAST_ACTION
    ) {
        LogUtils.e(
            TAG,
            "$tag  $videoActionBean"
        )
        // Returns at once; until the posted task runs, getData still gives the previous string.
        asyncHandler.post {
            realUpdateData(videoActionBean, tag)
        }
    }

}
