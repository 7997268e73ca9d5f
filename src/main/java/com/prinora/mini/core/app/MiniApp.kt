/*
 * Binds one mini app session, identified by appId and userId, to an Android context and relays
 * Activity lifecycle calls to status tracking, the window, the API manager and the engine. Loaded
 * packages become a resource and an app manifest, and onLoadSuccess then builds the engine from
 * them. Every event for the service layer passes through notifyServiceSubscribeHandler, which
 * drops events once the app is destroyed. Two Runnable queues hold work until the next resume or
 * until the service reports ready. Launch and enter options are built from the starting Intent and
 * reach the service once per entry.
 */
package com.prinora.mini.core.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.SystemClock
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApi
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.IAppEngine
import com.prinora.mini.core.IAppEventHandler
import com.prinora.mini.core.IAppLoader
import com.prinora.mini.core.api.ApiAgent
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.api.Event
import com.prinora.mini.core.app.interceptor.MiniInterceptors
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.core.app.meta.MiniAppJson
import com.prinora.mini.core.app.startup.StartupScheduler
import com.prinora.mini.core.app.startup.task.CheckX5EngineTask
import com.prinora.mini.core.app.status.AppStatus
import com.prinora.mini.core.app.status.MiniAppTrack
import com.prinora.mini.core.app.storage.AppStorage
import com.prinora.mini.core.engine.EngineFactory
import com.prinora.mini.core.engine.render.AppWindow
import com.prinora.mini.core.resource.MiniPack
import com.prinora.mini.core.resource.MiniResource
import com.prinora.mini.core.web.X5Engine
import com.prinora.mini.utils.toActivity
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

