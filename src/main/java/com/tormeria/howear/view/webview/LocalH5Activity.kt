/*
 * Shows a web page or an offline mini game in a WebView and lets its scripts call native features.
 * onCreate resolves the URL and asks GameCatalog whether it is a game. For games, asset URLs are
 * moved onto the appassets host so that interceptGameAsset can serve them from GameAssetResolver,
 * Brotli-decoding .br files, or fetch them through proxyFetch. ensureGamePackageThenLoad puts a
 * GameLoadingView over the WebView, waits for a remote package, then loads.
 * scheduleDismissWhenQuiet removes that view based on lastAssetRequestAt and on gameReported,
 * which is set from console messages. Lifecycle callbacks time active play, send show/hide events
 * to the game and report the exit before tearing the WebView down.
 */
package com.tormeria.howear.view.webview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Base64
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.king.zxing.util.CodeUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.ab.NorthStartConfigs
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.game.GameCatalog
import com.tormeria.howear.game.GameTrackHelper
import com.tormeria.howear.game.offline.GameAssetResolver
import com.tormeria.howear.game.offline.GameLoadingView
import com.tormeria.howear.game.offline.GameOfflineConfig
import com.tormeria.howear.game.offline.GamePackageManager
import com.tormeria.howear.rewardad.RewardAdHelper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import org.brotli.dec.BrotliInputStream
import org.json.JSONObject

class LocalH5Activity : AppCompatActivity() {

    companion object {
        private const val TAG = "LocalH5"

        /**
         * This URL is used both in the share text and as the QR code content on the poster; the
         * display form is the short text printed under the QR code.
         */
        private const val GAME_DOWNLOAD_URL = "https://download.example/cdn/html/download.html"
        private const val GAME_DOWNLOAD_DISPLAY = "download.example"

        /**
         * Path, after stripping the leading slash, that interceptGameAsset answers with an empty
         * 200 instead of an asset.
         */
        private const val LOG_ENDPOINT = "log"

        /**
         * The overlay counts as quiet once no asset request has arrived for this long; it is
         * checked every POLL_INTERVAL_MS.
         */
        private const val QUIET_WINDOW_MS = 900L
        private const val POLL_INTERVAL_MS = 300L
        private const val MAX_WAIT_MS = 12_000L      // 无就绪标记的游戏的超时
        private const val READY_MAX_WAIT_MS = 25_000L // 有就绪标记的游戏超时放宽
        // 读不到北极星配置时的游戏激励位
        private const val FALLBACK_GAME_PLACEMENT_AN = "YOUR_PLACEMENT_ID"
    }

    /**
     * Created in onCreate before any other method touches it; it is destroyed in onDestroy.
     */
    private lateinit var webView: WebView
    /**
     * Non-null only when GameCatalog.fromUrl recognised the URL; most game-only branches return
     * early when it is null.
     */
    private var gameTag: String? = null   // 当前游戏标识，用于上报 gameTag
    /**
     * Set in ensureGamePackageThenLoad and cleared by dismissLoading; a null value is what stops
     * the dismiss poll and the ready-marker check.
     */
    private var loadingView: GameLoadingView? = null   // 游戏加载层
    private lateinit var rootLayout: FrameLayout
    // 页面停留/活跃时长
    private var gameEnterAtMs = 0L
    private var gameForegroundAtMs = 0L   // 0=在后台/未开始
    /**
     * Sum of closed foreground intervals; the open interval is added by stopGameActiveTiming.
     */
    private var gameActiveAccMs = 0L
    /**
     * Chooses the game reward placement and report type 3 in showRewardAd.
     */
    private var isGamePage = false        // 是否游戏页（决定激励位与上报类型）
    @Volatile private var lastAssetRequestAt = 0L
    /**
     * Set once by onConsoleMessage when a ready marker matches; the next poll tick then dismisses
     * the overlay.
     */
    private var gameReported = false
    /**
     * Lets onResume skip the show event on the resume that follows onCreate.
     */
    private var isFirstResume = true
    private var pendingShareReturn = false   // 分享出去后回前台 → fireGameShow(true)

