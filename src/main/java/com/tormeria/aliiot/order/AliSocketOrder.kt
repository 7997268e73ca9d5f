/*
 * Builds 7-byte frames that report socket states to the device, using the same 0xea…0x23 header
 * that AliSocketAnalyzer checks. The sixth byte names the operation (1 connect, 2 close, 3 send
 * data, 4 read data), and the last byte carries the state.
 */
package com.tormeria.aliiot.order

import com.tormeria.commponent.module.ble.BleOrderModel

object AliSocketOrder {
    //app发送给设备
    fun sendConnectState(state: Int): BleOrderModel{
        // state.toByte() keeps only the low 8 bits, so 256 is sent as 0 and 255 as 0xff.
        val orderArray = byteArrayOf(0xea.toByte() ,0x00, 0x04, 0x00,0x23,0x01,state.toByte())
        return BleOrderModel("aliSocket连接状态",orderArray)
    }

    fun sendCloseState(state: Int): BleOrderModel{
        val orderArray = byteArrayOf(0xea.toByte() ,0x00, 0x04, 0x00,0x23,0x02,state.toByte())
        return BleOrderModel("aliSocket关闭状态",orderArray)
    }

    fun sendDateState(state: Int): BleOrderModel{
        val orderArray = byteArrayOf(0xea.toByte() ,0x00, 0x04, 0x00,0x23,0x03,state.toByte())
        return BleOrderModel("aliSocket发送数据状态",orderArray)
    }

    fun readDateState(state: Int): BleOrderModel{
        val orderArray = byteArrayOf(0xea.toByte() ,0x00, 0x04, 0x00,0x23,0x04,state.toByte())
        return BleOrderModel("aliSocket读取数据状态",orderArray)
    }
}
