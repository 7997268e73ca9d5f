/*
 * Reads an incoming 0xEA frame whose bytes 4 and 5 are 0x32 and 0x01 as a translation language
 * request. The device and scene bytes choose a project id, and the two language ids are then
 * looked up in the language list the AI service returns for that project. Missing languages are
 * reported back to the device through sendTransIdState with a status code. Both outcomes inside
 * the callback raise TYPE_AI_LANGUAGE, with nulls standing in for the languages when either is
 * missing.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.module.device.work.DeviceEventMgr

/**
 * @Description: AI 翻译指令分析
 */
class AiAnalyzer : BleOrderAnalyzer {
    private val TAG = "AiAnalyzer"
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if(datas.size < 6 || datas[0] != 0xEA){
            return
        }
        val eventCode1 = datas[4]
        val eventCode2 = datas[5]
        // The earlier size check of 6 covers bytes 4 and 5; the check for 10 guards the reads of
        // indices 6 to 9.
        if (eventCode1 != 0x32 || eventCode2 != 0x01 || datas.size < 10) {
            return
        }
        val deviceCode = datas[6]
        val scenesCode = datas[7] and 0xFF
        val fromId = datas[8]
        val toId = datas[9]
        val projectId = getProjectId(deviceCode, scenesCode)
        LogUtils.d(TAG, "deviceType = $deviceCode ; function = $scenesCode ; sourceId = $fromId ; transId = $toId ; projectId = $projectId")
        // No project matches, so status 2 is sent back to the device and no language event is
        // raised.
        if(projectId == -1){
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendTransIdState(deviceCode, scenesCode, 2))
            return
        }
        ServiceManager.getAiService()
            .requestSupportLan(projectId, object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    // The code argument is not checked; only the list is searched, and find gives
                    // the first entry with a matching languageId or null.
                    val fromLanguage = t.find { it.languageId == fromId }
                    val toLanguage = t.find { it.languageId == toId }
                    if (fromLanguage == null || toLanguage == null) {
                        // Status 2 means neither id was found, 0 means only the source is missing
                        // and 1 means only the target is missing; for example, a found fromId with
                        // a missing toId sends 1.
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendTransIdState(deviceCode, scenesCode, if(fromLanguage == null && toLanguage == null) 2 else if(fromLanguage == null) 0 else 1))
                        DeviceEventMgr.send(EventType.TYPE_AI_LANGUAGE, 0, Triple(projectId, null, null))
                        return
                    }
                    DeviceEventMgr.send(EventType.TYPE_AI_LANGUAGE, 0, Triple(projectId, fromLanguage, toLanguage))
                }

            })
    }

    // 根据设备类型和功能得到项目 id，不支持时返回 -1
    private fun getProjectId(deviceCode: Int, scenesCode: Int) : Int{
        // Device 0 with scene 0 gives 21; device 1 with scene 0 or 1 gives 12 or 11; device 2 with
        // scene 0 or 1 gives 30 or 29. Any other pair falls out of the when and reaches -1.
        when(deviceCode){
            0 -> {
                if(scenesCode == 0) return 21
            }

            1 -> {
                if(scenesCode == 0) return 12
                if(scenesCode == 1) return 11
            }

            2 -> {
                if(scenesCode == 0) return 30
                if(scenesCode == 1) return 29
            }
        }
        return -1
    }
}
