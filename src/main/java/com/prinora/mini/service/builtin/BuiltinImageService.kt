/*
 * Implements image preview with the PictureSelector library and the shared MiniGlideEngine image
 * engine, while share only logs the path in debug mode.
 */
package com.prinora.mini.service.builtin

import android.app.Activity
import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IImageService
import com.prinora.mini.utils.MiniGlideEngine

class BuiltinImageService : BaseService(), IImageService {

    override fun preview(context: Context?, images: List<String>, currentItem: Int) {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "preview: $images $currentItem")
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(MiniGlideEngine.IMAGE_ENGINE)
            .also {
                // Each path becomes one LocalMedia in the same order as images, so currentItem
                // indexes straight into that list; for example, 1 opens the second path.
                val localMedias = ArrayList<LocalMedia>()
                for (image in images) {
                    val localMedia = LocalMedia.create()
                    localMedia.path = image
                    localMedias.add(localMedia)
                }
                // The preview activity opens only after the whole list is built, with currentItem
                // as the starting position.
                it.startActivityPreview(currentItem, false, localMedias)
            }
    }

    override fun share(activity: Activity?, imagePath: String) {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "share: $imagePath")
    }

    companion object {
        private const val TAG = "BuiltinImageService"
    }
}
