/*
 * Wraps one V8 runtime and the HandlerThread it was created on, and routes all runtime work
 * through post so that scripts, plugin hooks and teardown run in order on that one looper thread.
 * The companion builds each runtime on a fresh thread and blocks the caller until it is ready. It
 * keeps a stack of at most one pre-built context, which prepare fills and obtainV8Context takes
 * from. Built-in plugins are registered during construction. Each plugin is set up on the runtime
 * thread and attached once attach binds a MiniApp.
 */
package com.prinora.mini.core.engine.v8

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.utils.MemoryManager
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.v8.plugin.ConsoleJSPlugin
import com.prinora.mini.core.engine.v8.plugin.LocalStorageJSPlugin
import com.prinora.mini.core.engine.v8.plugin.NavigatorJSPlugin
import com.prinora.mini.core.engine.v8.plugin.P4JSCoreJSPlugin
import com.prinora.mini.core.engine.v8.plugin.TimeoutJSPlugin
import com.prinora.mini.core.engine.v8.plugin.WLocationJSPlugin
import com.prinora.mini.core.engine.v8.plugin.WindowJSPlugin
import java.util.Stack
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * V8 Runtime Context
 * @see com.prinora.mini.core.app.MiniApp
 */
class V8Context(val v8: V8, private val thread: HandlerThread) {

    /**
     * Tracks handles created on this runtime from here on, so close can release them in one call
     * before the runtime itself.
     */
    private val manager = MemoryManager(v8)
    /**
     * Every task goes through this handler, keeping all V8 access on the thread that created the
     * runtime.
     */
    private val handler = Handler(thread.looper)

    /**
     * Copy-on-write lets findPlugin and the close loop iterate while other threads add plugins;
     * equal plugins are stored once.
     */
    private val plugins = CopyOnWriteArraySet<V8Plugin>()

    /**
     * Read by post's catch block; attach replaces this default print with reporting to the app.
     */
    var errorHandler: (Exception) -> Unit = { it.printStackTrace() }
        private set

    /**
     * Volatile because attach writes it on the caller's thread while addPlugin's queued task reads
     * it on the runtime thread.
     */
    @Volatile
    var app: MiniApp? = null
        private set

    init {
        init()
    }

    private fun init() {
        // Each call only queues setup, so these plugins are set up after the constructor returns,
        // in this order.
        addPlugin(ConsoleJSPlugin())
        addPlugin(TimeoutJSPlugin())
        addPlugin(WindowJSPlugin())
        addPlugin(P4JSCoreJSPlugin())
        addPlugin(NavigatorJSPlugin())
        addPlugin(WLocationJSPlugin())
        addPlugin(LocalStorageJSPlugin())
    }

    fun addPlugin(plugin: V8Plugin) {
        // An equal plugin already registered is ignored, and its setup is not queued again.
        if (plugins.contains(plugin)) return
        plugins.add(plugin)
        post {
            MiniSDK.d(TAG, "setup: $plugin")
            plugin.setup(this)
            // Covers plugins added after attach; for earlier ones, attach's own loop does this.
            app?.let { plugin.attach(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : V8Plugin> findPlugin(clazz: Class<T>): T? {
        // Compares exact runtime classes, so an instance of a subclass is not returned when its
        // parent class is asked for.
        plugins.forEach { if (it.javaClass == clazz) return it as T }
        return null
    }

    fun post(action: Runnable) {
        // Drops the action silently once the runtime is released or the thread has quit; release
        // is checked again when the task runs, because close may run in between.
        if (!v8.isReleased && thread.isAlive) {
            handler.post {
                try {
                    if (!v8.isReleased) action.run()
                } catch (e: Exception) {
                    errorHandler(e)
                }
            }
        }
    }

    /**
     * Queued like any other task, so work posted earlier still runs first; plugins close while the
     * runtime is alive, then tracked handles go, then the runtime.
     */
    fun close() = post {
        plugins.forEach { it.close(this) }
        plugins.clear()
        manager.release()
        v8.release(false)
        val count = v8.objectReferenceCount
        if (count > 0)
            MiniSDK.e(TAG, "$count Object(s) still exist in runtime")
        // After the thread quits, isAlive turns false and post ignores further actions.
        thread.quit()
    }

    fun attach(app: MiniApp) {
        MiniSDK.d(TAG, "attach: ${app.appId} $this")
        // Set before posting, so a plugin added from now on is attached in addPlugin's task.
        this.app = app
        this.errorHandler = { V8ErrorHandler.handle(it, app) }
        post { plugins.forEach { it.attach(app) } }
    }

    companion object {

        private const val TAG = "V8Context"

        private val counter = AtomicLong()
        private val v8Contexts = Stack<V8Context>()

        fun prepare() {
            // Pushes only when empty, so the cache never holds more than one context.
            if (v8Contexts.isEmpty())
                v8Contexts.push(createV8Context())
        }

        fun obtainV8Context(): V8Context {
            return try {
                if (v8Contexts.isNotEmpty()) {
                    v8Contexts.pop().apply { MiniSDK.d(TAG, "hit cache: $this") }
                } else {
                    createV8Context()
                }
            } catch (e: Exception) {
                // On any failure while taking from the cache, a new context is built instead.
                e.printStackTrace()
                createV8Context()
            }
        }

        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun createV8Context(): V8Context {
            val reference = AtomicReference<V8Context>()
            // Each thread gets a new number from the counter, giving names such as V8Context-1,
            // then V8Context-2.
            val thread = HandlerThread("V8Context-${counter.incrementAndGet()}").apply { start() }
            // The runtime must be created on its own looper thread; wait until it is ready
            Handler(thread.looper).post {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
                val v8 = V8.createV8Runtime("window")
                val v8Context = V8Context(v8, thread)
                synchronized(reference) {
                    reference.set(v8Context)
                    (reference as java.lang.Object).notifyAll()
                }
            }
            synchronized(reference) {
                try {
                    // Checked under the same lock as the notify, so a runtime that is ready before
                    // this thread waits does not leave it waiting.
                    if (reference.get() == null)
                        (reference as java.lang.Object).wait()
                } catch (e: InterruptedException) { e.printStackTrace() }
            }
            return reference.get()
        }

        fun onStartupComplete(context: Context) =
            MiniSDK.runOnSubThread({
                MiniSDK.d(TAG, "onStartupComplete: $context")
                // Fills the cache off the main thread, so the first obtainV8Context can reuse a
                // ready runtime.
                prepare()
            }, 2000)
    }
}
