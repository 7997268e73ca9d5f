/*
 * Bridges the H5 report pages to native sharing: the page passes a base64 image through a
 * JavaScript-callable method, which asks for file permissions and, once they are granted, decodes
 * the image, saves it and shares it.
 */
package com.tormeria.feature.user.report

import android.webkit.JavascriptInterface
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.h5.JsApi

class AnnualReportApi : JsApi(){
    private val TAG = "AnnualReportApi"

    /**
     * ReportHomeActivity attaches a new instance of this API to each report page it opens.
     */
    override fun getName(): String {
        return "annualReport"
    }

    /**
     * 将页面传来的 base64 图片保存为文件后分享，需先获得文件权限
     */
    @JavascriptInterface
    fun shareImg(img: String) {
        LogUtils.e(TAG,"周月年报 发起分享")
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // The file name is the current time in milliseconds, so repeated shares produce
                // separate files.
                val path =
                    ImageUtils.saveBitMap(BitmapUtils.base64ToBitmap(img), "${System.currentTimeMillis()}.jpg")
                ShareUtils.shareImage(mContext,path)
            }

            override fun onDenied() {
                ToastUtils.showToast(mContext.getString(R.string.tip37))
            }
        }, *PermissionGroup.getFilePermissions())
    }


}
