/*
 * Hosts a web page in a WebView and gives it a JavaScript bridge named "android". Through the
 * bridge the page can check whether apps are installed, launch them, open links in another app,
 * and download and install APK files. A bridge call such as InstallAPP arrives on a WebView
 * background thread and is posted to the main-thread handler. startDownload then runs a
 * FileDownloader task whose listener reports back through notifyProgress, which calls the page's
 * setProgress with the current package name and either a percentage or a negative code. Download
 * state lives in shared mutable fields that the bridge, the listener and the main thread all read
 * and write. Only CheckInstall sets the package name that setProgress carries.
 */
package com.tormeria.howear.game

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.howear.databinding.ActivityXwGameBinding

import java.io.File

class XWGameActivity : BaseActivity<NoViewModel, ActivityXwGameBinding>() {

    companion object {
        private const val TAG = "XWWebActivity"
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * The title is optional; when it is given, onReceivedTitle also stops the page's own title
         * from replacing it.
         */
        fun start(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, XWGameActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            if (title != null) {
                intent.putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    private var loadUrl: String? = null

    // 主线程 Handler
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Only one download is tracked at a time: each startDownload overwrites this reference, and
     * cancelDownLoad and onDestroy pause whatever it holds.
     */
    private var currentDownloadTask: BaseDownloadTask? = null
    /**
     * Only CheckInstall sets this. notifyProgress, isDownloading and cancelDownLoad match against
     * it, so progress for a download started without an earlier CheckInstall carries an empty
     * package name.
     */
    private var currentPackageName: String? = null
    private var currentDownloadUrl: String? = null
    /**
     * Written from bridge threads and listener callbacks; it is true from startDownload until
     * completed, paused, error or cancelDownLoad clears it.
     */
    private var isDownloading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate")
        loadUrl = intent.getStringExtra(EXTRA_URL)
        val title = intent.getStringExtra(EXTRA_TITLE)
        if (!title.isNullOrEmpty()) {
            mBinding.titleBar.setTitle(title)
        }
        // 初始化 WebView
        initWebView()
        // The bridge is added before the first loadUrl below, so scripts on the first page can
        // already see window.android.
        initJsApi()

        // 加载 URL
        if (!loadUrl.isNullOrEmpty()) {
            LogUtils.i(TAG, "Loading URL: $loadUrl")
            // loadUrl is a mutable property, so the non-null assertion restates the isNullOrEmpty
            // check just above.
            mBinding.webView.loadUrl(loadUrl!!)
        } else {
            LogUtils.e(TAG, "URL is empty")
        }
        // The title-bar back button goes through onBackPressed, so it walks WebView history before
        // it closes the screen.
        mBinding.titleBar.setCallBack { onBackPressed() }
    }

    /**
     * 初始化 WebView 配置
     */
    private fun initWebView() {
        with(mBinding.webView) {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true
                cacheMode = WebSettings.LOAD_DEFAULT
                // Lets an HTTPS page load HTTP subresources instead of having them blocked.
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                // Appends " XWGame/1.0" to the default user agent, so every request the page makes
                // carries that marker.
                userAgentString = "$userAgentString XWGame/1.0"

                allowFileAccess = true
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"
                // With multiple windows off, target=_blank links and window.open navigate this
                // same WebView rather than asking for a new one.
                setSupportMultipleWindows(false)
                setGeolocationEnabled(true)
            }

            webViewClient = XWWebViewClient()
            webChromeClient = XWWebChromeClient()

            // Downloads started by ordinary page navigation are not fetched here; the URL goes to
            // whatever app handles ACTION_VIEW, and a failure such as no matching app is only
            // logged.
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                LogUtils.i(TAG, "Download: url=$url, mimetype=$mimetype")
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Download error: ${e.message}")
                }
            }
        }
    }

    /**
     * 注入 JavaScript 接口
     * 前端通过 window.android.xxx() 调用
     */
    private fun initJsApi() {
        // @JavascriptInterface methods run on a WebView background thread, which is why the
        // methods that touch the WebView or start activities post to handler first.
        mBinding.webView.addJavascriptInterface(object : Any() {

            /**
             * 检查应用是否已安装
             * 调用: window.android.CheckInstall("packageName")
             * 回调: window.CheckInstall_Return(1/0)
             */
            @JavascriptInterface
            fun CheckInstall(packageName: String) {
                LogUtils.i(TAG, "CheckInstall: $packageName")
                currentPackageName = packageName

                val installed = CommonUtil.hasInstall(this@XWGameActivity, packageName)
                LogUtils.i(TAG, "CheckInstall result: $installed")

                // The answer goes back by evaluating CheckInstall_Return(1) or
                // CheckInstall_Return(0) in the page; loadUrl must run on the main thread, hence
                // the post.
                val js = "javascript:CheckInstall_Return(${if (installed) "1" else "0"})"
                handler.post {
                    mBinding.webView.loadUrl(js)
                }
            }

            /**
             * 打开应用
             * 调用: window.android.OpenAPP("packageName")
             */
            @JavascriptInterface
            fun OpenAPP(packageName: String) {
                LogUtils.i(TAG, "OpenAPP: $packageName")
                handler.post {
                    try {
                        // getLaunchIntentForPackage returns null when the package is missing or
                        // has no launcher activity; that case is only logged.
                        val intent = packageManager.getLaunchIntentForPackage(packageName)
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            LogUtils.i(TAG, "OpenAPP success: $packageName")
                        } else {
                            LogUtils.e(TAG, "Launch intent not found for package: $packageName")
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "OpenAPP error: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            /**
             * 安装 APP（下载并安装）
             * 调用: window.android.InstallAPP("downloadUrl")
             */
            @JavascriptInterface
            fun InstallAPP(url: String) {
                LogUtils.i(TAG, "InstallAPP: $url")
                if (TextUtils.isEmpty(url)) {
                    LogUtils.e(TAG, "Download url is empty")
                    // Negative values are error codes for setProgress: -2 means an empty URL and
                    // -3 means no external files directory.
                    notifyProgress(-2)
                    return
                }

                currentDownloadUrl = url
                // getExternalFilesDir returns null when shared storage is not available.
                val downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                if (downloadDir == null) {
                    LogUtils.e(TAG, "Download directory is null")
                    notifyProgress(-3)
                    return
                }


                // 生成唯一的文件名
                val fileName = "app_" + System.currentTimeMillis() + ".apk"
                // The timestamp name gives each call a new file, so the delete in startDownload
                // normally finds nothing to remove.
                val targetFilePath =File(downloadDir, fileName).absolutePath

                // startDownload changes the shared download fields and notifies the page, so it
                // runs on the main thread.
                handler.post{
                    startDownload(url, targetFilePath)
                }
            }

            /**
             * 用系统浏览器打开
             * 调用: window.android.Browser("url")
             */
            @JavascriptInterface
            fun Browser(url: String) {
                LogUtils.i(TAG, "Browser: $url")
                if (TextUtils.isEmpty(url)) {
                    LogUtils.e(TAG, "URL is empty")
                    return
                }

                handler.post {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        LogUtils.i(TAG, "Browser opened: $url")
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "Browser error: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            /**
             * 检查下载状态
             * 调用: window.android.isDownloading("packageName", "url")
             * 返回: Boolean
             */
            @JavascriptInterface
            fun isDownloading(packageName: String, downloadUrl: String): Boolean {
                // True only while a download runs and both arguments equal the last values from
                // CheckInstall and InstallAPP. For example, after CheckInstall("a.b") and
                // InstallAPP("u"), isDownloading("a.b","u") is true but isDownloading("a.b","v")
                // is false. The value is returned to JS synchronously.
                val result = isDownloading && currentPackageName == packageName && currentDownloadUrl == downloadUrl
                LogUtils.i(TAG, "isDownloading: $result (package: $packageName, url: $downloadUrl)")
                return result
            }

            /**
             * 暂停下载
             * 调用: window.android.cancelDownLoad("packageName", "url")
             */
            @JavascriptInterface
            fun cancelDownLoad(packageName: String, downloadUrl: String) {
                LogUtils.i(TAG, "cancelDownLoad: package=$packageName, url=$downloadUrl")

                // This pauses the task rather than deleting it. Dropping the reference means a
                // later InstallAPP starts over with a new file.
                if (currentPackageName == packageName && currentDownloadUrl == downloadUrl) {
                    currentDownloadTask?.pause()
                    currentDownloadTask = null
                    isDownloading = false
                    // Progress 0 tells the page that the download stopped.
                    notifyProgress(0)
                    LogUtils.i(TAG, "Download cancelled")
                } else {
                    LogUtils.w(TAG, "No matching download found to cancel")
                }
            }
        }, "android")  // 前端通过 window.android.xxx() 调用
    }

    /**
     * 开始下载 APK（使用 FileDownloader）
     */
    private fun startDownload(url: String, targetFilePath: String) {
        LogUtils.i(TAG, "startDownload: url=$url, path=$targetFilePath")

        // 先删除已存在的文件
        FileUtils.delete(targetFilePath)

        isDownloading = true
        // Sends 1 straight away, so the page shows a started state before the first progress
        // callback.
        notifyProgress(1)  // 开始下载，返回进度 1%

        // create and setPath only build the task; start() at the end of this method queues it, and
        // the listener callbacks arrive later.
        currentDownloadTask = FileDownloader.getImpl().create(url)
            .setPath(targetFilePath)
            .setListener(object : FileDownloadListener() {

                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    LogUtils.i(TAG, "Download pending")
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // With a non-positive total no percentage can be computed, so the page sees
                    // only the starting 1 and the final 100 or error code.
                    if (totalBytes > 0) {
                        // Multiplying by 100L keeps the product in Long; in Int it would overflow
                        // past about 21 MB downloaded. Example: 30,000,000 of 60,000,000 bytes
                        // gives 50. Zero bytes gives 0, which is clamped to 1, and a full file
                        // gives 100, which is clamped to 99, so only completed reports 100.
                        val percent = (soFarBytes * 100L / totalBytes).toInt()
                            .coerceIn(1, 99)  // 1~99之间
                        LogUtils.i(TAG, "Download progress: $percent%")
                        handler.post {
                            notifyProgress(percent)
                        }
                    }
                }

                override fun completed(task: BaseDownloadTask) {
                    LogUtils.i(TAG, "Download completed")
                    isDownloading = false

                    // 100 is sent first, then the installer is opened from the main thread.
                    handler.post {
                        // 下载完成，返回进度 100%
                        notifyProgress(100)
                        // 自动安装
                        installApk(targetFilePath)
                    }
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    LogUtils.i(TAG, "Download paused")
                    isDownloading = false
                    // Unlike the other callbacks this calls notifyProgress directly; that is
                    // enough because notifyProgress posts its own JS call.
                    notifyProgress(0)  // 暂停返回 0%
                }

                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    LogUtils.e(TAG, "Download error: ${e?.message}")
                    isDownloading = false

                    handler.post {
                        // 下载错误，返回错误码 -10
                        notifyProgress(-10)
                    }
                }

                override fun warn(task: BaseDownloadTask) {
                    LogUtils.w(TAG, "Download warn")
                }
            })

        currentDownloadTask?.start()
    }

    /**
     * 安装 APK
     */
    private fun installApk(targetFilePath: String) {
        LogUtils.i(TAG, "installApk: $targetFilePath")
        try {
            val file = File(targetFilePath)
            if (!file.exists()) {
                LogUtils.e(TAG, "APK file not exists: $targetFilePath")
                // -21 means the downloaded file is not at the expected path.
                notifyProgress(-21)
                return
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the package installer open the content URI below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The authority is the app's package name, so the manifest's FileProvider must declare
            // that authority and a path that covers the external Downloads files directory.
            // Otherwise getUriForFile throws, and the catch reports -22.
            val uri = FileProvider.getUriForFile(
                this,
                packageName,
                file
            )

            // The APK MIME type routes this intent to the system package installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            startActivity(intent)
            LogUtils.i(TAG, "Install intent started")
        } catch (e: Exception) {
            LogUtils.e(TAG, "installApk error: ${e.message}")
            e.printStackTrace()
            // 安装错误，返回错误码 -22
            notifyProgress(-22)
        }
    }

    /**
     * 通知 JS 下载进度
     * @param progress 正数为百分比(1~99, 100表示完成)，负数为错误码，0表示暂停/取消
     */
    private fun notifyProgress(progress: Int) {
        // Empty until CheckInstall has run at least once.
        val packageName = currentPackageName ?: ""
        LogUtils.i(TAG, "notifyProgress: package=$packageName, progress=$progress")
        // Posting lets any thread call this, including bridge threads and download callbacks.
        handler.post {
            // Calls the page's global setProgress; for example, package com.x at 45 becomes
            // javascript:setProgress('com.x',45).
            val js = "javascript:setProgress('$packageName',$progress)"
            LogUtils.i(TAG, "Calling JS: $js")
            mBinding.webView.loadUrl(js)
        }
    }

    /**
     * WebViewClient 实现
     */
    private inner class XWWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request returns false, leaving the load to the WebView's default handling.
            val url = request?.url?.toString() ?: return false
            LogUtils.i(TAG, "shouldOverrideUrlLoading: $url")

            // 处理自定义协议
            if (url.startsWith("tel:") ||
                url.startsWith("mailto:") ||
                url.startsWith("sms:")
            ) {
                // tel, mailto and sms links go to an external app and return true. If starting
                // that app fails, false hands the URL back to the WebView.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Open custom protocol error: ${e.message}")
                }
                return false
            }

            // 在当前 WebView 中加载
            view?.loadUrl(url)
            // Every other URL is loaded explicitly into this WebView; returning true stops the
            // original navigation from also loading it.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.i(TAG, "onPageStarted: $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.i(TAG, "onPageFinished: $url")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            LogUtils.e(TAG, "onReceivedError: ${error?.description}")
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            LogUtils.e(TAG, "onReceivedHttpError: ${errorResponse?.statusCode}")
        }
    }

    /**
     * WebChromeClient 实现
     */
    private inner class XWWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // When the caller passed a title extra, page titles are ignored.
            if(!intent.getStringExtra(EXTRA_TITLE).isNullOrEmpty()){
                return
            }
            // This is Activity.setTitle, not mBinding.titleBar, which onCreate uses for the extra
            // title.
            setTitle(title ?: "")
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            LogUtils.i(TAG, "onJsAlert: $message")
            // Returning the default result lets the WebView show its standard dialog.
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            LogUtils.i(TAG, "onJsConfirm: $message")
            return super.onJsConfirm(view, url, message, result)
        }

        /**
         * Grants geolocation to every origin without asking the user; the false retain flag means
         * the grant is not remembered between requests.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Auto grant geolocation permission
            callback?.invoke(origin, true, false)
        }
    }

    override fun onBackPressed() {
        // Back goes through page history first and closes the activity only when the WebView has
        // no history left.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
        // pauseTimers and resumeTimers act on every WebView in the process, so each resume here
        // pairs with the pause in onPause.
        mBinding.webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
        // Timers are paused together with the WebView so page scripts stop while the activity is
        // in the background.
        mBinding.webView.pauseTimers()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, "onDestroy")
        // Pausing stops the transfer when the screen closes, and the partly written APK is left
        // where it is.
        currentDownloadTask?.pause()
        currentDownloadTask = null
        // clearCache(true) also removes the on-disk cache that the app's WebViews share, and
        // destroy() must come last because the WebView cannot be used after it.
        mBinding.webView.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            clearFormData()
            removeAllViews()
            destroy()
        }
    }
}
