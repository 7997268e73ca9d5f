/*
 * Provides two mini-program API calls for sharing: one records pages whose share menu is hidden,
 * and the other builds a share message and passes it to a share dispatcher. postShareAppMessage
 * fills in the title, path and cover image from the request. When these are missing it falls back
 * to the app name, the top page's mini URL, and either a file copied into temp storage or a
 * snapshot of the page. For a snapshot it first runs JavaScript to learn whether the page holds
 * SurfaceView-backed tags, then uses PixelCopy if it does and the drawing cache if it does not.
 * Every route ends in the private postShareAppMessage, which makes sure an icon exists and then
 * dispatches.
 */
package com.prinora.mini.api.ui

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.IPage
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiPage
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.MiniServices

import java.io.File
import java.io.FileOutputStream

class ShareModule(context: ApiContext) : BaseApi(context) {
    /**
     * Keyed by mini path, and every value stored is true; this class only adds entries and never
     * removes them.
     */
    val hiddenMenuPages: HashMap<String, Any> = HashMap()

    @Api(HIDE_SHARE_MENU)
    fun hideShareMenu(
        @ApiPage topPage: IPage,
        @ApiVariable(name = "page") pagePath: String,
        @ApiVariable(name = "menus", initJSONArray = "['shareAppMessage']") menus: JSONArray
    ): JSONObject {
        // ifEmpty is inline, so the return inside the lambda leaves hideShareMenu itself with
        // INTERNAL when neither the argument nor the top page gives a mini path.
        val actualMiniPath = pagePath.ifEmpty {
            val actualMiniPath = this.app.appConfig.getMiniPath(topPage.pagePath)
            if (actualMiniPath.isEmpty()) {
                return ApiError.INTERNAL
            }
            actualMiniPath
        }
        // menus defaults to ['shareAppMessage'], and only that entry has any effect; for example,
        // menus ['foo'] records nothing but still returns OK.
        if (menus.contains("shareAppMessage")) {
            hiddenMenuPages[actualMiniPath] = true
        }
        return ApiError.OK
    }

