/*
 * Starts a watchface operation on the SiFli watchface service for a Bluetooth address, but only
 * when the file at path exists. A missing file does nothing.
 */
package com.tormeria.commponent.module.device

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.sifli.watchfacelibrary.SifliWatchfaceService
import com.tormeria.common.log.LogUtils
import java.io.File

object DeviceToolsWrapper {

    private val TAG = "DeviceToolsWrapper"
    fun startActionWatchfaceWrapper(
        context: Context,
        path: String,
        bluetoothAddress: String,
        type: Int,
    ) {
        LogUtils.e(TAG, "startActionWatchface  start ${AppUtils.isAppForeground()} ")
        // Exceptions from the file check or from starting the service are logged, not thrown, so
        // callers get no failure signal.
        try {
            val file = File(path)
            if (file.exists()) {
                SifliWatchfaceService.startActionWatchface(
                    context,
                    path,
                    bluetoothAddress,
                    type
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "startActionWatchface  error ${e.message}")
        }
    }
}
