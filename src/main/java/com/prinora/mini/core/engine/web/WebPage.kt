/*
 * Hosts the web content of one mini-app page and routes navigation between it and the app service.
 * Construction runs init(), which builds either a single-page layout with one WebViewStub or a tab
 * layout with one title bar and one stub per tab item. Navigation entry points record
 * currentPagePath and pageOpenType, then post loadContent to the UI thread, or switch which stub
 * is visible. When the web content publishes its DOMContentLoaded event, the current view id is
 * marked in domContentLoadedMap and an onAppRoute event goes to the service, deferred until the
 * service is ready. Service events flow back through subscribeHandler into matching webviews, and
 * detaching from the window destroys every webview.
 */
package com.prinora.mini.core.engine.web

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.IPage
import com.prinora.mini.core.IPublishBridge
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.api.PageApiContext
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.tabbar.TabBar
import com.prinora.mini.core.engine.EngineFactory
import com.prinora.mini.core.web.MiniWebView
import com.prinora.mini.utils.H5Color
import com.prinora.mini.widget.TitleBar

open class WebPage(
        val app: MiniApp,
        val isHomePage: Boolean, pagePath: String?
) : LinearLayout(app.context), IPage, IPublishBridge, TabBar.OnSwitchTabListener {
    /**
     * Guards applyCustomPageStyle so orientation is applied once per page; switching to a
     * different tab title bar clears it so the new tab's orientation gets applied.
     */
    private var hasApplyCustomPageStyle: Boolean = false

    /**
     * Starts as the constructor path, then holds the full url (query included) from the last
     * loadUrl or tab switch; onDomContentLoaded parses it for the route event.
     */
    private var currentPagePath: String? = pagePath
    protected var webLayout: FrameLayout? = null
    private var currentTitleBar: TitleBar? = null
    /**
     * In tab mode this stays null until a switchTab selects a stub, so loadUrl ignores calls made
     * before then.
     */
    protected var currentWebView: MiniWebView? = null

    override var tabBar: TabBar? = null
        protected set
    private var tabPage: Boolean = false
    private var titleGroup: FrameLayout? = null
    /**
     * Keyed by webview viewId; true once that view's DOMContentLoaded was handled, and the entry
     * is removed before every load or reload so the next event counts again.
     */
    private val domContentLoadedMap = mutableMapOf<Int, Boolean>()

    /**
     * Created on first use, which happens in onAttachedToWindow or onDestroyPage only when
     * isApiManagerOfPageEnabled returns true.
     */
    val apiManager: ApiManager by lazy {
        MiniSDK.createApiManager(PageApiContext(app, this@WebPage))
    }
    private var pageOpenType: String? = null

    /**
     * While true, DOMContentLoaded routing and queued page events are dropped, because
     * onAttachedToWindow will reload the webview and produce a fresh event.
     */
    var reloadPreRenderHomeOnAttached: Boolean = false

    /**
     * Non-null only when the current webview sits directly inside a SwipeRefreshLayout; otherwise
     * the pull-down refresh calls do nothing.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout?
        get() {
            val parent = currentWebView?.parent
            return parent as? SwipeRefreshLayout
        }

    override val contentViewId: Int
        get() = currentWebView?.viewId ?: 0

    override val pagePath: String?
        get() = currentPagePath

    override val contentWidth: Int
        get() = currentWebView?.width ?: 0

    override val contentHeight: Int
        get() = currentWebView?.height ?: 0

    override val contentViewGroup: ViewGroup?
        get() = currentWebView

    override val userAgent: String
        get() = currentWebView?.settings?.userAgentString ?: MiniWebView.UA.get() ?: ""

    /**
     * Setting the title is a no-op when no title bar is current, for example in tab mode when no
     * tab path matched the initial path.
     */
    override var navigationBarTitle: String
        get() = currentTitleBar?.title?.toString() ?: ""
        set(value) {
            MiniSDK.d(TAG, "setNavigationBarTitle: $value $contentViewId")
            val titleBar = currentTitleBar ?: return
            titleBar.title = value
        }

    private fun init(context: Context) {

        // The layout must be inflated before the findViewById calls below; topLayout and
        // bottomLayout are force-unwrapped in tab mode, so the layout must contain them.
        inflate(context, R.layout.mini_page, this)

        val topLayout = findViewById<LinearLayout>(R.id.top_layout)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        val bottomLayout = findViewById<LinearLayout>(R.id.bottom_layout)
        webLayout = findViewById(R.id.web_layout)
        titleGroup = findViewById(R.id.title_group)

        // Reads the pagePath property, which at this point still equals the constructor argument.
        tabPage = isTabPage(pagePath)
        if (tabPage) {
            titleBar?.visibility = View.GONE
            initTabPage(context, topLayout!!, bottomLayout!!)
        } else {
            currentTitleBar = titleBar
            initTitleBar(titleBar, pagePath)
            initSinglePage()
        }

        // Only a home page built before the service is ready can be marked for reload on attach.
        if (!app.appStatus.serviceReady && isHomePage) {
            reloadPreRenderHomeOnAttached = EngineFactory.shouldReloadPreRenderHome(app.appId)
        }
    }

    protected open fun isTabPage(path: String?): Boolean {
        return app.appConfig.isTabPage(path)
    }

    /**
     * For the home page, a back button is shown as a home icon only when the path is non-empty,
     * not a tab, not the root path, not custom-styled and the engine agrees; every other home case
     * disables back. Non-home pages keep the default here and get their back state in loadContent.
     */
    protected open fun initTitleBar(titleBar: TitleBar?, pagePath: String?) {

        val customStyle = app.appConfig.isCustomNavigationStyle(pagePath)

        if (isHomePage) {
            if (pagePath != null && pagePath.isNotEmpty() && !isTabPage(pagePath) && app.appConfig.getRootPath() != pagePath && !customStyle) {
                val canGoHome = app.engine?.requestGoHomeOnBack() ?: false
                if (canGoHome) {
                    titleBar?.setButtonIcon(R.drawable.ic_mini_home)
                } else {
                    titleBar?.disableNavigationBack(true)
                }
            } else {
                titleBar?.disableNavigationBack(true)
            }
        }
        titleBar?.title = app.appConfig.getPageTitle(pagePath)

        titleBar?.onCustomNavigationStyleChanged(customStyle)
        // A custom navigation style hides the bar entirely, so its colors are not applied.
        if (customStyle) {
            titleBar?.visibility = View.GONE
        } else {
            val textColor = app.appConfig.getNavigationBarTextColor()
            val bgColor = app.appConfig.getNavigationBarBackgroundColor()
            titleBar?.setTitleTextColor(H5Color.parseColor(textColor))
            titleBar?.setBackgroundColor(H5Color.parseColor(bgColor))
        }
    }

    /**
     * Each tab title bar is tagged with its tab path so switchTab can find it later; matching
     * against currentPagePath is exact string equality, so only a tab whose path equals the
     * initial path becomes current and visible.
     */
    protected open fun initTabPage(context: Context, topLayout: LinearLayout, bottomLayout: LinearLayout) {
        val tabSize = app.appConfig.getTabItemList().size
        for (i in 0 until tabSize) {
            val pagePath = app.appConfig.getTabItemList()[i].pagePath
            val titleBar = TitleBar(context)
            initTitleBar(titleBar, pagePath)
            titleBar.tag = pagePath
            if (currentPagePath == pagePath) {
                currentTitleBar = titleBar
            } else {
                titleBar.visibility = View.GONE
            }
            titleGroup?.addView(titleBar, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        // The tab bar is created even when hidden for a custom tab bar, so this page still
        // receives its switch callbacks.
        tabBar = TabBar(context, app)
        tabBar?.setOnSwitchTabListener(this)
        if (app.appConfig.isTopTabBar()) {
            bottomLayout.visibility = View.GONE
            topLayout.addView(tabBar)
        } else {
            bottomLayout.visibility = View.VISIBLE
            bottomLayout.addView(tabBar)
        }
        if (app.appConfig.isCustomTabBar()) {
            tabBar?.visibility = View.GONE
        }
        // Stubs are added in tab order; none is made current here, so the first switchTab decides
        // which webview is shown and loaded.
        for (i in 0 until tabSize) {
            val pagePath = app.appConfig.getTabItemList()[i].pagePath
            webLayout?.addView(WebViewStub(this, pagePath), FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Single pages get one stub with no path, and its webview becomes current immediately so
     * loadUrl can proceed.
     */
    protected open fun initSinglePage() {
        webLayout = findViewById(R.id.web_layout)
        webLayout?.let {
            val stub = WebViewStub(this, null)
            currentWebView = stub.webView
            it.addView(stub, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Order matters: orientation is applied first, then the api manager starts, then a pending
     * pre-render reload runs with its DOMContentLoaded flag cleared so the reloaded page is routed
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        MiniSDK.d(TAG, "onAttachedToWindow: $contentViewId")

        applyCustomPageStyle()

        if (isApiManagerOfPageEnabled()) {
            apiManager.onCreate()
        }

        if (reloadPreRenderHomeOnAttached) {
            reloadPreRenderHomeOnAttached = false
            currentWebView?.let {
                domContentLoadedMap.remove(it.viewId)
                it.reload()
            }
        }
    }

    private fun applyCustomPageStyle() {
        if (hasApplyCustomPageStyle) {
            return
        }
        hasApplyCustomPageStyle = true

        val pageOrientation = app.appConfig.getPageOrientation(currentPagePath) ?: ""
        if (pageOrientation.isNotEmpty()) {
            MiniSDK.d(TAG, "apply page orientation: $pageOrientation $currentPagePath")
            app.setActivityOrientation(pageOrientation)
        }
    }

    /**
     * Hides the soft keyboard for this window before tearing the page down; after this the page
     * has no children and cannot be shown again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        MiniSDK.d(TAG, "onDetachedFromWindow: $contentViewId")

        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (service is InputMethodManager) {
            service.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        onDestroyPage()
    }

    /**
     * Every child of webLayout is cast to WebViewStub, so adding any other child type would throw
     * here. Only stubs whose webview exists are destroyed, then all children, including the
     * inflated layout, are removed before the api manager is stopped.
     */
    fun onDestroyPage() {
        val childCount = webLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val stub = webLayout?.getChildAt(i) as WebViewStub
            if (stub.webViewExists) {
                stub.webView.destroy()
                stub.removeAllViews()
            }
            stub.tag = null
        }
        webLayout?.removeAllViews()
        removeAllViews()

        if (isApiManagerOfPageEnabled()) {
            apiManager.onDestroy()
        }
    }

    /**
     * DOMContentLoaded is keyed by the current webview, not by viewIds, and a repeat for the same
     * view id is ignored; the H5 log event is only logged; any other event is forwarded to the
     * service.
     */
    override fun publish(event: String, params: String?, viewIds: String?) {
        MiniSDK.d(TAG, "publish: $event $viewIds $params")
        if (event == "custom_event_DOMContentLoaded") {
            val viewIdLoaded = domContentLoadedMap[contentViewId] ?: false
            if (viewIdLoaded) {
                MiniSDK.w(TAG, "dom content loaded invalid")
                return
            }
            domContentLoadedMap[contentViewId] = true
            domContentLoadedCallback.invoke(contentViewId)
            onDomContentLoaded()
            if (app.startParams.vConsole.value) {
                currentWebView?.let {
                    app.window.vConsoleRender.render(it)
                }
            }
        } else if (event == "custom_event_H5_LOG_MSG") {
            MiniSDK.d(TAG, "custom_event_H5_LOG_MSG: $params")
        } else {
            onPageEvent(event, params)
        }
    }

    /**
     * Refuses to switch while the current webview has a URL but has not yet reported
     * DOMContentLoaded; a webview with no URL yet lets the switch through.
     */
    override fun switchTab(url: String) {
        val currentLoadUrl = currentWebView?.url
        if (currentLoadUrl != null && currentLoadUrl.isNotEmpty() && domContentLoadedMap[contentViewId] != true) {
            MiniSDK.d(TAG, "switch tab fail before dom content loaded: $currentLoadUrl -> $url")
            return
        }
        switchTab(url, SWITCH_TAB)
        app.window.navigationBarRightButtonHide = app.appConfig.isPageRightButtonHide(url)
    }

    /**
     * Builds the route parameters from currentPagePath. Example: path "pages/list?id=3&tab=a",
     * view id 7, openType navigateTo gives
     * {"webviewId":7,"openType":"navigateTo","path":"pages/list","query":{"id":"3","tab":"a"}}; a
     * repeated query key keeps only its first value, and a path without a query omits "query".
     */
    private fun onDomContentLoaded() {
        val params = try {
            JSONObject().apply {
                put("webviewId", contentViewId)
                put("openType", pageOpenType)
                if (!currentPagePath.isNullOrEmpty()) {
                    val uri = Uri.parse(currentPagePath)
                    put("path", uri.path)
                    val queryKeys = uri.queryParameterNames
                    if (queryKeys != null && queryKeys.isNotEmpty()) {
                        JSONObject().also { queryObj ->
                            for (key in queryKeys) {
                                queryObj[key] = uri.getQueryParameter(key)
                            }
                            put("query", queryObj)
                        }
                    }
                }
            }.toString()
        } catch (e: JSONException) {
            // A JSON failure falls back to an empty object string instead of aborting the route
            // event.
            MiniSDK.e(TAG, "onDomContentLoaded assembly params exception!")
            "{}"
        }

        if (reloadPreRenderHomeOnAttached && !app.appStatus.serviceReady) {
            MiniSDK.w(TAG, "onDomContentLoaded: will reload, so current loaded is invalid")
            return
        }

        // The route event is only sent while the app has an activity.
        if (app.activity != null) {
            tryToFireHomeDomContentLoaded("onAppRoute", params)
        }
    }

    /**
     * contentViewId is read when the runnable runs, not when it is queued, so a tab switch before
     * the service is ready changes the reported id.
     */
    private fun tryToFireHomeDomContentLoaded(eventName: String, eventParams: String) {
        // Runs right away when the service is ready, otherwise once it becomes ready
        val r = Runnable {
            app.notifyServiceSubscribeHandler(eventName, eventParams, contentViewId)
            app.appStatus.homeDOMContentLoaded = true
            app.appStatus.notifyAppInfoUpdateEvent()
        }
        if (app.appStatus.serviceReady) {
            r.run()
        } else {
            app.postOnServiceReady(r)
        }
    }


    /**
     * Before the service is ready, events are queued unless a reload on attach is pending; like
     * the route event, the view id is read when the queued call runs.
     */
    fun onPageEvent(event: String, params: String?) {
        if (app.appStatus.serviceReady) {
            app.notifyServiceSubscribeHandler(event, params, contentViewId)
        } else {
            if (reloadPreRenderHomeOnAttached && !app.appStatus.serviceReady) {
                MiniSDK.w(TAG, "onPageEvent: will reload, so current $event is invalid")
                return
            }
            MiniSDK.d(TAG, "post on service ready: $event $params")
            app.postOnServiceReady { app.notifyServiceSubscribeHandler(event, params, contentViewId) }
        }
    }

    /**
     * Tab title bars and stubs are matched against the url's path with the query stripped. When
     * the title bar changes, the orientation guard is reset and reapplied on the next UI turn. The
     * matching stub becomes current, pausing the old and resuming the new webview only when the
     * engine enables lifecycle; a stub that never loaded gets loadUrl with the given openType,
     * while an already loaded one just reports a switchTab route. If no stub matches, all stubs
     * are hidden and currentWebView is unchanged.
     */
    private fun switchTab(url: String, openType: String) {
        MiniSDK.d(TAG, "switchTab: $url $openType")
        val path = Uri.parse(url).path
        if (tabPage) {
            val oldTitleBar = currentTitleBar
            val customNavStyle = app.appConfig.isCustomNavigationStyle(path)
            titleGroup?.children?.forEach {
                if (it is TitleBar) {
                    if (it.tag == path) {
                        currentTitleBar = it
                        if (customNavStyle) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
            if (currentTitleBar != oldTitleBar) {
                hasApplyCustomPageStyle = false
                if (app.activity != null) {
                    post { applyCustomPageStyle() }
                } else {
                    MiniSDK.runOnUiThread({ applyCustomPageStyle() }, 0L)
                }
            }
        }
        // The title is refreshed even on non-tab pages.
        currentTitleBar?.title = app.appConfig.getPageTitle(path)

        tabBar?.switchTab(path)

        val childCount = webLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val stub = webLayout?.getChildAt(i) as WebViewStub
            val tag = stub.tag
            if (tag != null && path == tag.toString()) {
                if(app.engine?.lifecycleEnabled == true) {
                    currentWebView?.onPause()
                }
                stub.visibility = View.VISIBLE
                currentWebView = stub.webView
                if(app.engine?.lifecycleEnabled == true) {
                    currentWebView?.onResume()
                }
                val currentLoadUrl = currentWebView?.url
                if (currentLoadUrl == null || currentLoadUrl.isEmpty() || currentLoadUrl == "about:blank") {
                    loadUrl(url, openType)
                } else {
                    currentPagePath = url
                    pageOpenType = SWITCH_TAB
                    onDomContentLoaded()
                }
            } else {
                stub.visibility = View.GONE
            }
        }
    }


    /**
     * Only existing webviews whose viewId is listed receive the event, through a javascript: URL.
     * Example: event "onData" with params {"a":1} loads
     * javascript:try{P4JSBridge.subscribeHandler('onData',{"a":1})}catch(e){}. params is inserted
     * as a raw script expression, and webviews with no URL or about:blank drop the event with a
     * warning instead of queuing it.
     */
    override fun subscribeHandler(event: String, params: String?, viewIds: IntArray?) {
        MiniSDK.d(TAG, "subscribeHandler: $event $viewIds $params")
        if (viewIds == null || viewIds.isEmpty()) {
            return
        }
        val childCount = webLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val stub = webLayout?.getChildAt(i) as WebViewStub
            if (!stub.webViewExists) {
                continue
            }
            val webView = stub.webView
            var find = false
            for (viewId in viewIds) {
                if (viewId == webView.viewId) {
                    find = true
                    break
                }
            }
            if (!find) {
                continue
            }
            val subscribeHandler = String.format("javascript:try{P4JSBridge.subscribeHandler('%s',%s)}catch(e){}", event, params)
            val currentLoadUrl = webView.url
            if (currentLoadUrl == null || currentLoadUrl.isEmpty() || webView.url == "about:blank") {
                MiniSDK.w(TAG, "can not load: $subscribeHandler ${webView.viewId} ${webView.url}")
            } else {
                webView.loadUrl(subscribeHandler)
            }
        }
    }

    /**
     * A tab home url goes through the tab switch so the right stub becomes current; any other url
     * loads into the current webview.
     */
    fun onLaunchHome(url: String) {
        MiniSDK.d(TAG, "onLaunchHome: $url $contentViewId")
        if (isTabPage(url)) {
            switchTab(url, APP_LAUNCH)
        } else {
            loadUrl(url, APP_LAUNCH)
        }
    }

    fun onNavigateTo(url: String) {
        MiniSDK.d(TAG, "onNavigateTo: $url $contentViewId")
        loadUrl(url, NAVIGATE_TO)
    }

    /**
     * The tab bar is hidden, and loadContent clears history for this open type.
     */
    fun onRedirectTo(url: String) {
        MiniSDK.d(TAG, "onRedirectTo: $url $contentViewId")
        tabBar?.visibility = View.GONE
        loadUrl(url, REDIRECT_TO)
    }

    /**
     * Reapplies the page's orientation directly, because the one-time guard in
     * applyCustomPageStyle is already set, then reports a navigateBack route without reloading.
     */
    fun onNavigateBack() {
        MiniSDK.d(TAG, "onNavigateBack: $contentViewId")
        val pageOrientation = app.appConfig.getPageOrientation(currentPagePath) ?: ""
        if (pageOrientation.isNotEmpty()) {
            MiniSDK.d(TAG, "onNavigateBack: $pageOrientation $currentPagePath")
            app.setActivityOrientation(pageOrientation)
        }
        pageOpenType = NAVIGATE_BACK
        onDomContentLoaded()
    }

    /**
     * An empty url or missing webview leaves path and open type unchanged. The posted lambda reads
     * the fields when it runs, so several calls before it runs all load the latest url.
     */
    private fun loadUrl(url: String, openType: String?) {
        MiniSDK.d(TAG, "loadUrl: $url $openType $contentViewId")
        if (url.isEmpty() || currentWebView == null) {
            return
        }
        currentPagePath = url
        pageOpenType = openType

        if (app.activity != null) {
            post { loadContent(currentPagePath, pageOpenType) }
        } else {
            MiniSDK.runOnUiThread({ loadContent(currentPagePath, pageOpenType) }, 0L)
        }
    }

    /**
     * Back state, title and pull-down refresh are set before loading. The DOMContentLoaded flag is
     * cleared so the new page's event is accepted, and history is cleared when the webview came
     * from about:blank. A redirect clears history even when resources were missing.
     */
    private fun loadContent(url: String?, openType: String?) {
        if (!isHomePage) {
            currentTitleBar?.disableNavigationBack(app.appConfig.isDisableNavigationBack(url))
        }
        currentTitleBar?.title = app.appConfig.getPageTitle(url)

        val enable = app.appConfig.isEnablePullDownRefresh(url)
        swipeRefreshLayout?.isEnabled = enable

        if (isAppResourceValidForLoad()) {
            var needClearHistory = false
            currentWebView?.let {
                if (it.url == "about:blank") {
                    needClearHistory = true
                }
                domContentLoadedMap.remove(it.viewId)
                // A null page url becomes an empty string load.
                it.loadUrl(convertUrlToPageUrl(url) ?: "")
            }
            if (needClearHistory) {
                MiniSDK.d(TAG, "clearHistory for about:blank: ${currentWebView?.viewId}")
                currentWebView?.clearHistory()
            }
            MiniSDK.d(TAG, "loadContent: app.showing=${app.appStatus.showing} $url ${app.appId}")
        } else {
            MiniSDK.e(TAG, "load page error with null resource")
        }
        if (REDIRECT_TO == openType) {
            currentWebView?.clearHistory()
        }
        applyCustomPageStyle()
    }

    /**
     * Subclasses can override this check; the default only requires app resources to be present.
     */
    protected open fun isAppResourceValidForLoad(): Boolean {
        return app.resource != null
    }

    protected open fun convertUrlToPageUrl(url: String?): String? {
        return app.obtainAppPageUrl(url ?: "")
    }

    override fun setNavigationBarColor(frontColor: Int, backgroundColor: Int) {
        currentTitleBar?.setTitleTextColor(frontColor)
        currentTitleBar?.setBackgroundColor(backgroundColor)
    }

    override fun showNavigationBarLoading() {
        currentTitleBar?.showLoading()
    }

    override fun hideNavigationBarLoading() {
        currentTitleBar?.hideLoading()
    }

    /**
     * Starts the refresh indicator only when refresh is enabled for the page and not already
     * running.
     */
    override fun startPullDownRefresh() {
        swipeRefreshLayout?.takeIf { it.isEnabled && !it.isRefreshing }?.let {
            it.isRefreshing = true
        }
    }

    override fun stopPullDownRefresh() {
        swipeRefreshLayout?.takeIf { it.isRefreshing }?.let {
            it.isRefreshing = false
        }
    }

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        currentWebView?.evaluateJavascript(script, callback)
    }

    /**
     * Resumes the page webview before any embedded webview; onPause below pauses in the reverse
     * order.
     */
    override fun onResume() {
        currentWebView?.onResume()
        val embedWebView = app.window.findEmbedWebView(this)
        embedWebView?.onResume()
    }

    override fun onPause() {
        val embedWebView = app.window.findEmbedWebView(this)
        embedWebView?.onPause()
        currentWebView?.onPause()
    }

    protected open fun isApiManagerOfPageEnabled(): Boolean = true

    /**
     * Called with the view id on the first DOMContentLoaded of each load; the default does
     * nothing.
     */
    var domContentLoadedCallback: (Int) -> Unit = {}

    /**
     * Placed after all property initializers so init() sees them set; open methods it calls run
     * before any subclass properties are initialized.
     */
    init {
        init(app.context)
    }

    companion object {
        private const val TAG = "WebPage"

        /**
         * These strings are sent as openType in the onAppRoute parameters.
         */
        const val APP_LAUNCH = "appLaunch"
        const val NAVIGATE_TO = "navigateTo"
        const val REDIRECT_TO = "redirectTo"
        const val SWITCH_TAB = "switchTab"
        const val NAVIGATE_BACK = "navigateBack"
    }
}
