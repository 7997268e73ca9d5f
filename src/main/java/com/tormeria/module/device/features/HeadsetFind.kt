/*
 * Sends commands through HeadsetConnectMgr to start or stop the headset's find function, passing
 * true or false to Order.findDevice.
 */
package com.tormeria.module.device.features

import android.os.Handler
import android.os.Looper
import com.tormeria.module.device.headset.HeadsetConnectMgr
import com.tormeria.module.device.headset.Order

object HeadsetFind {

    private var isFind = false
    private val handler = Handler(Looper.getMainLooper())

    fun find() {
        HeadsetConnectMgr.sendData(Order.findDevice(true))
    }

    fun stopFind() {
        HeadsetConnectMgr.sendData(Order.findDevice(false))
    }
}
