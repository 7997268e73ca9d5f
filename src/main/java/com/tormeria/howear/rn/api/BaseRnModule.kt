/*
 * Gives React Native native modules a coroutine scope tied to the module's life. Coroutines start
 * on the main thread under one SupervisorJob, and the helpers move work to IO, log failures, or
 * settle a JS promise. Cancelling the job in invalidate ends every coroutine launched through
 * these helpers.
 */
package com.tormeria.howear.rn.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.tormeria.common.log.LogUtils

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * RN 原生模块基类，提供协程作用域管理
 */
abstract class BaseRnModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), CoroutineScope {

    private val TAG = "BaseRnModule"

    // 使用 SupervisorJob 确保子协程异常不影响其他协程
    private val job = SupervisorJob()
    /**
     * With the main dispatcher, a plain launch runs on the main thread. With the supervisor job,
     * one failing child leaves its siblings running.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val reactContextRef = WeakReference(reactContext)

    /**
     * 在IO线程执行协程
     */
    protected fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
        // Exceptions are logged and swallowed here, so callers learn of a failure only through
        // their own code inside block.
        return launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                LogUtils.e(TAG, "Coroutine IO error: ${e.message}", e)
            }
        }
    }

    /**
     * 在主线程执行协程
     */
    protected fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        return launch {
            try {
                block()
            } catch (e: Exception) {
                LogUtils.e(TAG, "Coroutine UI error: ${e.message}", e)
            }
        }
    }

    /**
     * 安全执行异步操作（带Promise返回）
     */
    protected fun <T> safeAsyncCall(
        promise: Promise,
        block: suspend CoroutineScope.() -> T
    ) {
        launch {
            try {
                // Only block runs on IO, while resolve and reject happen back on the main
                // dispatcher.
                val result = withContext(Dispatchers.IO) {
                    block()
                }
                promise.resolve(result)
            } catch (e: Exception) {
                LogUtils.e(TAG, "Async call error: ${e.message}", e)
                // The exception's simple class name becomes the reject code; for example, an
                // IOException rejects with the code IOException.
                promise.reject(e.javaClass.simpleName, e.message)
            }
        }
    }

    /**
     * 模块失效时调用，取消协程作用域
     */
    override fun invalidate() {
        // A cancelled job cannot restart, so any coroutine launched later in this scope is
        // cancelled as well.
        job.cancel()
        LogUtils.d(TAG, "${this::class.java.simpleName} coroutine scope canceled")
    }
}
