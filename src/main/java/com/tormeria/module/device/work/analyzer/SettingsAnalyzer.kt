/*
 * Decodes health-reminder setting reports from a BLE device into the stored device settings.
 * analyzeOrder accepts only frames with header 0xAB and command 0xA0. getHealthReminder then
 * unpacks a bitmask into individual switches. It saves the model through DeviceSettingDao before
 * it broadcasts the settings-change event, so listeners that read the store see the new values.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.ByteUtils
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

/**
 * 新增设置项
 */
class SettingsAnalyzer : BleOrderAnalyzer {

    private val TAG = "SettingsAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // The command sits at index 4, so shorter frames are ignored without logging.
        if (datas.size >= 5) {
            val head = datas[0] //获取包头
            val command = datas[4] //获取指令
            if (head == 0xAB) {
                when (command) {
                    0xA0 -> getHealthReminder(mac, bytes, datas)
                    else -> {
                    }
                }
            }
        }
    }

    private fun getHealthReminder(
        mac: String,
        bytes: ByteArray,
        datas: MutableList<Int>
    ) {
        // Index 6 carries the reminder bitmask; frames without it are logged in hex and dropped,
        // and the stored settings stay untouched.
        if (datas.size < 7) {
            LogUtils.e(TAG, "0xA0 data error: " + ByteUtils.bytesToHexStr(bytes))
            return
        }
        val byte7 = datas[6]
        LogUtils.i(TAG, "健康提醒 - 进来了吗 byte7 = $byte7")
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        // Each bit of byte7 becomes one 0/1 switch, bit 0 through bit 7 in order; for example 0x05
        // turns on the sedentariness and heart-rate warnings and turns the other six off.
        deviceSettingModel.setSedentarinessWarnControl(byte7 and 0x01)
        deviceSettingModel.setDrinkWaterControl((byte7 shr 0x01) and 1)
        deviceSettingModel.setHrWarnControl((byte7 shr 0x02) and 1)
        deviceSettingModel.setLookWarnControl((byte7 shr 0x03) and 1)
        deviceSettingModel.setSportWarnControl((byte7 shr 0x04) and 1)
        deviceSettingModel.setEatWarnControl((byte7 shr 0x05) and 1)
        deviceSettingModel.setBookWarnControl((byte7 shr 0x06) and 1)
        deviceSettingModel.setWalkWarnControl((byte7 shr 0x07) and 1)

        if (datas.size > 7) {
            // 每日提醒
            val byte8 = datas[7]
            deviceSettingModel.setDailyReminder(byte8 and 1)
        }
        DeviceSettingDao.save(deviceSettingModel)
        DeviceEventMgr.send(EventType.TYPE_SICHE_SETTING_CHANGE)
    }
}
