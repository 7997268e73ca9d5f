package com.tormeria.module.device.work.analyzer

import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.module.device.work.dataSync.DataSyncMgr

/**
 * The measurements the watch sends as they are taken: 0xAB frames 0x31 (a single or real-time
 * reading, its kind in byte 5) and 0x32 (the one-key reading of all), laid out as howear's
 * DeviceAnalyzeDataBiz reads them; and the sleep-apnea records, 0xEA frames with command 0x2A,
 * the command of the request DataSyncMgr sends for them (BleWatchService.syncSleepApnea).
 * The pressure frame (DataSyncMgr.savePressure) is in no file, so none is taken.
 */
class HealthMeasureAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 6) return
        if (datas[0] == 0xEA) {
            if (datas[4] == 0x2A) DataSyncMgr.saveSleepApnea(mac, datas)
            return
        }
        if (datas[0] != 0xAB) return
        when (datas[4]) {
            0x31 -> when (datas[5]) {
                0x09 -> DataSyncMgr.saveSingleHR(mac, datas)
                0x0A -> DataSyncMgr.saveCurrentHR(mac, datas)
                0x11 -> DataSyncMgr.saveSingleBO(mac, datas)
                0x12 -> DataSyncMgr.saveCurrentBO(mac, datas)
                0x21 -> DataSyncMgr.saveSingleBP(mac, datas)
                0x22 -> DataSyncMgr.saveCurrentBP(mac, datas)
                0x41 -> DataSyncMgr.saveSingleIMM(mac, datas)
                0x81 -> DataSyncMgr.saveSingleTemperature(mac, datas)
            }
            0x32 -> DataSyncMgr.saveOnceKey(mac, datas)
        }
    }
}
