/*
 * WebEngine hosts a mini app inside a FrameLayout. onCreate builds the app service and a
 * WebPageManager, adding the page container at full size and the service layout at zero size. Most
 * page queries and actions go to the page manager and give 0, null or false while it is null, so
 * onCreate must run first. When no start page is given, the home page may be pre-rendered from the
 * bundle's config, and onServiceReady then keeps that page or launches the start page. A
 * back-press flag can send a one-page stack back to the root page.
 */
package com.prinora.mini.core.engine

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IAppEngine
import com.prinora.mini.core.IAppService
import com.prinora.mini.core.IPage
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.app.AppStartParams
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.render.vconsole.VConsoleButton
import com.prinora.mini.core.engine.web.WebAppService
import com.prinora.mini.core.engine.web.WebPageManager
import com.prinora.mini.utils.MiniSwitch

open class WebEngine(val app: MiniApp) : IAppEngine {

    companion object {
        private const val TAG = "WebEngine"

        /**
         * Prefix that the wanted line in script/service-config.js must start with; the rest of
         * that line is taken as a JSON object.
         */
        private const val WX_CONFIG_HEAD = "var __wxConfig__ = "
    }

    /**
     * Set only in onCreate and null before it.
     */
    final override var appService: IAppService? = null
        private set
    /**
     * Read once on first access, defaulting to true; when false, onResume and onPause do nothing.
     */
    override val lifecycleEnabled by lazy { MiniSwitch.getBoolean("MINI_APP_ENGINE_LIFECYCLE_ENABLED", true) }
    /**
     * Set by requestGoHomeOnBack and consumed by the next onBackPressed that sees exactly one
     * page.
     */
    protected var goHomeOnBack = false
    /**
     * Turned off for good by onRelaunchByUser, after which requestGoHomeOnBack refuses.
     */
    private var goHomeOnBackEnabled = true

    protected var pageManager: WebPageManager? = null
    override val pageCount: Int
        get() = pageManager?.getPageCount() ?: 0
    override val topPage: IPage?
        get() = pageManager?.getTopPage()
    override val topPageId: Int
        get() = pageManager?.getTopPageId() ?: 0

    /**
     * Lazy, so the button is only built when the vConsole start flag is true.
     */
    private val vButton by lazy { VConsoleButton(app) }

    open fun onCreate(appContainer: FrameLayout, apiManager: ApiManager) {
        appService = createAppService(apiManager)
        val pm = WebPageManager(app)
        appContainer.addView(pm.container, FrameLayout.LayoutParams(-1, -1))
        pageManager = pm
        appService?.let { service ->
            appContainer.addView(service.appServiceLayout, FrameLayout.LayoutParams(0, 0))
        }
        if (app.startParams.vConsole.value == true) {
            vButton.attachToAppContainer(appContainer)
        }
        // onServiceReady tests the same empty start page to decide whether pre-rendered pages
        // already exist.
        if (app.startParams.page.value.isEmpty() && EngineFactory.canHomePreRender) {
            preRenderHome()
        }
    }

    // Reads __wxConfig__ from the service config and renders the home page before the service is ready
    private fun preRenderHome() {
        // For example, a homePage of "pages/index/index" is checked in the bundle as
        // "pages/index/index.html".
        val homePage = app.appJson?.homePage + ".html"
        if (app.resource?.appPack?.mainBundle?.exists(homePage) == true) {
            // File reading and JSON parsing run on a worker thread, and only the config setup and
            // page launch return to the UI thread.
            MiniSDK.runOnSubThread {
                val serviceConfig = app.resource?.appPack
                    ?.mainBundle?.readText("script/service-config.js")?.lines()
                // Takes the first line with the prefix and keeps the remainder only if it begins
                // with '{' and ends with '}', so `var __wxConfig__ = {"a":1}` yields `{"a":1}`.
                val wxConfig = serviceConfig?.firstOrNull { it.startsWith(WX_CONFIG_HEAD) }
                    ?.let { it.substring(WX_CONFIG_HEAD.length) }
                    ?.takeIf { it.startsWith('{') && it.endsWith('}') }
                if (wxConfig == null) {
                    MiniSDK.e(
                        TAG,
                        "parse __wxConfig__ fail: ${app.appId} script/service-config.js"
                    )
                    return@runOnSubThread
                }
                if (MiniSDK.isDebug() == true) {
                    MiniSDK.d(TAG, "__wxConfig__: $wxConfig")
                }
                val config = JSON.parseObject(wxConfig)
                MiniSDK.runOnUiThread {
                    val runnable = Runnable {
                        // Checked when the runnable runs, because the service may become ready
                        // while it waits, and onServiceReady then launches home instead.
                        if (!app.appStatus.serviceReady) {
                            MiniSDK.d(TAG, "pre render home: $app $homePage")
                            app.appConfig.initConfig(config)
                            pageManager?.launchHomePage(homePage)
                        }
                    }
                    // While the app is not showing, the render is deferred until resume.
                    if (app.appStatus.showing) {
                        runnable.run()
                    } else {
                        app.postOnResume(runnable)
                    }
                }
            }
        }
    }