    @Api
    fun postShareAppMessage(
        @ApiPage page: IPage,
        @ApiParam param: JSONObject,
        @ApiCallback callback: IApiCallback
    ) {
        var title: String? = param.getString("title")
        // If the app info is missing, title can stay null here; it becomes an empty string at
        // dispatch.
        if (title.isNullOrEmpty()) {
            title = this.app.appInfo?.appName
            MiniSDK.d(TAG, "title is by appName: $title")
        }
        var path: String? = param.getString("path")
        if (path.isNullOrEmpty()) {
            // Uses the engine's current top page, not the page passed in, to find the default
            // path.
            val miniUrl = this.app.appConfig.getMiniUrl(this.app.engine?.topPage?.pagePath)
            if (miniUrl.isNullOrEmpty()) {
                return callback.onFail()
            }
            // A missing leading slash is added to the default, so "pages/index" becomes
            // "/pages/index". A path the caller supplies without one is rejected instead.
            path = if (miniUrl.startsWith("/")) miniUrl else "/$miniUrl"
            MiniSDK.d(TAG, "path is top page: $path")
        } else if (path?.startsWith("/") == false) {
            return callback.onResult(ApiError.INVALID_REQUEST)
        }
        var imageUrl: String? = param.getString("imageUrl")
        // http and https URLs are kept unchanged. Any other value is resolved to a local file URI,
        // or set to null so that a snapshot is taken.
        if (imageUrl.isNullOrEmpty()) {
            imageUrl = null
        } else if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
            if (this.app.storage.isP4FileUrl(imageUrl) || imageUrl.startsWith("file://")) {
                imageUrl = this.app.storage.getLocalFile(imageUrl)?.let { file ->
                    if (file.exists()) {
                        Uri.fromFile(file).toString()
                    } else {
                        null
                    }
                }
            } else {
                // Any other value is read as a path inside the app bundle. Its bytes are copied to
                // a temp file named with a .jpg suffix, whatever their real format.
                var imageUrlFetched = false
                val appBundle = app.resource?.appBundle
                if (appBundle?.exists(imageUrl) == true) {
                    val bundle = app.resource?.appBundle
                    if (bundle != null) {
                        val data = bundle.readBytes(imageUrl)
                        if (data != null && data.isNotEmpty()) {
                            val tempFile = this.app.storage.getP4TempFile("${MiniSDK.uuid()}.jpg")
                            tempFile.writeBytes(data)
                            imageUrl = Uri.fromFile(tempFile).toString()
                            imageUrlFetched = true
                        }
                    }
                }
                if (!imageUrlFetched) {
                    imageUrl = null
                }
            }
        }
        // Without a usable image, the page's content view is captured instead. A null view fails
        // straight away.
        if (imageUrl.isNullOrEmpty()) {
            val webView = page.contentViewGroup
            if (webView == null) {
                callback.onFail()
                return
            }
            // The check is asynchronous, so the snapshot and the callback run only once the page's
            // JavaScript result comes back.
            checkSurfaceView(page) { hasSurfaceView: Boolean ->
                onCheckSurfaceViewSuccess(
                    webView, hasSurfaceView,
                    this.app.appId,
                    this.app.appInfo?.appName,
                    title,
                    path,
                    callback
                )
            }
        } else {
            if (postShareAppMessage(
                    this.app.appId,
                    this.app.appInfo?.appName,
                    title,
                    path,
                    imageUrl
                )
            ) {
                callback.onSuccess()
            } else {
                callback.onFail()
            }
        }
    }

    /**
     * Takes the snapshot into a fresh temp JPEG and then dispatches, reporting through callback on
     * every outcome it reaches.
     */
    private fun onCheckSurfaceViewSuccess(
        webView: View,
        hasSurfaceView: Boolean,
        appId: String?,
        appName: String?,
        title: String?,
        path: String?,
        callback: IApiCallback
    ) {
        var imageUrl: String?
        val imageName = "${MiniSDK.uuid()}.jpg"
        val imageFile = this.app.storage.getP4TempFile(imageName)
        // Content drawn by a SurfaceView is missing from the drawing cache, so the matching window
        // area is copied instead.
        if (hasSurfaceView) {
            // SurfaceView content is not in the drawing cache, so copy the window pixels instead
            val loc = IntArray(2)
            webView.getLocationInWindow(loc)
            val bitmap =
                Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            val activity = this.activity
            if (activity == null) {
                callback.onResult(ApiError.INTERNAL)
                return
            }
            val window = activity.window
            // The rect uses window coordinates. For example, a 1080x1600 view at window location
            // (0,200) gives Rect(0,200,1080,1800).
            val rect = Rect(loc[0], loc[1], loc[0] + webView.width, loc[1] + webView.height)
            // The result is posted to the main looper. The return that follows keeps the
            // drawing-cache path from also running.
            PixelCopy.request(
                window,
                rect,
                bitmap,
                { p0: Int ->
                    if (p0 == PixelCopy.SUCCESS) {
                        imageUrl = saveBitmapToFile(bitmap, imageFile)
                        if (!imageUrl.isNullOrEmpty()) {
                            MiniSDK.d(TAG, "imageUrl is snapshot of top page: $imageUrl")
                            if (postShareAppMessage(appId, appName, title, path, imageUrl)) {
                                callback.onSuccess()
                            } else {
                                callback.onFail()
                            }
                        } else {
                            callback.onFail()
                        }
                    } else {
                        callback.onFail()
                    }
                },
                Handler(Looper.getMainLooper())
            )
            return
        }
        // The cache bitmap must be compressed before caching is turned off again, since turning it
        // off can release that bitmap.
        webView.isDrawingCacheEnabled = true
        imageUrl = saveBitmapToFile(webView.drawingCache, imageFile)
        webView.isDrawingCacheEnabled = false
        if (!imageUrl.isNullOrEmpty()) {
            MiniSDK.d(TAG, "imageUrl is snapshot of top page: $imageUrl")
            if (postShareAppMessage(appId, appName, title, path, imageUrl)) {
                callback.onSuccess()
            } else {
                callback.onFail()
            }
        } else {
            callback.onFail()
        }
    }

    /**
     * Writes the bitmap as a quality-90 JPEG and returns the file's URI string. It returns null
     * for a null bitmap or when an exception is thrown, and always closes the stream.
     */
    private fun saveBitmapToFile(bitmap: Bitmap?, imageFile: File): String? {
        if (bitmap == null) {
            return null
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            return Uri.fromFile(imageFile).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            if (fos != null) {
                fos.closeQuietly()
            }
        }
    }

    private fun checkSurfaceView(page: IPage, callback: (Boolean) -> Unit) {
        val buf = StringBuilder()
        // Joins one count expression per tag with "+". With just "video" the script is
        // document.getElementsByTagName('video').length, and two tags give a sum of two counts.
        val length: Int = TAGS_HAS_SURFACE_VIEW.size
        for (i in 0 until length) {
            if (i != 0) {
                buf.append("+")
            }
            buf.append("document.getElementsByTagName('" + TAGS_HAS_SURFACE_VIEW[i] + "').length")
        }
        page.evaluateJavascript(buf.toString()) { p0: String? ->
            val res: String = p0 ?: "0"
            try {
                callback(Integer.parseInt(res) > 0)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * Returns false only when no icon URL can be produced. True means the dispatch call was made,
     * not that a dispatcher received it.
     */
    private fun postShareAppMessage(
        appId: String?,
        appName: String?,
        title: String?,
        path: String?,
        imageUrl: String?
    ): Boolean {
        var iconUrl: String? =
            this.app.appInfo?.iconUrl
        // With no app icon URL, the built-in ic_mini drawable is written to a temp JPEG. This
        // works only when it is a BitmapDrawable, so any other drawable type leaves iconUrl empty.
        if (iconUrl.isNullOrEmpty()) {
            val iconName = "${MiniSDK.uuid()}.jpg"
            val iconFile = this.app.storage.getP4TempFile(iconName)
            var fos: FileOutputStream? = null
            try {
                val icon = this.context.resources.getDrawable(R.drawable.ic_mini, null)
                if (icon is BitmapDrawable) {
                    fos = FileOutputStream(iconFile)
                    icon.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    iconUrl = Uri.fromFile(iconFile).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (fos != null) {
                    fos.closeQuietly()
                }
            }
            if (iconUrl.isNullOrEmpty()) {
                MiniSDK.e(TAG, "icon url is empty")
                return false
            }
            MiniSDK.d(TAG, "iconUrl is builtin icon: $iconUrl")
        }
        dispatchShareAppMessage(appId, appName, title, path, iconUrl, imageUrl)
        return true
    }

    private fun dispatchShareAppMessage(
        appId: String?,
        appName: String?,
        title: String?,
        path: String?,
        iconUrl: String?,
        imageUrl: String?
    ) {
        MiniSDK.d(
            TAG, "dispatchShareAppMessage: appId: $appId, title: $title, path: $path" +
                    ", iconUrl: $iconUrl, imageUrl: $imageUrl"
        )
        // If no dispatcher is registered, nothing is sent, yet callers still report success. Null
        // fields are sent as empty strings.
        MiniServices.shareAppDispatcher.value?.dispatchAppShareMessage(
            this.app.activity,
            appId ?: "",
            appName ?: "",
            title ?: "",
            path ?: "",
            iconUrl ?: "",
            imageUrl ?: ""
        )
    }

    companion object {
        private const val TAG = "ShareModule"

        const val HIDE_SHARE_MENU = "hideShareMenu"

        // Tags whose content is rendered through a SurfaceView
        val TAGS_HAS_SURFACE_VIEW = arrayOf("video")
    }
}
