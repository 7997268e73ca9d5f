/*
 * Parses incoming BLE packets for the device's one-tap translation and forwards them to
 * DeviceOneTransMgr. A packet is handled only when it starts with 0xEA and byte 4 equals 75; byte
 * 5 then picks the command. Type 1 reports a state with source and target language ids and is
 * passed on at once. Type 6 either cancels playback or carries UTF-8 text to play. Playback
 * requests go to a main-thread handler with a 500 ms delay, and each new request removes any
 * pending one, so only the last request within that window reaches the manager.
 */
package com.tormeria.module.ai.simInter.order

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ByteUtils
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.module.ai.simInter.DeviceOneTransMgr
import java.nio.charset.StandardCharsets

/**
 * 设备一键翻译相关指令解析器
 */
class DeviceOneTransAnalyzer : BleOrderAnalyzer {
    private val TAG = "DeviceOneTransAnalyzer"

    /**
     * This handler runs on the main looper, so the manager's playback calls happen there whatever
     * thread delivers BLE data. Message 999 with state 0 plays the text in the given language; any
     * other state stops playback.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                999 -> {
                    msg.data.let {
                        val state = it.getInt("state")
                        if (state == 0) {
                            val id = it.getInt("languageId", 0)
                            val text = it.getString("text") ?: ""
                            DeviceOneTransMgr.playDeviceText(id, text)
                        } else {
                            DeviceOneTransMgr.controlStopPlay()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size >= 6) {
            val order = datas[0]
            if (order == 0xEA) {
                val len = datas[4]
                val type = datas[5]
                // Packets with any other value in the length byte are ignored.
                if (len == 75) when (type) {
                    1 -> {
                        val state = datas[6]
                        // Language ids are optional trailing bytes; if they are missing they
                        // become 0.
                        val languageId = if (datas.size > 7) {
                            datas[7]
                        } else {
                            0
                        }
                        val translateId = if (datas.size > 8) {
                            datas[8]
                        } else {
                            0
                        }
                        LogUtils.i(TAG, "state: $state ; sourceId: $languageId ; transId: $translateId")
                        DeviceOneTransMgr.sendSimInter(state, languageId, translateId)
                    }

                    6 -> {
                        // 设备请求播放内容
                        if (datas[6] == 1) {
                            LogUtils.i(TAG, "设备控制APP取消播放")
                            val msg = Message.obtain()
                            msg.what = 999
                            val b = Bundle()
                            b.putInt("state", 1)
                            msg.data = b
                            // Clearing pending 999 messages first means a cancel replaces a queued
                            // play request, and a play request replaces a queued cancel.
                            mHandler.removeMessages(999)
                            mHandler.sendMessageDelayed(msg, 500L)

                        } else {
                            val languageId = if (datas.size > 7) {
                                datas[7]
                            } else {
                                0
                            }
                            if (datas.size >= 10) {
                                // The text length is the two bytes at offsets 8 and 9, masked to
                                // the range 0 to 65535. For example, a length of 5 puts the text
                                // at bytes 10 to 14, so the packet needs at least 15 values.
                                val textLen = ByteUtils.byte2Short(ByteUtils.subBytes(bytes, 8, 2)).toInt() and 0xffff
                                LogUtils.i(TAG, "设备请求APP播放原文或译文 textLen:$textLen datas.size:${datas.size}")
                                // Packets shorter than the declared text are dropped with nothing
                                // played.
                                if (datas.size >= 10 + textLen) {
                                    val textData = ByteUtils.subBytes(bytes, 10, textLen)
                                    // The String constructor replaces malformed UTF-8 sequences
                                    // with replacement characters instead of throwing.
                                    val text = String(textData, StandardCharsets.UTF_8)
                                    LogUtils.d(
                                        TAG, "设备请求APP播放原文或译文 id:$languageId text:$text"
                                    )
                                    val msg = Message.obtain()
                                    msg.what = 999
                                    val b = Bundle()
                                    b.putInt("state", 0)
                                    b.putInt("languageId", languageId)
                                    b.putString("text", text)
                                    msg.data = b
                                    mHandler.removeMessages(999)
                                    mHandler.sendMessageDelayed(msg, 500L)
                                }
                            }

                        }
                    }
                }
            }
        }
    }


}
