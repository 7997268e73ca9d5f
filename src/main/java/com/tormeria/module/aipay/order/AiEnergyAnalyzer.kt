/*
 * Watches incoming BLE frames for an energy-check request, recognised by 0xEA in datas[0], 0x27 in
 * datas[4] and 0x02 in datas[5]. It replies through the device service with the id from datas[6]
 * and always answers true.
 */
package com.tormeria.module.aipay.order

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * 能量指令解析器
 */
class AiEnergyAnalyzer : BleOrderAnalyzer {
    private val TAG = "AiEnergyAnalyzer"

    /**
     * @param mac 设备MAC地址
     * @param bytes 原始字节数据
     * @param datas 构建好的int数据列表
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // A size above 6 guarantees that datas[6] exists before it is read.
        if (datas.size > 6 && datas[0] == 0xEA) {
            val servicesId = datas[4]
            val projectId = datas[5]
            if (servicesId == 0x27 && projectId == 0x02) {
                val id = datas[6]
                LogUtils.i(TAG, "设备请求能量是否够用 projectId: $id")
                ServiceManager.getDeviceService().sendData(sendEnergyCheckResult(id, true))
            }
        }
    }
}
