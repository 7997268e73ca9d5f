/*
 * Keeps one process-wide ExoPlayer that loops one video at a time from a cached data source, with
 * buffer sizes chosen by device class and an AB flag. loadVideo either rebuilds the media source
 * or resumes the current one. A single internal player listener forwards every callback to
 * whichever listener loadVideo registered last. That listener also tracks playing state, shows a
 * toast for two error codes, and posts one timing event for the first frame after a fresh load.
 * Load state such as the current URL, start time and tracking flag lives in object fields shared
 * by loadVideo and those callbacks.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoErrorExtendInfo
import com.tormeria.common.burypoint.VideoFirstFrameExtendInfo
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils

/**
 * As a singleton, every caller of loadVideo shares this player and the load fields below.
 */
@UnstableApi
object ExoPlayerImpl {

    const val TAG = "ExoPlayerImpl"

    /**
     * Version label sent with the first-frame event; it is a fixed string, not read from the
     * library.
     */
    private val playerLibVersion by lazy { "media3-1.8.0" }

    /**
     * Set from the entity's categoryPushName on each fresh load and put into log lines to tell
     * videos apart.
     */
    var printTag = ""
    /**
     * The only external callback target: the internal listener forwards to it, loadVideo replaces
     * it and releaseListener clears it, so a later registration displaces an earlier one.
     */
    var listener: Player.Listener? = null

    /**
     * Stays false until the first first-frame event of the process has been posted, which is
     * reported as the cold start.
     */
    private var isFirstVideoPlayed = false
    /**
     * Written from player callbacks and read through isVideoPlaying(); volatile so reads on other
     * threads see the latest value.
     */
    @Volatile
    private var isVideoPlaying = false
    private var playStartTime: Long = 0L  // 播放开始时间，用于首帧耗时计算
    private var hasTrackedFirstFrame = false  // 是否已上报首帧埋点
    private var currentVideoId: String = ""  // 当前播放视频ID
    private var currentMediaUrl: String = ""
    /**
     * Holds the max buffer chosen at build time; declared before exoPlayer so its zero initializer
     * runs first and does not overwrite the value getDefaultLoadController sets.
     */
    private var configuredMaxBufferMs: Int = 0

    /**
     * Must be initialized before exoPlayer below, which passes it to the builder; loadVideo also
     * uses it directly to build sources.
     */
    private val mediaSourceFactory: DefaultMediaSourceFactory =
        DefaultMediaSourceFactory(VideoCacheUtils.cacheDataSource)

    /**
     * The JVM getter is renamed because getExoPlayer() below would otherwise clash with the
     * generated getter name.
     */
    @get:JvmName("exoPlayerInstance")
    val exoPlayer: ExoPlayer = run {
        // Passing true with the audio attributes makes the player handle audio focus itself.
        val player = ExoPlayer.Builder(BaseApplication.getApplication())
            .setLoadControl(getDefaultLoadController())
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )
            .build()
            .apply {
                // Looping the single item means playback does not normally reach STATE_ENDED;
                // playWhenReady starts playback as soon as prepare has buffered enough.
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = true
            }

