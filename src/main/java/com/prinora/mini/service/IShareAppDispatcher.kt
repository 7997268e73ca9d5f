/*
 * A service contract for sharing or copying a mini app entry. The two share methods take the same
 * fields (app id and name, title, path, icon URL and image URL) and differ only in name.
 * `dispatchAppCopy` needs just the app id and path, and the activity may be null in all three.
 */
package com.prinora.mini.service

import android.app.Activity

interface IShareAppDispatcher : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/shareAppDispatcher"
    }

    fun dispatchAppShareMessage(
        activity: Activity?,
        appId: String,
        appName: String,
        title: String,
        path: String,
        iconUrl: String,
        imageUrl: String
    )

    fun dispatchWxMiniShareMessage(
        activity: Activity?,
        appId: String,
        appName: String,
        title: String,
        path: String,
        iconUrl: String,
        imageUrl: String
    )

    fun dispatchAppCopy(activity: Activity?, appId: String, path: String)

}
