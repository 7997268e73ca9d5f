/*
 * Singleton that keeps native ads loaded for every placement ID of the current ad source and hands
 * them out to callers. On the first start() each placement gets its own request, staggered by
 * REQUEST_INTERVAL. Once every placement is back in the queue, the main-thread requestRunnable
 * loop takes over. Each tick takes a placement from the queue head, skips it while its backoff
 * interval runs, loads it on an IO coroutine, puts it back at the tail and reposts itself.
 * Per-placement failure maps and a cumulative failure counter drive the backoff and the pause
 * after TOTAL_FAILED_COUNT failures; the queue and these counters are shared by the main thread
 * and the IO coroutines.
 */
package com.tormeria.howear.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.howear.sharevm.adsource.AdSourceConfig
import com.tormeria.howear.sharevm.adsource.AdSourceFactory
import com.tormeria.howear.sharevm.adsource.AdType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 广告请求管理器，负责周期性请求广告和管理失败计数（单例模式）
 */
class AdRequestManager private constructor() {

    /**
     * Used as the gap between loop ticks, the stagger step on first launch and the default
     * per-placement interval; a placement whose interval is larger than this is treated as in
     * backoff.
     */
    private val REQUEST_INTERVAL = 1100L
    /**
     * Backoff interval of 5000 ms, set once a placement reaches FAILED_COUNT consecutive failures
     * and measured from its last failure time.
     */
    private val FAILED_REQUEST_INTERVAL = 5 * 1000L
    /**
     * A per-placement failure count at or above this value, reset only by a success or by clearing
     * the maps, puts the placement into backoff.
     */
    private val FAILED_COUNT = 3
    /**
     * Failures summed over all placements; it is reset by start, stop, pause, resetQueue,
     * refreshAdAfterUse and a first-launch success, and reaching TOTAL_FAILED_COUNT pauses
     * requesting.
     */
    private var allFailedCount =0
    /**
     * refreshAdAfterUse restarts the loop only when this is false; it is cleared when every
     * placement has a ready ad, and by stop and pause.
     */
    private var isRequesting = false

    // 广告请求队列
    private val requestQueue = ArrayDeque<String>()

    // 当前使用的广告源配置
    private var currentAdSource: AdSourceConfig? = null

    // 主线程Handler，用于定时器
    private val handler = Handler(Looper.getMainLooper())

    // 上次消费的广告位索引
    private var lastUsedIndex = -1

    // 广告可用或所有广告位累计失败时的回调
    interface OnAdAvailableListener {
        /**
         * Posted to the main thread after each successful load.
         */
        fun onAdAvailable()
        /**
         * Posted to the main thread when cumulative failures reach TOTAL_FAILED_COUNT, right after
         * requesting has been paused.
         */
        fun onAdTotalFailed()
    }

    /**
     * Copy-on-write lets a listener add or remove listeners while a notification loop iterates
     * over a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<OnAdAvailableListener>()

    fun addOnAdAvailableListener(listener: OnAdAvailableListener) {
        listeners.add(listener)
    }

    fun removeOnAdAvailableListener(listener: OnAdAvailableListener) {
        listeners.remove(listener)
    }

    /**
     * Called from IO coroutines, so the post moves listener callbacks onto the main looper.
     */
    private fun notifyAdAvailable() {
        handler.post {
            listeners.forEach { it.onAdAvailable() }
        }
    }

    private fun notifyAdFailed() {
        handler.post {
            listeners.forEach { it.onAdTotalFailed() }
        }
    }

