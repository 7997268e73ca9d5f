/*
 * Builds BLE command models for listing and uninstalling apps on the device. Each starts from a
 * six-byte header whose bytes 1 and 2 hold a high/low length.
 */
package com.tormeria.feature.device.appmarket.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

class AppMarketOrder {

    companion object{
        fun getInstallApp():BleOrderModel{
            // The fixed length bytes 0 and 3 match this six-byte array's size minus 3, the same
            // rule uninstallApp computes. This array goes out without BleUtil.handleMessageBytes.
            var order_before_str = byteArrayOf(-22, 0, 3,  0,  0x13,  0x1)
            return BleOrderModel("获取已安装应用列表", order_before_str)
        }
        fun uninstallApp(pkgName:String):BleOrderModel{
            var order_before_str = byteArrayOf(-22, 0, 3,  0,  0x13,  0x2)
            // The package name's UTF-8 bytes follow the header.
            order_before_str = BleUtil.addBytes(order_before_str, pkgName.toByteArray())
            // Length counts every byte after the first three. A 14-byte name gives 20 - 3 = 17,
            // written as 0 and 17.
            order_before_str[1] = ((order_before_str.size-3) / 256).toByte()
            order_before_str[2] = ((order_before_str.size-3) % 256).toByte()
            var order_str = BleUtil.handleMessageBytes(order_before_str)
            return BleOrderModel("卸载app", order_str,true, 20)
        }
    }
}
