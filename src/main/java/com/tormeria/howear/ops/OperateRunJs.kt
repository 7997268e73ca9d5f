/*
 * Exposes four methods to web page JavaScript under the name returned by getName. One shares a
 * base64 image after a file permission check, and three start app routes through Navigator using
 * the JsApi's mContext.
 */
package com.tormeria.howear.ops

import android.app.Activity
import android.webkit.JavascriptInterface
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.h5.JsApi

class OperateRunJs : JsApi() {

    override fun getName(): String {
        return "androidOperateRun"
    }

    @JavascriptInterface
    fun shareImg(img: String) {
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                // Runs only after file permissions are granted: the image is decoded, saved under
                // the current millisecond time with a .jpg suffix, then shared.
                val bitmap = BitmapUtils.base64ToBitmap(img)
                val saveImg = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis().toString() + ".jpg")
                ShareUtils.shareImage(mContext, saveImg)
            }

            override fun onDenied() {
                ToastUtils.showToast(mContext.getString(R.string.tip37))
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.getFilePermissions())
    }

    @JavascriptInterface
    fun jumpMedal() {
        Navigator.start(mContext, "/user/medal")
    }

    @JavascriptInterface
    fun jumpRun() {
        Navigator.start(mContext, "/appPage/sportHome")
        // After the route starts, a hosting Activity is finished so the web page closes; a
        // non-Activity context only navigates.
        if (mContext is Activity) {
            (mContext as Activity).finish()
        }
    }
    
    @JavascriptInterface
    fun jumpHome() {
        Navigator.start(mContext, "/appPage/main")
        if (mContext is Activity) {
            (mContext as Activity).finish()
        }
    }

}
