/*
 * Builds the reply packet holding the entry count, the 1-based index and, when the count is
 * non-zero, a title and link, each prefixed with its length.
 */
package com.tormeria.feature.device.xmly.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object XmlyOrder {
    /**
     * 发送固件标题和链接二维码
     */
    @JvmStatic
    fun sendStyleResult(total: Int, index: Int, title: String, urlCode: String): BleOrderModel {

        // Bytes 1–2 hold the length of everything after them; 0x05 already fits the eight-byte
        // header (8 − 3). total and index are cut to one byte.
        var data = byteArrayOf(
            0xEA.toByte(), 0x00, 0x05, 0x00, 0x39, 0x02,
            total.toByte(), index.toByte())

        // An empty reply is the bare header and skips BleUtil.handleMessageBytes.
        if (total == 0) {
            return BleOrderModel("发送固件标题和链接二维码 total:0, index:" + index, data)
        }

        // 标题
        val titleBytes = title.toByteArray()
        // Each field takes a two-byte big-endian length, then its UTF-8 bytes.
        data = BleUtil.addBytes(data, byteArrayOf((titleBytes.size / 256).toByte(), (titleBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, titleBytes)
        // 链接
        val urlCodeBytes = urlCode.toByteArray()
        data = BleUtil.addBytes(data, byteArrayOf((urlCodeBytes.size / 256).toByte(), (urlCodeBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, urlCodeBytes)
        // The length is written only after both fields are added: a title "ab" and link "xyz" make
        // 8 + 2 + 2 + 2 + 3 = 17 bytes, stored as 0x00, 0x0E.
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) %256).toByte()
        data = BleUtil.handleMessageBytes(data)

        return BleOrderModel("发送固件标题和链接二维码 total:" + total + ", index:" + index, data)
    }
}
