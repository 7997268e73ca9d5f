/*
 * Picks a picture for the device screen off the main thread and reports the outcome through a
 * callback with code 0 for success or -1 for failure, then sends the watch a memory query.
 * operatePicture keeps the chosen path in newFilePath and checks that the activity is still valid.
 * The query from BleOrderManager is sent through the device service only after both checks pass.
 */
package com.tormeria.feature.device.gallery

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceSelectPicUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryViewModel : BaseViewModel() {



    var newFilePath: String = ""

    fun operatePicture(
        activity: Activity,
        resolution: IntArray,
        screenType: Int,
        callback: BaseCallback<Int>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This runs on the IO dispatcher, so the callback is also invoked off the main
                // thread.
                newFilePath = DeviceSelectPicUtils.selectPic(activity, resolution, screenType)

                if (TextUtils.isEmpty(newFilePath)) {
                    LogUtils.i(TAG, "operatePicture newFilePath isEmpty")
                    callback.callback(-1, -1)
                    return@launch
                }
                if (!ActivityUtils.assertValidRequest(activity)) {
                    callback.callback(-1, -1)
                    return@launch
                }
                // Success is reported before the query is sent, so if sending throws, the catch
                // block calls the callback a second time with -1.
                callback.callback(0, 0)
                LogUtils.i(TAG, "filePath, " + File(newFilePath).length())
                val data = BleOrderManager.getWatchService()
                    .getAvailableMemory(1, 15)
                ServiceManager.getDeviceService().sendData(data)

            } catch (e: Exception) {
                callback.callback(-1, -1)
                LogUtils.e(TAG, " operatePicture $e")
            }
        }
    }

}
