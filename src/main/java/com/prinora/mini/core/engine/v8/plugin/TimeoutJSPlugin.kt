/*
 * Exposes setTimeout, clearTimeout, setInterval and clearInterval to JavaScript. Each callback is
 * timed on the Android main looper, and the JavaScript call itself is handed to the V8 context
 * with post. Timeout and interval runnables live in two maps keyed by ids from one shared counter,
 * so either clear function can cancel either kind. Every runnable checks the closed flag twice,
 * once on the main thread and again inside the V8 context, and close sets that flag and empties
 * the handler.
 */
package com.prinora.mini.core.engine.v8.plugin

import com.eclipsesource.v8.JavaCallback

import android.os.Handler
import android.os.Looper
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.engine.v8.V8Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class TimeoutJSPlugin : BaseV8Plugin() {

    companion object {
        private const val TAG = "SetTimeoutJSPlugin"
    }

    /**
     * Read by runnables on the main thread and in the V8 context; once true, pending callbacks
     * return without touching V8.
     */
    var closed = false
    /**
     * Both kinds share this counter, so a first setTimeout and a following setInterval return 1
     * and 2; the Long is narrowed to Int for the map key and the JavaScript result.
     */
    private val delayIdCounter = AtomicLong()
    /**
     * A timeout stays here only until it fires or is cleared, so clearing an id that has already
     * run finds nothing.
     */
    private val delayActions = ConcurrentHashMap<Int, Runnable>()
    private val intervalActions = ConcurrentHashMap<Int, Runnable>()
    val mainHandler = Handler(Looper.getMainLooper())

    override fun setup(v8Context: V8Context) {
        v8Context.v8.registerJavaMethod(
            JavaCallback { receiver, parameters ->
                try {
                    val function = parameters.getObject(0) as V8Function
                    // A missing second argument means 0 ms; a fractional delay such as 250.7 is
                    // truncated to 250.
                    val delayTime = if (parameters.length() > 1) parameters.getDouble(1).toLong() else 0L
                    val actionId = delayIdCounter.incrementAndGet().toInt()
                    val action = Runnable {
                        if (closed) {
                            return@Runnable
                        }
                        // The main handler only does the timing; the function is called through
                        // the V8 context.
                        v8Context.post(Runnable {
                            if (closed) {
                                return@Runnable
                            }
                            MiniSDK.d(TAG, "timeout action: $actionId")
                            delayActions.remove(actionId)
                            val args = V8Array(v8Context.v8)
                            try {
                                function.call(null, args)
                            } finally {
                                args.release()
                                // A timeout runs once, so the function handle is released after
                                // its single call.
                                function.release()
                            }
                        })
                    }
                    MiniSDK.d(TAG, "setTimeout: $actionId $delayTime")
                    delayActions[actionId] = action
                    mainHandler.postDelayed(action, delayTime)
                    return@JavaCallback actionId
                } catch (e: Exception) {
                    v8Context.errorHandler(e)
                }
                // Reached only after an exception; JavaScript then receives 0 instead of an id.
                return@JavaCallback 0L
            },
            "setTimeout"
        )

        v8Context.v8.registerJavaMethod(
            { receiver, parameters ->
                try {
                    val actionId = parameters.getDouble(0).toInt()
                    // Looks in the timeout map first and then the interval map, so clearTimeout
                    // also stops an interval.
                    val runnable: Runnable? = delayActions.remove(actionId) ?: intervalActions.remove(actionId)
                    if (runnable == null) {
                        return@registerJavaMethod
                    }
                    MiniSDK.d(TAG, "clearTimeout: $actionId $runnable")
                    mainHandler.removeCallbacks(runnable)
                } catch (e: Exception) {
                    v8Context.errorHandler(e)
                }
            },
            "clearTimeout"
        )

        v8Context.v8.registerJavaMethod(
            JavaCallback { receiver, parameters ->
                try {
                    val function = parameters.getObject(0) as V8Function
                    val delayTime = parameters.getDouble(1).toLong()
                    val actionId = delayIdCounter.incrementAndGet().toInt()
                    val action = object : Runnable {
                        override fun run() {
                            if (closed) {
                                return
                            }
                            v8Context.post(Runnable {
                                if (closed) {
                                    return@Runnable
                                }
                                MiniSDK.d(TAG, "timeout action: $actionId")
                                val args = V8Array(v8Context.v8)
                                try {
                                    function.call(null, args)
                                } finally {
                                    // The function handle is kept between runs; only the per-call
                                    // argument array is released.
                                    args.release()
                                }
                            })
                            // Rescheduling before the map check means that if clearInterval
                            // removed the id and its callbacks just before this postDelayed, the
                            // new posting is withdrawn at once.
                            mainHandler.postDelayed(this, delayTime)
                            if (!intervalActions.containsKey(actionId)) {
                                mainHandler.removeCallbacks(this)
                            }
                        }
                    }
                    MiniSDK.d(TAG, "setTimeout: $actionId $delayTime")
                    intervalActions[actionId] = action
                    mainHandler.postDelayed(action, delayTime)
                    return@JavaCallback actionId
                } catch (e: Exception) {
                    v8Context.errorHandler(e)
                }
                return@JavaCallback 0L
            },
            "setInterval"
        )

        v8Context.v8.registerJavaMethod(
            { receiver, parameters ->
                try {
                    val actionId = parameters.getDouble(0).toInt()
                    val runnable: Runnable? = intervalActions.remove(actionId) ?: delayActions.remove(actionId)
                    if (runnable == null) {
                        return@registerJavaMethod
                    }
                    MiniSDK.d(TAG, "clearInterval: $actionId $runnable")
                    mainHandler.removeCallbacks(runnable)
                } catch (e: Exception) {
                    v8Context.errorHandler(e)
                }
            },
            "clearInterval"
        )
    }

    override fun close(v8Context: V8Context) {
        closed = true
        // Passing null removes every pending runnable on this handler, intervals as well as
        // timeouts.
        mainHandler.removeCallbacksAndMessages(null)
        delayActions.clear()
    }
}
