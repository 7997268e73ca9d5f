/*
 * Parses headset replies and stores what they report. analyzeOrder accepts a reply only when at
 * least five ints are present and the command value at index 1 is 39 or 40. getDeviceInfo then
 * skips a five-byte header, splits the rest into TLV records with Order.analysisTlv, and sends
 * each record to one handler according to its type. The handlers write results into
 * HeadsetCacheMgr settings or into CacheManager keys built from the MAC, and some post a
 * DeviceEventMgr event so listeners can refresh. The serial-number path also uploads the MAC and
 * serial pair from a background coroutine.
 */
package com.tormeria.module.device.headset

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.headset.HeadsetCacheMgr
import com.tormeria.module.device.work.DeviceEventMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.internal.and

class HeadsetAnalyzer {

    /**
     * HeadsetBtDevice uses the same string as its ORDER_TAG, so parsed replies are logged beside
     * the raw send and receive lines.
     */
    val TAG: String = "headset_order"

    /**
     * The caller builds datas from the same buffer as bytes, so the size check also bounds the
     * header slice taken below. Any other command type is dropped without a log line.
     */
    fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if (datas.size < 5) return
        val cmdType = datas[1]
        if (cmdType == 39 || cmdType == 40) {
            getDeviceInfo(mac, bytes, datas)
        }
    }

    private fun getDeviceInfo(mac: String, bytes: ByteArray, datas: List<Int>) {
        // The first five bytes are header. Only the payload after them is read as TLVs.
        val contentBytes = bytes.copyOfRange(5, bytes.size)
        val contentTlvs = Order.analysisTlv(contentBytes)
        // Types not listed here are ignored. When one reply carries several records, they are
        // applied in the order they appear.
        contentTlvs.forEach { tlv ->
            when (tlv.type) {
                251 -> getSN(mac, tlv)
                5 -> getKey(mac, tlv)
                4 -> getEQ(mac, tlv)
                1 -> getBattery(mac, tlv)
                12 -> getANC(mac, tlv)
            }
        }
    }

    private fun getANC(mac: String, tlv: TLV) {
        val value = tlv.value ?: return
        if (value.isEmpty()) return
        // Only the first byte is read. Values 0 to 2 are stored and announced, while anything
        // else, such as 3 or a negative byte, is only logged.
        val anc = value[0].toInt()
        LogUtils.i(TAG, "设备返回当前ANC模式: $anc")
        if (anc >= 0 && anc < 3) {
            val setting = HeadsetCacheMgr.getHeadsetSetting(mac)
            setting.anc = anc
            HeadsetCacheMgr.saveHeadsetSetting(mac, setting)
            DeviceEventMgr.send(EventType.TYPE_HEADSET_ANC_MODE)
        }
    }

    private fun getBattery(mac: String, tlv: TLV) {
        val value = tlv.value ?: return
        if (value.size >= 2) {
            // okhttp's Byte.and widens the byte to an int and masks it, which clears the top bit.
            // For example, 0xE4 (-28) becomes 0x64, which is 100.
            val left = value[0] and 0x7f
            val right = value[1] and 0x7f
            LogUtils.i(TAG, "设备返回当前电量 left: $left, right: $right")
            // Each side is written under two key prefixes, so readers of either prefix see the
            // same level. The battery event carries the MAC.
            CacheManager.saveInt("headset_left_$mac", left)
            CacheManager.saveInt("headset_right_$mac", right)
            CacheManager.saveInt("battery_left_$mac", left)
            CacheManager.saveInt("battery_right_$mac", right)
            DeviceEventMgr.send(EventType.TYPE_DEVICE_BATTERY, 0, mac)
        }
    }

    private fun getEQ(mac: String, tlv: TLV) {
        val value = tlv.value ?: return
        // At least 12 bytes are needed. Index 0 is not read, index 1 becomes the mode, and indexes
        // 2 to 11 fill the ten eq_up fields in order.
        if (value.size >= 12) {
            LogUtils.i(TAG, "设备返回当前EQ: $tlv")
            val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
            val eqSetting = headsetSetting.eqSettings
            eqSetting.mode = value[1].toInt()
            eqSetting.eq_up_1 = value[2].toInt()
            eqSetting.eq_up_2 = value[3].toInt()
            eqSetting.eq_up_3 = value[4].toInt()
            eqSetting.eq_up_4 = value[5].toInt()
            eqSetting.eq_up_5 = value[6].toInt()
            eqSetting.eq_up_6 = value[7].toInt()
            eqSetting.eq_up_7 = value[8].toInt()
            eqSetting.eq_up_8 = value[9].toInt()
            eqSetting.eq_up_9 = value[10].toInt()
            eqSetting.eq_up_10 = value[11].toInt()
        }
    }

    private fun getKey(mac: String, tlv: TLV) {
        val value = tlv.value ?: return
        // This value is itself a TLV list. Each inner type from 1 to 8 picks one press slot, and
        // the first byte of its value is stored there; a null value stores 0.
        val tlvs = Order.analysisTlv(value)
        LogUtils.i(TAG, "设备返回当前按键定义: $tlvs")
        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        val keySetting = headsetSetting.keySettings
        tlvs.forEach { tlvItem ->
            val keyValue = tlvItem.value?.get(0)?.toInt() ?: 0
            when (tlvItem.type) {
                1 -> keySetting.leftOneKey = keyValue
                2 -> keySetting.rightOneKey = keyValue
                3 -> keySetting.leftDoubleKey = keyValue
                4 -> keySetting.rightDoubleKey = keyValue
                5 -> keySetting.leftThreeKey = keyValue
                6 -> keySetting.rightThreeKey = keyValue
                7 -> keySetting.leftLongKey = keyValue
                8 -> keySetting.rightLongKey = keyValue
            }
        }
        // The settings are saved once, after all inner records have been applied. Slots the reply
        // does not mention keep their cached values.
        HeadsetCacheMgr.saveHeadsetSetting(mac, headsetSetting)
    }

    private fun getSN(mac: String, tlv: TLV) {
        val value = tlv.value ?: return
        val sb = value.toString(Charsets.UTF_8)
        // If any character falls outside space through 126, the whole serial becomes empty, and
        // that empty string is still cached and uploaded.
        val sn = if (checkString(sb)) sb else ""
        LogUtils.i(TAG, "设备SN: $sn")
        CacheManager.saveString("device_sn_$mac", sn)
        updateSn(mac, sn)
    }

    /**
     * An empty string passes, because the loop has nothing to reject.
     */
    private fun checkString(str: String): Boolean {
        return try {
            str.toCharArray().forEach {
                if (it !in ' '..126.toChar()) return false
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun updateSn(mac: String, sn: String) {
        // 保存mac和sn的对应关系
        val params = mutableMapOf(
            "mac" to mac,
            "sn" to sn,
        )
        // The upload runs on GlobalScope, so it is tied to no lifecycle. A failure is only logged
        // and is not retried.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.getInstance().apiDevice.updateSn(params)
                LogUtils.i(TAG, "updateSn result:$result")

            } catch (e: Exception) {
                LogUtils.w(TAG, "updateSn err :${e.message}")
            }
        }

    }
}
