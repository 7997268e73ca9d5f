package com.tormeria.module.device.features

import android.graphics.Bitmap
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import java.io.ByteArrayOutputStream

/**
 * Sends the nucleic-acid code picture to the watch: a head (0xE5: block size, block count, CRC,
 * status, data size) and then each block the watch asks for (0xE6), as BleWatchService builds
 * those frames; NucleicAcidCodeAnalyzer hands on the watch's requests. The picture's encoding
 * on the watch is in no file: it goes as a PNG file, one block per MTU payload.
 */
class NucleicAcidHandler private constructor() {

    /** 0 while a picture is being sent, 1 when idle. */
    var status = 1
        private set
    private var data = ByteArray(0)
    private var blockSize = 1

    fun sendNucleicAcidCodeHead(bitmap: Bitmap?) {
        if (bitmap == null) return
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        data = out.toByteArray()
        // Each block, with its 5-byte 0xE6 header and the 3 bytes of the ATT write, fits one MTU.
        blockSize = maxOf(SPUtils.getInstance().getInt("device_mtu", 23) - 8, 1)
        val blockCount = (data.size + blockSize - 1) / blockSize
        status = 0
        LogUtils.i(TAG, "head: size=${data.size} blocks=$blockCount")
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService()
                .sendNucleicAcidCodeHead(blockSize, blockCount, BleUtil.crcTable(data), 0, data.size)
        )
    }

    /** Sends block [code]; past the last block the picture is done. */
    fun sendImageD5(code: Int) {
        val start = code * blockSize
        if (start >= data.size) {
            status = 1
            return
        }
        val block = data.copyOfRange(start, minOf(start + blockSize, data.size))
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendNucleicAcidCodeData(code, block))
    }

    companion object {
        private const val TAG = "NucleicAcidHandler"
        private val handler by lazy { NucleicAcidHandler() }

        @JvmStatic
        fun getInstance(): NucleicAcidHandler = handler
    }
}
