/*
 * Lets the user pick and crop one picture for a device, then saves it as a PNG and returns the
 * saved path. selectPic suspends on selectPicture, which turns the picture selector's callback
 * into a coroutine result. A round screen gets a circle-cropped bitmap. The temporary compressed
 * file is deleted after saving, and a cancelled or refused pick returns an empty string.
 */
package com.tormeria.commponent.module.device

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object DeviceSelectPicUtils {
    suspend fun selectPic(
        activity: Activity,
        resolution: IntArray,
        screenType: Int,
        fileName: String = ""
    ): String {
        // Only screenType 0 counts as round; any other value keeps the rectangular image.
        val isRound = screenType == 0
        return selectPicture(activity, resolution, isRound)?.let {
            var bitmap: Bitmap? = if (isRound) {
                BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(it.compressPath))
            } else {
                BitmapFactory.decodeFile(it.compressPath)
            }
            // With no fileName, the name is album_photo_ followed by the current time in
            // milliseconds, so repeated picks get distinct names.
            val path = if (TextUtils.isEmpty(fileName)) {
                ImageUtils.saveBitMap(bitmap, "album_photo_${System.currentTimeMillis()}.png")
            } else {
                ImageUtils.saveBitMap(bitmap, "$fileName.png")
            }

            // This runs only after decoding and saving, because the bitmap is read from this file.
            FileUtils.delete(it.compressPath)
            path!!
        } ?: ""
    }

    private suspend fun selectPicture(
        activity: Activity?,
        resolution: IntArray,
        isRound: Boolean
    ): LocalMedia? {
        // An invalid activity returns null without opening the selector, and selectPic turns that
        // null into an empty string.
        if (!ActivityUtils.assertValidRequest(activity)) {
            return null;
        }
        // resolution[0] and resolution[1] are passed as the crop ratio, so the array needs at
        // least two entries.
        return suspendCoroutine { conti ->
            PictureSelectorUtil.selectPicSingleWithCropRatio(
                activity,
                isRound,
                resolution[0],
                resolution[1],
                object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        // Only the first selected item is used.
                        val localMedia = result[0]
                        conti.resume(localMedia)
                    }

                    override fun onCancel() {
                        conti.resume(null)
                    }
                })
        }
    }
}
