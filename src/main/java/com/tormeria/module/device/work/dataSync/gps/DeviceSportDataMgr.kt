package com.tormeria.module.device.work.dataSync.gps

import com.tormeria.common.log.LogUtils

/**
 * The watch's GPS sport records. FileTransNotify calls init() once the file-transfer channel is
 * open; the GPS record layout and what init prepares are in no file, so it only notes the
 * channel is ready and takes no record (GpsAnalyzer likewise takes no frame).
 */
object DeviceSportDataMgr {
    private const val TAG = "DeviceSportDataMgr"

    @JvmStatic
    fun init() {
        LogUtils.i(TAG, "file channel ready")
    }
}
