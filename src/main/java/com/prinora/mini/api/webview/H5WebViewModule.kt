/*
 * Manages web views embedded in a mini-program page and serves file picks for them.
 * insertHTMLWebView builds a padded container holding an H5EmbedWebView, wires its load, error,
 * title and file-chooser events to app callbacks, and records it in embedWebViews under its
 * htmlId. updateHTMLWebView and removeHTMLWebView look views up there, and onDestroy tears down
 * whatever is left. When a page asks for files, showFileChooser stores the WebView's callback and
 * routes to the chooseImage or getOpenableContent API, whose temp paths become file URIs handed
 * back once; getOpenableContent launches the system picker and copies picked content into temp
 * storage on a sub thread.
 */
package com.prinora.mini.api.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.IPage
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiAgent
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiPage
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.api.WebApiBridge
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.copyFrom
import com.prinora.mini.utils.dip2px
import com.prinora.mini.utils.toStringByArray
import com.prinora.mini.utils.toStringMap

import java.io.InputStream

class H5WebViewModule(context: ApiContext) : BaseApi(context) {

    companion object {
        private const val TAG = "WebViewModule"

        /**
         * 订阅键盘高度变化回调
         */
        private const val SUBSCRIBE_KEYBOARD_HEIGHT_CHANGE = "subscribeKeyboardHeightChange"
    }

    /**
     * Live embedded views keyed by htmlId; an entry exists from a successful insert until
     * removeHTMLWebView or onDestroy.
     */
    private val embedWebViews = HashMap<String, H5EmbedWebView>()