    // 定时请求任务
    private val requestRunnable = object : Runnable {
        // An empty queue is first refilled by resetQueue, which also wipes all failure state.
        // Without an ad source nothing is requested and the loop is not reposted.
        override fun run() {
            // 检查队列状态
            if (requestQueue.isEmpty()) {
                resetQueue()
            }
            LogUtils.e("AdQueue","当前可用广告: ${getAvailableAdCount()}")
            currentAdSource?.let { adSource ->
                // 可用广告数已达广告位总数，停止请求
                if(getAvailableAdCount() >= adSource.placementIds.size){
                    isRequesting = false
                    return
                }

                // 获取下一个请求的广告位
                val placementId = requestQueue.removeFirstOrNull()
                if (placementId == null) {
                    // 队列暂时无元素（可能正在重置），继续轮询
                    handler.postDelayed(this, REQUEST_INTERVAL)
                    return
                }

                // Worked example: a placement fails a third time at T, so its interval becomes
                // 5000. At T+2000 the 2000 ms elapsed is under 5000, so it goes back to the tail.
                // At T+5000 or later its interval drops to 1100 and the load proceeds, but its
                // failure count stays at 3, so the next failure restores 5000.
                val requestInterval = getRequestIntervalForPlacement(placementId)
                // 检查请求间隔（防止短时间重复请求）
                if (requestInterval > REQUEST_INTERVAL) {
                    val lastTime = lastFailureTimeMap[placementId] ?: 0L
                    if (System.currentTimeMillis() - lastTime < requestInterval) {
                        // 未到时间，将广告位加回队尾并跳过
                        requestQueue.addLast(placementId)
                        handler.postDelayed(this, REQUEST_INTERVAL)
                        return
                    }
                    // 时间已到，重置间隔为默认值
                    requestIntervalMap[placementId] = REQUEST_INTERVAL
                }

                isRequesting = true
                LogUtils.e("AdQueue", "开始请求广告位: $placementId")
                // Inside the launch lambda `this` is the CoroutineScope, so the runnable is
                // captured here to repost it.
                val tick: Runnable = this
                // Each load gets a fresh scope that stop and pause do not cancel. A load still in
                // flight will later append its placement and repost the tick, except in the
                // total-failure branch.
                CoroutineScope(Dispatchers.IO).launch {
                    val result = adSource.dataSource.loadAd(placementId)
                    if (result.isSuccess) {
                        LogUtils.e("AdQueue", "请求广告位 $placementId 成功")
                        failureCountMap[placementId] = 0
                        requestIntervalMap[placementId] = REQUEST_INTERVAL
                        notifyAdAvailable()
                    } else {
                        LogUtils.e("AdQueue", "请求广告位 $placementId 失败: ${result.exceptionOrNull()}")
                        // 失败计数器更新
                        val failureCount = failureCountMap.getOrDefault(placementId, 0) + 1
                        failureCountMap[placementId] = failureCount
                        lastFailureTimeMap[placementId] = System.currentTimeMillis()

                        if (failureCount >= FAILED_COUNT) {
                            requestIntervalMap[placementId] = FAILED_REQUEST_INTERVAL
                            LogUtils.e("AdQueue", "广告位 $placementId 连续失败${FAILED_COUNT}次，请求间隔改为10秒")
                        }
                        allFailedCount += 1
                        if(allFailedCount >= TOTAL_FAILED_COUNT){
                            LogUtils.e(
                                "AdQueue",
                                "所有广告位累计失败${allFailedCount} 次，停止请求"
                            )
                            // pause clears the maps and counter and removes all handler callbacks;
                            // the placement is then re-added so the queue stays complete, and
                            // return@launch skips the repost, halting the loop.
                            pause()
                            requestQueue.add(placementId)
                            notifyAdFailed()
                            return@launch
                        }
                    }
                    // 将当前广告位重新加入队尾（无论成功或失败）
                    requestQueue.addLast(placementId)
                    // 继续下一次轮询
                    handler.postDelayed(tick, REQUEST_INTERVAL)
                }
            }
        }
    }

    // 获取广告位的请求间隔
    private fun getRequestIntervalForPlacement(placementId: String): Long {
        // A placement with no entry gets REQUEST_INTERVAL and so is never treated as in backoff.
        return requestIntervalMap.getOrDefault(placementId, REQUEST_INTERVAL)
    }

    // 切换广告来源
    fun switchAdSource(adType: AdType) {
        // Stopping first drops the old source's queued placements and every pending handler
        // callback before the config is replaced. Because isFirstLaunch is already false after the
        // first start, a switch always goes through the regular loop.
        stop()

        currentAdSource = AdSourceFactory.createAdSourceConfig(adType)

        // 重置所有状态
        failureCountMap.clear()
        lastFailureTimeMap.clear()
        requestIntervalMap.clear()

        start()
    }

    // 首次加载标识
    private var isFirstLaunch = true

    // 启动定时器
    fun start() {
        // With no ad source configured, start does nothing.
        currentAdSource?.let { adSource ->
            allFailedCount = 0
            if (isFirstLaunch){
                isRequesting = true
                //启动时独立请求
                adSource.placementIds.forEachIndexed { index, placementId ->
                    val delay = index * REQUEST_INTERVAL
                    // For placements [a, b, c] this posts requestFirstAd at 0, 1100 and 2200 ms.
                    handler.postDelayed({
                        requestFirstAd(placementId)
                    },delay)
                }
                isFirstLaunch = false
            }

            else{
                // Later starts rebuild the full queue and run the first tick immediately.
                isRequesting = true
                resetQueue()
                handler.post(requestRunnable)
            }
        }
    }

    fun isRequestAd(): Boolean{
        return isRequesting
    }

