/*
 * Decodes incoming BLE frames from a device and turns each recognised command into stored state
 * and app events. analyzeOrder checks the frame header and routes each frame by its command value
 * at index 4 to one private handler. The handlers read fixed positions in the integer list, or the
 * raw bytes for the serial number. They persist results through DeviceSettingDao, CacheManager or
 * PreferencesUtils and notify listeners through DeviceEventMgr. The serial-number path also starts
 * a background upload through updateSn. The only field is the constant TAG, so each frame is
 * handled independently of earlier ones.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.PreferencesUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.model.DeviceSettingModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.ByteUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.SNCheckTest
import com.tormeria.module.device.work.DeviceEventMgr
import com.tormeria.module.device.work.utils.FindPhoneUtils
import com.tormeria.module.device.work.utils.SnUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommonAnalyzer : BleOrderAnalyzer {

    /**
     * Dispatches a device command by its command byte (index 4).
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        // Frames with fewer than five values, or whose first value is not 171, are ignored.
        // Command values not listed below fall into the empty else branch and are dropped.
        if (datas.size >= 5 && datas[0] == 171) {
            when (datas[4]) {
                0x79 -> sendTake(datas)
                0x87 -> receiveSwitch(mac, datas)
                0x91 -> getBattery(mac, datas)
                0x7b -> setLanguage(datas, mac)
                0x7d -> findPhone(datas)
                0xc9 -> getMarketApplication(bytes, datas)
                0xa8 -> getQrResultEvent(bytes, datas)
                0xaa -> handleSn(mac, bytes)
                else -> {
                }
            }
        }
    }

    private fun setLanguage(data: List<Int>, mac: String) {
        if (data.size < 7) {
            return
        }
        // Index 6 holds the language code. The model for this mac is loaded, changed in place and
        // saved, and the change event is sent only after the save.
        var language = data[6]
        LogUtils.i(TAG, "device select language: $language")
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        deviceSettingModel.language = language.toString()
        // Both mappers assign only for codes they know. An unmapped code, such as 30, leaves the
        // loaded convertLanguage and languageAbbreviation as they were, while language itself is
        // still overwritten.
        setGptSelectLanguage(language, deviceSettingModel)
        setLanguageAbbreviation(language, deviceSettingModel)
        DeviceSettingDao.save(deviceSettingModel)
        DeviceEventMgr.send(EventType.TYPE_SICHE_SETTING_CHANGE)
    }

    /**
     * Ten codes are mapped to a locale tag. For example, 5 gives "ru-ru" here but "ru" in
     * setLanguageAbbreviation, and codes such as 2 or 7 keep the previous value.
     */
    private fun setGptSelectLanguage(language: Int, deviceSettingModel: DeviceSettingModel) {
        when (language) {
            0 -> deviceSettingModel.convertLanguage = "zh_cn"
            1 -> deviceSettingModel.convertLanguage = "en_us"
            5 -> deviceSettingModel.convertLanguage = "ru-ru"
            6 -> deviceSettingModel.convertLanguage = "ja_jp"
            8 -> deviceSettingModel.convertLanguage = "de_DE"
            9 -> deviceSettingModel.convertLanguage = "ko_kr"
            10 -> deviceSettingModel.convertLanguage = "th_TH"
            11 -> deviceSettingModel.convertLanguage = "ar_il"
            13 -> deviceSettingModel.convertLanguage = "fr_fr"
            24 -> deviceSettingModel.convertLanguage = "vi_VN"
        }
    }

    /**
     * Codes 0 through 29 each map to a short language tag. Code 7 gives "zh_tw", which is distinct
     * from code 0 giving "zh".
     */
    private fun setLanguageAbbreviation(language: Int, deviceSettingModel: DeviceSettingModel) {
        when (language) {
            0 -> deviceSettingModel.languageAbbreviation = "zh"
            1 -> deviceSettingModel.languageAbbreviation = "en"
            2 -> deviceSettingModel.languageAbbreviation = "it"
            3 -> deviceSettingModel.languageAbbreviation = "es"
            4 -> deviceSettingModel.languageAbbreviation = "pt"
            5 -> deviceSettingModel.languageAbbreviation = "ru"
            6 -> deviceSettingModel.languageAbbreviation = "ja"
            7 -> deviceSettingModel.languageAbbreviation = "zh_tw"
            8 -> deviceSettingModel.languageAbbreviation = "de"
            9 -> deviceSettingModel.languageAbbreviation = "ko"
            10 -> deviceSettingModel.languageAbbreviation = "th"
            11 -> deviceSettingModel.languageAbbreviation = "ar"
            12 -> deviceSettingModel.languageAbbreviation = "tr"
            13 -> deviceSettingModel.languageAbbreviation = "fr"
            14 -> deviceSettingModel.languageAbbreviation = "pl"
            15 -> deviceSettingModel.languageAbbreviation = "in"
            16 -> deviceSettingModel.languageAbbreviation = "ms"
            17 -> deviceSettingModel.languageAbbreviation = "fa"
            18 -> deviceSettingModel.languageAbbreviation = "el"
            19 -> deviceSettingModel.languageAbbreviation = "iw"
            20 -> deviceSettingModel.languageAbbreviation = "cs"
            21 -> deviceSettingModel.languageAbbreviation = "la"
            22 -> deviceSettingModel.languageAbbreviation = "ro"
            23 -> deviceSettingModel.languageAbbreviation = "nl"
            24 -> deviceSettingModel.languageAbbreviation = "vi"
            25 -> deviceSettingModel.languageAbbreviation = "da"
            26 -> deviceSettingModel.languageAbbreviation = "sv"
            27 -> deviceSettingModel.languageAbbreviation = "nb"
            28 -> deviceSettingModel.languageAbbreviation = "fi"
            29 -> deviceSettingModel.languageAbbreviation = "uk"
        }
    }

    private fun getBattery(mac: String, datas: List<Int>) {
        // The battery level at index 7 is cached under a key that includes the mac, and the event
        // carries the mac so listeners can tell devices apart.
        val battery = datas[7]
        LogUtils.i(TAG, "获取电池电量:$battery")
        // store in local
        CacheManager.saveInt("battery_$mac", battery)
        // notify
        DeviceEventMgr.send(EventType.TYPE_DEVICE_BATTERY, 0, mac)
    }


    private fun findPhone(datas: List<Int>) {
        val find = datas[6]
        LogUtils.i(TAG, "findPhone ${if (find == 1) "开启" else "关闭"}")
        // A value of 1 at index 6 starts the find-phone alert, and any other value stops it.
        if (find == 1) {
            FindPhoneUtils.startFind()
        } else {
            FindPhoneUtils.stopFind()
        }
    }

    private fun getMarketApplication(bytes: ByteArray, datas: List<Int>) {
        val size = datas.size
        if (size < 7) {
            LogUtils.e(TAG, "0xc9 data error: ${ByteUtils.bytesToHexStr(bytes)}")
            return
        }
        LogUtils.i(TAG, "getMarketApplication: ${BleUtil.bytesToHexStr(bytes)}")
        // Each of the low eight bits becomes one flag saved as 0 or 1. For example, 0x45 has bits
        // 0, 2 and 6 set, so it stores 1 under market_application1, 3 and 10 and 0 under the rest.
        // Bit 6 goes to key 10 and bit 7 to key 9.
        datas[6].let {
            PreferencesUtils.putInt("market_application1", it and 0x01)
            PreferencesUtils.putInt("market_application2", (it shr 1) and 0x01)
            PreferencesUtils.putInt("market_application3", (it shr 2) and 0x01)
            PreferencesUtils.putInt("market_application4", (it shr 3) and 0x01)
            PreferencesUtils.putInt("market_application5", (it shr 4) and 0x01)
            PreferencesUtils.putInt("market_application6", (it shr 5) and 0x01)
            PreferencesUtils.putInt("market_application10", (it shr 6) and 0x01)
            PreferencesUtils.putInt("market_application9", (it shr 7) and 0x01)
        }
        // The optional index 7 contributes only its bit 1, so 0x02 stores 1 under
        // market_application11. Shorter frames leave that key untouched.
        if (size >= 8) {
            PreferencesUtils.putInt(
                "market_application11",
                (datas[7] shr 1) and 0x01
            )
        }
    }

    private fun getQrResultEvent(bytes: ByteArray, datas: List<Int>) {
        if (datas.size < 7) {
            LogUtils.e(TAG, "0xA8 data error: ${ByteUtils.bytesToHexStr(bytes)}")
            return
        }
        val status = datas[5]
        val qrSatus = datas[6]
        // Only the QR status at index 6 is forwarded as the event value. Frames with fewer than
        // seven values are logged and dropped.
        DeviceEventMgr.send(EventType.TYPE_DEVICE_SET_QR, qrSatus)
    }

    private fun handleSn(mac: String, bytes: ByteArray) {
        if (bytes.size >= 6) {
            try {
                // The serial-number payload is every raw byte after the first six.
                val data = ByteArray(bytes.size - 6)
                System.arraycopy(bytes, 6, data, 0, data.size)

                // true once any non-zero byte is found
                var empty = false
                for (i in 0 until data.size) {
                    if (data[i] * 255 != 0) {
                        empty = true
                        break
                    }
                }

                val originalStr = String(data, Charsets.UTF_8)

                // Tracing the cases: an all-zero payload gives originalSn "" and buildSn from
                // SnUtils.getSn(mac). A payload reading "AB12" sets both to "AB12". A payload
                // containing a control character keeps buildSn as decoded but clears originalSn.
                val originalSn = if (empty && checkString(originalStr)) originalStr else ""
                val buildSn = if (empty) String(data, Charsets.UTF_8) else SnUtils.getSn(mac)

                LogUtils.i(
                    TAG,
                    "device str: ${originalStr}, originalSn: ${originalSn}, buildSn: ${buildSn}",
                )
                // Only originalSn is stored per mac and uploaded. buildSn goes to one shared key,
                // so the most recently handled device overwrites it.
                SNCheckTest.markComplete()
                CacheManager.saveString("device_sn_$mac", originalSn)
                CacheManager.saveString("device_gpt_sn", buildSn)

                updateSn(mac, originalSn)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Accepts only printable ASCII, meaning characters from space up to but not including DEL. An
     * empty string passes because the loop never runs.
     */
    private fun checkString(str: String): Boolean {
        try {
            val charArray = str.toCharArray()
            for (element in charArray) {
                if (' ' > element || element >= '\u007F') {
                    return false
                }
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun sendTake(datas: List<Int>) {
        // The frame contents are not read, so every 0x79 frame sends the take event with value 1.
        DeviceEventMgr.send(
            EventType.TYPE_DEVICE_TAKE, 1
        )
    }

    private fun receiveSwitch(mac: String, datas: List<Int>) {
        // Success requires index 7 to be present and equal to 1, and flag defaults to 0 when index
        // 8 is missing. For example, an eight-value frame ending in 1 sends (true, 0).
        val isSuccess = datas.size > 7 && datas[7] == 1
        val flag = if (datas.size > 8) datas[8] else 0
        LogUtils.i(TAG, "切换高速模式回复 isSuccess: $isSuccess, flag: $flag")
        DeviceEventMgr.send(EventType.TYPE_DEVICE_SWITCH, data = Pair(isSuccess, flag))
    }


    private fun updateSn(mac: String, sn: String) {
        val map = mutableMapOf("mac" to mac, "sn" to sn)

        // The upload runs on the IO dispatcher in GlobalScope, so it is not cancelled with any
        // caller's lifecycle, and handleSn returns before it finishes. Failures are only logged as
        // warnings.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.getInstance().apiDevice.updateSn(map)
                LogUtils.i(TAG, "updateSn result:$result")
            } catch (e: Exception) {
                LogUtils.w(TAG, "updateSn err :${e.message}")
            }
        }
    }

    /**
     * Log tag used by every handler in this class.
     */
    val TAG: String = "CommonAnalyzer"
}
