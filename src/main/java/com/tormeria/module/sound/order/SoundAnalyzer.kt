/*
 * Parses incoming BLE frames and routes them to AI helpers by the group byte: 0x24 to the AI chat
 * service, 0x25 to AiMusicDeviceHelper and 0x26 to AiOneTransHelper. analyzeOrder checks the
 * header once. Each handler then switches on the sub-command at index 5 and reads an optional
 * argument at index 6.
 */
package com.tormeria.module.sound.order

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.sound.music.AiMusicDeviceHelper

class SoundAnalyzer: BleOrderAnalyzer {

    val TAG = "SoundAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        // A frame needs at least six values, 0xEA at index 0 and 0x00 at index 3, so indexes 4 and
        // 5 can be read. Any other frame is dropped silently, as are frames with an unknown group.
        if (datas.size < 6 || datas[0] != 0xEA || datas[3] != 0x00) return
        when (datas[4]) {
            0x24 -> handlerAiRobot(datas)
            0x25 -> handlerAiMusic(datas)
            0x26 -> handlerAiTran(datas)
        }
    }

    private fun handlerAiMusic(value: List<Int>) {
        val type = value[5]
        // getOrNull yields null for a six-value frame, so the 0x05 and 0x08 branches skip their
        // call and the 0x01 branch does not match 0.
        val data = value.getOrNull(6)
        LogUtils.d(TAG, "0x25 value = $data")
        when (type) {
            0x01 -> {
                if (data == 0) {
                    AiMusicDeviceHelper.deviceGetMusicList()
                }
            }
            0x05 -> {
                data?.let { AiMusicDeviceHelper.playMusic(it) }
            }

            0x06 -> {
                AiMusicDeviceHelper.getCurrentMusic()
            }

            0x08 -> {
                data?.let { AiMusicDeviceHelper.controlMusic(it) }
            }
        }
    }

    /**
     * 0x26 AI翻译
     */
    private fun handlerAiTran(value: List<Int>) {
        when (value[5]) {

            0x01 -> {
                AiOneTransHelper.transferLang()
            }

            /**
             *  0x26 8 01 停止播放 tts   0x26 8 02 播放或停止 tts
             */
            0x08 -> {
                if (value[6] == 0x01) {
                    AiOneTransHelper.stopPlayTts()
                }else if (value[6] == 0x02) {
                    AiOneTransHelper.startPlayOrStopTts()
                }
            }
        }
    }

    // 0x24 03 01: 停止AI对话 tts
    private fun handlerAiRobot(value: List<Int>) {
        // The size check guards index 6, which a frame in this group may omit.
        if (value[5] == 0x03 && value.size >= 7 && value[6] == 0x01) {
            ServiceManager.getAiService().stopPlayTts()
        }
    }
}