    @Api
    fun insertHTMLWebView(
        @ApiPage page: IPage,
        @ApiVariable(name = "src") src: String,
        @ApiVariable(name = "htmlId") htmlId: String,
        @ApiVariable(name = "position") position: JSONObject,
        @ApiVariable(name = "extraHeaders") extraHeaders: JSONObject
    ): JSONObject {
        // Without a content view group there is nowhere to attach the view, so the call fails
        // before any creation begins.
        val contentViewGroup = page.contentViewGroup ?: return ApiError.INTERNAL
        if (htmlId.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        // An htmlId already in use is rejected rather than replacing the live view in the map.
        if (embedWebViews.contains(htmlId)) {
            return ApiError.INVALID_REQUEST
        }

        // beginCreateWebView and endCreateWebView bracket the construction of the H5EmbedWebView,
        // so the creation must stay between them.
        app.engineFactory.beginCreateWebView()

        // Missing keys read as 0 through getIntValue, giving no inset on that side; the values are
        // dp and become container padding below.
        val top = position.getIntValue("top")
        val bottom = position.getIntValue("bottom")
        val left = position.getIntValue("left")
        val right = position.getIntValue("right")

        // The container fills the content view group and its padding insets the web view, which
        // fills the container.
        val container = FrameLayout(context)

        val containerPaddingLeft = left.dip2px(container.context)
        val containerPaddingTop = top.dip2px(container.context)
        val containerPaddingRight = right.dip2px(container.context)
        val containerPaddingBottom = bottom.dip2px(container.context)
        container.setPadding(
            containerPaddingLeft, containerPaddingTop,
            containerPaddingRight, containerPaddingBottom
        )
        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        val webView = H5EmbedWebView(context)
        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The web view itself gets no padding, so the whole inset comes from the container.
        webView.setPadding(0, 0, 0, 0)
        container.addView(webView)

        app.engineFactory.endCreateWebView(webView)

        // The bridge is given the page's content view id and this htmlId before it becomes the web
        // view's invoke handler.
        val bridge = WebApiBridge(app, webView, app.apiManager, "embed")
        bridge.pageWebViewId = page.contentViewId.toString()
        bridge.embedWebViewId = htmlId
        webView.setInvokeHandler(bridge)
        // Load and error events are forwarded to the service layer with the same pageId and htmlId
        // pair used on insert, so listeners can match them to this view.
        webView.onPageFinished = {
            app.notifyServiceSubscribeHandler(
                "EmbedWebView.onLoad",
                JSONObject().apply {
                    put("pageId", page.contentViewId.toString())
                    put("htmlId", htmlId)
                }
            )
        }
        webView.onPageError = { errorMsg ->
            app.notifyServiceSubscribeHandler(
                "EmbedWebView.onError",
                JSONObject().apply {
                    put("pageId", page.contentViewId.toString())
                    put("htmlId", htmlId)
                    put("error", errorMsg)
                }
            )
        }
        webView.onReceiveTile = { title ->
            if (!title.isNullOrEmpty()) {
                if (webView.isX5Core || (!title.startsWith("https://") && !title.startsWith("http://"))) {
                    page.navigationBarTitle = title
                } else {
                    // 非 X5 内核时，URL 形式的标题视为无效标题
                    MiniSDK.d(TAG, "ignore invalid title: $title")
                }
            }
        }
        // Returning true tells the WebView the chooser request is handled, so the stored callback
        // must later be answered by one of the choose paths.
        webView.onShowFileChooser = { fileChooserParams, filePathCallback ->
            showFileChooser(fileChooserParams, filePathCallback)
            true
        }

        // An empty src creates the view without loading anything; extra headers are passed only
        // when some are given.
        if (src.isNotEmpty()) {
            if (extraHeaders.isNotEmpty()) {
                webView.loadUrl(src, extraHeaders.toStringMap())
            } else {
                webView.loadUrl(src)
            }
        }

        contentViewGroup.addView(container)

        // A SwipeRefreshLayout parent is disabled so its pull gesture does not compete with
        // vertical scrolling inside the embedded page.
        val contentViewParent = contentViewGroup.parent
        if (contentViewParent is SwipeRefreshLayout) {
            contentViewParent.isEnabled = false
        }
        // The view is registered only after it is attached, so an early return above leaves no
        // entry.
        embedWebViews[htmlId] = webView
        // The keyboard height subscription is posted to the UI thread with no delay and a plain
        // ApiAgent, so its result is not used here.
        MiniSDK.runOnUiThread({
            app.invokeApi(
                SUBSCRIBE_KEYBOARD_HEIGHT_CHANGE,
                JSONObject().apply { this["subscribe"] = true },
                ApiAgent(null)
            )
        }, 0L)
        return ApiError.OK
    }

    /**
     * Pending WebView file callback; each choose path answers it once and clears it, and a new
     * chooser request overwrites any unanswered one.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    fun showFileChooser(
        fileChooserParams: WebChromeClient.FileChooserParams?,
        filePathCallback: ValueCallback<Array<Uri>>?
    ) {
        val acceptTypes = fileChooserParams?.acceptTypes?.toStringByArray()
        MiniSDK.d(
            TAG, "on show file chooser: $acceptTypes " +
                    "${fileChooserParams?.mode}"
        )
        fileChooserCallback = filePathCallback

        val multiple =
            fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        if (isChooseImage(fileChooserParams)) {
            if (multiple) {
                chooseNormalFileByWebView(true, "image/*")
            } else {
                chooseImageByWebView()
            }
        } else {
            chooseNormalFileByWebView(multiple)
        }
    }

    /**
     * True only when at least one accept type exists and every one starts with image/; e.g.
     * [image/png, image/jpeg] is true, [image/png, application/pdf] is false, and a null or empty
     * list is false.
     */
    private fun isChooseImage(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        var imageCount = 0
        var otherCount = 0
        fileChooserParams?.acceptTypes?.let { types ->
            for (t in types) {
                if (t.startsWith("image/")) {
                    imageCount++
                } else {
                    otherCount++
                }
            }
        }
        return imageCount > 0 && otherCount == 0
    }

    private fun chooseImageByWebView() {
        MiniSDK.d(TAG, "chooseImage by web-view")
        // onResult dispatches to onSuccess or onFail by ApiError.isOK, so the stored callback is
        // answered whichever way the result arrives.
        app.invokeApi("chooseImage", JSONObject(), object : ApiAgent(null) {
            override fun onSuccess(result: JSONObject?) {
                val uris = ArrayList<Uri>()
                // Each returned temp path is resolved to a local file; paths that resolve to null
                // or throw are skipped, so the WebView may receive fewer URIs than were picked,
                // possibly an empty array.
                result?.getJSONArray("tempFilePaths")?.let { filePaths ->
                    for (item in filePaths) {
                        try {
                            val localPath = app.storage.getLocalFile(item.toString())
                            if (null != localPath) {
                                uris.add(Uri.fromFile(localPath))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                fileChooserCallback?.onReceiveValue(uris.toTypedArray())
                fileChooserCallback = null
                super.onSuccess(result)
            }

            // Failure and cancel answer with null, which the WebView treats as no selection.
            override fun onFail() {
                super.onFail()
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null
            }

            override fun onCancel() {
                super.onCancel()
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null
            }

            override fun onResult(result: JSONObject?) {
                if (ApiError.isOK(result)) {
                    onSuccess(result)
                } else {
                    onFail()
                }
                super.onResult(result)
            }
        })
    }

    /**
     * Same result handling as chooseImageByWebView, but through getOpenableContent with the given
     * multiple flag and media type, defaulting to any type.
     */
    private fun chooseNormalFileByWebView(multiple: Boolean, mediaType: String = "*/*") {
        MiniSDK.d(TAG, "getOpenableContent by web-view")
        app.invokeApi(
            "getOpenableContent",
            JSONObject().apply {
                put("multiple", multiple)
                put("mediaType", mediaType)
            },
            object : ApiAgent(null) {
                override fun onSuccess(result: JSONObject?) {
                    val uris = ArrayList<Uri>()
                    result?.getJSONArray("tempFilePaths")?.let { filePaths ->
                        for (item in filePaths) {
                            try {
                                val localPath = app.storage.getLocalFile(item.toString())
                                if (null != localPath) {
                                    uris.add(Uri.fromFile(localPath))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    fileChooserCallback?.onReceiveValue(uris.toTypedArray())
                    fileChooserCallback = null
                    super.onSuccess(result)
                }

                override fun onFail() {
                    super.onFail()
                    fileChooserCallback?.onReceiveValue(null)
                    fileChooserCallback = null
                }

                override fun onCancel() {
                    super.onCancel()
                    fileChooserCallback?.onReceiveValue(null)
                    fileChooserCallback = null
                }

                override fun onResult(result: JSONObject?) {
                    if (ApiError.isOK(result)) {
                        onSuccess(result)
                    } else {
                        onFail()
                    }
                    super.onResult(result)
                }
            })
    }

    @Api
    fun updateHTMLWebView(
        @ApiVariable(name = "src") src: String,
        @ApiVariable(name = "htmlId") htmlId: String,
        @ApiVariable(name = "extraHeaders") extraHeaders: JSONObject
    ): JSONObject {
        // Both src and htmlId are required here; an unknown htmlId is also an invalid request.
        if (src.isEmpty() || htmlId.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }

        val webView = embedWebViews[htmlId] ?: return ApiError.INVALID_REQUEST
        // Requesting the URL already shown is a success without reloading.
        if (src == webView.url) {
            return ApiError.OK
        }

        if (extraHeaders.isNotEmpty()) {
            webView.loadUrl(src, extraHeaders.toStringMap())
        } else {
            webView.loadUrl(src)
        }
        return ApiError.OK
    }

    @Api
    fun removeHTMLWebView(@ApiVariable(name = "htmlId") htmlId: String): JSONObject {
        if (htmlId.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }

        // Removing from the map first means a second remove of the same id returns
        // INVALID_REQUEST. Both the web view and its padded container are detached before destroy.
        val webView = embedWebViews.remove(htmlId) ?: return ApiError.INVALID_REQUEST
        webView.parent?.let {
            if (it is ViewGroup) {
                it.removeView(webView)
                (it.parent as? ViewGroup)?.removeView(it)
            }
        }
        webView.destroy()

        return ApiError.OK
    }

    override fun onDestroy() {
        // Here only each web view is detached from its container before it is destroyed.
        for ((_, webview) in embedWebViews) {
            webview.parent?.let {
                if (it is ViewGroup) {
                    it.removeView(webview)
                }
            }
            webview.destroy()
        }
        super.onDestroy()
    }

    @Api
    fun getOpenableContent(
        @ApiVariable(name = "multiple") multiple: Boolean,
        @ApiVariable(name = "mediaType", initString = "*/*") mediaType: String,
        @ApiCallback callback: IApiCallback
    ) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
        // stream, which the copy in handleGetOpenableContentResult relies on.
        val intent = Intent()
        intent.type = mediaType
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent) { result ->
            onGetOpenableContentResult(result.resultCode, result.data, callback)
        }
    }

    private fun onGetOpenableContentResult(
        resultCode: Int,
        data: Intent?,
        callback: IApiCallback
    ) {
        // Any result other than RESULT_OK, including a user cancel, is reported as a failure.
        if (resultCode != Activity.RESULT_OK) {
            callback.onFail()
            return
        }

        val files = ArrayList<Uri>()
        // A single pick arrives in data and multiple picks in clipData; both are gathered into one
        // list.
        data?.let { intent ->
            intent.data?.let { uri ->
                files.add(uri)
            }
            if (null != intent.clipData) {
                for (i in 0 until (intent.clipData?.itemCount ?: 0)) {
                    intent.clipData?.getItemAt(i)?.let { clipDataItem ->
                        files.add(clipDataItem.uri)
                    }
                }
            }
        }

        // Nothing picked counts as a failure rather than an empty success.
        if (files.isEmpty()) {
            callback.onFail()
            return
        }

        // Copying picked content can be slow, so it runs off the calling thread and the callback
        // fires from there.
        MiniSDK.runOnSubThread {
            handleGetOpenableContentResult(files, callback)
        }
    }

    /**
     * Builds {tempFilePaths: [url...], tempFiles: [{path, size}...]} in pick order. URIs that are
     * already temp file URLs are reported as they are; others are copied into a new temp file
     * named by a uuid plus a guessed suffix. Any exception during a copy fails the whole call,
     * discarding entries already built.
     */
    private fun handleGetOpenableContentResult(files: List<Uri>, callback: IApiCallback) {
        val data = JSONObject()
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        for (fileUri in files) {
            val tempFilePath = JSONObject()

            val uriString = fileUri.toString()
            if (app.storage.isP4TempFileUrl(uriString)) {
                val tempFile = app.storage.getLocalFile(uriString)
                tempFilePaths.add(uriString)
                tempFilePath["path"] = uriString
                // size is null when the temp URL resolves to no local file.
                tempFilePath["size"] = tempFile?.length()
                tempFiles.add(tempFilePath)
                continue
            }

            val targetFileName = MiniSDK.uuid() + getSuffixOfContent(fileUri)
            val targetFile = app.storage.getP4TempFile(targetFileName)
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(fileUri)
                if (null != inputStream) {
                    targetFile.copyFrom(inputStream)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail()
                return
            } finally {
                inputStream?.closeQuietly()
            }
            // The reported path is the temp file's URL form, not its filesystem path.
            val tempFileUrl = app.storage.getP4FileUrl(targetFile)
            tempFilePaths.add(tempFileUrl)
            tempFilePath["path"] = tempFileUrl
            tempFilePath["size"] = targetFile.length()
            tempFiles.add(tempFilePath)
        }
        data["tempFilePaths"] = tempFilePaths
        data["tempFiles"] = tempFiles
        callback.onSuccess(data)
    }

    /**
     * Guesses a suffix from the URI's last path segment: a dot wins, e.g. /x/a.tar.gz gives .gz;
     * otherwise names like video:12 give .mp4 and image:12 give .jpg; otherwise a /video/ in the
     * path gives .mp4; anything else falls back to .jpg.
     */
    private fun getSuffixOfContent(fileUri: Uri): String {
        val path = fileUri.path ?: ""
        val fileName = path.substring(path.lastIndexOf('/') + 1)
        val suffix: String
        val suffixDotIndex = fileName.lastIndexOf('.')
        if (suffixDotIndex != -1) {
            suffix = fileName.substring(suffixDotIndex)
        } else if (fileName.startsWith("video:")) {
            suffix = ".mp4"
        } else if (fileName.startsWith("image:")) {
            suffix = ".jpg"
        } else if (path.contains("/video/")) {
            suffix = ".mp4"
        } else {
            suffix = ".jpg"
        }
        MiniSDK.d(TAG, "get suffix: $fileUri -> $suffix")
        return suffix
    }
}
