/*
 * Pairs a recognized text with its translation.
 */
package com.tormeria.module.sound.bean

import com.tormeria.common.temp.BleUtil

class VoiceBean(
        val id: Int,
        val fromTxt: String,  //识别结果文案
        var translateTxt: String  // 翻译结果文案
){
    companion object{
        @JvmStatic
        fun generateId(): Int {
            // The input changes once per second, so calls within one second return the same id.
            return BleUtil.crcTable (BleUtil.longToBytes(System.currentTimeMillis() / 1000L))

        }
    }
}