    /**
     * Same backoff and failure bookkeeping as a loop tick. Instead of reposting the loop, each
     * outcome queues the placement and calls checkAndStartRegularPoll, so the loop starts only
     * after all first requests are back.
     */
    private fun requestFirstAd(placementId: String){
        LogUtils.e("AdQueue", "首次请求广告位: $placementId")
        currentAdSource?.let { adSource ->
            val requestInterval = getRequestIntervalForPlacement(placementId)
            if (requestInterval > REQUEST_INTERVAL) {
                val lastTime = lastFailureTimeMap[placementId] ?: 0L
                if (System.currentTimeMillis() - lastTime < requestInterval) {
                    // A placement still in backoff is queued without loading, so it still counts
                    // toward the handoff to the loop.
                    requestQueue.add(placementId)
                    checkAndStartRegularPoll()
                    return
                }
                requestIntervalMap[placementId] = REQUEST_INTERVAL
            }
            isRequesting = true
            CoroutineScope(Dispatchers.IO).launch {
                val result = adSource.dataSource.loadAd(placementId)
                if (result.isSuccess) {
                    LogUtils.e("AdQueue", "首次请求广告位${placementId} 成功")
                    failureCountMap[placementId] = 0
                    requestIntervalMap[placementId] = REQUEST_INTERVAL
                    // Unlike the loop, a first-launch success also clears the cumulative failure
                    // count.
                    allFailedCount = 0
                    notifyAdAvailable()
                } else {
                    LogUtils.e("AdQueue", "首次请求广告位${placementId} 失败: ${result.exceptionOrNull()}")
                    // 失败计数器更新
                    val failureCount = failureCountMap.getOrDefault(placementId, 0) + 1
                    failureCountMap[placementId] = failureCount
                    lastFailureTimeMap[placementId] = System.currentTimeMillis()

                    if (failureCount >= FAILED_COUNT) {
                        requestIntervalMap[placementId] = FAILED_REQUEST_INTERVAL
                        LogUtils.e("AdQueue", "广告位 $placementId 连续失败${FAILED_COUNT}次，请求间隔改为10秒")
                    }
                    allFailedCount += 1
                    if(allFailedCount >= TOTAL_FAILED_COUNT){
                        LogUtils.e(
                            "AdQueue",
                            "所有广告位累计失败${allFailedCount} 次，停止请求"
                        )
                        pause()
                        requestQueue.add(placementId)
                        notifyAdFailed()
                        return@launch
                    }
                }
                // 加入队尾
                requestQueue.add(placementId)
                checkAndStartRegularPoll()
            }
        }

    }

