/*
 * Carries out headset requests: connecting and disconnecting, find mode, EQ, key mapping,
 * auto-answer, ANC and reset. Commands are built by Order and sent through HeadsetConnectMgr,
 * which also tracks connection state. Connecting first binds the DeviceManager service if no
 * binder exists yet, and connects only once binding completes. Battery levels are read from
 * CacheManager, not queried from the headset.
 */
package com.tormeria.module.device

import android.content.Context

import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.device.HeadsetService
import com.tormeria.commponent.module.device.headset.HeadsetEQ
import com.tormeria.module.device.features.HeadsetFind
import com.tormeria.module.device.headset.HeadsetConnectMgr
import com.tormeria.module.device.headset.Order
import com.tormeria.module.device.work.DeviceManager

class HeadsetServiceImpl : HeadsetService {
    override fun init(context: Context) {

    }

    /**
     * Uses product id 7 when none is given.
     */
    override fun connectDevice(mac: String) {
        connectDevice(mac, 7)
    }

    override fun connectDevice(mac: String, productId: Int) {
        // Without a binder, the connect call is passed as the completion block of binderService
        // instead of running immediately.
        if (DeviceManager.getInstance().mBinder == null) {
            DeviceManager.getInstance().binderService {
                HeadsetConnectMgr.connect(mac, productId)
            }
        } else {
            HeadsetConnectMgr.connect(mac, productId)
        }
    }

    override fun disconnectDevice(mac: String) {
        HeadsetConnectMgr.disconnectDevice(mac)
    }

    override fun findDevice(isOpen: Boolean) {
        if (isOpen) {
            HeadsetFind.find()
        } else {
            HeadsetFind.stopFind()
        }
    }

    override fun sendEQSettings(eq: HeadsetEQ) {
        // Mode 7 sends the full custom EQ object; any other mode sends just the mode number.
        if (eq.mode == 7) {
            HeadsetConnectMgr.sendData(Order.setCustomEQ(eq))
        } else {
            HeadsetConnectMgr.sendData(Order.setEQMode(eq.mode))
        }
    }

    override fun sendKeySettings(isLeft: Boolean, type: Int, function: Int) {
        // map key type and side to the headset key position
        val position = when (type) {
            1 -> if (isLeft) 1 else 2
            2 -> if (isLeft) 3 else 4
            3 -> if (isLeft) 5 else 6
            4 -> if (isLeft) 7 else 8
            else -> 1
        }
        HeadsetConnectMgr.sendData(Order.setKey(position, function))
    }

    override fun sendAutoAnswerSwitch(isOpen: Boolean) {
        HeadsetConnectMgr.sendData(Order.setAutoAnswer(isOpen))
    }

    override fun setANC(mode: Int) {
        // Only modes 0, 1 and 2 are sent; any other value is dropped silently.
        if (mode in 0 until 3) {
            HeadsetConnectMgr.sendData(Order.setANC(mode))
        }
    }

    override fun sendReset() {
        HeadsetConnectMgr.sendData(Order.reset())
    }

    override fun isConnected(mac: String): Boolean {
        return HeadsetConnectMgr.isConnected(mac)
    }

    override fun setPageFlag(pageFlag: Int) {
        HeadsetConnectMgr.setPageFlag(pageFlag)
    }

    override fun getCurrentConnectMac(): String {
        return HeadsetConnectMgr.getCurrentConnect()
    }

    override fun getBattery(mac: String): Pair<Int, Int> {
        // Keys are built per MAC, such as "headset_left_" followed by the MAC; the returned Pair
        // holds the left value first and then the right value.
        val left = CacheManager.getInt("headset_left_" + mac)
        val right = CacheManager.getInt("headset_right_" + mac)
        return Pair(left, right)
    }
}
