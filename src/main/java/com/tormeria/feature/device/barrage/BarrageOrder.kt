/*
 * Encodes a barrage display request as one BLE command. It builds a 20-byte header from the bean's
 * colours, font size, speed, direction and type, then appends the UTF-8 text. The whole array then
 * goes through BleUtil.handleMessageBytes.
 */
package com.tormeria.feature.device.barrage

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.work.TranBarrageBean

object BarrageOrder {


    fun sendBarrageInfo(bean: TranBarrageBean): BleOrderModel {

        var length = bean.content.toByteArray()
        var order_before_str = ByteArray(20)
        order_before_str[0] = -22
        // This counts every byte after the first three: 17 header bytes plus the text. A 5-byte
        // text gives 22, written as 0 and 22.
        order_before_str[1] = ((length.size + 17) / 256).toByte()
        order_before_str[2] = ((length.size + 17) % 256).toByte()
        order_before_str[3] = 0x0
        order_before_str[4] = 0x21
        order_before_str[5] = 0x1
        order_before_str[6] = bean.num.toByte()
        order_before_str[7] = bean.r.toByte()
        order_before_str[8] = bean.g.toByte()
        order_before_str[9] = bean.b.toByte()
        order_before_str[10] = bean.font_r.toByte()
        order_before_str[11] = bean.font_g.toByte()
        order_before_str[12] = bean.font_b.toByte()
        order_before_str[13] = bean.fontSize.toByte()
        // Speed is split high byte first, so 300 becomes 1 and 44.
        order_before_str[14] = (bean.speed / 256).toByte()
        order_before_str[15] = (bean.speed % 256).toByte()
        order_before_str[16] = bean.direction.toByte()
        order_before_str[19] = bean.type.toByte()


        order_before_str = BleUtil.addBytes(order_before_str, length)
        // Bytes 17 and 18 get the same value as bytes 1 and 2, computed after the text is
        // appended. Byte 19, set earlier, sits between them and the text.
        order_before_str[17] = ((order_before_str.size - 3) / 256).toByte()
        order_before_str[18] = ((order_before_str.size - 3) % 256).toByte()
        var order_str = BleUtil.handleMessageBytes(order_before_str)
        return BleOrderModel("发送弹幕图片信息", order_str).apply { splitNum = 20 }
    }
}
