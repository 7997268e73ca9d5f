/*
 * Hosts an H5 page in a WebView, either a bundled asset page or a caller-supplied URL, and hands
 * it user, environment and layout data through query parameters and injected JavaScript.
 * newInstance writes the arguments, onCreate reads them, and initViews sets up the WebView
 * settings, JS bridges, page-lifecycle script injection, the file chooser and keyboard-height
 * tracking. Each onResume calls lazyLoad, which builds the final URL with attachToken and loads it
 * only the first time or after the uid changes. When the page asks for a file, the request goes
 * through launchCamera or launchChooser, a camera-permission request if one is needed, and
 * pickImageLauncher. fileChooserCallback, pendingCameraUri and pendingPermissionTarget carry state
 * between these steps. onDestroy tears the WebView down.
 */
package com.tormeria.howear.view.newmain.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.howear.databinding.FragmentBenefitsBinding

/**
 * 首页权益 H5 页面（WebView）。
 *
 * 默认加载 assets/h5/{assetSubPath}/index.html 本地包，也可通过 newInstance 传入 URL；
 * 加载时在 URL 上追加 uid/env/baseUrl/token 等 query。
 */
class BenefitsFragment : BaseFragment<NoViewModel, FragmentBenefitsBinding>() {

    companion object {
        private const val TAG = "BenefitsFragment"
        /**
         * Argument keys shared by newInstance, which writes them, and onCreate, which reads them;
         * renaming only one side drops the value back to its default.
         */
        private const val KEY_URL = "benefits_url"
        private const val KEY_SHOW_BACK = "benefits_show_back"
        private const val KEY_ASSET_SUB_PATH = "benefits_asset_sub_path"

        /** assets 子目录名（对应 assets/h5/{sub}/） */
        const val ASSET_SPARK = "spark-h5"
        const val ASSET_DIET = "diet"

        private val DIET_DEV_URL: String? = null

        private val WORLDCUP_DEV_URL: String? = null

        /**
         * For example, ASSET_DIET resolves to index.html under h5/diet in the app's assets.
         */
        private fun assetUrlFor(subPath: String) =
            "file:///android_asset/h5/${subPath}/index.html"

        /**
         * Same as the full overload with showBack false and the spark asset bundle.
         */
        @JvmStatic
        fun newInstance(url: String): BenefitsFragment =
            newInstance(url, showBack = false, assetSubPath = ASSET_SPARK)

        @JvmStatic
        fun newInstance(url: String, showBack: Boolean): BenefitsFragment =
            newInstance(url, showBack, ASSET_SPARK)

        /**
         * An empty url is accepted here; onCreate then replaces it with the asset page for
         * assetSubPath.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            showBack: Boolean = false,
            assetSubPath: String = ASSET_SPARK,
        ): BenefitsFragment {
            return BenefitsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putBoolean(KEY_SHOW_BACK, showBack)
                    putString(KEY_ASSET_SUB_PATH, assetSubPath)
                }
            }
        }
    }

    /**
     * Filled in onCreate and replaced by loadNewUrl; lazyLoad does nothing while it is empty.
     */
    private var url: String = ""
    private var showBack: Boolean = false
    private var assetSubPath: String = ASSET_SPARK
    /**
     * These two fields together decide in lazyLoad whether a resume loads again: a reload happens
     * only before the first load or after the logged-in uid changes.
     */
    private var hasLoadedOnce = false
    private var lastLoadedUid: String = ""

    // WebView 文件选择回调，选图 / 拍照结束后回填
    private var fileChooserCallback: android.webkit.ValueCallback<Array<android.net.Uri>>? = null
    // 拍照输出 uri，结果里没有 data 时兜底
    private var pendingCameraUri: android.net.Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis covers a null arguments bundle; getString with a default already covers a
        // missing key.
        assetSubPath = arguments?.getString(KEY_ASSET_SUB_PATH, ASSET_SPARK) ?: ASSET_SPARK
        // A missing or empty URL falls back to the bundled page, so assetSubPath "diet" with no
        // URL loads the diet index.html.
        url = arguments?.getString(KEY_URL, "").orEmpty()
            .ifEmpty { assetUrlFor(assetSubPath) }
        showBack = arguments?.getBoolean(KEY_SHOW_BACK, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root inflated by BaseFragment gets MATCH_PARENT in both directions, replacing any
        // layout params it had, so the WebView page fills its container.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        root?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return root
    }

    override fun initViews() {
        // JavaScript and DOM storage are on for the H5 app; the file and content access flags let
        // pages loaded from file URLs read other files and make requests beyond their own file
        // origin.
        val ws = mBinding.webviewBenefits.settings
        ws.javaScriptEnabled = true
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.domStorageEnabled = true
        ws.loadsImagesAutomatically = true
        ws.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        ws.loadWithOverviewMode = true
        ws.useWideViewPort = true
        ws.defaultTextEncodingName = "utf-8"
        ws.allowFileAccess = true
        ws.allowContentAccess = true
        ws.allowFileAccessFromFileURLs = true
        ws.allowUniversalAccessFromFileURLs = true

        // 开启设备优化时走默认缓存策略，否则不使用缓存
        ws.cacheMode =
            if (com.tormeria.common.device.DevicePerfOpt.applyAllDeviceOpts()) android.webkit.WebSettings.LOAD_DEFAULT
            else android.webkit.WebSettings.LOAD_NO_CACHE

        // With multiple windows unsupported, window.open navigates this same WebView; zoom is
        // fully disabled.
        ws.setSupportMultipleWindows(false)
        ws.setBuiltInZoomControls(false)
        ws.setSupportZoom(false)

        // 让 WebView 获取焦点并支持触摸模式下聚焦，页面内输入框才能唤起软键盘
        mBinding.webviewBenefits.isFocusable = true
        mBinding.webviewBenefits.isFocusableInTouchMode = true
        mBinding.webviewBenefits.requestFocus(View.FOCUS_DOWN)

        // The page sees these objects as window.NativeBridge and window.android_common, so
        // renaming either breaks the calls the H5 code makes.
        mBinding.webviewBenefits.addJavascriptInterface(
            com.tormeria.howear.view.webview.H5AdBridge(requireActivity(), mBinding.webviewBenefits),
            "NativeBridge"
        )
        mBinding.webviewBenefits.addJavascriptInterface(
            com.tormeria.howear.view.webview.H5CommonBridge(), "android_common"
        )

        // -----------------------------------------------------------------
        // H5 顶部 safe area 适配：
        // 把状态栏高度（dp）注入 window.__STATUS_BAR_HEIGHT__ 和 CSS 变量 --status-bar-height
        // -----------------------------------------------------------------
        val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 when the platform dimen cannot be found, so the page then gets a zero
        // status bar height.
        val statusBarPx = if (statusBarResId > 0) resources.getDimensionPixelSize(statusBarResId) else 0
        // Pixels are converted to dp and truncated: 72 px at density 2.75 is 26.18, injected as
        // 26.
        val statusBarDp = (statusBarPx / resources.displayMetrics.density).toInt()
        val injectSafeAreaJs = """
            window.__STATUS_BAR_HEIGHT__ = $statusBarDp;
            document.documentElement.style.setProperty('--status-bar-height', '${statusBarDp}px');
        """.trimIndent()
        // 注入 region 信息的 JS
        val injectRegionJs = com.tormeria.howear.view.webview.WebViewRegionInjector.buildInjectJs()
        // Both scripts run at the start and again at the end of every navigation in this WebView,
        // not only the first load, so later pages also get the region and status bar values.
        mBinding.webviewBenefits.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtils.d(TAG, "onPageStarted: $url")
                view?.evaluateJavascript(injectRegionJs, null)
                view?.evaluateJavascript(injectSafeAreaJs, null)
            }

            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.d(TAG, "onPageFinished: $url")
                // 页面加载完成后再注入一次
                view?.evaluateJavascript(injectRegionJs, null)
                view?.evaluateJavascript(injectSafeAreaJs, null)
            }
        }

        mBinding.webviewBenefits.webChromeClient = object : android.webkit.WebChromeClient() {
            // Page console output is copied to logcat under the BenefitsH5 tag; returning true
            // marks the message as handled.
            override fun onConsoleMessage(msg: android.webkit.ConsoleMessage?): Boolean {
                android.util.Log.i(
                    "BenefitsH5",
                    "[${msg?.messageLevel()}] ${msg?.message()} @ ${msg?.sourceId()}:${msg?.lineNumber()}"
                )
                return true
            }

            override fun onShowFileChooser(
                webView: android.webkit.WebView?,
                filePathCallback: android.webkit.ValueCallback<Array<android.net.Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                android.util.Log.i(TAG, ">>> onShowFileChooser ENTER capture=${fileChooserParams?.isCaptureEnabled} acceptTypes=${fileChooserParams?.acceptTypes?.toList()}")
                // 先结束上一次未完成的回调
                fileChooserCallback?.onReceiveValue(null)
                // The stored callback must be answered exactly once, either by pickImageLauncher
                // with the result or by cancelChooser with null.
                fileChooserCallback = filePathCallback
                // 页面要求直接拍照时打开相机，否则打开图库
                val cameraMode = fileChooserParams?.isCaptureEnabled == true
                try {
                    if (cameraMode) launchCamera() else launchChooser()
                    android.util.Log.i(TAG, ">>> onShowFileChooser launched, wantsCamera=$cameraMode")
                    // Returning true tells the WebView that this client will invoke the callback
                    // itself; on failure the callback is dropped and false is returned.
                    return true
                } catch (t: Throwable) {
                    android.util.Log.e(TAG, ">>> onShowFileChooser FAILED", t)
                    fileChooserCallback = null
                    return false
                }
            }
        }

        // Runs last, after the WebView clients are in place.
        setupKeyboardHeightInjector()
    }

    /**
     * 键盘高度 → H5 注入。
     *
     * 键盘高度（dp，已扣除导航栏高度）写入 CSS 变量 --keyboard-height，键盘收起时为 0；
     * 键盘弹出时把当前聚焦的输入框滚动到可视区域中间。
     */
    private fun setupKeyboardHeightInjector() {
        val wv = mBinding.webviewBenefits
        val density = resources.displayMetrics.density
        // Starts at -1 so the first insets pass always injects, even when the height is 0.
        var lastInjected = -1

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { _, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Example: IME bottom 900 px, nav bar 126 px, density 3 gives (900-126)/3 = 258 dp;
            // with the keyboard hidden, 0-126 is clamped to 0.
            val height = ((imeBottom - navBottom).coerceAtLeast(0) / density).toInt()

            // Only changed heights are sent, so repeated insets passes with the same keyboard
            // state do not re-run the script.
            if (height != lastInjected) {
                lastInjected = height
                val js = """(function(){
                    document.documentElement.style.setProperty('--keyboard-height','${height}px');
                    if(${height}>0){
                        var el=document.activeElement;
                        if(el&&/INPUT|TEXTAREA/i.test(el.tagName)){
                            setTimeout(function(){el.scrollIntoView({behavior:'smooth',block:'center'});},150);
                        }
                    }
                })();"""
                // Posted to the WebView's message queue so the script runs on the UI thread after
                // this insets dispatch finishes.
                wv.post { wv.evaluateJavascript(js, null) }
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Forces an initial pass so the page gets --keyboard-height 0 without waiting for the
        // keyboard to appear.
        ViewCompat.requestApplyInsets(mBinding.root)
    }

    /** 拍照入口：没有相机权限时先申请 */
    private fun launchCamera() {
        // The target is recorded before launching so cameraPermLauncher knows to open the camera
        // when permission is granted, or cancel the chooser when it is denied.
        if (!hasCameraPermission()) {
            pendingPermissionTarget = "camera"
            cameraPermLauncher.launch(android.Manifest.permission.CAMERA)
            return
        }
        doLaunchCamera()
    }

    /**
     * Gallery-only path; it needs no permission and its result is handled by pickImageLauncher
     * like the camera path.
     */
    private fun launchChooser() {
        val intent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).apply {
            addCategory(android.content.Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        pickImageLauncher.launch(intent)
    }

    /** Fragment 上的权限申请走 ActivityResultLauncher，不是 Activity 上的 requestPermissions */
    private val cameraPermLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { granted ->
        when (pendingPermissionTarget) {
            "camera" -> if (granted) doLaunchCamera() else cancelChooser()
            "chooser" -> doLaunchChooser(granted = granted)
        }
        // Cleared after each result, so a later permission result with no recorded target matches
        // neither branch and does nothing.
        pendingPermissionTarget = null
    }

    /** 图库 / 相机结果回调，结果回填给 WebView 的 fileChooserCallback */
    private val pickImageLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val cb = fileChooserCallback ?: return@registerForActivityResult
        // The callback is cleared before it is answered, so a second result cannot answer the same
        // callback again.
        fileChooserCallback = null
        // A cancelled or failed activity answers null, which the WebView treats as no file chosen.
        if (result.resultCode != android.app.Activity.RESULT_OK) {
            cb.onReceiveValue(null)
            pendingCameraUri = null
            return@registerForActivityResult
        }
        val data = result.data
        val uri = data?.data
        // Branch order matters. A camera shot usually returns no data, so the saved output URI is
        // used. A multi-select returns clipData with one URI per item, and a single gallery pick
        // returns data.data. A gallery pick from doLaunchChooser's camera-enabled chooser has
        // data, so it wins over the pending camera URI there.
        val results: Array<android.net.Uri>? = when {
            // 拍照时结果里没有 data，用 pendingCameraUri 兜底
            uri == null && pendingCameraUri != null -> arrayOf(pendingCameraUri!!)
            data?.clipData != null -> {
                val clip = data.clipData!!
                Array(clip.itemCount) { clip.getItemAt(it).uri }
            }
            data?.data != null -> arrayOf(data.data!!)
            pendingCameraUri != null -> arrayOf(pendingCameraUri!!)
            else -> null
        }
        cb.onReceiveValue(results)
        // Reset after every delivered result, so a stale camera URI never leaks into the next
        // chooser request.
        pendingCameraUri = null
    }

    private fun hasCameraPermission() =
        androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.CAMERA
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /**
     * Answering null ends the pending request, so the WebView can open a new chooser later.
     */
    private fun cancelChooser() {
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
    }

    // 申请相机权限时记录发起入口（camera / chooser），权限结果回来后据此继续
    private var pendingPermissionTarget: String? = null

    /** 在外部缓存目录创建拍照输出文件，并通过 FileProvider 转成 content:// URI */
    private fun createCameraOutputUri(): android.net.Uri {
        // The timestamp in the file name gives each shot its own file in the external cache
        // directory.
        val file = java.io.File(
            requireContext().externalCacheDir,
            "diet_cam_${System.currentTimeMillis()}.jpg"
        )
        // The file is created before FileProvider maps it, so the camera app writes into an
        // existing file.
        file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
        // The authority passed is the package name, so a FileProvider with exactly that authority
        // has to be declared for this call to succeed.
        return androidx.core.content.FileProvider.getUriForFile(
            requireContext(), requireContext().packageName, file
        )
    }

    private fun doLaunchCamera() {
        val outUri = createCameraOutputUri()
        // 暂存输出 uri，结果里没有 data 时用它回填 WebView
        pendingCameraUri = outUri
        val intent = android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // The camera writes the photo to this URI and often returns no data intent, which is
            // why pickImageLauncher falls back to pendingCameraUri.
            putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outUri)
            // 授予相机应用对输出 uri 的读写权限
            addFlags(
                android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        pickImageLauncher.launch(intent)
    }

    /**
     * With granted true, the system chooser offers the camera as an extra option next to the
     * gallery; otherwise it offers the gallery only.
     */
    private fun doLaunchChooser(granted: Boolean) {
        val galleryIntent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).apply {
            addCategory(android.content.Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        val finalIntent = if (granted) {
            val outUri = createCameraOutputUri()
            // Set even if the user then picks from the gallery; pickImageLauncher prefers the
            // returned data URI in that case.
            pendingCameraUri = outUri
            val cameraIntent = android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outUri)
                addFlags(
                    android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            android.content.Intent.createChooser(galleryIntent, "选择图片").apply {
                putExtra(android.content.Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
            }
        } else {
            android.content.Intent.createChooser(galleryIntent, "选择图片")
        }
        pickImageLauncher.launch(finalIntent)
    }

    override fun onResume() {
        super.onResume()
        // Resuming the WebView here pairs with the pause in onPause, and both run only when the
        // low-end option applies and the view exists.
        if (com.tormeria.common.device.DevicePerfOpt.applyLowEndOpts() && isViewCreated()) {
            try { mBinding.webviewBenefits.onResume() } catch (_: Throwable) {}
        }
        // Called on every resume; lazyLoad itself decides whether anything needs loading.
        lazyLoad()
        // This page uses white status bar icons while visible; onPause switches back to dark ones.
        applyLightStatusBarIcons(lightBg = false)
        // 键盘弹出时窗口随之调整大小
        activity?.window?.setSoftInputMode(
            android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    /** Fragment 不可见时复原为深色状态栏图标 */
    override fun onPause() {
        super.onPause()
        applyLightStatusBarIcons(lightBg = true)
        // 离开时复原默认的软键盘模式
        activity?.window?.setSoftInputMode(
            android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
        )
        // Same guard as onResume, so pause and resume calls on the WebView stay paired.
        if (com.tormeria.common.device.DevicePerfOpt.applyLowEndOpts() && isViewCreated()) {
            try { mBinding.webviewBenefits.onPause() } catch (_: Throwable) {}
        }
    }

    /** 切换状态栏图标颜色：lightBg 为 true 时使用深色图标，false 时使用白色图标 */
    private fun applyLightStatusBarIcons(lightBg: Boolean) {
        // Without an attached activity there is no window, so nothing changes.
        val w = activity?.window ?: return
        try {
            WindowCompat.getInsetsController(w, w.decorView)?.isAppearanceLightStatusBars = lightBg
        } catch (t: Throwable) {
            LogUtils.w(TAG, "applyLightStatusBarIcons failed: ${t.message}")
        }
    }

    /**
     * Example: the first resume with uid "123" loads the page. A later resume with "123" returns
     * early. After switching to "456", the cache and history are cleared and the page reloads with
     * the new uid.
     */
    private fun lazyLoad() {
        if (!isViewCreated()) return
        if (url.isEmpty()) return
        val currentUid = com.tormeria.common.storage.UserDao.getUid().orEmpty()
        // Comparison uses orEmpty, so a logged-out user is stored as an empty uid and logging in
        // counts as a switch.
        if (hasLoadedOnce && currentUid == lastLoadedUid) return
        if (hasLoadedOnce && currentUid != lastLoadedUid) {
            LogUtils.i(TAG, "user switched: $lastLoadedUid -> $currentUid, reloading webview")
            mBinding.webviewBenefits.clearCache(true)
            mBinding.webviewBenefits.clearHistory()
        }
        val finalUrl = attachToken(url)
        // The log prints the base url, not finalUrl with its query parameters.
        LogUtils.i(TAG, "loadUrl: $url")
        mBinding.webviewBenefits.loadUrl(finalUrl)
        hasLoadedOnce = true
        lastLoadedUid = currentUid
    }

    /**
     * 切换 WebView 加载的页面 URL。
     *
     * 视图已创建时立即加载（追加 uid/token 等参数），否则留到 lazyLoad 时加载。
     */
    fun loadNewUrl(newUrl: String) {
        // Resetting hasLoadedOnce means that if the view does not exist yet, the next lazyLoad
        // loads the new URL.
        url = newUrl
        hasLoadedOnce = false
        if (isViewCreated()) {
            mBinding.webviewBenefits.loadUrl(attachToken(url))
            hasLoadedOnce = true
        }
    }

    private fun attachToken(base: String): String {
        // A URL that already contains uid= or token= anywhere gets only the device-level query
        // added, not the parameter set below.
        if (base.contains("uid=") || base.contains("token=")) return appendDeviceLevelIfNeeded(base)
        // A missing uid is sent as "0".
        val uid = com.tormeria.common.storage.UserDao.getUid().orEmpty().ifEmpty { "0" }
        // 本地联调的 H5 后端地址；为空时按 EvnMgr 区分测试 / 生产环境
        val localDevBaseUrl = ""
        val isLocalDev = localDevBaseUrl.isNotBlank()
        // When a local dev base URL is set, env is "local" and dev=1 replaces the token; otherwise
        // EvnMgr picks "sit" or "pro".
        val env = if (isLocalDev) "local" else if (EvnMgr.isTest()) "sit" else "pro"
        // 注入 AB 实验组 ID
        val expIds = com.tormeria.common.ab.NorthStarABManager.experimentIds
        // For example, ids 12 and 34 join to "12,34", sent encoded as "12%2C34".
        val expIdsStr = expIds.joinToString(",")
        val baseUrl = if (isLocalDev) localDevBaseUrl else "https://service.example/h5"
        val params = mutableListOf(
            "uid=$uid",
            "env=$env",
            "platform=android",
            "appVersion=hw_5.6.23",
            "baseUrl=" + android.net.Uri.encode(baseUrl),
            "overseas=1",
            "expIds=" + android.net.Uri.encode(expIdsStr),
        )
        if (isLocalDev) {
            params += "dev=1"
        } else {
            // Diet pages get their token from DietTokenProvider; all other asset sub-paths use the
            // user's stored token.
            val token = if (assetSubPath == ASSET_DIET) {
                com.tormeria.howear.diet.DietTokenProvider.get()
            } else {
                com.tormeria.common.storage.UserDao.getToken().orEmpty()
            }
            // 有 token 时带上 token，否则传 dev=1
            if (token.isNotBlank()) {
                params += "token=" + android.net.Uri.encode(token)
            } else {
                params += "dev=1"
            }
        }
        // The separator is chosen from the base alone: a bare index.html gets "?", while a base
        // that already has "?a=1" gets "&".
        val sep = if (base.contains("?")) "&" else "?"
        if (showBack) params += "showBack=1"
        if (com.tormeria.common.device.DevicePerfOpt.injectDeviceLevelForLowEnd()) {
            params += "deviceLevel=L"
        }
        // Example result without a token: the base, then ?uid=0&env=pro&platform=android and the
        // remaining parameters, ending in &dev=1, plus showBack=1 or deviceLevel=L when they
        // apply.
        return base + sep + params.joinToString("&")
    }

    /** 已经带了 uid/token 的外部 URL 也交给 DevicePerfOpt 补上设备等级参数 */
    private fun appendDeviceLevelIfNeeded(url: String): String {
        // If DevicePerfOpt returns null, the URL is used unchanged.
        return com.tormeria.common.device.DevicePerfOpt.appendDeviceLevelQuery(url) ?: url
    }

    /**
     * The WebView loads a blank page, drops its history, and is detached from its parent before
     * destroy() is called, because destroy is meant for a WebView no longer in the view hierarchy.
     */
    override fun onDestroy() {
        val wv = mBinding.webviewBenefits
        wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        wv.clearHistory()
        (wv.parent as? ViewGroup)?.removeView(wv)
        wv.destroy()
        super.onDestroy()
    }
}
