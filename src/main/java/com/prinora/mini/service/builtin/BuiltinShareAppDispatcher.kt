/*
 * Built-in share dispatcher whose three entry points (app share message, app copy and mini-program
 * share message) only write a debug log when the SDK's debug mode is on. None of them uses the
 * activity, performs a share or copy, or returns a result.
 */
package com.prinora.mini.service.builtin

import android.app.Activity
import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IShareAppDispatcher

internal class BuiltinShareAppDispatcher : BaseService(), IShareAppDispatcher {

    companion object {
        private const val TAG = "BuiltinShareAppDispatcher"
    }

    override fun dispatchAppShareMessage(
        activity: Activity?,
        appId: String,
        appName: String,
        title: String,
        path: String,
        iconUrl: String,
        imageUrl: String,
    ) {
        if (MiniSDK.isDebug() == true) {
            // Only appId, appName, title and path are logged; the icon and image URLs are received
            // but ignored.
            MiniSDK.d(TAG, "dispatchAppShareMessage: $appId $appName $title $path")
        }
    }

    override fun dispatchAppCopy(activity: Activity?, appId: String, path: String) {
        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "dispatchAppCopy: $appId $path")
        }
    }

    override fun dispatchWxMiniShareMessage(
        activity: Activity?,
        appId: String,
        appName: String,
        title: String,
        path: String,
        iconUrl: String,
        imageUrl: String
    ) {
        if (MiniSDK.isDebug() == true) {
            // Unlike the app share log, this one leaves out appName.
            MiniSDK.d(TAG, "dispatchWxMiniShareMessage: $appId $title $path")
        }
    }
}
