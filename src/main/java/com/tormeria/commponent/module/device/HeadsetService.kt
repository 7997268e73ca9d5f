/*
 * Declares connection calls shared by ordinary devices and earphones, followed by earphone-only
 * settings: noise cancelling, battery, finding the device, EQ, key mapping, reset and auto-answer.
 */
package com.tormeria.commponent.module.device

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.commponent.module.device.headset.HeadsetEQ

interface HeadsetService : IProvider {
    //普通设备,耳机都需要调用
    fun isConnected(mac: String): Boolean
    fun getCurrentConnectMac(): String
    fun connectDevice(mac: String, productId: Int)
    fun connectDevice(mac: String)
    fun disconnectDevice(mac: String)
    fun setPageFlag(pageFlag: Int)

    //耳机
    fun setANC(mode: Int)
    /**
     * Returns a nullable pair of nullable Ints, so both the pair and each element can be absent.
     */
    fun getBattery(mac: String): Pair<Int?, Int?>?
    fun findDevice(isOpen: Boolean)

    fun sendEQSettings(eq: HeadsetEQ)
    fun sendKeySettings(isLeft: Boolean, type: Int, function: Int)
    fun sendReset()
    fun sendAutoAnswerSwitch(isOpen: Boolean)
}
