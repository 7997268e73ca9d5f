package com.tormeria.module.device.lib.bluetooth

import com.tormeria.common.temp.BleUtil
import java.util.Queue

/**
 * Cutting of a long write into the pieces the link takes one at a time.
 */
object SplitWriter {

    /** The bytes in chunks of [size] bytes (the last one shorter), in order. */
    @JvmStatic
    fun splitByte(data: ByteArray, size: Int): Queue<ByteArray> = BleUtil.splitByte(data, size)
}
