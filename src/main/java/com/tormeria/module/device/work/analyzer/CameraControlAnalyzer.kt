/*
 * Handles 0xEA camera frames whose byte 4 is 0x15, dispatching on byte 5. Sub-command 0x01 turns
 * the camera state byte, plus an optional width and height, into a JSON string sent as
 * TYPE_WATCH_SHAKE_PHOTO. Sub-command 0x02 raises TYPE_WATCH_SWITCH_CAMERA with no payload.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr
import org.json.JSONObject

class CameraControlAnalyzer : BleOrderAnalyzer {
    private val TAG = "CameraControlAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if (datas.size < 6) {
            return
        }
        val cmdHead = datas[0] //EA:手机端-->Watch B1:Watch-->手机端
        val code0 = datas[4] // 21
        val code1 = datas[5] // 01: 相机前后台切换状态

        // Any head other than 0xEA is dropped, so frames headed 0xB1 are ignored by this analyzer.
        if (code0 != 0x15 || cmdHead != 0xEA) {
            return
        }

        //相机前后台切换命令
        if (code1 == 0x01) {
            if (datas.size < 7) {
                return
            }
            val statusCode = datas[6]
            val photoBean = JSONObject()
            photoBean.put("state", statusCode)
            // Width and height default to -1, so the JSON always carries both keys; they are
            // replaced only when the frame reaches 11 values.
            photoBean.put("width",-1)
            photoBean.put("height",-1)
            // Eleven values cover the two 2-byte fields at offsets 7 to 8 and 9 to 10; for
            // example, a frame of 9 values keeps -1 for both.
            if(datas.size >= 11){
                val widthByte = BleUtil.subBytes(bytes, 7, 2)
                val width: Int = BleUtil.bytesToInt(widthByte)
                val heightByte = BleUtil.subBytes(bytes, 9, 2)
                val height: Int = BleUtil.bytesToInt(heightByte)
                photoBean.put("width",width)
                photoBean.put("height",height)
            }
            val resultMsg = photoBean.toString()
            LogUtils.d(TAG, "watch shake photo = $resultMsg")
            DeviceEventMgr.send(EventType.TYPE_WATCH_SHAKE_PHOTO,0,resultMsg)

        } else if (code1 == 0x02) {
            LogUtils.d(TAG, "switching front and rear cameras")
            // The switch event reads nothing past the sub-command, so a 6-value frame is enough.
            DeviceEventMgr.send(EventType.TYPE_WATCH_SWITCH_CAMERA)

        }
    }

}
