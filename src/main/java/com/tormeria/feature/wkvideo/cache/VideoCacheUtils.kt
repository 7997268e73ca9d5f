/*
 * Pre-caches the opening bytes of queued videos into one shared LRU disk cache, which is also
 * exposed through cacheDataSource. cache() appends an entity and submits the worker only when the
 * queue was empty beforehand. Each run polls one entity, downloads up to the minimum length if
 * less is cached, then resubmits itself while entries remain. The executor's work queue is
 * unbounded, so it keeps to its single core thread and runs tasks one after another. Size limits
 * follow the low-end device check and an A/B flag.
 */
package com.tormeria.feature.wkvideo.cache

import android.net.Uri
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object VideoCacheUtils {
    private const val TAG = "VideoCacheUtils"

    // 默认最大的播放缓存为200 MB
    private const val MAX_FILE_CACHE_SIZE = 200L * 1024 * 1024
    // 优化后的最大缓存为500 MB
    private const val MAX_FILE_CACHE_SIZE_OPTIMIZED = 500L * 1024 * 1024
    // 低端机最大缓存为80 MB
    private const val MAX_FILE_CACHE_SIZE_LOW = 80L * 1024 * 1024
    // 默认预缓存过程的最小值为1 MB
    private const val MIN_CACHE_SIZE = 1L * 1024 * 1024
    // 优化后的预缓存最小值为3 MB
    private const val MIN_CACHE_SIZE_OPTIMIZED = 3L * 1024 * 1024
    // 最多3个预缓存线程
    private val threadPoolExecutor: ExecutorService =
        ThreadPoolExecutor(1, 3, 120, TimeUnit.SECONDS, LinkedBlockingQueue())
    /**
     * FIFO of pending entities, polled by the worker and changed by cache, remove and clearAll.
     */
    private val lazyQueue: Queue<VideoEntity> = LinkedBlockingQueue<VideoEntity>()

    /**
     * 是否启用了播放器优化配置
     * 当北极星配置开启且非低端机时启用
     */
    fun isPlayerOptimizeEnabled(): Boolean {
        // 低端机始终不使用优化后的资源上限
        if (DevicePerfOpt.reduceVideoBufferForLowEnd()) {
            return false
        }
        return NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/enableVideoOptimizing", false)
    }

    /**
     * 获取当前生效的缓存大小上限
     * 低端机使用较小的缓存空间，普通机根据北极星配置决定
     */
    private fun getEffectiveCacheSize(): Long {
        // Example: a normal device gets 500 MB with the flag on and 200 MB with it off; a low-end
        // device gets 80 MB.
        return when {
            DevicePerfOpt.reduceVideoBufferForLowEnd() -> MAX_FILE_CACHE_SIZE_LOW
            isPlayerOptimizeEnabled() -> MAX_FILE_CACHE_SIZE_OPTIMIZED
            else -> MAX_FILE_CACHE_SIZE
        }
    }

    /**
     * 获取当前生效的预缓存最小大小
     * 根据北极星配置决定预缓存深度
     */
    private fun getEffectiveMinCacheSize(): Long {
        // Read on every worker run, so a flag change applies from the next entity on.
        return if (isPlayerOptimizeEnabled()) MIN_CACHE_SIZE_OPTIMIZED else MIN_CACHE_SIZE
    }

    public val newPlayer = true

    /**
     * Built on first access, so the size limit chosen then stays fixed even if the flag changes
     * later.
     */
    public val cache: SimpleCache by lazy {
        // 缓存目录
        val cacheDir = BaseApplication.getApplication().cacheDir
        // 当前生效的缓存大小上限
        val cacheSize: Long = getEffectiveCacheSize()
        // 缓存形式 LRU算法
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(cacheSize)
        // 使用ExoPlayer提供的StandaloneDatabaseProvider
        val databaseProvider = StandaloneDatabaseProvider(BaseApplication.getApplication())
        SimpleCache(cacheDir, cacheEvictor, databaseProvider)
    }

    /**
     * Serves reads from the cache when present, otherwise from upstream while writing into the
     * cache; after a cache error the request bypasses the cache.
     */
    public val cacheDataSource: CacheDataSource.Factory by lazy {
        // 创建缓存的数据工厂
        CacheDataSource.Factory()
            .setCache(cache)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(BaseApplication.getApplication())
            )
    }


    private val progressListener = CacheWriter.ProgressListener { requestLength, bytesCached, _ ->
        LogUtils.d(TAG, "requestLength:$requestLength,bytesCached:$bytesCached")
    }

    private val cacheTask = Runnable {
        realCache()
    }

    private fun realCache() {
        val entity = lazyQueue.poll() ?: return
        try {
            // 缓存的最小值：优化后为3 MB，否则为1 MB
            val minCacheSize = getEffectiveMinCacheSize()
            // Counts bytes cached contiguously from position 0, capped at the minimum; a negative
            // result, meaning the start is uncached, also triggers a download. Example: 2 MB
            // cached against a 3 MB minimum fetches the rest.
            val cachedSize = cache.getCachedLength(entity.categoryUrl, 0, minCacheSize)
            if (cachedSize < minCacheSize) {
                val dataSpec = DataSpec(
                    Uri.parse(entity.categoryUrl),
                    /* absoluteStreamPosition= */ 0,
                    /* length= */ minCacheSize,
                )
                // Blocks this worker thread until the range is written, skipping parts already
                // cached.
                CacheWriter(
                    cacheDataSource.createDataSource(),
                    dataSpec,
                    /* temporaryBuffer= */ null,
                    /* progressListener= */ null,
                ).cache()
                LogUtils.e(TAG, "realCache ${entity.categoryPushName} 完成")
            }
        } catch (e: Exception) {
            // Failures are logged and dropped; the entity is not requeued.
            LogUtils.e(TAG, "realCache ${entity.categoryPushName} error:$e")
        } finally {
            // Runs after success or failure; an empty queue ends the chain until the next cache()
            // call.
            if (lazyQueue.isNotEmpty()) {
                threadPoolExecutor.submit(cacheTask)
            }
        }
    }

    /**
     * @param priority 是否要优先缓存，不是基于插入顺序，而是不管队列里有多少待缓存的视频，这个都要第一个执行
     */
    public fun cache(entity: VideoEntity, priority: Boolean = false) {
        // 低端机/省资源模式下不做任何预缓存
        if (DevicePerfOpt.shouldSkipVideoPreload()) {
            return
        }

        // Captured before adding, so only a call that finds the queue empty submits the worker.
        val isEmpty = lazyQueue.isEmpty()

        // No duplicate check; a second copy is skipped if the first cached enough.
        lazyQueue.add(entity)
        // Each entry not equal to entity, as queued now, is taken out and added back at the tail.
        if (priority) {
            // Example: queue [A, B] plus priority C gives [A, B, C], then [B, C, A], then [C, A,
            // B], so C is polled next.
            for (entityItem in lazyQueue.toList()) {
                if (entityItem != entity && lazyQueue.remove(entityItem)) {
                    lazyQueue.offer(entityItem)
                }
            }
        }

        if (isEmpty) {
            threadPoolExecutor.submit(cacheTask)
        }
    }

    /**
     * 根据当前播放索引预缓存相邻的视频列表
     * 仅在播放器优化配置启用时生效，且对低端机直接跳过
     *
     * @param list 当前分类下的视频列表
     * @param currentIndex 当前播放的视频索引
     */
    public fun cacheAdjacent(list: List<VideoEntity>, currentIndex: Int) {
        // 低端机或未启用优化配置时，不做相邻缓存
        if (DevicePerfOpt.shouldSkipVideoPreload() || !isPlayerOptimizeEnabled()) {
            return
        }

        // 预缓存前一条视频和后面三条视频
        val indicesToCache = listOf(-1, 1, 2, 3).map { offset ->
            currentIndex + offset
        }.filter { index ->
            index in list.indices
        }

        // Example: currentIndex 0 in a list of size 3 keeps indices 1 and 2, queued in that order.
        indicesToCache.forEach { index ->
            val entity = list[index]
            // 只缓存有 URL 值的视频
            if (!entity.categoryUrl.isNullOrEmpty()) {
                cache(entity, priority = false)
            }
        }
    }

    public fun remove(entity: VideoEntity) {
        // Drops only a still-pending entry; one already polled keeps downloading.
        lazyQueue.remove(entity)
    }

    public fun clearAll(){
        if (newPlayer)
            // A download already in progress still runs to completion.
            lazyQueue.clear()
    }
}