    /**
     * Subclass hook, called at the start of onCreate before the page manager exists.
     */
    protected open fun createAppService(apiManager: ApiManager): IAppService {
        return WebAppService(app, apiManager)
    }

    /**
     * Returns whether the request was accepted.
     */
    override fun requestGoHomeOnBack(): Boolean {
        val enabled = goHomeOnBackEnabled
        if (enabled) {
            goHomeOnBack = true
        }
        return enabled
    }

    override fun onBackPressed(): Boolean {
        // The flag is cleared even if the relaunch fails, and then the press falls through to a
        // normal backPage.
        if (goHomeOnBack && pageManager?.getPageCount() == 1) {
            goHomeOnBack = false
            if (pageManager?.reLaunchPage(app.appConfig.getRootPath()) == true) {
                return true
            }
        }
        return pageManager?.backPage() == true
    }

    override fun onServiceReady() {
        MiniSDK.d(TAG, "doServiceReady: ${app.appId}")
        var preRendered = false
        // Pages that already exist with no start page mean preRenderHome has run, so no second
        // launch is made.
        if (app.startParams.page.value.isEmpty()) {
            if ((pageManager?.getPageCount() ?: 0) > 0) {
                MiniSDK.d(TAG, "has pre render home: ${pageManager?.getTopPage()}")
                preRendered = true
            }
        }
        if (!preRendered) {
            val page = app.startParams.page.value
            // An empty URL means the start page could not be mapped, so the app is told and the
            // root path is launched instead.
            val homePage = app.appConfig.getHtmlUrl(page)
            if (homePage.isNotEmpty()) {
                launchHomeOnServiceReady(homePage)
            } else {
                try {
                    app.onPageNotFound(Uri.parse(page))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                pageManager?.launchHomePage(app.appConfig.getRootPath())
            }
        }
        // Limited to engine type 1, so subclasses reporting another type skip vConsole rendering.
        if (app.startParams.vConsole.value == true && engineType == 1) {
            (appService as? WebAppService)?.let { service ->
                app.window.vConsoleRender.render(service.webView)
                vButton.vConsole.visibility = View.VISIBLE
            }
        }
    }

    private fun launchHomeOnServiceReady(homePage: String) {
        pageManager?.launchHomePage(homePage)
    }

    override fun onRelaunchByUser() {
        MiniSDK.d(TAG, "onRelaunchByUser: ${app.appId}")
        goHomeOnBackEnabled = false
    }

    override fun subscribePageHandler(event: String, params: String?, viewIds: IntArray?) {
        pageManager?.subscribeHandler(event, params, viewIds)
    }

    override fun handlePageEvent(event: String, params: JSONObject): Boolean {
        return pageManager?.handlePageEvent(event, params) == true
    }

    override fun onNewIntent(intent: Intent?) {
        MiniSDK.d(TAG, "onNewIntent: $intent")
        // A missing page in the intent data, or one that maps to an empty URL, leaves the page
        // stack untouched.
        val page = AppStartParams.getPage(intent?.data)?.let(app.appConfig::getHtmlUrl)
        if (!page.isNullOrEmpty()) {
            pageManager?.reLaunchPage(page)
        }
    }

    override fun onResume() {
        if (lifecycleEnabled) {
            // The service is resumed before the pages, and onPause keeps the same order.
            appService?.onResume()
            pageManager?.onResume()
        }
    }

    override fun onPause() {
        if (lifecycleEnabled) {
            appService?.onPause()
            pageManager?.onPause()
        }
    }

    /**
     * Type 1 marks this web engine, and subclasses override it.
     */
    override val engineType: Int
        get() = 1
}
