/*
 * Builds byte commands for the module dial and the DIY dial, each wrapped in a BleOrderModel with
 * a text label. Every method returns a new array made of fixed leading bytes followed by the
 * caller's values. Int arguments are narrowed with toByte, which keeps only the low 8 bits, so 300
 * goes out as 44. The methods only build commands and check no input.
 */
package com.tormeria.feature.device.dial.order

import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.feature.device.dial.bean.DiyLocationOrder
import com.tormeria.feature.device.dial.bean.DiyNumOrder

object CustomDialOrder {

    /**
     * 发送模块表盘
     */
    @JvmStatic
    fun sendModuleDial(bigModel: Int, smallModel1: Int, smallModel2: Int, smallModel3: Int): BleOrderModel {
        // Ten bytes: five fixed bytes, 0x01, then the big module and the three small modules in
        // argument order.
        return BleOrderModel(
            "发送模块表盘", byteArrayOf(
                0xEA.toByte(), 0x00, 0x07, 0x00, 0x0A,
                0x01, bigModel.toByte(), smallModel1.toByte(), smallModel2.toByte(),
                smallModel3.toByte()
            )
        )
    }

    /**
     * 发送菜单背景状态
     */
    @JvmStatic
    fun sendMenuBgState(state: Int, errorCode: Int): BleOrderModel {
        // Nine bytes. Byte 6 is always 0, and state and errorCode follow it.
        return BleOrderModel(
            "发送菜单背景状态", byteArrayOf(
                0xEA.toByte(), 0x00, 0x06, 0x00, 0x0F,
                0x01, 0, state.toByte(), errorCode.toByte(),
            )
        )
    }

    /**
     * 发送DIY表盘 指针设置
     */
    @JvmStatic
    fun sendDiyPointer(style: Int): BleOrderModel {
        return BleOrderModel(
            "发送DIY表盘 指针设置", byteArrayOf(
                0xEA.toByte(), 0x00, 0x04, 0, 0x3D,
                0x02, style.toByte()
            )
        )
    }

    /**
     * 发送DIY表盘 数字设置
     */
    @JvmStatic
    fun sendDiyNum(bean: DiyNumOrder): BleOrderModel {
        return BleOrderModel(
            "发送DIY表盘 数字设置", byteArrayOf(
                0xEA.toByte(), 0x00, 0x08, 0x00, 0x3D,
                0x01, bean.R.toByte(), bean.G.toByte(), bean.B.toByte(),
                bean.font.toByte(), bean.func.toByte()
            )
        )
    }

    /**
     * 发送DIY表盘 位置
     */
    @JvmStatic
    fun sendDiyLocation(bean: DiyLocationOrder): BleOrderModel {
        // The length is always 15, even without func coordinates. Any bytes that are not written
        // keep the array's default of 0.
        val trueArray = ByteArray(15)
        trueArray[0] = 0xEA.toByte()
        trueArray[1] = 0x00
        trueArray[2] = 0x0C
        trueArray[3] = 0
        trueArray[4] = 0x3D
        trueArray[5] = 0x03

        // Each coordinate goes out high byte first. For example, dateX 300 gives 300/256 = 1 and
        // 300%256 = 44.
        trueArray[7] = (bean.dateX / 256).toByte()
        trueArray[8] = (bean.dateX % 256).toByte()
        trueArray[9] = (bean.dateY / 256).toByte()
        trueArray[10] = (bean.dateY % 256).toByte()

        // Func coordinates are sent only when both are non-null. Byte 6 is then 2; otherwise it is
        // 1 and bytes 11..14 stay 0.
        if (bean.funcX != null && bean.funcY != null) {
            trueArray[6] = 2
            trueArray[11] = (bean.funcX!! / 256).toByte()
            trueArray[12] = (bean.funcX!! % 256).toByte()
            trueArray[13] = (bean.funcY!! / 256).toByte()
            trueArray[14] = (bean.funcY!! % 256).toByte()
        } else {
            trueArray[6] = 1
        }
        return BleOrderModel(
            "发送DIY表盘位置", trueArray
        )
    }

    /**
     * 发送DIY表盘 状态
     */
    @JvmStatic
    fun sendDiyState(state: Int, errorCode: Int): BleOrderModel {
        return BleOrderModel(
            "发送DIY表盘状态", byteArrayOf(
                0xEA.toByte(), 0x00, 0x05, 0x00, 0x3D,
                0x04, state.toByte(), errorCode.toByte()
            )
        )
    }
}
