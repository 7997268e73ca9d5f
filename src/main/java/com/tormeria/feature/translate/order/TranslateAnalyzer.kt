/*
 * Filters incoming BLE packets for translation commands and passes each one, by its opcode value,
 * to a helper or service. A packet qualifies only when its first value is 234, it has at least six
 * values and its fifth value is 22. The sixth value then selects a language-list request, a
 * language-state report, a speech-support check or a playback command. Each branch that reads
 * beyond the sixth value checks the length first, so short packets are dropped silently.
 */
package com.tormeria.feature.translate.order

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.feature.translate.utils.TranslateDeviceHelper
import unnamed.TranslateOrder

class TranslateAnalyzer : BleOrderAnalyzer {
    private val TAG = "TranslateAnalyzer"
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // 第1个字节 234, 第5个字节 22 表示翻译的数据
        if (datas.getOrNull(0) != 234) {
            return
        }

        if (datas.size < 6) {
            return
        }
        if (datas[4] != 22) {
            return
        }
        // Opcodes that have no branch, such as 0x04, are ignored.
        val op = datas[5]
        when (op) {
            0x01 -> {
                // 请求支持的语言
                LogUtils.i(TAG, "固件请求语言种类 ")
                TranslateDeviceHelper.sendLanguage(mac)

            }
            0x05 -> {
                if (datas.size < 7) {
                    return
                }

                val id = datas[6];
                // The device's enum index is converted to a code before the TTS service is asked,
                // and the raw index is sent back in the reply.
                val code = getLanguageCode(id)
                val isSupport = ServiceManager.getTtsService().isSupportTTS(code)
                LogUtils.i(TAG, "固件请求是否支持 code: $code, isSupport: $isSupport")
                ServiceManager.getDeviceService().sendData(TranslateOrder.sendIsSupportPlay(id, isSupport))
            }
            0x02 -> {
                if (datas.size < 8) {
                    return
                }
                // 请求语言状态
                val current = datas[6]
                val translate = datas[7]
                LogUtils.i(TAG, "固件请求语言状态 current $current,translate $translate ")
                // Both ids are stored exactly as received, with no range check.
                TranslateDeviceHelper.saveCurrentLanguageId(current)
                TranslateDeviceHelper.saveTranslateLanguageId(translate)

            }
            0x03 -> {
                // 请求播放翻译结果 0x3, 0x1:播放，0x0：停止播放
                if (datas.size < 7) {
                    return
                }
                val state = datas[6]
                // Any state other than 0 or 1 is only logged.
                when (state) {
                    0x01 -> TranslateDeviceHelper.playTranslate()
                    0x00 -> TranslateDeviceHelper.stopPlay()
                }
                LogUtils.i(TAG, "固件请求播放翻译结果 state $state ")
            }
        }
    }


    // 设备那端是枚举数值，这边需要对应起来
    private fun getLanguageCode(language: Int): String {
        // Indices outside 0–29 fall back to "en". For example, index 40 is checked for speech
        // support as English.
        return when (language) {
            0 -> "zh"  // 中文
            1 -> "en"  // 英文
            2 -> "it"  // 意大利文
            3 -> "es"  // 西班牙语
            4 -> "pt"  // 葡萄牙语
            5 -> "ru"  // 俄罗斯
            6 -> "ja"  // 日语
            7 -> "zh_tw"  // 繁體中文
            8 -> "de"  // 德语
            9 -> "ko"  // 韩语
            10 -> "th" // 泰语
            11 -> "ar" // 阿拉伯语
            12 -> "tr" // 土耳其语
            13 -> "fr" // 法语
            14 -> "pl" // 波兰语
            15 -> "in" // 印尼语
            16 -> "ms" // 马来西亚
            17 -> "fa" // 波斯语
            18 -> "el" // 希腊语
            19 -> "iw" // 希伯来
            20 -> "cs" // 捷克
            21 -> "la" // 拉丁语
            22 -> "ro" // 罗马尼亚
            23 -> "nl" // 荷兰
            24 -> "vi" // 越南
            25 -> "da" // 丹麦文
            26 -> "sv" // 瑞典
            27 -> "nb" // 挪威
            28 -> "fi" // 芬兰
            29 -> "uk" // 乌克兰语
            else -> "en"
        }

    }
}