    /**
     * Order matters: setupWebView installs settings and the chrome client, and the webViewClient
     * assigned further down replaces the one installed there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bgColor = Color.parseColor("#060612")
        window.decorView.setBackgroundColor(bgColor)
        // Content draws under the system bars, so the page receives the bar sizes through
        // buildInjectJs instead of relying on padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        webView = WebView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        rootLayout = FrameLayout(this).apply { addView(webView) }
        setContentView(rootLayout)

        setupWebView()
        setupJsBridge()

        // Reads the platform dimension resources; a missing resource gives identifier 0 and a
        // height of 0.
        val statusBarRes = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (statusBarRes > 0) resources.getDimensionPixelSize(statusBarRes) else 0
        val navBarRes = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val safeAreaBottom = if (navBarRes > 0) resources.getDimensionPixelSize(navBarRes) else 0
        val density = resources.displayMetrics.density
        // Pixels to dp, truncated: 72 px at density 3.0 gives 24 dp.
        val statusBarDp = (statusBarHeight / density).toInt()
        // With no navigation bar dimension, the bottom inset defaults to 24 dp.
        val safeAreaBottomDpInit = if (safeAreaBottom > 0) (safeAreaBottom / density).toInt() else 24

        // 非 http(s) 地址时加载本地 H5
        var url = intent.getStringExtra("url") ?: ""
        // Any non-http(s) value, including an absent extra, is treated as a path under the app's
        // assets, taken from the h5Path extra or the default collection page.
        if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
            url = "file:///android_asset/" + (intent.getStringExtra("h5Path") ?: "h5/test-collection/index.html")
        }
        // A non-null tag marks the page as a game; the asset resolver's counters are reset so that
        // the statsLine in the dismiss logs covers only this load.
        gameTag = GameCatalog.fromUrl(url)
        if (gameTag != null) GameAssetResolver.resetStats()
        val isGameAsset = gameTag != null
        // For games flagged wxShim, none of the safe-area script below is injected.
        val wxShim = GameCatalog.find(gameTag)?.wxShim == true
        isGamePage = isGameAsset

        // 游戏页：沉浸全屏 + 关闭胶囊
        if (isGameAsset) {
            hideSystemStatusBar()
            addGameCloseCapsule(rootLayout)
        }

        // Records entry time only for games; onDestroy subtracts it to get the stay duration.
        gameTag?.let { GameTrackHelper.trackEnter(it); gameEnterAtMs = SystemClock.elapsedRealtime() }

        // 游戏资源走 appassets 虚拟域名，由 shouldInterceptRequest 拦截提供
        val baseUrl = if (isGameAsset) url.replace("file:///android_asset/", "https://appassets.androidplatform.net/") else attachSparkParams(url)
        val finalUrl = baseUrl
        // The regex masks the token value up to the next & or #, so the credential stays out of
        // the log.
        LogUtils.d(TAG, "Loading URL: ${finalUrl.replace(Regex("token=[^&#]*"), "token=***")}, statusBarDp: $statusBarDp, safeAreaBottomDp(init): $safeAreaBottomDpInit")

        // 监听 WindowInsets 动态更新 safe-area-bottom
        ViewCompat.setOnApplyWindowInsetsListener(webView) { view, insets ->
            val safeAreaBottomDp = (insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom / density)
                .toInt().let { if (it > 0) it else safeAreaBottomDpInit }
            // Inset changes are re-injected after layout by posting to the view; the bottom inset
            // falls back to the initial value when the navigation bar inset is 0.
            if (!wxShim) view.post { (view as? WebView)?.evaluateJavascript(buildInjectJs(statusBarDp, safeAreaBottomDp), null) }
            insets
        }

        // onPageStarted 预注入（在页面脚本执行前就设置好安全区域变量）
        val regionInjectJs = WebViewRegionInjector.buildInjectJs()
        // This client replaces the one installed in setupWebView, so error logging is repeated
        // here.
        webView.webViewClient = object : WebViewClient() {
            // 拦截 appassets.androidplatform.net 域名下的请求
            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                // Runs on a WebView worker thread; returning null lets the WebView load the
                // request itself.
                return interceptGameAsset(request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The live navigation bar inset is preferred and converted to dp; a missing or 0
                // inset falls back to safeAreaBottomDpInit.
                val realSafeAreaBottomDp = (ViewCompat.getRootWindowInsets(webView)
                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0)
                    .let { if (it > 0) (it / density).toInt() else safeAreaBottomDpInit }
                // Injected at page start so that the variables exist before page scripts run, and
                // again in onPageFinished in case the document replaced them.
                if (!wxShim) { view?.evaluateJavascript(regionInjectJs, null); view?.evaluateJavascript(buildInjectJs(statusBarDp, realSafeAreaBottomDp), null) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Starts the dismiss poll; for non-game pages this removes the overlay at once.
                scheduleDismissWhenQuiet()   // 等资源请求静默后再收加载层
                val realSafeAreaBottomDp = (ViewCompat.getRootWindowInsets(webView)
                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0)
                    .let { if (it > 0) (it / density).toInt() else safeAreaBottomDpInit }
                if (!wxShim) { view?.evaluateJavascript(regionInjectJs, null); view?.evaluateJavascript(buildInjectJs(statusBarDp, realSafeAreaBottomDp), null) }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                LogUtils.e(TAG, "WebView error: ${error?.description} url=${request?.url}")
            }
        }

        // 小游戏：先确保资源包就绪再加载；非游戏直接加载
        ensureGamePackageThenLoad(finalUrl)
    }

    /**
     * Sets both window globals and CSS custom properties on the root element, so pages can read
     * the sizes from scripts or from var(--status-bar-height) and var(--safe-area-bottom).
     */
    private fun buildInjectJs(statusBarDp: Int, safeAreaBottomDp: Int) = """
            window.__STATUS_BAR_HEIGHT__ = $statusBarDp;
            window.__SAFE_AREA_BOTTOM__ = $safeAreaBottomDp;
            document.documentElement.style.setProperty('--status-bar-height', '${statusBarDp}px');
            document.documentElement.style.setProperty('--safe-area-bottom', '${safeAreaBottomDp}px');
        """.trimIndent()

    // ===== 小游戏：资源包就绪 + 覆盖加载层（游戏资源由 shouldInterceptRequest 拦截） =====

    /**
     * 小游戏：按 GameOfflineConfig 拉/取包就绪后再加载。
     * 收起时机见 scheduleDismissWhenQuiet。非游戏页直接加载。
     */
    private fun ensureGamePackageThenLoad(url: String) {
        // Copied into a local so that the smart cast holds for the calls below.
        val tag = gameTag
        // Non-game pages get no overlay and load immediately.
        if (tag == null) { webView.loadUrl(url); return }
        val art = posterBackgroundAsset()
        val alpha = getLoadingArtAlpha()
        // 加载页 UI 信息读 GameCatalog
        val game = GameCatalog.find(gameTag)
        // Centre crop stays on unless the catalog entry sets it to false; a missing entry keeps it
        // on.
        val center = game?.loadingArtCenterCrop != false
        val maxCrop = game?.loadingArtMaxCropFraction ?: 0f
        val bgColor = game?.loadingArtBackgroundColor ?: "#060612"
        val progTop = game?.loadingProgressTopRatio
        val artHasText = game?.loadingArtworkContainsStatusText == true
        val title = game?.loadingTitle
        // The trailing lambda handed to the overlay finishes the activity.
        val overlay = GameLoadingView(this, art, alpha, center, maxCrop, bgColor, progTop, artHasText, title) { finish() }
        rootLayout.addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        loadingView = overlay

        // Packages that are not remote load straight away; remote ones go through
        // GamePackageManager first.
        if (!GameOfflineConfig.isRemote(tag)) {
            overlay.setLoading()
            loadGame(url, tag)
            return
        }
        overlay.setLoading()
        downloadPackageThenLoad(url, tag, overlay)
    }

