/*
 * Reads AIGC dial commands that the device sends over BLE and dispatches them. A style query is
 * answered with an AigcDialOrder frame, a generation request starts or cancels an AiGcManager job,
 * and recording commands start or stop audio capture through AiGcDeviceHelper. Frames are ignored
 * unless feature 160 is supported and the first byte is 0xEA. datas[4] must be 0x11, and datas[5]
 * selects the sub-command.
 */
package com.tormeria.feature.device.aigc.order

import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.feature.device.aigc.utils.AiGcDeviceHelper
import com.tormeria.feature.device.aigc.utils.AiGcManager

class AigcDialAnalyzer : BleOrderAnalyzer {
    private val TAG = "AigcDialAnalyzer"

    /**
     * bytes is the raw frame, and datas holds the same frame as ints, which is why the comparisons
     * use unsigned values such as 0xEA.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {

        if (!DeviceDao.isSupport(160) || datas[0] != 0xEA) {
            return
        }

        if (datas.size >= 6 && datas[4] == 0x11) {
            when (datas[5]) {
                // 获取当前风格
                4 -> {
                    val styleName = AiGcDeviceHelper.getAiGcStyle()
                    LogUtils.i(TAG, "styleName: $styleName")
                    ServiceManager.getDeviceService()
                        .sendData(AigcDialOrder.sendStyleResult(styleName))
                }

                // 生成图片
                5 -> {
                    // A value of 2 cancels the running generation; any other value starts one.
                    val aigcType = datas[6]
                    LogUtils.i(TAG, "generationCode: $aigcType")
                    if (aigcType == 2) { //取消
                        AiGcManager.setCancelAiGc()
                        return
                    }
                    val replyWord = AiGcDeviceHelper.aiGcConvertDes
                    // Without a converted description nothing is generated, and the device gets no
                    // reply from here.
                    if (TextUtils.isEmpty(replyWord)) {
                        LogUtils.i(TAG, "des is empty")
                        return
                    }
                    // Sends the original description, the current style code and the converted
                    // text to the generator.
                    AiGcManager.createPictureWeike(
                        AiGcDeviceHelper.aiGcDes,
                        AiGcDeviceHelper.getAiGcStyleCode(),
                        replyWord
                    )
                }

                // 录音
                1 -> {
                    val recordSwitch = datas[6]

                    // Bytes 7 and 8 are read as a short giving the maximum recording length, which
                    // is passed on to startRecordAudio.
                    val maxLength = BleUtil.byte2Short(BleUtil.subBytes(bytes, 7, 2))
                    LogUtils.i(TAG, "device recordeSwitch: $recordSwitch maxLength: $maxLength")
                    val recordType = RecordAudioUtil.getRecordType()
                    LogUtils.d(TAG, "current recordType = $recordType")
                    // The stop commands 1 and 3 are dropped when RecordAudioUtil reports a record
                    // type other than 0 or -1. The start commands are never filtered.
                    if (recordSwitch == 1 || recordSwitch == 3) {
                        if (recordType != 0 && recordType != -1) return
                    }
                    // 0 starts recording, 2 resets and then starts, 1 stops with false, and 3
                    // stops with true; any other value does nothing.
                    when (recordSwitch) {
                        0 -> AiGcDeviceHelper.startRecordAudio(mac, maxLength.toInt())
                        1 -> AiGcDeviceHelper.stopRecord(false)
                        2 -> {
                            RecordAudioUtil.resetRecord()
                            AiGcDeviceHelper.startRecordAudio(mac, maxLength.toInt())
                        }
                        3 -> AiGcDeviceHelper.stopRecord(true)
                    }

                }
            }
        }

    }

}