        // One listener for the player's whole life; callers are reached through the listener field
        // instead of attaching to the player.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playState: Int) {
                listener?.onPlaybackStateChanged(playState)
                LogUtils.i(
                    TAG,
                    "onPlayStateChanged:state:$playState duration:${exoPlayer.duration} ${exoPlayer.contentDuration} ${exoPlayer.totalBufferedDuration} $printTag"
                )
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Stored before forwarding so isVideoPlaying() is already current when the
                // external listener runs.
                isVideoPlaying = isPlaying
                listener?.onIsPlayingChanged(isPlaying)
                LogUtils.d(TAG, "$printTag onIsPlayingChanged $isPlaying")
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                listener?.onPositionDiscontinuity(oldPosition, newPosition, reason)
                LogUtils.d(TAG, "$printTag onPositionDiscontinuity $reason")
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                listener?.onVideoSizeChanged(videoSize)
                LogUtils.d(TAG, "$printTag onVideoSizeChanged $videoSize")
            }

            override fun onRenderedFirstFrame() {
                listener?.onRenderedFirstFrame()
                // Forwarded first, then timed; trackFirstFrame ignores every frame after the first
                // one of a fresh load.
                trackFirstFrame()
                LogUtils.d(TAG, "$printTag onRenderedFirstFrame")
            }

            override fun onPlayerError(error: PlaybackException) {
                listener?.onPlayerError(error)
                // Only these two codes produce a toast; every error is still forwarded and logged.
                if (NET_PLAYBACK_ERROR == error.errorCode || NET_PLAYBACK_ERROR_2 == error.errorCode) {
                    ToastUtils.showToast(
                        BaseApplication.getApplication().getString(com.tormeria.commonui.R.string.net_error_tip)
                    )
                }
                LogUtils.e(
                    TAG,
                    "$printTag onPlayerError $error"
                )
            }
        })

        player
    }

    private fun getDefaultLoadController(): LoadControl {
        // Low-end devices take precedence: when reduceVideoBufferForLowEnd is true, the AB flag is
        // not read.
        val lowEndDevice = DevicePerfOpt.reduceVideoBufferForLowEnd()
        val enableOptimize = !lowEndDevice &&
                NorthStarABManager.getABTestBoolean(
                    "superAppVideoPageConfig/enableVideoOptimizing",
                    false
                )
        // Example: a normal device in the AB group gets 8000/30000/2500/5000 ms for min, max,
        // start and rebuffer thresholds; one outside it gets 3000/10000/1000/3000.
        val minBufferMs = when {
            lowEndDevice -> 2000        // 低内存设备：2 秒（从 3000 降低）
            enableOptimize -> 8000      // AB 实验组：8 秒
            else -> 3000                // 默认：3 秒
        }
        val maxBufferMs = when {
            lowEndDevice -> 6000        // 低内存设备：6 秒（从 10000 降低）
            enableOptimize -> 30000     // AB 实验组：30 秒
            else -> 10000               // 默认：10 秒
        }
        // Kept for the first-frame event, which reports it in whole seconds.
        configuredMaxBufferMs = maxBufferMs
        val bufferForPlaybackMs = when {
            lowEndDevice -> 500         // 低内存设备：0.5 秒（从 1000 降低）
            enableOptimize -> 2500      // AB 实验组：2.5 秒
            else -> 1000                // 默认：1 秒
        }
        val bufferForPlaybackAfterRebufferMs = when {
            lowEndDevice -> 1500        // 低内存设备：1.5 秒（从 3000 降低）
            enableOptimize -> 5000      // AB 实验组：5 秒
            else -> 3000                // 默认：3 秒
        }
        // Prioritizing time makes the durations above govern loading even once the byte target is
        // reached.
        val builder = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs
            )
            .setPrioritizeTimeOverSizeThresholds(true)
        // Below Android P the allocator trims its memory on reset and hands out 16 KiB segments.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            builder.setAllocator(
                DefaultAllocator(
                    true, 16 * 1024
                )
            )
        }

        return builder.build()
    }

    /**
     * True only when the entity's non-empty categoryUrl equals the URL last loaded; null entities
     * and blank URLs always give false.
     */
    fun isCurrentMedia(videoEntity: VideoEntity?): Boolean {
        if (null == videoEntity) {
            return false
        }
        if (videoEntity.categoryUrl.isNullOrEmpty()) {
            return false
        }
        return currentMediaUrl == videoEntity.categoryUrl
    }

    fun getExoPlayer(): ExoPlayer = exoPlayer

    /**
     * 判断是否正在播放视频
     * @return true 表示正在播放
     */
    fun isVideoPlaying(): Boolean {
        return isVideoPlaying
    }

    fun loadVideo(videoEntity: VideoEntity, listener: Player.Listener, loadReason: String = "initial") {
        // Runs before the URL check, so it happens even when the entity has no URL and nothing
        // gets loaded.
        VideoCacheUtils.remove(videoEntity)
        val mediaUrl = videoEntity.categoryUrl.orEmpty()
        // An empty URL leaves the previous listener and source untouched.
        if (mediaUrl.isEmpty()) return
        this.listener = listener

        exoPlayer.playWhenReady = true

        val playOptimizeEnable = isPlaybackOptimizeEnabled()

        // Any one condition forces a fresh load: a different URL, an empty playlist, optimization
        // off, or a player that is idle, ended or failed. Example: same URL, optimization on,
        // player READY leads to the reuse branch.
        if (mediaUrl != currentMediaUrl ||
            exoPlayer.mediaItemCount <= 0 ||
            !playOptimizeEnable ||
            needsReload()
        ) {
            // Load state is reset before building the source, so the first-frame timer starts here
            // and the next rendered frame is reported once.
            playStartTime = SystemClock.elapsedRealtime()
            // Falls back to id when itemId is null or empty.
            currentVideoId = videoEntity.itemId.orEmpty().ifEmpty { videoEntity.id }
            printTag = videoEntity.categoryPushName.toString()
            currentMediaUrl = mediaUrl
            hasTrackedFirstFrame = false
            // Clearing first means a failure below leaves zero media items, so the next call for
            // the same URL reloads instead of reusing.
            exoPlayer.clearMediaItems()
            try {
                val mediaItem = MediaItem.fromUri(mediaUrl)
                val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
                exoPlayer.setMediaSource(mediaSource)
                exoPlayer.prepare()
            } catch (e: Exception) {
                Log.i(TAG, "loadVideo error: $e")
                BuryPointManager.postEvent(
                    "request",
                    "exoPlay_error",
                    "videoPlay",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson()
                        .toJson(
                            VideoErrorExtendInfo(
                                id = videoEntity.id,
                                data = videoEntity.toString(),
                                error = e.message ?: "",
                                launchId = BuryPointManager.launchId,
                                sessionId = BuryPointManager.sessionId
                            )
                        )
                )
            }
        } else {
            // Reuse keeps the old start time and tracking flag, so no new first-frame event is
            // posted.
            LogUtils.d(TAG, "reuse current source, skip reload reason=$loadReason")
            if (!exoPlayer.isPlaying) {
                exoPlayer.play()
            }
        }
    }

    fun releaseListener() {
        this.listener = null
    }

    private fun trackFirstFrame() {
        // 确保只上报一次
        if (playStartTime <= 0 || hasTrackedFirstFrame) {
            return
        }
        hasTrackedFirstFrame = true
        // Example: a start at 10000 ms and a frame at 10850 ms give 850; the clamp keeps the
        // result from going negative.
        val duration = (SystemClock.elapsedRealtime() - playStartTime).toInt().coerceAtLeast(0)
        // Clearing the start time also stops reporting until loadVideo sets it again.
        playStartTime = 0L

        // Read from VideoCacheUtils, separate from the AB flag that sized the buffers, so the two
        // can disagree.
        val enableOptimize = VideoCacheUtils.isPlayerOptimizeEnabled()
        val isColdStart = !isFirstVideoPlayed
        isFirstVideoPlayed = true

        // 获取网络类型
        val networkType = when {
            NetworkUtils.isWifiConnected() -> "WiFi"
            NetworkUtils.isMobileData() -> "4G"
            else -> "Unknown"
        }

        // preCacheSize is a fixed value per flag and playerPoolSize is always 1; bufferDuration
        // uses integer division, so 30000 becomes 30.
        val firstFrameInfo = VideoFirstFrameExtendInfo(
            firstFrameDuration = duration,
            abEnabled = enableOptimize,
            videoId = currentVideoId,
            playerLibVersion = playerLibVersion,
            preCacheSize = if (enableOptimize) 3072 else 1024,
            playerPoolSize = 1,
            bufferDuration = configuredMaxBufferMs / 1000,
            networkType = networkType,
            isColdStart = isColdStart,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )

        LogUtils.i(
            TAG,
            "✅✅✅ videoPlay_firstFrame duration=${firstFrameInfo.firstFrameDuration}ms abEnabled=${firstFrameInfo.abEnabled} " +
            "isColdStart=${firstFrameInfo.isColdStart} videoId=${firstFrameInfo.videoId} " +
            "playerLibVersion=${firstFrameInfo.playerLibVersion} network=${firstFrameInfo.networkType} " +
            "preCacheSize=${firstFrameInfo.preCacheSize} bufferDuration=${firstFrameInfo.bufferDuration}"
        )
        BuryPointManager.postEvent(
            "request",
            "videoPlay_firstFrame",
            "videoPlay",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(firstFrameInfo)
        )
    }

    /**
     * 检查播放器是否需要重新加载媒体源
     *
     * 以下情况需要重新加载：
     * - 播放器没有媒体项（mediaItemCount == 0）
     * - 播放器处于 IDLE 状态（需要 prepare）
     * - 播放器处于 ENDED 状态（播放结束）
     * - 播放器有错误状态
     *
     * @return true 如果需要重新加载，false 如果可以直接复用
     */
    fun needsReload(): Boolean {
        // Any one of these means the current source cannot simply be resumed with play().
        return exoPlayer.mediaItemCount == 0 ||
               exoPlayer.playbackState == Player.STATE_IDLE ||
               exoPlayer.playbackState == Player.STATE_ENDED ||
               exoPlayer.playerError != null
    }

    /**
     * Delegates to VideoCacheUtils; loadVideo reuses the current source only when this is true.
     */
    fun isPlaybackOptimizeEnabled(): Boolean = VideoCacheUtils.isPlayerOptimizeEnabled()
}
/**
 * File-private codes compared against PlaybackException.errorCode to decide on the network toast.
 */
private const val NET_PLAYBACK_ERROR = 2001
private const val NET_PLAYBACK_ERROR_2 = 2002