    /**
     * With three placements, the third requestFirstAd to finish makes the queue size 3, and the
     * loop is posted once.
     */
    private fun checkAndStartRegularPoll() {
        currentAdSource?.let { adSource ->
            // 当队列中所有广告位都处理完毕时，启动常规轮询
            if (requestQueue.size == adSource.placementIds.size || allFailedCount >= TOTAL_FAILED_COUNT) {
                LogUtils.e("AdQueue", "所有首次请求处理完毕，启动常规轮询")
                isRequesting = true
                // 立即执行第一次循环请求
                handler.post(requestRunnable)
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears everything on this handler, including staggered
     * first requests and pending listener posts. The per-placement forEach just repeats that same
     * call.
     */
    fun stop() {
        handler.removeCallbacks(requestRunnable)
        isRequesting = false
        requestQueue.clear()
        failureCountMap.clear()
        lastFailureTimeMap.clear()
        requestIntervalMap.clear()
        allFailedCount = 0
        currentAdSource?.let { adSource ->
            adSource.placementIds.forEach { placementId ->
                handler.removeCallbacksAndMessages(null) // 移除所有待执行的回调
            }
        }
    }

    /**
     * Same as stop except the queue is kept, so a restart through refreshAdAfterUse continues from
     * the queued placements.
     */
    fun pause() {
        handler.removeCallbacks(requestRunnable)
        isRequesting = false
        failureCountMap.clear()
        lastFailureTimeMap.clear()
        requestIntervalMap.clear()
        allFailedCount = 0
        currentAdSource?.let { adSource ->
            adSource.placementIds.forEach { placementId ->
                handler.removeCallbacksAndMessages(null) // 移除所有待执行的回调
            }
        }
    }

    // 重置请求队列
    private fun resetQueue() {
        // Refills the queue in configuration order and clears all backoff state, so every
        // placement becomes requestable again.
        currentAdSource?.let { adSource ->
            requestQueue.clear()
            requestQueue.addAll(adSource.placementIds)
            // 重置所有计数器
            failureCountMap.clear()
            lastFailureTimeMap.clear()
            requestIntervalMap.clear()
            allFailedCount = 0
        }
    }



    fun getAvailableAdCount(): Int {
        val adSource = currentAdSource ?: return 0
        // Counts placements whose data source reports a ready ad; returns 0 without a source.
        return adSource.placementIds.count { adSource.dataSource.isAdReady(it) }
    }

    fun getAvailableAd(): Pair<String, Any?>? {
        val adSource = currentAdSource ?: return null
        val placementList = adSource.placementIds
        val size = placementList.size
        if (size == 0) return null

        // 从上次使用位置的下一个开始轮询
        val startIndex = (lastUsedIndex + 1) % size
        for (i in 0 until size) {
            val index = (startIndex + i) % size
            val placementId = placementList[index]
            if (adSource.dataSource.isAdReady(placementId)) {
                // The index moves to any ready placement, even one whose item turns out null, and
                // scanning then continues. Nothing is removed here; callers use removeAd.
                lastUsedIndex = index
                if (adSource.dataSource.getNativeAdItem(placementId) != null){
                    LogUtils.e("AdQueue","消费数据，${adSource.dataSource.getNativeAdItem(placementId)}")
                    return Pair(placementId,adSource.dataSource.getNativeAdItem(placementId))
                }
            }
        }
        return null
    }

    fun getPlacementIdAd(placementId: String): Pair<String, Any?>? {
        val adSource = currentAdSource ?: return null
        if (adSource.dataSource.isAdReady(placementId)) {
            // indexOf gives -1 for an unknown ID, so the next getAvailableAd scan starts at 0.
            lastUsedIndex = adSource.placementIds.indexOf(placementId)
            LogUtils.e("AdQueue","消费数据，${placementId}")
            if (adSource.dataSource.getNativeAdItem(placementId) != null){
                return Pair(placementId,adSource.dataSource.getNativeAdItem(placementId))
            }
        }
        return null
    }

    /**
     * 移除某广告位数据
     */
    fun removeAd(placementId: String){
        LogUtils.e("AdQueue","移除数据，${placementId}")
        val adSource = currentAdSource ?: return
        // Removing an ad does not trigger a new load; refreshAdAfterUse does that.
        adSource.dataSource.removeNativeAd(placementId)
        LogUtils.e("AdQueue","当前可用广告: ${getAvailableAdCount()}")
    }

    fun destoryAd(ad: NativeAdItemEntity) {
        val adSource = currentAdSource ?: return
        adSource.dataSource.destory(ad)
    }


    /**
     * 使用完毕后，处理对应广告位请求
     */
    fun refreshAdAfterUse(placementId: String) {
        // IDs outside the current source are ignored. If the loop is already running, only the
        // failure count is reset and the placement is reached in normal rotation. Otherwise it
        // moves to the queue head and the loop resumes after 1100 ms.
        currentAdSource?.let { adSource ->
            if (placementId in adSource.placementIds) {
                allFailedCount = 0
                if (isRequesting == false) {
                    isRequesting = true
                    handler.post { // 确保在主线程执行
                        // 移除可能存在的旧回调（防重复）
                        handler.removeCallbacks(requestRunnable)
                        // 从队列中移除该广告位（如果已存在）
                        requestQueue.remove(placementId)
                        // 将请求的广告位加入队头（优先）
                        requestQueue.addFirst(placementId)
                        // 延迟 REQUEST_INTERVAL 后执行常规轮询
                        handler.postDelayed(requestRunnable, REQUEST_INTERVAL)
                    }
                }
            }
        }
    }

    fun nativeAdPositionIdToPlacementId(position: String): String{
        // An empty position, a missing source or a null mapping all give "".
        if (TextUtils.isEmpty(position)) return ""
        currentAdSource?.let { adSource ->
            return adSource.dataSource.nativeAdPositionIdToPlacementId(position) ?: ""
        }
        return ""
    }

    companion object {
        @Volatile
        private var instance: AdRequestManager? = null

        fun getInstance(): AdRequestManager {
            // Double-checked locking on the companion with the @Volatile field creates the
            // instance only once.
            return instance ?: synchronized(this) {
                instance ?: AdRequestManager().also { instance = it }
            }
        }
    }

    // 连续失败计数，key=广告位ID，value=连续失败次数
    private val failureCountMap = ConcurrentHashMap<String, Int>()
    // 上次失败时间，key=广告位ID，value=时间戳（毫秒）
    private val lastFailureTimeMap = ConcurrentHashMap<String, Long>()
    // 请求间隔，key=广告位ID，value=间隔时间（毫秒）
    private val requestIntervalMap = ConcurrentHashMap<String, Long>()

    /**
     * Cumulative limit across all placements. Like the three maps declared above, it is
     * initialized after requestRunnable but is read only when methods run, after construction.
     */
    private val TOTAL_FAILED_COUNT = 10
}
