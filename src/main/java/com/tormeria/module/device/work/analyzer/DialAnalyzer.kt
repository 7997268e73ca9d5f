package com.tormeria.module.device.work.analyzer

import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

/**
 * The watch's answers while a dial is pushed, as howear's DeviceAnalyzeDataBiz reads them:
 * 0xB0 answers a dial-market chunk (byte 1 length, bytes 2-3 the chunk it wants next, byte 4
 * status) and goes to DialUtil as TYPE_DEVICE_DIAL_TRANSFER; 0xAD answers a picture (album) dial
 * chunk (the index is the decimal digits of byte 2 followed by those of byte 3, byte 4 status)
 * and goes to the album dial handler as TYPE_DEVICE_ALBUM_DIAL_TRANSFER. Each carries the index
 * as its data and the status as its code.
 */
class DialAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 5) return
        when (datas[0]) {
            0xB0 -> DeviceEventMgr.send(
                EventType.TYPE_DEVICE_DIAL_TRANSFER, datas[4], (datas[2] shl 8) + datas[3]
            )
            0xAD -> DeviceEventMgr.send(
                EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER, datas[4], "${datas[2]}${datas[3]}".toInt()
            )
        }
    }
}
