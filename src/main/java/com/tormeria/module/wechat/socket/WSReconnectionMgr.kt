/*
 * Tracks the state of a WebSocket connection and schedules retries on the main thread, with delays
 * that grow after each failure. Callers report events through startConnecting, onConnected,
 * onConnectionFailed and disconnect. Each accepted failure increments retryCount, computes a
 * capped delay, notifies the callback, and posts a runnable that calls the executor's
 * executeReconnection. A non-null reconnectRunnable marks the single pending retry. Connecting,
 * connection success, disconnect and reset cancel that pending retry.
 */
package com.tormeria.module.wechat.socket

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tormeria.common.log.LogUtils
import kotlin.math.pow

/**
 * WebSocket重连管理器
 * 实现指数退避重连策略
 */
class WSReconnectionMgr {

    companion object {
        private const val TAG = "WSReconnectionMgr"

        // 重连配置
        private const val BASE_DELAY_MS = 1000L          // 基础延迟1秒
        /**
         * The delays run 1000, 1500, 2250, 3375 ms and so on. Attempt 9 waits 25628 ms, and
         * attempt 10 would reach 38443 ms, so it is capped to MAX_DELAY_MS.
         */
        private const val BACKOFF_MULTIPLIER = 1.5       // 指数退避乘数
        private const val MAX_DELAY_MS = 30000L          // 最大延迟30秒
        private const val MAX_RETRY_COUNT = 10           // 最大重试次数
    }

    // 连接状态
    enum class ConnectionState {
        DISCONNECTED,   // 断开连接
        CONNECTING,     // 连接中
        CONNECTED,      // 已连接
        RECONNECTING    // 重连中
    }

    // 当前连接状态
    @Volatile
    var currentState: ConnectionState = ConnectionState.DISCONNECTED
        private set

    // 重连相关
    private var retryCount = 0
    private var isReconnecting = false
    /**
     * The handler is bound to the main looper, so each retry runnable and the executor call it
     * makes run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null only while a retry is posted and has not yet run. onConnectionFailed checks it so
     * that repeated failures do not stack several retries.
     */
    private var reconnectRunnable: Runnable? = null

    // 连接时间戳
    private var connectedAt = 0L

    // 回调接口
    private var connectionStateCallback: ConnectionStateCallback? = null
    private var reconnectionExecutor: ReconnectionExecutor? = null

    interface ConnectionStateCallback {
        fun onConnectionStateChanged(state: ConnectionState)
        fun onReconnectionAttempt(attempt: Int, maxAttempts: Int)
        fun onReconnectionFailed()
    }

    interface ReconnectionExecutor {
        fun executeReconnection()
    }

    fun setConnectionStateCallback(callback: ConnectionStateCallback?) {
        connectionStateCallback = callback
    }

    fun setReconnectionExecutor(executor: ReconnectionExecutor?) {
        reconnectionExecutor = executor
    }

    /**
     * 开始连接流程
     */
    fun startConnecting() {
        // Repeated calls while connecting or connected are ignored. Called from RECONNECTING, it
        // drops the pending retry and zeroes the retry count.
        if (currentState != ConnectionState.CONNECTING && currentState != ConnectionState.CONNECTED) {
            setState(ConnectionState.CONNECTING)
            retryCount = 0
            isReconnecting = false
            cancelReconnection()
        }
    }

    /**
     * 连接成功
     */
    fun onConnected() {
        setState(ConnectionState.CONNECTED)
        connectedAt = SystemClock.elapsedRealtime()
        isReconnecting = false
        cancelReconnection()
    }

    /**
     * 连接失败，触发重连逻辑
     */
    fun onConnectionFailed() {
        // Being DISCONNECTED blocks new retries, whether the cause was disconnect() or running out
        // of attempts. A retry already posted also absorbs duplicate failure reports.
        if (currentState == ConnectionState.DISCONNECTED || reconnectRunnable != null) {
            return // 已经在重连或已断开
        }

        // 重置重连计数器（如果连接持续时间超过1分钟）
        if (currentState == ConnectionState.CONNECTED &&
            (SystemClock.elapsedRealtime() - connectedAt) >= 60000L) {
            // A connection that lasted at least 60000 ms restarts the backoff, so its next retry
            // waits 1000 ms again.
            retryCount = 0
        }

        // 检查是否超过最大重试次数
        if (retryCount >= MAX_RETRY_COUNT) {
            // Reached when retryCount is already 10, meaning ten retries were scheduled without a
            // long-lived connection in between.
            LogUtils.w(TAG, "Max retry count reached, giving up reconnection")
            setState(ConnectionState.DISCONNECTED)
            isReconnecting = false
            cancelReconnection()
            connectionStateCallback?.onReconnectionFailed()
            return
        }

        // 开始重连
        retryCount++
        isReconnecting = true
        setState(ConnectionState.RECONNECTING)

        // This runs after the increment, so the first attempt uses exponent 0 and waits
        // BASE_DELAY_MS.
        val delay = calculateDelay()
        LogUtils.i(TAG, "Connection failed, retrying in ${delay}ms (attempt $retryCount/$MAX_RETRY_COUNT)")

        connectionStateCallback?.onReconnectionAttempt(retryCount, MAX_RETRY_COUNT)

        // 创建新的重连任务
        reconnectRunnable = Runnable {
            // The runnable clears itself before calling the executor, so a failure reported during
            // executeReconnection can schedule the next retry.
            reconnectRunnable = null
            if (isReconnecting) {
                LogUtils.d(TAG, "执行重连逻辑")
                reconnectionExecutor?.executeReconnection()
            }
        }

        // 延迟执行重连
        handler.postDelayed(reconnectRunnable!!, delay)
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        setState(ConnectionState.DISCONNECTED)
        retryCount = 0
        isReconnecting = false
        cancelReconnection()
    }

    /**
     * 重置重连状态
     */
    fun reset() {
        // Unlike disconnect, this leaves currentState as it is.
        retryCount = 0
        isReconnecting = false
        cancelReconnection()
    }

    /**
     * 获取重试次数
     */
    fun getRetryCount(): Int = retryCount

    /**
     * 检查是否正在重连
     */
    fun isReconnecting(): Boolean = isReconnecting

    /**
     * 获取最大重试次数
     */
    fun getMaxRetryCount(): Int = MAX_RETRY_COUNT

    /**
     * 取消重连任务
     */
    private fun cancelReconnection() {
        reconnectRunnable?.let { handler.removeCallbacks(it) }
        reconnectRunnable = null
    }

    /**
     * 计算重连延迟时间（指数退避算法）
     */
    private fun calculateDelay(): Long {
        // 计算指数退避延迟：base * (multiplier ^ (retryCount - 1))
        val delay = (BASE_DELAY_MS * BACKOFF_MULTIPLIER.pow((retryCount - 1).toDouble())).toLong()
        // Only the upper bound is applied; retryCount is at least 1 here, so the delay never falls
        // below 1000 ms.
        return delay.coerceAtMost(MAX_DELAY_MS)
    }

    /**
     * 设置连接状态并通知回调
     */
    private fun setState(newState: ConnectionState) {
        // Setting the current state again neither logs nor notifies the callback.
        if (currentState != newState) {
            val oldState = currentState
            currentState = newState
            LogUtils.d(TAG, "Connection state changed: $oldState -> $newState")
            connectionStateCallback?.onConnectionStateChanged(newState)
        }
    }
}
