package com.tormeria.module.device.work.dataSync

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

/**
 * Stores the readings of the older measurement frames (0x31 single and real-time readings, 0x32
 * one-key readings): they carry no time, so each is stamped with the current minute, as howear's
 * DeviceAnalyzeDataBiz stores them. A finished single reading is announced as TYPE_SINGLE_DATA
 * with its health type, which the measuring screens wait for before they sync.
 */
class OldDataSyncProxy {
    private val TAG = "DataSyncMgr"

    /** datas: 6 heart rate, 7 blood oxygen, 8 systolic, 9 diastolic. */
    fun saveOnceKey(mac: String, datas: List<Int>) {
        if (datas.size < 10) return
        val time = nowMinute()
        LogUtils.i(TAG, "一键测量: hr=${datas[6]} bo=${datas[7]} bp=${datas[8]}/${datas[9]}")
        if (datas[6] != 0) HiDataManager.saveData(HealthData.create(10001, time, mac, datas[6]))
        if (datas[7] != 0) HiDataManager.saveData(HealthData.create(10003, time, mac, datas[7]))
        if (datas[8] != 0 && datas[9] != 0) {
            HiDataManager.saveData(HealthData.createBP(10002, time, mac, datas[9], datas[8], 0))
        }
        DeviceEventMgr.send(EventType.TYPE_SINGLE_DATA, 10001)
    }

    fun saveSingleHR(mac: String, datas: List<Int>) = saveValue(mac, datas, 10001, true)

    fun saveCurrentHR(mac: String, datas: List<Int>) = saveValue(mac, datas, 10001, false)

    fun saveSingleBO(mac: String, datas: List<Int>) = saveValue(mac, datas, 10003, true)

    fun saveCurrentBO(mac: String, datas: List<Int>) = saveValue(mac, datas, 10003, false)

    fun saveSingleIMM(mac: String, datas: List<Int>) = saveValue(mac, datas, 10009, true)

    fun saveSingleBP(mac: String, datas: List<Int>) = saveBP(mac, datas, true)

    fun saveCurrentBP(mac: String, datas: List<Int>) = saveBP(mac, datas, false)

    /** datas: 6 the whole degrees, 7 the tenths. */
    fun saveSingleTemperature(mac: String, datas: List<Int>) {
        if (datas.size < 8) return
        val temp = "${datas[6]}.${datas[7]}".toFloat()
        if (temp == 0F) return
        HiDataManager.saveData(HealthData.create(10007, nowMinute(), mac, temp))
        DeviceEventMgr.send(EventType.TYPE_SINGLE_DATA, 10007)
    }

    /** datas: 6 the reading; 0 is no reading. */
    private fun saveValue(mac: String, datas: List<Int>, type: Int, single: Boolean) {
        if (datas.size < 7 || datas[6] == 0) return
        HiDataManager.saveData(HealthData.create(type, nowMinute(), mac, datas[6]))
        if (single) DeviceEventMgr.send(EventType.TYPE_SINGLE_DATA, type)
    }

    /** datas: 6 systolic, 7 diastolic. */
    private fun saveBP(mac: String, datas: List<Int>, single: Boolean) {
        if (datas.size < 8 || datas[6] == 0 || datas[7] == 0) return
        HiDataManager.saveData(HealthData.createBP(10002, nowMinute(), mac, datas[7], datas[6], 0))
        if (single) DeviceEventMgr.send(EventType.TYPE_SINGLE_DATA, 10002)
    }

    /** Now in seconds, cut to the whole minute. */
    private fun nowMinute(): Long = System.currentTimeMillis() / 60000 * 60
}