open class MiniApp(
    val context: Context, val appId: String, val userId: String
) : IAppEventHandler {
    companion object {
        private const val TAG = "MiniApp"
        /**
         * Placeholder in the URL templates below; rootUrl swaps it for appId.
         */
        const val V_APP_TAG = "{app}"
        const val V_ROOT_URL = "https://$V_APP_TAG.miniapp.example/"
        /**
         * Plain http variant, chosen by rootUrl when the start params ask for mixed content.
         */
        const val V_ROOT_MIXED_URL = "http://$V_APP_TAG.miniapp.example/"

        const val ON_THEME_CHANGE = "onThemeChange"
        const val ON_PAGE_NOT_FOUND = "onPageNotFound"
    }

    var appInfo: MiniAppInfo? = null
    var appJson: MiniAppJson? = null
        private set
    var engine: IAppEngine? = null
        protected set
    var resource: MiniResource? = null
        private set

    /**
     * Set by dispatchEnterOptions and cleared by onNewIntent, so each set of enter options reaches
     * the service once.
     */
    private var enterOptionsDispatched = false

    val startParams by lazy { AppStartParams(this) }
    val appConfig by lazy { MiniAppConfig() }
    val appStatus by lazy { AppStatus(this) }
    val track by lazy { MiniAppTrack(this) }
    open val engineFactory by lazy { EngineFactory(this) }
    val apiManager: ApiManager by lazy {
        val context = ApiContext(this)
        MiniSDK.createApiManager(context)
    }

    /**
     * Gives each invokeApi call its own callback id suffix.
     */
    private val apiInvokeCounter = AtomicLong()

    open val interceptors by lazy { MiniInterceptors(this) }
    open val storage: AppStorage by lazy { AppStorage(this) }
    var launchOptions = JSONObject()
        private set
    var enterOptions = JSONObject()
        private set

    /**
     * Filled by postOnResume and drained by the next onResume; onDestroy clears it without running
     * anything.
     */
    private val resumeActions by lazy { CopyOnWriteArrayList<Runnable>() }
    val window by lazy { AppWindow(this) }
    val rootUrl by lazy {
        val prefix = if (startParams.mixedContent.value) {
            V_ROOT_MIXED_URL
        } else {
            V_ROOT_URL
        }
        prefix.replace(V_APP_TAG, appId)
    }

    val activity: Activity?
        get() = context.toActivity()

    val startupScheduler by lazy { StartupScheduler.of(this) }

    fun onLoadResource(loader: IAppLoader) {
        appStatus.onLoadResource(loader)
    }

    /**
     * A null map leaves resource and appJson unchanged, but the zip end time is still recorded.
     * The manifest comes from the pack stored under this appId; a missing pack passes null to
     * MiniAppJson.
     */
    fun onResourceComplete(appPacks: Map<String, MiniPack>?) {
        if (appPacks != null) {
            resource = MiniResource(this, appPacks)
            val appPack = appPacks[appId]
            appJson = MiniAppJson(appPack?.mainAppJson)
        }

        track.timeline.appZipEnd = SystemClock.elapsedRealtime()
        track.onAppZipComplete()

        // If the app was destroyed while loading, the new resource is closed on the UI thread
        // instead of being kept.
        MiniSDK.runOnUiThread(Runnable {
            if (appStatus.destroyed) {
                resource?.close()
                resource = null
            }
        })
    }

    /**
     * If the app was destroyed first, the resource is closed and no engine is built.
     * apiManager.onCreate runs before createEngine, which takes that manager as an argument.
     */
    open fun onLoadSuccess(appContainer: FrameLayout) {
        if (appStatus.destroyed) {
            resource?.close()
            return
        }
        if (isLandscape()) {
            setActivityOrientation("landscape")
        }
        appStatus.onStartLoadHome()
        apiManager.onCreate()
        engine = engineFactory.createEngine(appContainer, apiManager)
        resource?.checkOnLoad()
    }

    /**
     * After destroy, page events are dropped without logging.
     */
    override fun notifyPageSubscribeHandler(event: String, params: String?, viewIds: IntArray?) {
        if (appStatus.destroyed) {
            return
        }
        MiniSDK.d(TAG, "notifyPageSubscribeHandler: $event ${viewIds.contentToString()} $params")
        engine?.subscribePageHandler(event, params, viewIds)
    }

    override fun notifyServiceSubscribeHandler(event: String, params: String?, viewId: Int) {
        if (appStatus.destroyed) {
            return
        }
        MiniSDK.d(TAG, "notifyServiceSubscribeHandler: $event $viewId $params")
        engine?.appService?.subscribeHandler(event, params, viewId)
    }

    /**
     * Sends an empty JSON object as params.
     */
    fun notifyServiceSubscribeHandler(event: String) {
        notifyServiceSubscribeHandler(event, JSONObject())
    }

    fun notifyServiceSubscribeHandler(event: String, params: JSONObject) {
        notifyServiceSubscribeHandler(event, params.toString())
    }

    /**
     * Only the destroyed check happens on the caller's thread. The target page is the engine's
     * topPageId at the moment the posted block runs, and nothing is sent if no engine exists by
     * then.
     */
    fun notifyServiceSubscribeHandler(event: String, params: String) {
        if (appStatus.destroyed) {
            return
        }
        MiniSDK.runOnUiThread {
            engine?.let {
                notifyServiceSubscribeHandler(event, params, it.topPageId)
            }
        }
    }

    fun onRestart(intent: Intent) {
        appStatus.onRestart(intent)
    }

    /**
     * Queued resume actions run in insertion order and are then cleared, before the full-screen
     * layer and engine resume.
     */
    fun onResume() {
        MiniSDK.d(TAG, "onResume: $appId")
        appStatus.onResume()

        for (resumeAction in resumeActions) {
            resumeAction.run()
        }
        resumeActions.clear()

        window.fullScreenLayer.value?.onResume()
        engine?.onResume()

        // dispatchEnterOptions yields the full options only on the first foreground after onCreate
        // or onNewIntent; later resumes send "{}".
        notifyServiceSubscribeHandler("onAppEnterForeground", dispatchEnterOptions())
    }

    fun onPause() {
        MiniSDK.d(TAG, "onPause: $appId")

        appStatus.onPause()

        window.fullScreenLayer.value?.onPause()

        notifyServiceSubscribeHandler("onAppEnterBackground", JSONObject().also {
            it["mode"] = "hang"
        })

        engine?.onPause()
    }

    /**
     * The destroyed check makes repeat calls do nothing. The resource is closed and the queues
     * cleared before the API manager and engine factory are torn down.
     */
    fun onDestroy() {
        if (appStatus.destroyed) {
            return
        }

        appStatus.onDestroy()
        MiniSDK.d(TAG, "onDestroy: $appId")

        resource?.close()
        resource = null

        resumeActions.clear()
        window.fullScreenLayer.value?.onDestroy()

        // Temp file cleanup is posted to the UI thread with no delay rather than run inline.
        MiniSDK.runOnUiThread({
            storage.clearTempFiles()
        }, 0L)

        // The X5 init callback is unregistered only if the startup scheduler holds that task. A
        // reset happens only when no app stack remains and X5Engine asks for one.
        val checkX5EngineTask = startupScheduler.findTaskByClass(CheckX5EngineTask::class.java)
        if (checkX5EngineTask != null) {
            X5Engine.offX5InitComplete(checkX5EngineTask.x5Callback)
            if (MiniSDK.isAppStackEmpty() && X5Engine.shouldReset()) {
                MiniSDK.d(TAG, "do reset on destroy by x5 should reset")
                X5Engine.reset(context)
            }
        }

        apiManager.onDestroy()
        engineFactory.onDestroy()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        apiManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The window gets the back press first; otherwise the engine decides, and a missing engine
     * yields false.
     */
    fun onBackPressed(): Boolean {
        if (window.onBackPressed()) {
            return true
        }
        return engine?.onBackPressed() == true
    }

    /**
     * Callback ids take the form "MiniApp.invokeApi-1", "MiniApp.invokeApi-2" and so on, from a
     * counter that all calls share.
     */
    fun invokeApi(api: String, param: JSONObject, callback: IApiCallback) {
        val event = Event.Builder().from("app").appId(appId).userId(userId)
            .name(api)
            .params(param.toString())
            .callbackId("MiniApp.invokeApi-${apiInvokeCounter.incrementAndGet()}")
            .build()
        // An ApiAgent callback is given the event and manager before the call, so it can refer to
        // them while the call runs.
        if (callback is ApiAgent) {
            callback.event = event
            callback.apiManager = apiManager
        }
        apiManager.invoke(event, callback)
    }

    fun obtainApi(api: String): IApi? {
        return apiManager.obtainApi(api)
    }

    /**
     * Returns null both when no such API exists and when it is of another type.
     */
    fun <T : IApi> obtainApi(api: String, apiClass: Class<T>): T? {
        val obj = obtainApi(api)
        if (apiClass.isInstance(obj)) {
            return apiClass.cast(obj)
        }
        return null
    }

    /**
     * An empty string returns false. Any other string returns true, even one that is neither
     * "portrait" nor "landscape", in which case nothing changes. The orientation is written only
     * when it differs from the current one, and a null activity leaves it unchanged.
     */
    fun setActivityOrientation(orientation: String): Boolean {
        if (orientation.isEmpty()) {
            return false
        }
        if (orientation == "portrait") {
            if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                MiniSDK.d(TAG, "set activity orientation: $orientation")
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            return true
        }
        if (orientation == "landscape") {
            if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                MiniSDK.d(TAG, "set activity orientation: $orientation")
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        return true
    }

    fun onCreate(intent: Intent?) {
        MiniSDK.d(TAG, "onCreate: $appId $userId")
        // When hosted in MiniAppActivity, that activity's recorded start time is used, so the
        // timeline includes the time before this call.
        val activity = activity
        if (activity is MiniAppActivity) {
            track.timeline.appStart = activity.appStartTime
        } else {
            track.timeline.appStart = SystemClock.elapsedRealtime()
        }
        track.timeline.activityCreate = SystemClock.elapsedRealtime()

        storage.setting.onCreate()
        window.onCreate()

        launchOptions = createLaunchOptions(intent)
        // enterOptions is the same object as launchOptions until onNewIntent replaces it.
        enterOptions = launchOptions

        engineFactory.onCreate()

        // localStorage setup runs on a background thread after a 16 ms delay.
        MiniSDK.runOnSubThread({
            window.localStorage.setup()
        }, 16L)
    }

    /**
     * Only enterOptions changes; launchOptions keeps the first entry. The intent goes to the
     * engine only once the home page is ready.
     */
    fun onNewIntent(intent: Intent?) {
        MiniSDK.d(TAG, "onNewIntent: $appId $userId")
        enterOptions = createLaunchOptions(intent)
        enterOptionsDispatched = false

        if (intent != null && appStatus.homeReady) {
            engine?.onNewIntent(intent)
        }
    }

    /**
     * referrerInfo is always present, and it is empty when the intent carries no referrer app id
     * or extra data.
     */
    private fun createLaunchOptions(intent: Intent?): JSONObject {
        val launchOptions = JSONObject()
        launchOptions["path"] = AppStartParams.getPage(intent?.data)
        launchOptions["query"] = AppStartParams.getQuery(intent?.data)
        launchOptions["scene"] = AppStartParams.getScene(intent)
        val referrerInfo = JSONObject()
        AppStartParams.getRefererAppId(intent)?.let {
            referrerInfo["appId"] = it
        }
        AppStartParams.getRefererExtraData(intent)?.let {
            referrerInfo["extraData"] = it
        }
        launchOptions["referrerInfo"] = referrerInfo
        return launchOptions
    }

    fun dispatchEnterOptions(): String {
        if (enterOptionsDispatched) {
            return "{}"
        }
        enterOptionsDispatched = true
        return enterOptions.toString()
    }

    /**
     * True when the start params carry a non-empty version.
     */
    fun isStartByVersion(): Boolean {
        val versionValue = startParams.version.value
        return versionValue.isNotEmpty()
    }

    /**
     * Copies the start data's query onto the service page: start data with "?a=1&b=2" gives
     * rootUrl + "service.html?a=1&b=2". With no start data, or if building fails, the bare URL is
     * returned.
     */
    private fun obtainAppServiceUrl(): String {
        val startData = startParams.getStartData()
        if (startData == null) {
            return rootUrl + "service.html"
        }
        try {
            val uri = Uri.parse(rootUrl + "service.html")
            val uriBuilder = uri.buildUpon()
            for (queryName in startData.queryParameterNames) {
                uriBuilder.appendQueryParameter(queryName, startData.getQueryParameter(queryName))
            }
            return uriBuilder.build().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return rootUrl + "service.html"
        }
    }

    /**
     * Built again on every read, so it follows the current start data.
     */
    val serviceUrl: String
        get() = obtainAppServiceUrl()

    /**
     * The page is URL-encoded: "pages/index" gives rootUrl + "index.html?page=pages%2Findex". If
     * encoding throws, the raw page is used.
     */
    fun obtainAppPageUrl(page: String): String {
        try {
            val encodePage = URLEncoder.encode(page, "UTF-8")
            return rootUrl + "index.html?page=$encodePage"
        } catch (e: Exception) {
            e.printStackTrace()
            return rootUrl + "index.html?page=$page"
        }
    }

    private val serviceReadyActions by lazy { CopyOnWriteArrayList<Runnable>() }

    /**
     * While the app is not showing, the engine notice and the queued actions wait for the next
     * resume; on that path homeReadyMonitor is not told.
     */
    override fun onServiceReady() {
        MiniSDK.d(TAG, "onServiceReady: $appId")
        appStatus.onServiceReady()
        if (!appStatus.showing) {
            MiniSDK.w(TAG, "post do service ready for not showing: $appId")
            // Deferred until the app is resumed
            postOnResume {
                engine?.onServiceReady()
                fireServiceReadyActions()
            }
            return
        }
        engine?.onServiceReady()
        fireServiceReadyActions()
        appStatus.homeReadyMonitor.onServiceReady()
    }

    /**
     * Runs queued actions in order, then empties the queue.
     */
    private fun fireServiceReadyActions() {
        for (action in serviceReadyActions) {
            MiniSDK.d(TAG, "run service ready action: $action")
            action.run()
        }
        serviceReadyActions.clear()
    }

    fun onHomeReady() {
        appStatus.onHomeReady()
    }

    /**
     * isEntryPage is true when there is no engine or no page has been opened yet.
     */
    fun onPageNotFound(page: Uri) {
        val data = JSONObject()
        data["path"] = appConfig.getMiniPath(page.path)
        data["query"] = AppStartParams.getQuery(page)
        data["isEntryPage"] = (engine?.pageCount ?: 0) == 0
        notifyServiceSubscribeHandler(ON_PAGE_NOT_FOUND, data)
    }

    fun onThemeChange(theme: String) {
        notifyServiceSubscribeHandler(ON_THEME_CHANGE, JSONObject().also {
            it["theme"] = theme
        })
    }

    /**
     * False until appJson has been loaded.
     */
    fun isLandscape(): Boolean {
        return appJson?.isLandscape == true
    }

    fun postOnResume(action: Runnable) {
        resumeActions.add(action)
    }

    fun onServiceAttached() {
        MiniSDK.d(TAG, "onServiceAttached: $appId")
        window.onServiceAttached()
    }

    fun onServiceDetached() {
        MiniSDK.d(TAG, "onServiceDetached: $appId")
    }

    /**
     * Only the vConsole hide event is handled; any other event is ignored.
     */
    fun onServiceCustomEvent(event: String, params: String?) {
        if (event == "custom_event_vConsoleHide") {
            MiniSDK.d(TAG, "vConsole hide: $params")
            window.vConsoleHideCallback.invoke()
        }
    }

    /**
     * The action runs on the first onServiceReady that reaches fireServiceReadyActions after this
     * call.
     */
    fun postOnServiceReady(action: Runnable) {
        serviceReadyActions.add(action)
    }
}
