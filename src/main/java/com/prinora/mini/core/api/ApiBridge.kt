/*
 * Turns bridge calls into Event objects for an ApiManager and routes results back. Asynchronous
 * results reach JavaScript through loadScript; a synchronous call blocks on a per-call lock until
 * callback stores its result or three seconds pass. events maps callback ids to event names for
 * logging, and syncInvokes holds waiting synchronous calls.
 */
package com.prinora.mini.core.api

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiBridge
import com.prinora.mini.core.app.MiniApp

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

abstract class ApiBridge(
    val app: MiniApp,
    private val apiManager: ApiManager? = null,
    private val from: String = "service"
) : IApiBridge {
    private val syncInvokes: MutableMap<String, JSInvoke> =
        ConcurrentHashMap()
    private val events: MutableMap<String, String> = ConcurrentHashMap()
    private var destroyed = false

    var pageWebViewId = ""
    var embedWebViewId = ""

    /**
     * Names without the Sync suffix are never intercepted. For fooSync the answer is true if foo
     * is an API or if fooSync is not one, so it is false only when fooSync itself is a registered
     * API and foo is not.
     */
    override fun shouldInterceptSyncEvent(event: String, param: String?): Boolean {
        // Sync结尾的事件：去掉后缀后能找到API，或原名本身不是API时拦截
        if (event.endsWith(SYNC)) {
            val api = event.substring(0, event.length - SYNC.length)
            if (ApiTable.findApiClass(api) != null) {
                return true
            }
            if (ApiTable.findApiClass(event) == null) {
                return true
            }
        }
        return false
    }

    override fun onInvokeSyncEvent(event: String, param: String?, callbackId: String?): String {
        var callbackId = callbackId
        var event = event
        if (event.endsWith(SYNC)) {
            event = event.substring(0, event.length - SYNC.length)
        }
        if (callbackId.isNullOrEmpty()) {
            // Example: the first generated id is Sync1; callback uses this id to find the waiting
            // call.
            callbackId = SYNC + syncIdCounter.incrementAndGet()
        }
        val syncTag = Any()
        val result =
            AtomicReference<String?>("")
        val r = Runnable {
            // 同步调用，记录需要callback的invoke
            val invoke = JSInvoke(event, param ?: "", (callbackId)!!, true, syncTag, result)
            invoke(invoke)
        }
        // Run inline, the call may finish before the check below, in which case no wait happens.
        if (ApiTable.isRunOnJSExecutor(event)) {
            r.run()
        } else {
            MiniSDK.runOnUiThread(r, 0)
        }
        if (result.get().isNullOrEmpty()) {
            // Waits at most 3000 ms for callback to notify syncTag.
            synchronized(syncTag) {
                try {
                    (syncTag as java.lang.Object).wait(3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // SYNC状态的情况下，则直接返回处理结果
        val r1 = result.get()
        // An empty or null result, including after a timeout, returns ApiError.TIMEOUT as text.
        return if (r1 != null && r1.isNotEmpty()) {
            r1
        } else {
            ApiError.TIMEOUT.toString()
        }
    }

    abstract fun loadScript(script: String)
    fun invoke(invoke: JSInvoke) {
        // Registered before dispatch so a callback arriving during dispatch still finds the
        // waiting call.
        if (invoke.sync && invoke.callbackId.length > 0) {
            syncInvokes[invoke.callbackId] = invoke
        }
        invoke(invoke.event, invoke.param, invoke.callbackId)
    }

    /**
     * Records the event under its callback id, then builds an Event carrying this bridge's source,
     * app, user and web view ids. Nothing is dispatched when apiManager is null; dispatch
     * exceptions are only printed.
     */
    override fun invoke(event: String, params: String?, callbackId: String?) {
        MiniSDK.d(TAG, "invoke: $event $callbackId $params")
        if (callbackId != null) {
            events[callbackId] = event
        }
        val e = Event.Builder()
            .from(from)
            .appId(app.appId)
            .userId(app.userId)
            .name(event)
            .params(params)
            .callbackId(callbackId)
            .pageWebViewId(pageWebViewId)
            .embedWebViewId(embedWebViewId)
            .build()
        try {
            apiManager?.invoke(
                e,
                BridgeCallback(apiManager, e, this)
            )
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Ignored after onDestroy. For a waiting synchronous call, stores the result and wakes the
     * waiter without running any script; other ids, including null or empty, go to
     * P4JSBridge.invokeCallbackHandler on the UI thread.
     */
    override fun callback(callbackId: String?, result: String?) {
        if (destroyed) {
            return
        }
        if (callbackId != null && callbackId.isNotEmpty()) {
            val event = events.remove(callbackId)
            if (event != null) {
                MiniSDK.d(TAG, "callback: $event $callbackId $result")
            }
            val invoke = syncInvokes.remove(callbackId)
            if (invoke != null) {
                try {
                    if (invoke.result != null) {
                        invoke.result.set(result)
                    }
                    synchronized(invoke.syncTag) { (invoke.syncTag as java.lang.Object).notifyAll() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
        // Both values are inserted as raw text: id 5 with result {"a":1} gives
        // invokeCallbackHandler(5,{"a":1}), so result must already be valid JavaScript.
        val script = String.format(
            "javascript:try{P4JSBridge.invokeCallbackHandler(%s,%s)}catch(e){}",
            callbackId,
            result
        )
        MiniSDK.runOnUiThread { this.loadScript(script) }
    }

    /**
     * Later callbacks are ignored; every callback id that never received a callback is logged with
     * its event.
     */
    fun onDestroy() {
        destroyed = true
        for ((key, value) in events) {
            MiniSDK.e(TAG, "onDestroy: no callback: $value $key")
        }
    }

    /**
     * For synchronous calls, syncTag and result are shared with the thread blocked in
     * onInvokeSyncEvent.
     */
    data class JSInvoke(
        val event: String,
        val param: String,
        val callbackId: String,
        val sync: Boolean = false,
        val syncTag: Any = Any(),
        // synchronous
        val result: AtomicReference<String?>? = null
    )

    companion object {
        private val TAG = "ApiBridge"
        private val syncIdCounter = AtomicLong()
        private const val SYNC = "Sync"
    }
}
