/*
 * Answers the watch's request for menstrual-cycle data for one month (header 0xAB, command 0xE7,
 * which is 231). analyzeOrder filters the message and hands both the active-request sub-type 0 and
 * the reply sub-type 1 to sendMenstrualData. That method reads the stored record from
 * MenstrualManager and computes a CRC from the record's update time and the target month. It
 * compares this CRC with the one the watch sent. On a mismatch it builds and sends a fresh month.
 * On a match, or when nothing is stored, it sends only a check message.
 */
package com.tormeria.module.device.work.analyzer

import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.ByteUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.health.MenstrualUtils

/**
 *description: 月经
 **/
class MenstrualAnalyzer : BleOrderAnalyzer {

    // DeviceService
    private val mService = ServiceManager.getDeviceService()

    /**
     * Any message that is shorter, has another header or command, or has a sub-type other than 0
     * or 1 is dropped without a log.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size >= 8) {
            if (datas[0] == 0xAB) {
                if (datas[4] == 231) {
                    when (datas[5]) {
                        // Both sub-types take the same path; the only difference is the datas[5]
                        // check near the end of sendMenstrualData.
                        0 -> {//主动获取
                            LogUtils.i("MenstrualAnalyzer", "主动获取")
                            sendMenstrualData(datas, bytes)
                        }
                        1 -> {//应答
                            LogUtils.i("MenstrualAnalyzer", "应答数据")
                            sendMenstrualData(datas, bytes)
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理AB-E7指令
     */
    private fun sendMenstrualData(datas: MutableList<Int>, rawData: ByteArray) {
        val entity = MenstrualManager.getData()
        if (entity == null) {
            //没有月经数据的时候
            val watchService = BleOrderManager.getWatchService()
            // The request type from byte 6 is echoed back, and the flag 0 tells the watch there is
            // no stored data.
            mService.sendData(watchService.sendMenstrualCheckData(datas[6], 0))
        } else {
            val requestType = datas[6]
            // Picks the month relative to now. For example, request 2 gives +1 (next month), and
            // any unknown value falls back to the current month.
            val offset = when (requestType) {
                0 -> -1 // 上个月
                1 -> 0  // 当前月
                2 -> 1  // 下个月
                else -> 0
            }
            // Big-endian two-byte CRC from the watch. Bytes 0x12 and 0x34 give 0x12*256+0x34 =
            // 4660. Masking with 0xFF keeps a byte such as 0x80 as 128 instead of -128.
            val hostCrc = rawData[7].toInt().and(0xFF) * 256 + rawData[8].toInt().and(0xFF)
            // The decimal update time and the month string are joined and parsed as a hex string.
            // A change to either the stored record or the target month therefore changes the CRC.
            val crcHex = entity.updateTime.toString() + DateUtil.getMonth(
                DateUtil.addMonth(System.currentTimeMillis(), offset) / 1000
            )
            // This same value is sent along with the month data, so the watch can return it in its
            // next request for comparison.
            val crcTable = BleUtil.crcTable(ByteUtils.hexStringToBytes(crcHex))
            LogUtils.i("MenstrualAnalyzer", "hostCrc = $hostCrc crcTable = $crcTable")
            if (hostCrc != crcTable) {
                //获取到数据后，按协议进行封装并发送给手表
                val menstrualInfo = MenstrualUtils.createMonth(
                    DateUtil.addMonth(
                        System.currentTimeMillis(),
                        offset
                    ) / 1000, entity
                )
                LogUtils.i("MenstrualAnalyzer", "数据 ${GsonUtils.toJson(menstrualInfo)}")
                //发送数据
                val watchService = BleOrderManager.getWatchService()
                // The !! throws if createMonth returns null for this time and record.
                watchService.sendMenstrualInfo(menstrualInfo!!, crcTable)
            } else {
                // With a matching CRC, a reply message ends the exchange here, so an answer never
                // triggers another check message.
                if (datas[5] == 1) {
                    //应答的相同数据直接返回
                    return
                }
                // An active request whose CRC matches gets flag 1, telling the watch its copy is
                // current.
                mService.sendData(BleOrderManager.getWatchService().sendMenstrualCheckData(datas[6], 1))
            }
        }
    }

}