    /** 拉包就绪后加载；失败时已有可玩包则本地兜底，否则显示失败并可重试。 */
    private fun downloadPackageThenLoad(url: String, gameId: String, overlay: GameLoadingView) {
        // Callbacks may arrive after the user has left, so the ready and failed paths return when
        // the activity is finishing or destroyed.
        GamePackageManager.ensureReady(this, gameId, object : GamePackageManager.Callback {
            override fun onProgress(percent: Int, isUpdate: Boolean) { overlay.setDownloadProgress(percent, isUpdate) }
            override fun onReady() {
                if (isFinishing || isDestroyed) return
                overlay.setLoading()
                loadGame(url, gameId)
            }
            override fun onFailed(stage: String, message: String) {
                if (isFinishing || isDestroyed) return
                // On failure, an older package that is still ready is loaded anyway; with no ready
                // package, the retry action restarts this same method with the same overlay.
                if (GamePackageManager.isReady(this@LocalH5Activity, gameId)) {
                    LogUtils.w(TAG, "package fail($stage), fallback to local: $gameId")
                    overlay.setLoading()
                    loadGame(url, gameId)
                } else {
                    LogUtils.e(TAG, "package fail($stage) and nothing playable: $gameId $message")
                    overlay.setFailed { downloadPackageThenLoad(url, gameId, overlay) }
                }
            }
        })
    }

    /** 加载游戏：先标记 RUNNING，再 loadUrl。 */
    private fun loadGame(url: String, gameId: String?) {
        // The package is marked running before loading; onDestroy marks it stopped.
        if (gameId != null) GamePackageManager.markRunning(gameId)
        webView.loadUrl(url)
    }

    /**
     * 收起加载层：收到就绪信号即收；无就绪标记的游戏在资源请求静默且满足最短停留后收；超时兜底。
     */
    private fun scheduleDismissWhenQuiet() {
        // No game means no overlay to wait for, so dismissLoading removes whatever exists and
        // returns.
        if (gameTag == null) { dismissLoading(); return }
        val startedAt = SystemClock.elapsedRealtime()
        // Games with ready markers get the 25 s limit and the others get 12 s, both counted from
        // onPageFinished.
        val deadline = startedAt + if (getGameReadyMarkers().isNotEmpty()) READY_MAX_WAIT_MS else MAX_WAIT_MS
        val minHold = getOverlayMinHoldMs()   // 每款游戏独立的最短停留（0=不限）
        val startDismissPoll = object : Runnable {
            override fun run() {
                // Stops polling once the overlay is gone or the activity is closing;
                // dismissLoading nulling loadingView also ends later ticks.
                if (isFinishing || isDestroyed || loadingView == null) return
                val now = SystemClock.elapsedRealtime()
                // A matched ready marker wins over every other condition.
                if (gameReported) {
                    LogUtils.i(TAG, "dismiss overlay: reported=true t=${now - startedAt}ms game=$gameTag assets[${GameAssetResolver.statsLine()}]")
                    dismissLoading(); return
                }
                // Example with no markers and minHold 2000: at t=600 with the last request at
                // t=400, 200 ms is not quiet; at t=2100 with the last request at t=900, the page
                // is both quiet and held, so the overlay is dismissed.
                val quiet = (now - lastAssetRequestAt) >= QUIET_WINDOW_MS
                val held = (now - startedAt) >= minHold
                // The quiet-and-held branch applies only when the game has no ready markers, so
                // games with markers are dismissed only by the marker or by the deadline.
                when {
                    (getGameReadyMarkers().isEmpty()) && quiet && held -> {
                        LogUtils.i(TAG, "dismiss overlay: quiet=$quiet held=$held timeout=${now >= deadline} game=$gameTag minHold=${minHold}ms assets[${GameAssetResolver.statsLine()}]")
                        dismissLoading()   // 无就绪标记：静默 && 最短停留
                    }
                    now >= deadline -> { LogUtils.i(TAG, "dismiss overlay: quiet=$quiet held=$held timeout=${now >= deadline} game=$gameTag minHold=${minHold}ms assets[${GameAssetResolver.statsLine()}]"); dismissLoading() }   // 超时兜底
                    else -> webView.postDelayed(this, POLL_INTERVAL_MS)
                }
            }
        }
        // The first check runs one interval after page finish; each later tick reschedules itself
        // on the WebView's handler.
        webView.postDelayed(startDismissPoll, POLL_INTERVAL_MS)
    }

    /** 最短停留(ms)：每款游戏独立，未配置为 0。 */
    private fun getOverlayMinHoldMs(): Long = GameCatalog.find(gameTag)?.minHoldMs ?: 0L

    /** 加载动画背景透明度(0~1)：每款游戏独立，默认 0.5。 */
    private fun getLoadingArtAlpha(): Float = GameCatalog.find(gameTag)?.loadingArtAlpha ?: 0.5f

