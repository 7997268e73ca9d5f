package com.tormeria.commponent.module.h5.api

import android.webkit.JavascriptInterface
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.h5.JsApi

/**
 * The bridge of pages whose pictures the user may keep (the annual report): the page reaches the
 * app as window.android.
 */
class SavePictureJsApi : JsApi() {
    override fun getName(): String {
        return "android"
    }

    /**
     * Saves the picture [img] (base64) to the phone's pictures, once file access is granted.
     */
    @JavascriptInterface
    fun savePicture(img: String) {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                ImageUtils.saveBitMap(
                    BitmapUtils.base64ToBitmap(img),
                    System.currentTimeMillis().toString() + ".jpg"
                )
            }

            override fun onDenied() {
                ToastUtils.showToast(mContext.getString(R.string.tip37))
            }
        }, *PermissionGroup.getFilePermissions())
    }
}
