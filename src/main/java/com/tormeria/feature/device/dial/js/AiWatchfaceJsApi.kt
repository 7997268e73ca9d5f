/*
 * Exposes a JavaScript bridge named aiWatchface that a web page calls to do several things: read a
 * daily free-generation quota, check VIP and device connection, manage camera and gallery
 * permissions, report analytics events, and install a generated picture on the watch. Work that
 * touches UI, navigation, permission dialogs or the AiGcManager hand-off is posted to a
 * main-looper Handler, because WebView bridge calls run on a background thread. Both install
 * methods share the installing flag. Each sets it on entry and clears it on any early failure.
 * Otherwise it is cleared 10 s after the scaled bitmap is posted to AiGcManager, so further
 * install calls in that window are dropped.
 */
package com.tormeria.feature.device.dial.js

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.JsApi
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.aigc.utils.AiGcManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

class AiWatchfaceJsApi : JsApi() {

    override fun getName(): String = "aiWatchface"

    // One free generation per day; the counter resets when the stored date changes.
    @android.webkit.JavascriptInterface
    fun getFreeCount(): Int {
        // Uses the same preferences file and keys as useFreeCount, so the two must keep the names
        // in step.
        val prefs: SharedPreferences = BaseApplication.getContext().getSharedPreferences("ai_watchface", Context.MODE_PRIVATE)
        // The day key is formatted as yyyyMMdd in the default locale and compared as a plain
        // string, so any change of day, forward or backward, counts as a new day.
        val today: String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val savedDate: String = prefs.getString("free_date", "") ?: ""
        val usedToday: Int
        // On a new day, or on first run when free_date is empty, the date is rewritten and the
        // counter zeroed before answering.
        if (savedDate != today) {
            prefs.edit().putString("free_date", today).putInt("free_used", 0).apply()
            usedToday = 0
        } else {
            usedToday = prefs.getInt("free_used", 0)
        }
        // The daily allowance is 1: used 0 gives 1, and used 1 or more gives 0, with max keeping
        // the result from going negative.
        return max(0, 1 - usedToday)
    }

    @android.webkit.JavascriptInterface
    fun useFreeCount() {
        val prefs: SharedPreferences = BaseApplication.getContext().getSharedPreferences("ai_watchface", Context.MODE_PRIVATE)
        val today: String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        // Increments without comparing the stored date, so getFreeCount should run first on the
        // same day. For example, with free_used 1 left from yesterday, calling this first writes
        // today with 2, and getFreeCount then returns 0.
        val usedToday: Int = prefs.getInt("free_used", 0)
        prefs.edit().putString("free_date", today).putInt("free_used", usedToday + 1).apply()
    }

    @android.webkit.JavascriptInterface
    fun showRewardAd() {
        android.util.Log.w(TAG, ">>> showRewardAd")
        // Only posts the string show on the ad event channel and returns immediately; no result
        // comes back through this method.
        EventMgr.getAiWatchfaceAdEvent().post("show")
    }

    @android.webkit.JavascriptInterface
    fun isVip(): Boolean {
        val vip: Boolean = UserDao.isVip()
        android.util.Log.w(TAG, ">>> isVip: $vip")
        return vip
    }

    @android.webkit.JavascriptInterface
    fun openVipPage() {
        android.util.Log.w(TAG, ">>> openVipPage, from=7")
        // Navigation needs an Activity and the main thread, so it runs posted. If no Activity is
        // on top when the post runs, the request is dropped without notice.
        handler.post {
            try {
                val activity: android.app.Activity? = ActivityUtils.getTopActivity()
                if (activity != null) {
                    val bundle: android.os.Bundle = android.os.Bundle()
                    bundle.putInt("from", 7)
                    Navigator.start(activity, "/appPage/vip", bundle)
                }
            } catch (e: Exception) {
                android.util.Log.e(TAG, ">>> openVipPage error: " + e.message)
            }
        }
    }

    @android.webkit.JavascriptInterface
    fun getConnectionStatus(): Int {
        // Returns the helper's status code unchanged, leaving the page to interpret its values.
        val status: Int = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        android.util.Log.w(TAG, ">>> connectionStatus: $status")
        return status
    }

