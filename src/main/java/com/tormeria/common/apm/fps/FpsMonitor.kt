/*
 * Counts Choreographer frame callbacks on a singleton and turns them into a frames-per-second
 * figure about once a second. start registers a frame callback that re-posts itself, and stop
 * removes it. Both are guarded by isMonitoring, so a second start is ignored until stop runs, and
 * the listener from the first start stays in place. Each computed value reaches the listener
 * through a main-thread Handler.
 */
package com.tormeria.common.apm.fps

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.util.concurrent.TimeUnit

class FpsMonitor private constructor() {

    private var choreographer: Choreographer? = null
    private var frameCallback: Choreographer.FrameCallback? = null
    private var fpsListener: FpsListener? = null
    private var frameCount = 0
    private var isMonitoring = false
    private var lastFrameTime = 0L
    private val fpsUpdateInterval = TimeUnit.SECONDS.toNanos(1)

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var instance: FpsMonitor? = null

        fun getInstance(): FpsMonitor {
            return instance ?: synchronized(this) {
                instance ?: FpsMonitor().also { instance = it }
            }
        }
    }

    interface FpsListener {
        fun onFpsUpdated(fps: Float)
    }

    fun start(listener: FpsListener? = null) {
        if (isMonitoring) return

        fpsListener = listener
        isMonitoring = true
        frameCount = 0
        // Sets the baseline for the first interval; the counter is reset so frames from a previous
        // run are not counted.
        lastFrameTime = System.nanoTime()

        // Choreographer.getInstance is per thread and needs a Looper, so start is expected to run
        // on such a thread, normally main.
        choreographer = Choreographer.getInstance()
        val callback = object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                onFrame(frameTimeNanos)
                // 注册下一帧回调
                choreographer?.postFrameCallback(this)
            }
        }
        frameCallback = callback

        // 启动帧回调监听
        choreographer?.postFrameCallback(callback)
    }

    fun stop() {
        if (!isMonitoring) return

        frameCallback?.let { callback ->
            choreographer?.removeFrameCallback(callback)
        }

        choreographer = null
        frameCallback = null
        isMonitoring = false
        fpsListener = null
    }

    private fun onFrame(frameTimeNanos: Long) {
        // 帧率计算：每收到一个 VSYNC 信号进行一次 frame 计数
        frameCount++

        val currentTime = System.nanoTime()
        val timeDelta = currentTime - lastFrameTime

        // 每秒更新一次帧率
        if (timeDelta >= fpsUpdateInterval) {
            // Example: 62 frames over 1_020_000_000 ns gives 62 × 1e9 / 1.02e9 ≈ 60.8 fps.
            // Dividing by the measured delta corrects for intervals longer than one second.
            val fps = frameCount.toFloat() * 1_000_000_000 / timeDelta

            // 在主线程回调帧率
            mainHandler.post {
                fpsListener?.onFpsUpdated(fps)
            }

            // 重置计数器
            frameCount = 0
            lastFrameTime = currentTime
        }
    }

    // 检查是否正在监控
    fun isMonitoring(): Boolean = isMonitoring
}
