/*
 * Process-wide entry point for the mini-app runtime. The first init call records the Application
 * and starts the mini service; in the main process it also starts a debug-only HTTP server and
 * begins watching foreground and background changes. Call order matters: initSettings only takes
 * effect before init sets initTag, and foreground and background events are forwarded only after
 * onStartupComplete sets startupTag. Launch calls check a fixed scheme, host and path URI and hand
 * off to MiniService. Other helpers run work on the main thread or on a Default-dispatcher
 * executor, look up ARouter services with a builtin fallback, and write tagged, truncated logs.
 */
package com.prinora.mini

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.api.ApiEngine
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.app.AppStartParams
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.storage.LocalStorage
import com.prinora.mini.core.engine.v8.V8Context
import com.prinora.mini.core.engine.web.WebViewFactory
import com.prinora.mini.core.resource.Framework
import com.prinora.mini.core.web.X5Engine
import com.prinora.mini.main.MiniAppStack
import com.prinora.mini.main.MiniService
import com.prinora.mini.service.IMiniHttpServerService
import com.prinora.mini.service.IService
import com.prinora.mini.utils.MiniServices
import com.prinora.mini.utils.getProcessName
import com.prinora.mini.utils.isDebug
import com.prinora.mini.utils.isMainProcess
import com.prinora.mini.utils.truncate
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

@Suppress("MemberVisibilityCanBePrivate")
object MiniSDK {
    const val VERSION_13 = "1.0.0"

    private const val TAG = "MiniSDK"

    // Android log tags are limited to 23 characters
    private const val MAX_TAG_SIZE = 23
    const val MINI_FRAMEWORK_APP_ID = "framework"
    const val MINI_HOST = "miniapp.example"
    const val MINI_PATH = "/miniapp/startapp"
    /**
     * Scheme, host and path joined into one string so isStartAppScheme(String) can reject
     * unrelated strings with a prefix check before parsing.
     */
    const val MINI_PRINORA_PREFIX = "sampleapp://$MINI_HOST$MINI_PATH"
    const val MINI_PRINORA = "sampleapp"
    const val MINI_TAB_BAR_HEIGHT = 49
    const val MINI_TITLE_BAR_HEIGHT = 44
    const val MINI_DEMO_APP_ID = "demoapp"
    const val INVALID_USER_ID = "INVALID_UID"
    const val INVALID_APP_ID = "INVALID_ID"

    const val SETTINGS_EXTRA_USER_AGENT = "extraUserAgent"
    const val SETTINGS_OFFLINE_MODE = "offlineMode"
    const val SETTINGS_CLOSE_TO_BACKGROUND = "closeToBackground"
    const val SETTINGS_APP_FEATURE_VERSION = "appFeatureVersion"
    const val MINI_FRAMEWORK_ZIP = "mini/framework.zip"
    const val MINI_FRAMEWORK_TIME = "2025-08-12 15:30:13"
    const val MINI_FRAMEWORK_MD5 = "6332b47f789abc5a61b28a3317ddfb65"
    const val MINI_BUILTIN_APPS = "mini"

    const val MINI_APP_BG_CONFIG = "#F8F8F8"
    const val MINI_APP_BG_COLOR = -0x70708

    const val SERVICE_GROUP = "MiniSDK"
    const val SERVICE_BUILTIN = "@builtin"

    const val TRUE = "1"
    const val FALSE = "0"

    // 特例
    const val WEAR_FIT_PACKAGE = "com.tormeria.howear"

