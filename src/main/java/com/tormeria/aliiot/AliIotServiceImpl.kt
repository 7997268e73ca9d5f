/*
 * Implements AliIotService by passing each call to a singleton manager. The IoT and ternary calls
 * go to BusCodeManager.instance, and the pay-code calls go to AliPayCodeMgr. During init, an
 * AliSocketAnalyzer is registered with the device service so that device socket orders reach
 * AliSocketMgr, and then AliSocketMgr itself is initialised.
 */
package com.tormeria.aliiot

import android.content.Context
import com.tormeria.aliiot.order.AliSocketAnalyzer
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AliIotService

class AliIotServiceImpl : AliIotService {


    override fun initAliiot() {
        BusCodeManager.instance.initAliiot()
    }

    override fun disConnectIot() {
        BusCodeManager.instance.disConnectIot()
    }

    override fun parseDeviceData(bytes: ByteArray) {
        // Any exception thrown while parsing is swallowed here, so a bad packet never reaches the
        // caller.
        try {
            BusCodeManager.instance.parseDeviceData(bytes)
        } catch (_: Exception) {
        }
    }

    override fun getTernaryInfo(deviceModel: DeviceModel, deviceVersion: String) {
        BusCodeManager.instance.getTernaryInfo(deviceModel, deviceVersion)
    }

    override fun beginAliPayCode() {
        AliPayCodeMgr.startConnect()
    }

    override fun aliCodeUpData(bytes: ByteArray) {
        AliPayCodeMgr.uploadData(bytes)
    }

    override fun aliCodeDisconnect() {
        AliPayCodeMgr.disconnect()
    }


    override fun init(context: Context) {
        ServiceManager.getDeviceService().addAnalyzer(AliSocketAnalyzer() )
        AliSocketMgr.init()
    }

}
