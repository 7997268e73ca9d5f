/*
 * Starts a UCrop session for an image and shapes the crop to the connected device's screen. It
 * looks up the stored resolution and screen type by MAC. It writes the cropped file into the app's
 * internal cache under the source file's name and returns to the calling activity through UCrop's
 * activity result.
 */
package com.tormeria.feature.device.aiAlbum

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.commponent.ServiceManager
import com.yalantis.ucrop.UCrop
import java.io.File

class AiGcAlbumViewModel : BaseViewModel() {

    fun startCrop(context: Activity, path: String) {
        val mac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        if (TextUtils.isEmpty(mac)) {
            LogUtils.i(TAG, "AiGcAlbumViewModel startCrop not connect")
            return
        }

        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        // Index 0 is used as the width and index 1 as the height, so a resolution of 240 by 280
        // gives a 240:280 crop aspect ratio.
        val resolution = deviceInfoModel.resolution
        val screenType = deviceInfoModel.screenType

        val sourceFile = File(path)
        val destinationFile =
            File(PathUtils.getInternalAppCachePath(), sourceFile.name)
        val crop: UCrop =
            UCrop.of(Uri.fromFile(sourceFile), Uri.fromFile(destinationFile))
        // Screen type 0 selects a circular dimmed overlay, and any other value keeps the
        // rectangular one.
        crop.withOptions(
            buildOptions(
                resolution.get(0),
                resolution.get(1),
                screenType == 0
            )
        )
        crop.start(context)
        LogUtils.i(TAG, "crop start")
    }

    private fun buildOptions(w: Int, h: Int, circle: Boolean): UCrop.Options {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(circle)
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.isDarkStatusBarBlack(true)
        options.withAspectRatio(w.toFloat(), h.toFloat())
        options.setStatusBarColor(
            ContextCompat.getColor(
                Utils.getApp(),
                com.tormeria.commonui.R.color.white
            )
        )
        return options
    }
}
