package com.tormeria.module.device.headset

import com.tormeria.commponent.module.device.headset.HeadsetEQ

/**
 * The headset's order set: the queries and settings HeadsetConnectMgr, HeadsetVerify, HeadsetFind
 * and HeadsetServiceImpl send, and the reader of the TLV run a headset answers with. The byte layout
 * of these frames (and of a TLV's length field) is in no file, so no order is built and no answer is
 * read: each member fails at its start, and a headset connect fails in its verification.
 */
object Order {

    private fun noHeadsetFrames() =
        UnsupportedOperationException("The headset's order frames are described in no file")

    val mtu: HeadsetOrder get() = throw noHeadsetFrames()
    val deviceCode: HeadsetOrder get() = throw noHeadsetFrames()
    val battery: HeadsetOrder get() = throw noHeadsetFrames()
    val deviceSN: HeadsetOrder get() = throw noHeadsetFrames()
    val key: HeadsetOrder get() = throw noHeadsetFrames()
    val EQ: HeadsetOrder get() = throw noHeadsetFrames()
    val ANC: HeadsetOrder get() = throw noHeadsetFrames()

    fun findDevice(isOpen: Boolean): HeadsetOrder = throw noHeadsetFrames()
    fun setCustomEQ(eq: HeadsetEQ): HeadsetOrder = throw noHeadsetFrames()
    fun setEQMode(mode: Int): HeadsetOrder = throw noHeadsetFrames()
    fun setKey(position: Int, function: Int): HeadsetOrder = throw noHeadsetFrames()
    fun setAutoAnswer(isOpen: Boolean): HeadsetOrder = throw noHeadsetFrames()
    fun setANC(mode: Int): HeadsetOrder = throw noHeadsetFrames()
    fun reset(): HeadsetOrder = throw noHeadsetFrames()

    /** The TLVs of a headset answer's body. */
    fun analysisTlv(bytes: ByteArray): List<TLV> = throw noHeadsetFrames()
}