    @android.webkit.JavascriptInterface
    fun reportEvent(actionType: String, actionName: String, extendJson: String) {
        android.util.Log.w(TAG, ">>> reportEvent: type=$actionType, name=$actionName, extend=$extendJson")
        // Sent from the main thread, and failures are logged rather than returned to the page.
        handler.post {
            try {
                // The page id is fixed to ai_watchface_page, the source page id is
                // BuryPointManager's current value, and the timestamp is taken when the post runs,
                // not when JavaScript made the call.
                com.tormeria.common.burypoint.BuryPointManager.postEvent(
                    actionType,
                    actionName,
                    "ai_watchface_page",
                    com.tormeria.common.burypoint.BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    extendJson
                )
            } catch (e: Exception) {
                android.util.Log.e(TAG, ">>> reportEvent error: " + e.message)
            }
        }
    }

    @android.webkit.JavascriptInterface
    fun closeActivity() {
        android.util.Log.w(TAG, ">>> closeActivity")
        // Finishes whatever Activity is on top when the post runs, which is not necessarily the
        // one hosting the page.
        handler.post {
            try {
                val activity: android.app.Activity? = ActivityUtils.getTopActivity()
                if (activity != null) {
                    activity.finish()
                }
            } catch (e: Exception) {
                android.util.Log.e(TAG, ">>> closeActivity error: " + e.message)
            }
        }
    }

    @android.webkit.JavascriptInterface
    fun isConnected(): Boolean {
        // Asks the device service directly and reduces the result to a boolean; the install
        // methods use this same check before starting.
        val connected: Boolean = ServiceManager.getDeviceService().isConnected()
        android.util.Log.w(TAG, ">>> isConnected: $connected")
        return connected
    }

    /**
     * Excluded from serialization, which is safe to do because the getter below rebuilds the
     * Handler on demand.
     */
    @Transient
    private var mainHandler: Handler? = null
    private val handler: Handler
        get() {
            // Created on first use and bound to the main Looper, so every posted block runs on the
            // UI thread whichever thread called.
            if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
            return mainHandler!!
        }

    @android.webkit.JavascriptInterface
    fun showDeviceDisconnectedToast() {
        handler.post { ToastUtils.showToast("当前处于未连接状态，请先连接设备。") }
    }

    @android.webkit.JavascriptInterface
    fun hasCameraPermission(): Boolean {
        return try {
            // A synchronous check that can be answered from the bridge thread; any exception is
            // reported to the page as not granted.
            PermissionsManager.checkPermission(Manifest.permission.CAMERA)
        } catch (e: Exception) {
            android.util.Log.e(TAG, ">>> hasCameraPermission error: " + e.message)
            false
        }
    }

    @android.webkit.JavascriptInterface
    fun requestCameraPermission() {
        // The permission request must start on the main thread, hence the post.
        handler.post { requestCameraPermissionInternal() }
    }

