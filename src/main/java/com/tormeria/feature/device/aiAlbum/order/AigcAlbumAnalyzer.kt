/*
 * Reads BLE replies and stores the album limit the device reports. It acts only on frames that
 * start with 0xEA, hold at least seven values and carry 0x11 and 0x07 at indices 4 and 5.
 */
package com.tormeria.feature.device.aiAlbum.order

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.feature.device.aiAlbum.utils.AigcAlbumDeviceHelper

class AigcAlbumAnalyzer : BleOrderAnalyzer {
    private val TAG = "AigcAlbumAnalyzer"
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas[0] == 0xEA) {
            if (datas.size >= 7 && datas[4] == 0x11 && datas[5] == 0x07) {
                val albumMaxSize = datas[6] // AIGC Album 最大相册数量
                LogUtils.i(TAG, "albumMaxSize: $albumMaxSize")
                AigcAlbumDeviceHelper.saveAiGcAlbumMaxSize(albumMaxSize)
            }
        }
    }
}
