/*
 * Handles white-noise frames with header 0xEA and command 0x2E, and forwards the subcommand at
 * index 5 as TYPE_WRITE_NOISE events. The second event argument tells listeners what the value
 * means: 0 is a request for audio names, 1 is playback state, 2 is play mode and 3 is entering or
 * leaving white noise.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

class WriteNoiseAnalyzer : BleOrderAnalyzer {

    private val TAG = "WriteNoiseAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {

        // Sub-code for the name request; the other branches pass their sub-codes as literals.
        val writeNoiseType = 0
        /**
         * 白噪音
         */
        if (datas.size < 6) return
        if (datas[0] != 0xEA) return
        when (datas[4]) {
            0x2E -> {
                val byte5= datas[5]
                when (byte5) {
                    1 -> {
                        LogUtils.i(TAG, "设备请求白噪音音频名")
                        DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, writeNoiseType, 0)//设备请求白噪音
                    }
                    3 -> {
                        val currPlay = datas[6]
                        LogUtils.i(TAG, "设备发送当前播放状态: $currPlay")
                        DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, 1, currPlay)//设备上报当前播放状态
                    }
                    4 -> {
                        val mode = datas[6]
                        LogUtils.i(TAG, "设备发送当前播放模式: $mode")
                        DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, 2, mode)//设备上报当前播放模式
                    }
                    5 -> {
                        val into = datas[6]
                        // A value of 1 is logged as entering and any other value as exiting;
                        // either way the value is forwarded unchanged.
                        LogUtils.i(TAG, "设备${if (into == 1) "进入" else  "退出"}白噪音")
                        DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, 3, into)//设备上报进入退出白噪音
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }
}
