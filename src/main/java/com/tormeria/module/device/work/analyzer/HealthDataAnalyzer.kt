package com.tormeria.module.device.work.analyzer

import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.module.device.work.dataSync.DataSyncMgr

/**
 * The synced health records the watch sends after DataSyncMgr.startSyncData asks for them: 0xAB
 * frames, the command in byte 4 and the kind in byte 5, laid out as howear's
 * DeviceAnalyzeDataBiz reads the same frames (0x51 current and hourly data, 0x52 sleep, 0xB7
 * sport). DataSyncMgr stores each one.
 */
class HealthDataAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 6 || datas[0] != 0xAB) return
        when (datas[4]) {
            0x51 -> when (datas[5]) {
                0x08 -> DataSyncMgr.saveCurrentStep(mac, bytes, datas)
                0x11 -> DataSyncMgr.saveMeasureHR(mac, datas)
                0x12 -> DataSyncMgr.saveMeasureBO(mac, datas)
                0x13 -> DataSyncMgr.saveMeasureTemperature(mac, datas)
                0x14 -> DataSyncMgr.saveMeasureBP(mac, datas)
                0x18 -> DataSyncMgr.saveMeasureIMM(mac, datas)
                0x20 -> DataSyncMgr.hourlyMeasure1(mac, datas)
                0x21 -> DataSyncMgr.hourlyMeasure2(mac, datas)
            }
            0x52 -> DataSyncMgr.saveSleep(mac, bytes, datas)
            0xB7 -> DataSyncMgr.saveSport(mac, bytes, datas)
        }
    }
}
