package com.tormeria.common.utils

import java.io.ByteArrayOutputStream

/** The bytes block writes, in order (write(Int) adds one byte, write(ByteArray) adds them all). */
fun buildByteArray(block: ByteArrayOutputStream.() -> Unit): ByteArray =
    ByteArrayOutputStream().apply(block).toByteArray()

/**
 * The frame packed for the watch's packets of mtu bytes, as BleUtil.handleMessageBytes packs it for
 * 20: the first mtu bytes as they are, then packets of a sequence number (0, 1, ...) and the next
 * mtu - 1 bytes. A frame that fits one packet stays as it is.
 */
fun ByteArray.split(mtu: Int): ByteArray {
    if (mtu <= 1 || size <= mtu) return this
    val out = ByteArrayOutputStream()
    out.write(this, 0, mtu)
    var seq = 0
    var from = mtu
    while (from < size) {
        val to = minOf(from + mtu - 1, size)
        out.write(seq++)
        out.write(this, from, to - from)
        from = to
    }
    return out.toByteArray()
}

/** The frame packed for packets of mtu bytes (the same packing as split). */
fun ByteArray.splitMtu(mtu: Int): ByteArray = split(mtu)
