/*
 * Reads the watch's control messages for pushing large images (header 0xEA, command 0x17,
 * sub-function 0x04) and drives the transfer service. Byte 6 holds the function type, byte 7 the
 * state, byte 8 the image count, and bytes 9 onward a UTF-8 file path. Each of these may be
 * missing. Only function type 0 is acted upon: state 2 pauses the push, state 1 starts it after
 * posting the image count as an event, and state 0 stops it.
 */
package com.tormeria.module.device.work.analyzer

import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

class PictureTransferAnalyzer : BleOrderAnalyzer {

    private val TAG = "PictureTransferAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 6) return
        val type = datas[0] // 指令头
        val orderType = datas[4] // 指令类型
        val functionType = datas[5] // 二级功能类型

        if (orderType == 0x17 && type == 0xEA && functionType == 0x04) {
            // A missing state or count defaults to -1, so it matches no branch and fails the start
            // check.
            val htsFunctionType = if (datas.size > 6) datas[6] else 0x00
            val htsState = if (datas.size > 7) datas[7] else -1
            val htsImgNum = if (datas.size > 8) datas[8] else -1
            var htsFilePath = if (datas.size > 9) {
                // Takes datas.size - 9 bytes from offset 9. For a 15-entry message that is 6 bytes
                // of path.
                val temp = BleUtil.subBytes(bytes, 9, datas.size - 9)
                String(temp, Charsets.UTF_8)
            } else {
                ""
            }
            // Drops a single leading slash, so "/img/a.png" becomes "img/a.png".
            if (htsFilePath.startsWith("/")) htsFilePath = htsFilePath.substring(1)
            LogUtils.i(
                TAG,
                "functionType = $htsFunctionType ; state = $htsState ; imgNum = $htsImgNum ; filePath = $htsFilePath"
            )
            if (htsFunctionType == 0x00) {
                when (htsState) {
                    0x02 -> {
                        //大图推送被暂停
                        ServiceManager.getTransferService().pausePushNavi()
                    }
                    1 -> {//开始推送
                        // A start is acted on only with a non-negative count and a non-empty path;
                        // otherwise nothing is sent.
                        if (htsImgNum >= 0 && !TextUtils.isEmpty(htsFilePath)) {
                            // The event is posted before the transfer service is initialised with
                            // the same count and path.
                            DeviceEventMgr.send(EventType.TYPE_TRANSFER_PICTURE_INFO, htsImgNum)
                            ServiceManager.getTransferService().initNaviParams(htsImgNum, htsFilePath)
                        }
                    }
                    0 -> {//停止推送
                        ServiceManager.getTransferService().stopPushNavi(true)
                    }
                }
            }
        }

}
}
