/*
 * Lets page JavaScript, under the name "androidOperateRun", move around the app and share an
 * image. jumpHome and jumpRun open the main page and finish the host when mContext is an Activity.
 * jumpRun also posts an event asking the main screen to switch to running. shareImg asks for file
 * permissions first; once granted, it decodes the base64 image, saves it and shares it.
 */
package com.tormeria.howear

import android.app.Activity
import android.webkit.JavascriptInterface
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.event.MainNavigationClassify
import com.tormeria.common.event.MainNavigationEvent
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.h5.JsApi

class OperateRunJs : JsApi() {
    override fun getName() = "androidOperateRun"

    @JavascriptInterface
    fun jumpHome() {
        Navigator.start(mContext, "/appPage/main")
        if (mContext is Activity) {
            (mContext as Activity).finish();
        }

    }

    @JavascriptInterface
    fun jumpMedal() {
        Navigator.start(mContext, "/user/medal")
    }

    @JavascriptInterface
    fun jumpRun() {
        Navigator.start(mContext, "/appPage/main")
        if (mContext is Activity) {
            (mContext as Activity).finish()
        }
        // postValue is used because JavascriptInterface methods run off the main thread; observers
        // receive the event on the main thread afterwards.
        GlobalLiveDataManager.getInstance().mainNavigationLiveData
            .postValue(MainNavigationEvent.createEvent(MainNavigationClassify.CLASSIFY_GO_RUN))
    }

    @JavascriptInterface
    fun shareImg(img: String) {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val saveBitMap = ImageUtils.saveBitMap(
                    BitmapUtils.base64ToBitmap(img),
                    System.currentTimeMillis().toString() + ".jpg"
                )
                ShareUtils.shareImage(mContext, saveBitMap)
            }

            override fun onDenied() {
                // When permission is refused, a toast is shown and nothing is saved.
                ToastUtils.showToast(mContext.getString(R.string.tip37))
            }
        }, *PermissionGroup.FILE_PERMISSIONS)
    }
}
