/*
 * Exposes a code-scanning API that checks the camera permission, hands the scan to a scan service
 * and reports the outcome through the callback. A single Runnable holds the scan flow, so it can
 * run at once when the permission is already held or later from the permission callback. A
 * non-empty result comes back with a Base64 copy of its UTF-8 bytes and, for a start-app link
 * aimed at this same mini app, its page path.
 */
package com.prinora.mini.api.device

import android.Manifest
import android.net.Uri
import android.util.Base64

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.app.AppStartParams
import com.prinora.mini.service.IScanCodeService
import com.prinora.mini.utils.MiniServices
import com.prinora.mini.utils.SystemPermission

internal class ScanCodeModule(context: ApiContext) : BaseApi(context) {
    companion object {
        private const val TAG = "ScanCodeModule"
    }

    /**
     * 扫码接口
     */
    @Api
    fun scanCode(
        @ApiVariable(name = "onlyFromCamera", initBoolean = true) onlyFromCamera: Boolean,
        @ApiCallback callback: IApiCallback
    ) {
        MiniSDK.d(TAG, "onlyFromCamera: $onlyFromCamera")
        // The activity is read when the Runnable runs, because after a permission prompt it may
        // have finished; a missing or finishing activity ends in onFail.
        val startScanCaptureActivity: Runnable = Runnable {
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                val scanCodeService = MiniServices.scanCodeService.value
                // With no scan service available, the request fails as an internal error rather
                // than as a cancel.
                if (scanCodeService == null) {
                    callback.onResult(ApiError.INTERNAL)
                } else {
                    scanCodeService.startScanCode(this, onlyFromCamera) { result, scanType ->
                        if (result.isNullOrEmpty()) {
                            // A null or empty result is treated as the user backing out, so the
                            // caller gets onCancel instead of a failure.
                            callback.onCancel()
                        } else {
                            val data: JSONObject = JSONObject()
                            data["result"] = result
                            data["scanType"] = scanType

                            data["charSet"] = "UTF-8"
                            val bytes: ByteArray? = result.toByteArray(Charsets.UTF_8)
                            // Base64.DEFAULT wraps long output and adds a trailing newline, so
                            // "abc" is sent as "YWJj" followed by a line break.
                            val rawData: String = Base64.encodeToString(bytes, Base64.DEFAULT)
                            data["rawData"] = rawData

                            try {
                                if (MiniSDK.isStartAppScheme(result)) {
                                    val uri: Uri = Uri.parse(result)
                                    // The path is added only when the link's appId matches the
                                    // running app; links for other apps still succeed, just
                                    // without a path.
                                    if (AppStartParams.getAppId(uri) == app.appId) {
                                        val path = AppStartParams.getPage(uri)
                                        if (!path.isNullOrEmpty()) {
                                            data["path"] = path
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A link that fails to parse only loses the path field, and the
                                // scan still reports success below.
                                e.printStackTrace()
                            }

                            callback.onSuccess(data)
                        }
                    }
                }
            } else {
                callback.onFail()
            }
        }
        if (SystemPermission.isGranted(context, Manifest.permission.CAMERA)) {
            startScanCaptureActivity.run()
        } else {
            SystemPermission.request(
                context,
                object : SystemPermission.SystemPermissionCallback {
                    override fun onGranted(permissions: List<String>) {
                        startScanCaptureActivity.run()
                    }

                    override fun onDenied(permissions: List<String>) {
                        callback.onFail()
                    }

                    override fun onDeniedWithNeverAsk(permissions: List<String>) {
                        callback.onFail()
                    }
                }, Manifest.permission.CAMERA
            )
        }
    }
}
