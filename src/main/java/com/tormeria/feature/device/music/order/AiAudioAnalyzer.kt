/*
 * Decodes incoming device frames whose first value is 0xEA and whose fifth value is 5, and hands
 * the command chosen by the sixth value to BaiduAiAudioMgr: 15 loads a sub-category's list, 16
 * plays a song in a sub-category, and 17 plays audio from the AI library. datas holds the frame as
 * ints and bytes holds it as raw bytes, both at the same offsets.
 */
package com.tormeria.feature.device.music.order

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.feature.device.music.BaiduAiAudioMgr

class AiAudioAnalyzer : BleOrderAnalyzer {
    val TAG = "AiAudioAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 6) return
        if (datas[0] == 0xEA && datas[4] == 5) {
            when (datas[5]) {
                15 -> {
                    //点击子分类--查询此子分类下的列表
                    val id = datas[6]
                    LogUtils.i(TAG, "子分类的ID: $id")
                    BaiduAiAudioMgr.getMusicByClass(id)
                }

                16 -> {
                    //点击子分类歌曲--播放歌曲
                    val id = datas[6]
                    // The song id spans two raw bytes starting at offset 7, so it is read from
                    // bytes rather than datas; the state follows at offset 9.
                    val songId = BleUtil.byte2Short(BleUtil.subBytes(bytes, 7, 2))
                    val state = datas[9]
                    LogUtils.i(TAG, "歌曲id: $songId  子分类的ID: $id state: $state")
                    //开始播放歌曲
                    BaiduAiAudioMgr.operatePlayMusicId(id, songId.toInt(), state)
                }

                17 -> {
                    //开始播放AI曲库的音频
                    val songId = datas[6]
                    LogUtils.i(TAG, "AI曲库 state: $songId")
                    BaiduAiAudioMgr.operatePlayAiMusicId(songId)
                }
            }
        }
    }

}