    private fun requestCameraPermissionInternal() {
        try {
            // Asks only when the permission is not already held. A grant is only logged, so the
            // page learns the outcome by calling hasCameraPermission again.
            val ok: Boolean = PermissionsManager.checkPermission(Manifest.permission.CAMERA)
            if (!ok) {
                PermissionsManager.queryPermission(
                    object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            android.util.Log.w(TAG, ">>> requestCameraPermission granted")
                        }

                        // On denial, shows the shared permission tip with mContext; when mContext
                        // is null, the denial passes with nothing shown.
                        override fun onDenied() {
                            val context: Context? = mContext
                            if (context != null) {
                                CommonTipDialog.showPermissionsTip(context, null)
                            }
                        }
                    },
                    Manifest.permission.CAMERA
                )
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, ">>> requestCameraPermission error: " + e.message, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun hasGalleryPermission(): Boolean {
        return try {
            // Spread into the varargs call; which permission is checked depends on the API level,
            // as chosen by galleryReadPermissions.
            PermissionsManager.checkPermission(*galleryReadPermissions())
        } catch (e: Exception) {
            android.util.Log.e(TAG, ">>> hasGalleryPermission error: " + e.message)
            false
        }
    }

    @android.webkit.JavascriptInterface
    fun requestGalleryPermission() {
        handler.post {
            try {
                // Follows the same check-then-query flow as requestCameraPermissionInternal, but
                // with the gallery permission set.
                val ok: Boolean = PermissionsManager.checkPermission(*galleryReadPermissions())
                if (!ok) {
                    PermissionsManager.queryPermission(
                        object : PermissionsManager.Callback() {
                            override fun onGranted() {
                                android.util.Log.w(TAG, ">>> requestGalleryPermission granted")
                            }

                            override fun onDenied() {
                                val context: Context? = mContext
                                if (context != null) {
                                    CommonTipDialog.showPermissionsTip(context, null)
                                }
                            }
                        },
                        *galleryReadPermissions()
                    )
                }
            } catch (e: Exception) {
                android.util.Log.e(TAG, ">>> requestGalleryPermission error: " + e.message, e)
            }
        }
    }

    @android.webkit.JavascriptInterface
    fun showImagePickerPermissionBlocked(which: String) {
        handler.post {
            val act: android.app.Activity? = ActivityUtils.getTopActivity()
            // Without a top Activity there is nothing to host the dialog, so the call does
            // nothing.
            if (act == null) return@post
            val msg =
                if ("gallery" == which) "相册/存储权限已被关闭，无法从相册选择照片。是否前往「应用信息」开启权限？"
                else "相机权限已被关闭，无法使用拍照。是否前往「应用信息」开启权限？"
            try {
                // The positive button opens the system app-details screen where the permission can
                // be re-enabled; the negative button only dismisses the dialog.
                android.app.AlertDialog.Builder(act)
                    .setMessage(msg)
                    .setPositiveButton("去设置") { _, _ -> PermissionUtils.launchAppDetailsSettings() }
                    .setNegativeButton("取消", null)
                    .show()
            } catch (e: Exception) {
                android.util.Log.e(TAG, ">>> showImagePickerPermissionBlocked: " + e.message, e)
                // If the dialog cannot be shown, the same message falls back to a toast, which has
                // no shortcut to settings.
                ToastUtils.showToast(msg)
            }
        }
    }

    private fun galleryReadPermissions(): Array<String> {
        // From API 33, image access is granted through READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    @android.webkit.JavascriptInterface
    fun getDeviceInfo(): String {
        // Reads the currently selected device; without one, the page receives an empty JSON
        // object.
        val device: com.tormeria.common.storage.model.DeviceModel? = DeviceDao.getCurrentDevice()
        if (device == null) {
            android.util.Log.w(TAG, ">>> getDeviceInfo: no device")
            return "{}"
        }
        // A missing MAC becomes an empty string, which is passed to the info lookup and written
        // into the JSON instead of stopping the call.
        val mac: String = device.getMac() ?: ""
        val info: com.tormeria.common.storage.model.DeviceInfoModel? = DeviceInfoDao.getDeviceInfoModel(mac)
        // Falls back to 454x454 when there is no info record or it has no resolution; screenType
        // likewise falls back to 0.
        val resolution: IntArray = (if (info != null) info.getResolution() else null) ?: intArrayOf(454, 454)
        val screenType: Int = if (info != null) info.getScreenType() else 0
        // Built by concatenation. For example, a device with no info record and no name yields
        // {"screenType":0,"width":454,"height":454,"mac":"…","name":""}.
        val json: String = "{\"screenType\":" + screenType + ",\"width\":" + resolution[0] +
            ",\"height\":" + resolution[1] + ",\"mac\":\"" + mac + "\",\"name\":\"" + (device.getBluetoothName() ?: "") + "\"}"
        android.util.Log.w(TAG, ">>> getDeviceInfo: $json")
        return json
    }

    // Guards against concurrent installs; released 10 s after handing the picture to the device.
    @Transient
    private var installing: Boolean = false

    @android.webkit.JavascriptInterface
    fun installFromUrl(imageUrl: String) {
        android.util.Log.w(TAG, ">>> installFromUrl: $imageUrl, installing=$installing")
        // The flag is set before the connection check so that a parallel call is turned away;
        // every failure path below resets it.
        if (installing) return
        installing = true
        val connected: Boolean = ServiceManager.getDeviceService().isConnected()
        if (!connected) {
            android.util.Log.e(TAG, ">>> device not connected!")
            installing = false
            return
        }

        // Network I/O may not run on the main thread, so download and scaling run on a new thread;
        // only the hand-off returns to the main Handler.
        Thread {
            try {
                android.util.Log.w(TAG, ">>> downloading image...")
                val url: java.net.URL = java.net.URL(imageUrl)
                val conn: java.net.HttpURLConnection = url.openConnection() as java.net.HttpURLConnection
                // Sets 15 s connect and read timeouts. A timeout or stream error throws into the
                // catch, which resets the flag so the page can retry.
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                // decodeStream returns null for data it cannot turn into an image, and that case
                // is handled just below.
                val bitmap: android.graphics.Bitmap? = android.graphics.BitmapFactory.decodeStream(conn.inputStream)
                conn.disconnect()
                if (bitmap == null) {
                    android.util.Log.e(TAG, ">>> download failed, bitmap null")
                    installing = false
                    return@Thread
                }
                android.util.Log.w(TAG, ">>> downloaded: " + bitmap.width + "x" + bitmap.height)
                // The resolution is looked up for the current device after the download, with the
                // same 454x454 fallback as getDeviceInfo.
                val mac: String = com.tormeria.common.storage.DeviceDao.getCurrentDeviceMac()
                val info: com.tormeria.common.storage.model.DeviceInfoModel? = com.tormeria.common.storage.DeviceInfoDao.getDeviceInfoModel(mac)
                val resolution: IntArray = (if (info != null) info.getResolution() else null) ?: intArrayOf(454, 454)
                // Scaled to the dial's width and height here, so AiGcManager receives a bitmap
                // already at dial size.
                val scaled: android.graphics.Bitmap = com.tormeria.common.utils.BitmapUtils.scale(bitmap, resolution[0], resolution[1])
                handler.post {
                    android.util.Log.w(TAG, ">>> calling AiGcManager.createPictureFromBitmap from URL")
                    AiGcManager.createPictureFromBitmap(scaled)
                    // The flag is released on a timer rather than on a completion signal. Any
                    // install call arriving within 10 s of the hand-off returns at the installing
                    // check.
                    handler.postDelayed({ installing = false }, 10000)
                }
            } catch (e: Exception) {
                android.util.Log.e(TAG, ">>> installFromUrl error: " + e.message, e)
                installing = false
            }
        }.start()
    }

    @android.webkit.JavascriptInterface
    fun installFromBase64(base64Data: String) {
        android.util.Log.w(TAG, ">>> installFromBase64 called, base64 length=" + base64Data.length + ", installing=$installing")
        if (installing) {
            android.util.Log.w(TAG, ">>> installFromBase64: already installing, skip")
            return
        }
        installing = true
        val connected: Boolean = ServiceManager.getDeviceService().isConnected()
        if (!connected) {
            android.util.Log.e(TAG, ">>> device not connected!")
            installing = false
            return
        }
        try {
            android.util.Log.w(TAG, ">>> decoding base64...")
            // A null result means the payload did not decode to an image; the flag is reset so the
            // page can send another.
            val bitmap: android.graphics.Bitmap? = BitmapUtils.base64ToBitmap(base64Data)
            if (bitmap == null) {
                android.util.Log.e(TAG, ">>> bitmap decode failed!")
                installing = false
                return
            }
            android.util.Log.w(TAG, ">>> bitmap=" + bitmap.width + "x" + bitmap.height)
            val mac: String = com.tormeria.common.storage.DeviceDao.getCurrentDeviceMac()
            val info: com.tormeria.common.storage.model.DeviceInfoModel? = com.tormeria.common.storage.DeviceInfoDao.getDeviceInfoModel(mac)
            val resolution: IntArray = (if (info != null) info.getResolution() else null) ?: intArrayOf(454, 454)
            val dialW: Int = resolution[0]
            val dialH: Int = resolution[1]
            android.util.Log.w(TAG, ">>> device resolution: " + dialW + "x" + dialH)
            val scaled: android.graphics.Bitmap = BitmapUtils.scale(bitmap, dialW, dialH)
            android.util.Log.w(TAG, ">>> pre-scaled to: " + scaled.width + "x" + scaled.height)
            handler.post {
                android.util.Log.w(TAG, ">>> calling AiGcManager.createPictureFromBitmap")
                AiGcManager.createPictureFromBitmap(scaled)
                // The same 10 s delayed release as in installFromUrl.
                handler.postDelayed({ installing = false }, 10000)
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, ">>> installFromBase64 error: " + e.message, e)
            installing = false
        }
    }

    companion object {
        private const val TAG: String = "AiWatchfaceJsApi"
    }
}