    /** 游戏就绪信号：控制台消息命中任一条即收加载层。见 [GameCatalog]。 */
    private fun getGameReadyMarkers(): List<String> = GameCatalog.find(gameTag)?.readyMarkers ?: emptyList()

    /** 收起加载层（幂等）。 */
    private fun dismissLoading() {
        // Safe to call repeatedly: a second call finds null and does nothing.
        loadingView?.dismiss()
        loadingView = null
    }

    /**
     * Enables JavaScript, DOM storage and file and content access for the pages and games loaded
     * here.
     */
    private fun setupWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            // 游戏资源走 shouldInterceptRequest 实时读，不使用 WebView 缓存
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Clears the existing cache together with LOAD_NO_CACHE, so every asset request reaches
        // shouldInterceptRequest.
        webView.clearCache(true)
        // onCreate replaces this client with its own.
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                LogUtils.e(TAG, "WebView error: ${error?.description} url=${request?.url}")
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Forwards page load progress to the overlay while it exists.
                loadingView?.setLoadProgress(newProgress)
            }

            // Ready detection: while the overlay is still up and no signal has been seen, any
            // console message containing one of the catalog's markers sets gameReported.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // 就绪信号：按 GameCatalog 的 readyMarkers 判断（仅当仍在加载期）
                if (!gameReported && loadingView != null && getGameReadyMarkers().isNotEmpty()) {
                    val msg = consoleMessage?.message()
                    if (msg != null && getGameReadyMarkers().any { msg.contains(it) }) {
                        gameReported = true
                        LogUtils.i(TAG, "game ready signal: ${msg.take(120)}")
                    }
                }
                // Returning true marks the message as handled.
                return true
            }
        }
    }

    @JavascriptInterface
    fun goBack() {
        // Bridge calls arrive off the main thread, so finish is posted to the UI thread.
        runOnUiThread {
            finish()
        }
    }

    /** 取登录信息（uid/token/nickname/avatar/游戏后端基址） */
    @JavascriptInterface
    fun getWpUserInfo(): String {
        // Returns a JSON string; a missing uid becomes "0", other missing values become empty
        // strings, and the avatar and API base are upgraded to https.
        return try {
            val user = UserDao.getUser()
            val o = JSONObject().apply {
                put("uid", UserDao.getUid().orEmpty().ifEmpty { "0" })
                put("token", UserDao.getToken().orEmpty())
                put("nickName", user?.nickname.orEmpty())
                put("avatarUrl", toHttps(user?.avatar.orEmpty()))
                put("gameApiBase", toHttps(gameBackendBaseUrl()))
            }
            o.toString()
        } catch (e: Exception) {
            // On any exception the page still gets valid JSON of the same shape, with uid "0" and
            // empty fields.
            LogUtils.e(TAG, "getWpUserInfo fail: ${e.message}")
            "{\"uid\":\"0\",\"token\":\"\",\"nickName\":\"\",\"avatarUrl\":\"\",\"gameApiBase\":\"\"}"
        }
    }

    /** 游戏后端基址：本地覆盖地址非空时用它，否则用默认地址。 */
    private fun gameBackendBaseUrl(): String {
        // A non-blank local override would take precedence over the default base.
        val localBaseUrl = ""
        return if (localBaseUrl.isNotBlank()) localBaseUrl else "https://api.example/spark"
    }

    /** 游戏侧 URL 一律强制 https。 */
    private fun toHttps(url: String): String = if (url.startsWith("http://", ignoreCase = true)) {
        LogUtils.w(TAG, "游戏侧 URL 强制升级到 https(Unity 拒绝明文): $url")
        "https://" + url.substring(7)
    } else url

    /** 把海报 base64 调起系统分享 */
    @JavascriptInterface
    fun shareImage(base64: String) {
        // Logs only the payload length, not the image data.
        LogUtils.d(TAG, "shareImage called, length=${base64.length}")
        runOnUiThread {
            try {
                // Decoding and the file write run on the main thread inside the posted block; any
                // failure is logged and no share sheet opens.
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // Each share writes a new timestamped PNG into cacheDir.
                val file = File(cacheDir, "share_${System.currentTimeMillis()}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // The authority passed is the package name, so a FileProvider with that authority
                // must be declared for cacheDir.
                val uri = FileProvider.getUriForFile(this, packageName, file)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // The chooser gets temporary read access to the content URI through
                // FLAG_GRANT_READ_URI_PERMISSION.
                startActivity(Intent.createChooser(intent, "分享"))
            } catch (e: Exception) {
                LogUtils.e(TAG, "shareImage error", e)
            }
        }
    }

    /**
     * 小游戏分享：有图时分享海报图+文字，无图时只分享文字+下载链接。
     * 海报优先现场用 assets 背景图合成，合成失败再用 H5 传入的 base64。
     */
    @JavascriptInterface
    fun shareGame(base64: String?, text: String?) {
        runOnUiThread {
            try {
                // Blank or null text falls back to the catalog display name; the download link is
                // always appended.
                val msg = (text.orEmpty().ifBlank { gameDisplayName() }) + " · 好穿戴 App，一起来玩！下载 $GAME_DOWNLOAD_URL"
                // The locally built poster is tried first; the page's base64 is decoded only when
                // poster building returns null and the string is not blank.
                val bitmap = buildSharePoster() ?: base64?.takeIf { it.isNotBlank() }?.let {
                    val bytes = Base64.decode(it, Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
                // With an image, the text travels as EXTRA_TEXT next to the stream; without one, a
                // plain-text share is sent.
                val sendIntent = if (bitmap != null) {
                    val file = File(cacheDir, "share_game_${System.currentTimeMillis()}.png")
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    val uri = FileProvider.getUriForFile(this, packageName, file)
                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        putExtra(Intent.EXTRA_TEXT, msg)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                } else {
                    // Text-only path: no file is written and no URI permission is needed.
                    Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, msg) }
                }
                // Set before the chooser opens so that the next onResume sends fireGameShow(true)
                // and then clears it.
                pendingShareReturn = true   // 回前台时通知 H5 是从分享返回
                startActivity(Intent.createChooser(sendIntent, "分享"))
            } catch (e: Exception) {
                LogUtils.e(TAG, "shareGame error", e)
            }
        }
    }

    /** 当前游戏展示名（分享文案） —— 来源 GameCatalog */
    private fun gameDisplayName(): String = GameCatalog.displayName(gameTag)

    /** 背景图资源（加载动画 + 分享海报共用）：loadingAssets 中第一个存在的资源 */
    private fun posterBackgroundAsset(): String? =
        GameCatalog.find(gameTag)?.loadingAssets?.firstOrNull { assetExists(it) }

    /** 用背景图 + 下载二维码合成 1080x1440 分享海报。 */
    private fun buildSharePoster(): Bitmap? {
        return try {
            // Fixed 1080x1440 canvas; the positions below are absolute pixels on it.
            val w = 1080; val h = 1440
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            val bgAsset = posterBackgroundAsset()
            // The background stream is closed by use whether or not decoding succeeds; a missing
            // asset leaves bg null and a flat colour is drawn.
            val bg = bgAsset?.let { GameAssetResolver.open(this, it) }?.use {
                BitmapFactory.decodeStream(it)
            }
            if (bg != null) {
                // Cover scaling: a 720x1280 image gives max(1.5, 1.125) = 1.5, so it is drawn at
                // 1080x1920 with top -240, cropping equally from top and bottom.
                val scale = maxOf(w.toFloat() / bg.width, h.toFloat() / bg.height)
                val dw = bg.width * scale; val dh = bg.height * scale
                val left = (w - dw) / 2f; val top = (h - dh) / 2f
                canvas.drawBitmap(bg, null, RectF(left, top, left + dw, top + dh), Paint(Paint.FILTER_BITMAP_FLAG))
                // The source bitmap is recycled right after drawing, since only the composed
                // poster is kept.
                bg.recycle()
            } else canvas.drawColor(Color.parseColor("#1C2B2B"))

            // 底部渐变遮罩
            val grad = Paint().apply {
                // Fades from transparent at y = 604.8 (42% of 1440) to near-opaque black at the
                // bottom, under the text and QR code.
                shader = LinearGradient(0f, h * 0.42f, 0f, h.toFloat(), 0x00000000,
                    Color.parseColor("#EB000000"), Shader.TileMode.CLAMP)
            }
            canvas.drawRect(0f, h * 0.42f, w.toFloat(), h.toFloat(), grad)

            val name = gameDisplayName()
            val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 86f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
            canvas.drawText(name, 72f, 1040f, titlePaint)

            val subPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#C7FFFFFF"); textSize = 40f }
            canvas.drawText("好穿戴 App · 一起来玩", 76f, 1120f, subPaint)

            // 下载二维码（右下角，zxing QR + 白色圆角底）
            val qrSize = 240; val qrX = 768f; val qrY = 1104f
            val bd = 20f
            // A white rounded plate 20 px larger on each side than the QR code, which spans
            // 768..1008 horizontally and 1104..1344 vertically.
            canvas.drawRoundRect(RectF(qrX - bd, qrY - bd, qrX + qrSize + bd, qrY + qrSize + bd), 24f, 24f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE })
            // A failed QR generation just leaves the white plate empty instead of failing the
            // poster.
            runCatching { CodeUtils.createQRCode(GAME_DOWNLOAD_URL, qrSize) }.getOrNull()?.let {
                canvas.drawBitmap(it, null, RectF(qrX, qrY, qrX + qrSize, qrY + qrSize), null)
                it.recycle()
            }
            val tipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#52B4A0"); textSize = 34f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
            canvas.drawText("扫码下载", 72f, 1240f, tipPaint)
            val urlPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8CFFFFFF"); textSize = 26f }
            canvas.drawText(GAME_DOWNLOAD_DISPLAY, 72f, 1290f, urlPaint)
            bmp
        } catch (e: Exception) {
            LogUtils.e(TAG, "buildSharePoster fail: ${e.message}"); null
        }
    }

    /** 激励视频（无 token） */
    @JavascriptInterface
    fun showRewardAd() {
        // Overload for pages that pass no token.
        showRewardAd(null)
    }

    /**
     * 激励视频：H5 传入 adToken，无则传 null。
     * 游戏页用后台配置的游戏激励位并按游戏上报；非游戏页不指定激励位。
     */
    @JavascriptInterface
    fun showRewardAd(adToken: String?) {
        // Only game pages pass a placement, and their report type is 3 against 0 for other pages.
        val placementAn = if (isGamePage) resolveGameRewardPlacement() else null
        val adReportType = if (isGamePage) 3 else 0
        gameTag?.let { GameTrackHelper.trackAdApply(it) }
        // The token, the WebView and the game tag are passed on so that RewardAdHelper can report
        // and answer the page.
        RewardAdHelper.showRewardAd(adToken, this, webView, placementAn, adReportType, gameTag)
    }

    /** 游戏页激励位：北极星 AdUnlockDial.placementIdAn，读不到回落 [FALLBACK_GAME_PLACEMENT_AN] */
    private fun resolveGameRewardPlacement(): String {
        // A blank value, a missing value or any exception falls back to
        // FALLBACK_GAME_PLACEMENT_AN.
        return try {
            val cfg = NorthStarABManager.getABTestJSONObject(
                NorthStartConfigs.adUnlockDialConfigKey()
            )
            cfg.optString("placementIdAn", "").takeIf { it.isNotBlank() } ?: FALLBACK_GAME_PLACEMENT_AN
        } catch (e: Exception) {
            LogUtils.e(TAG, "resolveGameRewardPlacement fail: ${e.message}")
            FALLBACK_GAME_PLACEMENT_AN
        }
    }

    private fun setupJsBridge() {
        // Both names are removed again in teardownWebView before the WebView is destroyed.
        webView.addJavascriptInterface(this, "NativeBridge")
        webView.addJavascriptInterface(H5CommonBridge(), "android_common")
    }

    /**
     * 拦截 https://appassets.androidplatform.net/ 域名下的请求：
     * __proxy__/ 走代理兜底，log 端点返回空 OK，其余从游戏资源提供。
     */
    private fun interceptGameAsset(request: WebResourceRequest?): WebResourceResponse? {
        // Only requests to the appassets host with a non-empty path are handled; everything else
        // returns null for the WebView to load.
        val uri = request?.url ?: return null
        if (uri.host != "appassets.androidplatform.net") return null
        // The path loses its leading slash so that it matches asset-relative paths such as
        // h5/g/main.js.
        val path = (uri.path ?: "").trimStart('/')
        if (path.isEmpty()) return null

        // Proxy paths are checked first, and the full URL is passed so that interceptProxy can
        // read the encoded remote address after the marker.
        if (path.startsWith("__proxy__/")) {
            return interceptProxy(uri.toString())
        }

        // 日志上报端点：返回空 OK 响应，不计入资源请求
        if (path == LOG_ENDPOINT) {
            // Log posts are answered without updating lastAssetRequestAt, so logging traffic does
            // not hold the overlay up.
            return emptyOkResponse()
        }
        // 记录最近一次资源请求时刻（用于静默判断）
        lastAssetRequestAt = SystemClock.elapsedRealtime()

        // Every other path counts as asset activity and is served from the resolver.
        return serveAsset(path)
    }

    /**
     * 远程请求兜底：
     *   - 本地优先：按文件名（剥 query/hash 后）在候选目录查找，命中直接 serve
     *   - 未命中：用 HttpURLConnection 代拉
     */
    private fun interceptProxy(rawUrl: String): WebResourceResponse? {
        // The remote address is URL-encoded after the marker; a decoding failure returns null.
        val marker = "/__proxy__/"
        val markerIdx = rawUrl.indexOf(marker)
        if (markerIdx < 0) return null
        val remote = try {
            URLDecoder.decode(rawUrl.substring(markerIdx + marker.length), "UTF-8")
        } catch (e: Exception) { return null }

        val fileName = remote.substringBefore('?').substringBefore('#').substringAfterLast('/')
        if (fileName.isNotEmpty()) {
            // The two cache directories are tried in order, and the first existing file is served
            // instead of going to the network.
            val local = listOf(
                "h5/planet/__cache__/$fileName",
                "h5/planet/__cache__/StreamingAssets/aa/WebGL/$fileName",
            ).firstOrNull { assetExists(it) }
            if (local != null) return serveAsset(local)
        }

        // 本地没有 → 走网络
        return proxyFetch(remote)
    }

    /**
     * Zero-length 200 body with a permissive CORS header so that cross-origin log posts do not
     * fail in the page.
     */
    private fun emptyOkResponse(): WebResourceResponse = WebResourceResponse(
        "text/plain", "utf-8", 200, "OK",
        mapOf(
            "Access-Control-Allow-Origin" to "*",
        ),
        ByteArrayInputStream(ByteArray(0)),
    )

    /** .br 资源经 BrotliInputStream 解码后返回原始字节 */
    private fun serveAsset(assetPath: String): WebResourceResponse? = try {
        // A missing asset is turned into FileNotFoundException so that the catch logs the miss and
        // returns null.
        val input = GameAssetResolver.open(this, assetPath)
            ?: throw FileNotFoundException(assetPath)
        // For .br files the stream is decompressed and no content encoding is declared, so the
        // page receives plain bytes typed by the name without .br.
        val decoded = if (assetPath.endsWith(".br")) BrotliInputStream(input) else input
        // Encoding is left null; responses allow any origin and are marked no-cache.
        WebResourceResponse(mimeOfGameAsset(assetPath), null, decoded).apply {
            setResponseHeaders(
                mapOf(
                    "Access-Control-Allow-Origin" to "*",
                    "Cache-Control" to "no-cache",
                )
            )
        }
    } catch (e: Exception) {
        LogUtils.e(TAG, "serveAsset miss: $assetPath (${e.message})")
        null
    }

    private fun proxyFetch(remote: String): WebResourceResponse? = try {
        // A network fetch also counts as asset activity for the quiet window.
        lastAssetRequestAt = SystemClock.elapsedRealtime()
        // 代拉到厂商 CDN 时告警
        if (remote.contains("vendor-a.example") || remote.contains("vendor-b.example")) {
            LogUtils.w(TAG, "VENDOR-HIT proxyFetch 回源厂商CDN(应补本地): $remote")
        }
        // Runs synchronously on the WebView request thread, with 8 s to connect and 15 s to read;
        // redirects are followed.
        val conn = URL(remote).openConnection() as HttpURLConnection
        conn.connectTimeout = 8000
        conn.readTimeout = 15000
        conn.requestMethod = "GET"
        conn.instanceFollowRedirects = true
        val status = conn.responseCode
        // Non-2xx statuses return null, which hands the request back to the WebView.
        if (status !in 200..299) {
            LogUtils.e(TAG, "proxyFetch $status: $remote")
            null
        } else {
            // The server's Content-Type is preferred; without one, the MIME type is guessed from
            // the URL without its query.
            val contentType = conn.contentType
                ?: mimeOfGameAsset(remote.substringBefore('?'))
            // Parameters are dropped: text/javascript; charset=utf-8 becomes text/javascript.
            val mime = contentType.substringBefore(';').trim()
            WebResourceResponse(mime, null, conn.inputStream).apply {
                setResponseHeaders(mapOf("Access-Control-Allow-Origin" to "*"))
            }
        }
    } catch (e: Exception) {
        LogUtils.e(TAG, "proxyFetch fail: $remote (${e.message})")
        null
    }

    private fun assetExists(path: String): Boolean =
        GameAssetResolver.exists(this, path)

    /** 按扩展名（忽略 .br 后缀）推断 MIME 类型 */
    private fun mimeOfGameAsset(assetPath: String): String {
        // Drops a trailing .br first: main.wasm.br is typed as application/wasm.
        val p = if (assetPath.endsWith(".br")) assetPath.dropLast(3) else assetPath
        // Matching is case-sensitive and by suffix, and anything unmatched is served as
        // application/octet-stream.
        return when {
            p.endsWith(".js") -> "application/javascript"
            p.endsWith(".json") -> "application/json"
            p.endsWith(".html") || p.endsWith(".htm") -> "text/html"
            p.endsWith(".css") -> "text/css"
            p.endsWith(".wasm") -> "application/wasm"
            p.endsWith(".png") -> "image/png"
            p.endsWith(".jpg") || p.endsWith(".jpeg") -> "image/jpeg"
            p.endsWith(".webp") -> "image/webp"
            p.endsWith(".gif") -> "image/gif"
            p.endsWith(".svg") -> "image/svg+xml"
            p.endsWith(".mp3") -> "audio/mpeg"
            p.endsWith(".wav") -> "audio/wav"
            p.endsWith(".ogg") -> "audio/ogg"
            p.endsWith(".txt") || p.endsWith(".atlas") -> "text/plain"
            else -> "application/octet-stream"
        }
    }

    override fun onBackPressed() {
        // Back navigates inside the WebView history first and leaves the activity only when there
        // is nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /** 隐藏手机状态栏；滑动可临时呼出。 */
    private fun hideSystemStatusBar() {
        try {
            val ctrl = WindowInsetsControllerCompat(window, window.decorView)
            ctrl.hide(WindowInsetsCompat.Type.statusBars())
            // The bars can be revealed with a swipe and hide again on their own afterwards.
            ctrl.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } catch (e: Exception) {
            LogUtils.e(TAG, "hideSystemStatusBar fail: ${e.message}")
        }
    }

    /** 加关闭胶囊（右上角，× 退出全屏游戏），置于 WebView 之上。 */
    private fun addGameCloseCapsule(root: FrameLayout) {
        try {
            val density = resources.displayMetrics.density
            val statusBarRes = resources.getIdentifier("status_bar_height", "dimen", "android")
            // With no status bar dimension, 24 dp converted to pixels is used, e.g. 72 px at
            // density 3.0.
            val statusH = if (statusBarRes > 0) resources.getDimensionPixelSize(statusBarRes) else (24 * density).toInt()
            fun dp(v: Int) = (v * density).toInt()
            val btn = TextView(this).apply {
                text = "×"
                setTextColor(Color.WHITE)
                textSize = 18f
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp(16).toFloat()
                    setColor(Color.parseColor("#4D000000"))
                    setStroke(dp(1), Color.parseColor("#40FFFFFF"))
                }
                setOnClickListener { finish() }
            }
            // A 52x30 dp button pinned top-end; it is added after the WebView, so it draws on top
            // of it, and the loading overlay added later covers it.
            val lp = FrameLayout.LayoutParams(dp(52), dp(30)).apply {
                gravity = Gravity.TOP or Gravity.END
                // Placed 6 dp below the status bar height, because the content draws edge to edge.
                topMargin = statusH + dp(6)
                setMarginEnd(dp(10))
            }
            root.addView(btn, lp)
        } catch (e: Exception) {
            LogUtils.e(TAG, "addGameCloseCapsule fail: ${e.message}")
        }
    }

    /**
     * 给 H5 URL 补 spark 所需参数（uid/env/baseUrl/token 等）。
     * 已自带 uid/token 的 URL 不覆盖。
     */
    private fun attachSparkParams(base: String): String {
        // Any URL already containing the substring uid= or token= is returned unchanged.
        if (base.contains("uid=") || base.contains("token=")) return base
        val u = UserDao.getUid().orEmpty().ifEmpty { "0" }
        val token = UserDao.getToken().orEmpty()
        val localBaseUrl = ""
        val isLocal = localBaseUrl.isNotBlank()
        // A non-blank local base selects local, otherwise EvnMgr.isTest picks sit or pro.
        val sparkEnv = when {
            isLocal -> "local"
            EvnMgr.isTest() -> "sit"
            else -> "pro"
        }
        val baseUrl = gameBackendBaseUrl()
        // With a local base or without a login token, dev=1 is sent in place of a token; the token
        // and baseUrl are URI-encoded.
        val params = buildList {
            add("uid=" + u)
            add("env=" + sparkEnv)
            add("platform=android")
            add("appVersion=hw_5.6.23")
            add("baseUrl=" + Uri.encode(baseUrl))
            add("overseas=1")
            if (isLocal) {
                add("dev=1")
            } else if (token.isNotBlank()) {
                add("token=" + Uri.encode(token))
            } else {
                add("dev=1")       // 未登录
            }
        }
        val hash = base.indexOf('#')
        return if (hash >= 0) {
            val head = base.substring(0, hash)
            head + (if (head.contains("?")) "&" else "?") + params.joinToString("&") + base.substring(hash)
        } else {
            base + (if (base.contains("?")) "&" else "?") + params.joinToString("&")
        }
    }

    /** 回前台后通知游戏（__fireShow）。fromShare=true 表示刚从分享返回。 */
    private fun fireGameShow(fromShare: Boolean) {
        // Only games get the event; the 350 ms delay gives the resumed WebView time before the
        // script runs, and any exception is swallowed.
        if (gameTag == null) return
        // The handler is looked up on GameGlobal when present, otherwise on window, and is called
        // only if it is defined.
        webView.postDelayed({
            runCatching {
                webView.evaluateJavascript(
                    "(function(){var G=window.GameGlobal||window;G.__fireShow&&G.__fireShow($fromShare);})()", null)
            }
        }, 350)
    }

    /** 进后台通知游戏（__fireHide）。 */
    private fun fireGameHide() {
        // Runs synchronously in onPause, before webView.onPause, so the game can react while still
        // active.
        if (gameTag == null) return
        runCatching {
            webView.evaluateJavascript("(function(){var G=window.GameGlobal||window;G.__fireHide&&G.__fireHide();})()", null)
        }
    }

    /**
     * Timing is open while gameForegroundAtMs is nonzero; a second start does not reset it.
     */
    private fun startGameActiveTiming() {
        if (gameTag != null && gameForegroundAtMs == 0L) gameForegroundAtMs = SystemClock.elapsedRealtime()
    }
    /**
     * Example: resumed at 10 000 ms and paused at 25 000 ms adds 15 000 ms, and the 0 marks the
     * timer as stopped.
     */
    private fun stopGameActiveTiming() {
        if (gameForegroundAtMs > 0L) {
            gameActiveAccMs += SystemClock.elapsedRealtime() - gameForegroundAtMs
            gameForegroundAtMs = 0L
        }
    }

    /**
     * The first resume after onCreate sends no show event; later ones pass and then clear the
     * share-return flag.
     */
    override fun onResume() {
        super.onResume()
        webView.onResume()
        startGameActiveTiming()   // 回前台计入活跃时长
        if (!isFirstResume) {
            fireGameShow(pendingShareReturn)
            pendingShareReturn = false
        }
        isFirstResume = false
    }

    /**
     * Timing stops before the hide event is sent and before the WebView is paused.
     */
    override fun onPause() {
        super.onPause()
        stopGameActiveTiming()   // 离开前台暂停活跃计时
        fireGameHide()
        webView.onPause()
    }

    /**
     * Timing is closed first so that the exit report includes the final foreground interval; then
     * the overlay is removed, the page is emptied and the WebView is destroyed.
     */
    override fun onDestroy() {
        // 游戏退出上报：停留时长 + 活跃时长
        stopGameActiveTiming()   // 销毁前补算活跃时长
        gameTag?.let {
            // Stay time runs from entry to now, independent of background time; active time is the
            // accumulated total.
            val stayMs = if (gameEnterAtMs > 0) SystemClock.elapsedRealtime() - gameEnterAtMs else 0L
            GameTrackHelper.trackExit(it, stayMs, gameActiveAccMs)
            GamePackageManager.markStopped(it)
        }
        // 先收加载层，再拆 WebView（先 JS 释放 AudioContext/媒体，再解绑+空白化+销毁）
        dismissLoading()
        // Must run before destroy, while the page can still execute the audio and media cleanup
        // script.
        teardownWebView()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * 销毁前释放 WebView 内的音频/媒体资源并解绑回调、移出父布局。
     * 全程吞掉任何 Throwable，避免销毁链路抛异常。
     */
    private fun teardownWebView() {
        // Each cleanup step in the script has its own try, so one failing context does not stop
        // the others: the game audio context is suspended and closed, the contexts listed in __ACs
        // are closed, and audio and video elements are paused and emptied.
        try {
            webView.evaluateJavascript(
                """
                try { if (window.GameGlobal && window.GameGlobal.__webAudioCtx) { var c = window.GameGlobal.__webAudioCtx; try{ c.suspend && c.suspend(); }catch(e){} try{ c.close && c.close(); }catch(e){} } } catch(e){}
                try { (window.__ACs || []).forEach(function(c){ try{ c.close && c.close(); }catch(e){} }); } catch(e){}
                try { var ms = document.querySelectorAll('audio,video'); for (var i=0;i<ms.length;i++){ try{ ms[i].pause(); ms[i].src=''; ms[i].load && ms[i].load(); }catch(e){} } } catch(e){}
                """.trimIndent(), null
            )
            // Loading is stopped and the page replaced with about:blank so that nothing keeps
            // running before destroy.
            webView.stopLoading()
            webView.loadUrl("about:blank")
            // Removing the bridges means late scripts can no longer call into a dying activity.
            webView.removeJavascriptInterface("NativeBridge")
            webView.removeJavascriptInterface("android_common")
            webView.webChromeClient = null
            // A fresh default client replaces the activity's own, so later callbacks no longer
            // reach the activity; the view is then detached from its parent.
            webView.webViewClient = WebViewClient()
            (webView.parent as? ViewGroup)?.removeView(webView)
        } catch (e: Throwable) {
            LogUtils.e(TAG, "teardownWebView fail: ${e.message}")
        }
    }
}
