/*
 * A service contract that previews a list of image strings from `currentItem`, which defaults to
 * 0, and shares one image path.
 */
package com.prinora.mini.service

import android.app.Activity
import android.content.Context

interface IImageService : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/image"
    }

    fun preview(context: Context?, images: List<String>, currentItem: Int = 0)

    fun share(activity: Activity?, imagePath: String)

}