    // 常规
    var settings: JSONObject = JSONObject(Collections.unmodifiableMap(JSONObject()))
        /**
         * Replaced only through initSettings, and always wrapped around an unmodifiable map, so
         * the backing map is read-only.
         */
        private set
    /**
     * Bound to the main looper; used by runOnUiThread for posting and delayed posting.
     */
    private val MAIN_HANDLER = Handler(Looper.getMainLooper())
    /**
     * Null means "not computed yet". The value stays null until init has stored an Application,
     * then it is cached on first query.
     */
    private var wearFitFlag: Boolean? = null
    /**
     * Set once by init; once set, it also makes initSettings a no-op.
     */
    private val initTag = AtomicBoolean()
    /**
     * Set once by onStartupComplete; the lifecycle observer forwards nothing until it is set.
     */
    private val startupTag = AtomicBoolean()
    private var debugFlag: Boolean? = null
    private var mainProcessFlag: Boolean? = null
    private var application: Application? = null
    /**
     * Delegates to Dispatchers.Default. Only an exception thrown by execute itself is caught here,
     * and the task is then dropped. Failures inside the task are handled by the wrapper in
     * runOnSubThread.
     */
    private val THREAD_EXECUTOR: Executor = Executor {
        try {
            Dispatchers.Default.asExecutor().execute(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Registered on ProcessLifecycleOwner in the main process only, so onStart and onStop describe
     * the whole process entering or leaving the foreground, not a single activity.
     */
    private val processObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Log.d(TAG, "onAppForeground: $owner")
            // Events that arrive before startup is complete are logged but dropped, not replayed
            // later.
            if (!startupTag.get()) {
                return
            }
            getApplication()?.let {
                MiniService.onAppForeground(it)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            Log.d(TAG, "onAppBackground: $owner")
            if (!startupTag.get()) {
                return
            }
            getApplication()?.let {
                MiniService.onAppBackground(it)
            }
        }
    }

    @JvmStatic
    fun getApplication(): Application? {
        return application
    }

    @JvmStatic
    fun isDebug(): Boolean? {
        // Returns null while no Application is stored. Callers compare with == true or == false,
        // so an unknown value counts as neither.
        if (debugFlag == null) {
            if (application != null) {
                debugFlag = application!!.isDebug()
            }
        }
        return debugFlag
    }

    @JvmStatic
    fun isMainProcess(): Boolean? {
        if (mainProcessFlag == null) {
            if (application != null) {
                mainProcessFlag = application!!.isMainProcess()
            }
        }
        return mainProcessFlag
    }

    @JvmStatic
    fun isRunInWearFit(): Boolean? {
        if (wearFitFlag == null) {
            if (application != null) {
                wearFitFlag = (WEAR_FIT_PACKAGE == application!!.packageName)
            }
        }
        return wearFitFlag
    }

    // 配置中心
    @JvmStatic
    fun initSettings(map: JSONObject) {
        // Must be called before init; afterwards the new map is ignored silently.
        if (initTag.get()) {
            return
        }
        settings = JSONObject(Collections.unmodifiableMap(map))
    }

    // 服务初始化
    @JvmStatic
    fun init(context: Context) {
        // compareAndSet makes the body run at most once, even if several threads call init; later
        // calls with other contexts do nothing.
        if (initTag.compareAndSet(false, true)) {
            val app = context.applicationContext
            // If applicationContext is not an Application, every flag stays null. isMainProcess()
            // != true then holds, so the non-main branch below runs and all main-process setup is
            // skipped.
            if (app is Application) {
                application = app
            }
            d(TAG, "init")

            if (isMainProcess() != true) {
                // Application.getProcessName exists only from API 28, so below that no suffix is
                // passed to X5Engine.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val processName = Application.getProcessName()
                    X5Engine.setWebDataDirectorySuffix(processName)
                }
            }
            startService(context)

            if (isMainProcess() == true) {
                getApplication()?.let {
                    initHttpServer(it)
                }
                // Posted to the main thread because Lifecycle.addObserver must be called there.
                runOnUiThread {
                    // 初始化前后台切换监听
                    ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
                }
            }
        }
    }

    @JvmStatic
    fun initHttpServer(application: Application) {
        // Skipped both when debug is false and when it is still unknown (null).
        if (isDebug() == true) {
            getService<IMiniHttpServerService>("/PrinoraMini/httpServer")?.initServer(application)
        }
    }

    @JvmStatic
    fun startService(context: Context) {
        d(TAG, "start mini service: ${getProcessName(context)}")
        MiniService.start(context, Bundle())
    }

    @JvmStatic
    fun startApp(activity: Activity, appId: String) {
        MiniService.startApp(activity, appId)
    }

    @JvmStatic
    fun startApp(activity: Activity, appId: String, data: Uri?) {
        MiniService.startApp(activity, appId, data)
    }

    @JvmStatic
    fun startApp(activity: Activity, data: Uri?): Boolean {
        // Returns true only when the URI is the launch scheme with a non-empty appId and has been
        // handed off; in every other case it returns false and starts nothing.
        if (isStartAppScheme(data)) {
            val appId = AppStartParams.getAppId(data)
            if (appId != null && appId.isNotEmpty()) {
                startApp(activity, appId, data)
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun startApp(activity: Activity, intent: Intent): Boolean {
        return MiniService.startApp(activity, intent)
    }

    @JvmStatic
    fun isStartAppScheme(data: Uri?): Boolean {
        // All three parts must match exactly: a path with a trailing slash, such as
        // "/miniapp/startapp/", fails the check. A matching URI still fails if AppStartParams
        // yields no appId or an empty one.
        if (data?.scheme == MINI_PRINORA && data.host == MINI_HOST && data.path == MINI_PATH) {
            val appId = AppStartParams.getAppId(data)
            if (appId != null && appId.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isStartAppScheme(data: String?): Boolean {
        // A parse failure is printed and reported as false, not thrown.
        if (data != null && data.startsWith(MINI_PRINORA_PREFIX)) {
            try {
                return isStartAppScheme(Uri.parse(data))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    @JvmStatic
    fun killAllApp(context: Context) {
        MiniService.killAllApp(context)
    }

    @JvmStatic
    fun killMiniProcess(context: Context) {
        MiniService.killMiniProcess(context)
    }

    @JvmStatic
    fun onLogout(context: Context) {
        MiniService.onLogout(context)
    }

    @JvmStatic
    fun onStartupComplete(context: Context) {
        // Only the first call proceeds. The four subsystems are notified in this fixed order:
        // MiniService, Framework, V8Context, WebViewFactory.
        if (!startupTag.compareAndSet(false, true)) {
            return
        }
        MiniService.onStartupComplete(context)
        Framework.onStartupComplete(context)
        V8Context.onStartupComplete(context)
        WebViewFactory.onStartupComplete(context)
    }

    @JvmStatic
    fun isStartupComplete(): Boolean {
        return startupTag.get()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : IService> getService(path: String): T? {
        try {
            // First tries the path as given. If nothing is registered there, it tries path +
            // "@builtin" in group "MiniSDK", for example "/PrinoraMini/httpServer@builtin".
            // Anything that is not an IService, and any exception, yields null.
            var service = ARouter.getInstance().build(path).navigation()
            if (service == null) {
                service = ARouter.getInstance()
                    .build(path + SERVICE_BUILTIN, SERVICE_GROUP)
                    .navigation()
            }
            if (service is IService) {
                // The cast to T is unchecked, so a caller asking for the wrong IService subtype
                // gets a failure where it uses the result, not null.
                return (service as? T)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun initX5(context: Context) {
        X5Engine.initX5(context)
    }

    @JvmStatic
    fun onX5Complete(isX5Core: Boolean) {
        d(TAG, "onX5Complete: $isX5Core")
        WebViewFactory.onX5Complete(isX5Core)
    }

    @JvmStatic
    fun initFramework(context: Context) {
        Framework.init(context)
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    @JvmStatic
    fun uuid(): String {
        // Gives 32 hex characters: the 36-character UUID string minus its four dashes.
        return UUID.randomUUID().toString().replace("-", "")
    }

    @JvmStatic
    fun runOnUiThread(action: Runnable) {
        // Exceptions from action are printed and swallowed on both paths. On the main thread it
        // runs synchronously; from other threads it is posted and runs later.
        val protective = Runnable {
            try {
                action.run()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (isMainThread()) {
            protective.run()
        } else {
            MAIN_HANDLER.post(protective)
        }
    }

    @JvmStatic
    fun runOnUiThread(action: Runnable, delayMillis: Long) {
        // After the delay the handler is already on the main looper, so the inner runOnUiThread
        // runs the action directly, still inside the exception guard.
        MAIN_HANDLER.postDelayed({ runOnUiThread(action) }, delayMillis)
    }

    @JvmStatic
    fun runOnSubThread(action: Runnable) {
        val protective = Runnable {
            try {
                d(
                    TAG,
                    "runOnSubThread: " + Thread.currentThread() + " " + action
                )
                action.run()
                d(
                    TAG,
                    "runOnSubThread: " + Thread.currentThread() + " " + action + " done"
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Only calls from the main thread are moved to the executor. Any other caller runs the
        // action inline on its own thread and blocks until the action finishes.
        if (isMainThread()) {
            THREAD_EXECUTOR.execute(protective)
        } else {
            protective.run()
        }
    }

    @JvmStatic
    fun runOnSubThread(action: Runnable, delayMillis: Long) {
        // The delay is timed on the main handler, so when it fires runOnSubThread sees the main
        // thread and dispatches to the executor.
        runOnUiThread({ runOnSubThread(action) }, delayMillis)
    }

    @JvmStatic
    fun getExecutor(): Executor {
        return THREAD_EXECUTOR
    }

    // 打印日志
    @JvmStatic
    fun d(tag: String?, message: String?): Int {
        // Logs unless debug is known to be false, so messages are written while the flag is still
        // unknown. The 8 counts the "MiniSDK." prefix. For example, tag "ApiEngine" (9 characters)
        // gives 17 ≤ 23 and logs as "MiniSDK.ApiEngine". A 16-character tag goes over the limit,
        // so it is logged under "MiniSDK" with the tag moved into the message. A null tag counts
        // as length 0.
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.d("$TAG.$tag", msg ?: "")
            else Log.d("$TAG", "$tag: $msg")
        }
    }

    @JvmStatic
    fun d(tag: String?, message: String?, e: Throwable?): Int {
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.d("$TAG.$tag", msg, e)
            else Log.d("$TAG", "$tag: $msg", e)
        }
    }

    @JvmStatic
    fun e(tag: String?, message: String?): Int {
        // Unlike the other levels, errors are logged whatever the debug flag says.
        val msg = truncate(message, 1000)
        return if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.e("$TAG.$tag", msg ?: "")
        else Log.e("$TAG", "$tag: $msg")
    }

    @JvmStatic
    fun e(tag: String?, message: String?, e: Throwable?): Int {
        val msg = truncate(message, 1000)
        return if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.e("$TAG.$tag", msg, e)
        else Log.e("$TAG", "$tag: $msg", e)
    }

    @JvmStatic
    fun i(tag: String?, message: String?): Int {
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.i("$TAG.$tag", msg ?: "")
            else Log.i("$TAG", "$tag: $msg")
        }
    }

    @JvmStatic
    fun i(tag: String?, message: String?, e: Throwable?): Int {
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.i("$TAG.$tag", msg, e)
            else Log.i("$TAG", "$tag: $msg", e)
        }
    }

    @JvmStatic
    fun w(tag: String?, message: String?): Int {
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.w("$TAG.$tag", msg ?: "")
            else Log.w("$TAG", "$tag: $msg")
        }
    }

    @JvmStatic
    fun w(tag: String?, message: String?, e: Throwable?): Int {
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.w("$TAG.$tag", msg, e)
            else Log.w("$TAG", "$tag: $msg", e)
        }
    }

    @JvmStatic
    fun v(tag: String?, message: String?): Int {
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.v("$TAG.$tag", msg ?: "")
            else Log.v("$TAG", "$tag: $msg")
        }
    }

    @JvmStatic
    fun v(tag: String?, message: String?, e: Throwable?): Int {
        return if (isDebug() == false) 0 else {
            val msg = truncate(message, 1000)
            if ((tag?.length ?: 0) + 8 <= MAX_TAG_SIZE) Log.v("$TAG.$tag", msg, e)
            else Log.v("$TAG", "$tag: $msg", e)
        }
    }

    @JvmStatic
    fun isAppStackEmpty(): Boolean {
        return MiniAppStack.isEmpty()
    }

    @JvmStatic
    fun createApiManager(context: ApiContext): ApiManager {
        // Each call returns a new ApiEngine bound to the given context.
        return ApiEngine(context)
    }

    @JvmStatic
    fun getApp(appId: String, userId: String): MiniApp? {
        val app = MiniAppStack.getApp(appId)
        // An app held under this appId for a different user gives null, so one user's instance is
        // never handed to another.
        if (app?.userId == userId) {
            return app
        }
        return null
    }

    @JvmStatic
    fun getUserId(): String {
        // No user service, a null id and an empty id all map to INVALID_USER_ID.
        return MiniServices.userService.value?.getUserId()?.ifEmpty { INVALID_USER_ID } ?: INVALID_USER_ID
    }

    @JvmStatic
    fun getStorageForKey(context: Context, appId: String, userId: String, key: String): String {
        // Builds a new MiniApp only to scope LocalStorage to this appId and userId. A missing key
        // returns an empty string.
        val app = MiniApp(context, appId, userId)
        return LocalStorage(app).getItem(key) ?: ""
    }
}
